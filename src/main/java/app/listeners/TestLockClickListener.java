/*
 * Dialog button handler that builds a sample lock record, lock info and time configuration from
 * fixed values and then asks the door list's host to refresh. It resolves the host lazily from the
 * fragment's activity, the same way FragmentActionClickListener does, and caches it on the
 * fragment.
 */
package app.listeners;

public final class TestLockClickListener implements android.content.DialogInterface.OnClickListener {
    public final DoorListFragment fragment;

    public TestLockClickListener(DoorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        int flag = DoorListFragment.DEFAULT_FLAG;
        // The lock record gets fixed text for its address, name, serial, model and type fields;
        // the type field is a long opaque string kept exactly as written.
        app.scan.LockRecord lockRecord = new app.scan.LockRecord();
        lockRecord.address = "Teste Lock Home 1";
        lockRecord.name = "M102_a83da1";
        lockRecord.serial = "CD:41:55:A1:3D:A8";
        lockRecord.model = "431338900";
        lockRecord.type = "6YQkYTjgj90q7Oo01uMjppgo3Hi/cRzIBznAVydbEmna6zZVhfrxgAs3dokhcw/9Re5O9gmoVN8Ye05Gma8LVrTIPWbyjhQJMJ5MtPPz8VIvp3F4t6086/ZAmWtq6IBII4eX7mjb6pNPvNh3z1IkDqg8tchdAGzXE0ufjUUZ1TsPuVaUgwC5R7V/E6pn+CXwEyLipxJblQNVPXlCE0/1l4CX7w2hXSab3PnZ9VBLU26LPq3New9WOwPckrToAp0BX3ILWb+QaNcR425cH4J1UlD4Yr6AIFeM/cmZVJeOZ8LSC+0P690mmBYn73cu6e2zOiLDkZigTH2ua2OvwAqZszCnXA/ublBtyMElYzIFUQXRAVP3B7HaH0S841ghoKETvkmlJZ8wIhqpIhD3EiNQ8TT4ZJXgjlC0WxXYlJSuOqziEEwok1pOy5XRwM3CNaS0VC2C9Ml4JGCAZ5K0OK1Rhx2AGFxJaD6djnBdVi53uw23Lusp6z5i8fvJPvabzeBRvnl3/QHRQp7W4yBt6M5AB2tjcaEeoQ2E4BjHr/4ARbvfLxUDjXMVUQ0AoRwiWfzpyfOUIIBVQh4+lGgKR5af49a5bg7Jt1GmU1FMU2Cy09nBZbAeOUmjleaSICztLYLohQ23VBgOt/BCO/GRYzGkpQnn2upSwJfgttRl8wuuKfUT2pSgOjpL3ShdbAazYx3Ae+RdRdugSIQ5KA0z35t7r8hOYgKSQit60iP8IDjJa81pNAW0ggn2NjAm+KK1plSDUmRqXk1i6mMfeK3v4rGSEkhPNAaASpz+wK4Opj8MDXpG85oLvuNtbdbx4LRuqDTDmblqNuAKNTVgchAYP6aYj0LTxTzTgLMgTuNt5Qrbu5UsZCET3e/tjs1d2jZ2qS03uUAmBwzrCHDq8Kb3siNoVOL/BKr4vHtGaWgeYi29NnxyHW9g6HHdo5IYbDouy6OzjspepYHa1nuIbIFWWcHpINXzKaPsBpscXsMuRoMdOA8xe7ECG3ev58HqGJPptJ/vheMbvyre8WbKUmlFwfPiXe7cjIQvPAFTS2X4+0ihN/O7YmdXEhiMKPAlBpFYLOVqceA6mtP8NrMmNKzUoAYefDl0NeDsISs9oO22fSVM5U/GaWnz6H+7TnnvfoUYoBubvd6TTw6fxU86sRhQH9jBt1cnkirJxMbhjr/sWHftaV16PUNqBZQnLMgOQHsTNpJmafM1rGGANUYP9alAaWmz79iWeqdHQgWlnJTVPbIqQatnkp1c/T6u8Hi6pdYu17I+n7hul1h62MxWu+CWClFK//T7MvFN7VGocVV3bbxMJfpF2kYrfshTTFrurlJE2o4GTM2Oax7MB39U3kD57jFNf4kMLearjWpnnBbSoh2DZPHeWsV5SDctHF4p+NEiSYlQSEdGTWT/L3jr93ziJ9tbOxhS/Xu2mrJRjdWqEOeY4Z1/3EK2bsh/UuQV+srtEJzwfylBTgo20Y1kQ1kQ51aQqr4yu3Vyy/khXx+rqpag4GiD6fz0K4jmjoJ4NjXQKxOroo7QvRGkpfCryJI3b9tNB1Jpb1hSeKJ3ohItg52SJXYI5litn0bscrdqWFB2lV4uLE9wn8XNu/pnwXwsQWZLSqmfD2wKzNQbZlj33lSdP2Ljq6DHZJYy1SOdlbTxm3rh69mLS0oaqrU1Sek412P1+2aJzSJZ5fw3dS5rL9BuHd0X6adlJqNQEcV6HzFKXqVeyeeOIje1WOaz6ty05/WJVacVTQFkm6QWNXItciqiQP0BR9PNTDrUsWzjugOVp+171Sh3nSoeEOJZzOy59n2+y67wDs77zgfvgFXeC8/v1wdV5iVdQ/6/biSmlfXBfy7DE4ymZRWlyIVgztpo1QK+Rak/YWsP+/N5j7GtAqHpHzwKyYpuosM8oZrjXT7jRlW+dxBicLCZ0aJKahZTr8FCdCyBvUP2NRl1swCzmvdbqAEjK1+RWFn10PieRK8ThQm6OZA3xGkjUsLoapbZL4BfOoRrlt6q4MoSqZB6fmOV2CxOjPV5JM7JMB/DmfXDvlf3PuB9euAzGJGZN+GnOLivO/X0ZVzlpd8lhspVpd4aDvGBcuU0mIFxkd4smIUToyDxrqwSViNzx5fw74phMkfRTTEJH9+5AoqomNUFjoAhPH8uAKU2QdtfHLJIjeutBHGKveTYlEAGZNMjfvNW918wcwf/J6p6P0z27z66nFITEzZcJJlrf4MdLvOaMOj+mC6ot8+cXJM63inI9uFtKbiC2obIl2RbIBWT/gbnEe0gsXvA9Lhse6ankdMTyButmNsZPEfuWB0fdw8W47IMP4lV/ceUcgFbRnAFPqUN9fcnGN2vrLWSaSxlQ2sJVWkq7kbP/tLvSnNZOn7qgFe8we0dnD+aaITG/g2MhQdi0LNEz/t8xj+Ao3lM6hEb15igR/lA4yq5tjsIIW3NfS85svm5U+vJLB1jYXWVGtxaTWE2BsfNQVWhPag=";
        // The lock info gets fixed address, name and serial values and has no model or type set.
        app.scan.LockInfo lockInfo = new app.scan.LockInfo();
        lockInfo.address = "Teste Gateway Home 1";
        lockInfo.name = "G2_09b2f7";
        lockInfo.serial = "2D:FF:5A:F7:B2:09";
        // The time configuration is permanent and limited to one weekday, given as a lowercase
        // English name. Its window runs from 16:00 to 17:00, set as separate hour and minute
        // fields.
        br.com.taldator.braletia_android_sdk.BraletiaTimeConfig braletiaTimeConfig = new br.com.taldator.braletia_android_sdk.BraletiaTimeConfig();
        braletiaTimeConfig.authPeriodType = br.com.taldator.braletia_android_sdk.BraletiaTimeConfig.AuthPeriodType.PERMANENT;
        java.util.ArrayList<String> weekdays = new java.util.ArrayList<>();
        weekdays.add("thursday");
        braletiaTimeConfig.weekdays = weekdays;
        braletiaTimeConfig.startHour = 16;
        braletiaTimeConfig.startMinute = 0;
        braletiaTimeConfig.endHour = 17;
        braletiaTimeConfig.endMinute = 0;
        DoorListFragment fragment = this.fragment;
        // The host is cast from the activity and cached only while the fragment is attached and
        // has an activity; otherwise it stays null and the refresh is skipped.
        if (fragment.host == null && fragment.isAdded() && fragment.getActivity() != null) {
            fragment.host = (app.braletia.open.NavigationHost) fragment.getActivity();
        }
        app.braletia.open.NavigationHost navigationHost = fragment.host;
        if (navigationHost != null) {
            // The refresh goes through the navigation host, not through the fragment itself.
            navigationHost.onRefresh();
        }
    }
}
