/*
 * Integer id constants named after text appearance and widget styles;
 * Widget_Support_CoordinatorLayout is set in the static block, so it is not a compile-time
 * constant and is read at run time.
 */
package resource;

public final class StyleRes {
    public static final int TextAppearance_Compat_Notification = 2131886377;
    public static final int TextAppearance_Compat_Notification_Info = 2131886378;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886380;
    public static final int TextAppearance_Compat_Notification_Time = 2131886383;
    public static final int TextAppearance_Compat_Notification_Title = 2131886385;
    public static final int Widget_Compat_NotificationActionContainer = 2131886563;
    public static final int Widget_Compat_NotificationActionText = 2131886564;
    public static final int Widget_Support_CoordinatorLayout;

    static {
        Widget_Support_CoordinatorLayout = 2131886612;
    }
}
