package br.com.taldator.braletia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The host's part of the program under Robolectric: launches the launcher activity from the manifest, starts the
 * activities the app asks for, drops the ones that finish, and acts on the current screen (the top activity, or the
 * dialog shown over it) as a user would: tap, type, touch, hold, pull, page, date, time, allow, bluetooth on, back.
 * Used by StartHost and by the tests.
 */
public final class Screen {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The server stand-in the app is pointed at, or null. */
    public final StandInServer server;

    public Screen(StandInServer server) {
        newProcess();
        this.server = server;
    }

    /**
     * A test is a new start of the app, in a new process on a device; under Robolectric, library singletons outlive
     * a test. Material's snackbar queue would keep the last test's snackbar as the current one and never show the
     * next.
     */
    private static void newProcess() {
        try {
            java.lang.reflect.Field queue = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            queue.setAccessible(true);
            queue.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server stand-in and points every base URL of the app at it. */
    public static Screen withServer() {
        try {
            StandInServer server = StandInServer.start();
            System.setProperty("braletia.server.url", server.url());
            return new Screen(server);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Screens of other apps the app asked for (browser, mail, camera, settings...), which the host doesn't show. */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Robolectric has already created the Application named in the manifest; the host adds what a device has at that
     * point (the manifest's content providers, a device id), then starts the launcher activity.
     */
    public Screen launch() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        if (android.provider.Settings.Secure.getString(app.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID) == null) {
            android.provider.Settings.Secure.putString(app.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID, "8f14e45fceea167a");
        }
        try {
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS);
            for (android.content.pm.ProviderInfo provider : info.providers == null
                    ? new android.content.pm.ProviderInfo[0] : info.providers) {
                @SuppressWarnings("unchecked")
                Class<? extends android.content.ContentProvider> type =
                        (Class<? extends android.content.ContentProvider>) Class.forName(provider.name);
                if (app.getContentResolver().acquireContentProviderClient(provider.authority) == null) {
                    Robolectric.setupContentProvider(type, provider.authority);
                }
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        main.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        start(main);
        settle();
        return this;
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * The dialog shown over the current activity, if any. A dialog's window goes with its activity's: the window
     * manager drops the dialogs of a finished activity and hides those of the screens below.
     */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == activity()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static android.content.Context owner(android.content.Context context) {
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** Pulls the list down: runs the SwipeRefreshLayout's refresh listener as the gesture does. */
    private void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field field = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class
                    .getDeclaredField("mListener");
            field.setAccessible(true);
            layout.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** Pulls the list with this id name down. */
    public void pull(String idName) {
        pullToRefresh((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) require(idName));
    }

    /** Swipes the pager with this id name, a page at a time, to page n (counted from 1, as tap counts rows). */
    public void page(String idName, int n) {
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) require(idName);
        while (pager.getCurrentItem() != n - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + (pager.getCurrentItem() < n - 1 ? 1 : -1));
            settle();
        }
    }

    /** Presses the view and lifts the finger, through its touch handling as a finger does. */
    public void touch(String idName) {
        hold(idName, 100);
    }

    /** Presses the view, keeps the finger down for this many milliseconds of the device's clock, and lifts it. */
    public void hold(String idName, long millis) {
        View view = require(idName);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    /** Sets the date picker dialog on screen to this day and presses its OK. */
    public void date(java.time.LocalDate day) {
        if (!(dialog() instanceof android.app.DatePickerDialog)) {
            throw new IllegalStateException("no date picker on screen");
        }
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) dialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Sets the time picker dialog on screen to this time and presses its OK. */
    public void time(java.time.LocalTime time) {
        if (!(dialog() instanceof android.app.TimePickerDialog)) {
            throw new IllegalStateException("no time picker on screen");
        }
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) dialog();
        picker.updateTime(time.getHour(), time.getMinute());
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The permission request the user has answered last. */
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;

    /** Answers the permission prompt the current activity raised with "Allow", and hands the result back to it. */
    public void allow() {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = permissionPrompt();
        if (asked == null) {
            throw new IllegalStateException("no permission prompt on screen");
        }
        answered = asked;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, android.content.pm.PackageManager.PERMISSION_GRANTED);
        // as the system's prompt answers: a result for the activity's permission request, which ends that request
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity(), "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, asked.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, answer),
                ClassParameter.from(String.class, "allow"));
        settle();
    }

    /** The permission request of the current activity that the user has not answered yet, or null. */
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest permissionPrompt() {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = activity() == null ? null
                : shadowOf(activity()).getLastRequestedPermission();
        return asked == answered ? null : asked;
    }

    /** The system's prompt to turn Bluetooth on that the app started, or -1. */
    private int bluetoothPrompt() {
        for (int i = outside.size() - 1; i >= 0; i--) {
            if (android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(outside.get(i).getAction())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The user turns Bluetooth on; if the app asked for it with the system's prompt, the prompt closes and hands
     * RESULT_OK back to the screen that asked.
     */
    public void bluetoothOn() {
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        if (bluetoothPrompt() >= 0) {
            try {
                shadowOf(activity()).receiveResult(outside.remove(bluetoothPrompt()), Activity.RESULT_OK, null);
            } catch (RuntimeException notStartedForResult) {
                // started with startActivity: nobody waits for a result
            }
        }
        settle();
    }

    /** The message of the alert dialog on screen, or null. */
    public String dialogMessage() {
        Dialog dialog = dialog();
        if (dialog == null) {
            return null;
        }
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    public View root() {
        // a spinner's list, a menu: the popup window over the current screen
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == activity()) {
            return popup.getContentView();
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity activity = activity();
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    /** The view with this id name on the current screen, or null. */
    public View find(String idName) {
        List<View> found = visible(idName);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The n by which `tap <its id name> n` reaches this view: its place among the visible views with its id. */
    public int number(View view) {
        return visible(idName(view)).indexOf(view) + 1;
    }

    /** The visible views with this id name on the current screen, in screen order. */
    private List<View> visible(String idName) {
        List<View> found = new ArrayList<>();
        View root = root();
        if (root != null) {
            findAll(root, idName, found);
        }
        return found;
    }

    /** The first view under root with this id name, shown or not. */
    public static View any(View root, String idName) {
        if (idName.equals(idName(root))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = any(((ViewGroup) root).getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible views with this id name under view, in screen order. */
    private static void findAll(View view, String idName, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (idName.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findAll(group.getChildAt(i), idName, found);
            }
        }
    }

    public void tap(String idName) {
        tap(idName, 1);
    }

    /**
     * Taps the n-th visible view with this id name (rows of a list, counted from 1). As a touch does, the tap reaches
     * the nearest clickable view: the view itself or one of its parents.
     */
    public void tap(String idName, int n) {
        View view = require(idName, n);
        for (View parent = view; parent != null; parent = parent.getParent() instanceof View ? (View) parent.getParent() : null) {
            if (parent.isClickable()) {
                view = parent;
                break;
            }
            if (parent.getParent() instanceof android.widget.AbsListView) {
                // a row of a list: the list takes the touch and clicks the item
                android.widget.AbsListView list = (android.widget.AbsListView) parent.getParent();
                int position = list.getPositionForView(parent);
                list.performItemClick(parent, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        if (!view.performClick()) {
            view.callOnClick();
        }
        settle();
    }

    public void type(String idName, String text) {
        View view = require(idName);
        ((TextView) view).setText(text);
        settle();
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (activity() != null) {
            activity().onBackPressed();
        }
        settle();
    }

    private View require(String idName) {
        return require(idName, 1);
    }

    private View require(String idName, int n) {
        List<View> found = visible(idName);
        if (found.size() < n) {
            throw new IllegalArgumentException("no visible view number " + n + " with id " + idName);
        }
        return found.get(n - 1);
    }

    /** Runs what is queued on the main thread, starts the activities asked for and drops the finished ones. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            waitForReplies();
            boolean changed = false;
            Activity top = activity();
            Intent next = top == null ? null
                    : shadowOf(top).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (target != null && target.activityInfo.packageName.equals(
                        RuntimeEnvironment.getApplication().getPackageName())) {
                    next.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
                } else {
                    outside.add(next);
                    next = null;
                    changed = true;
                }
            }
            // The top screen is resumed, the ones below it stopped.
            boolean topResumed = true;
            if (next != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                next = clearTop(next);
                changed = true;
            }
            if (next != null) {
                if (top != null) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    if (wasTop && topResumed && !controller.get().isDestroyed()) {
                        controller.pause().stop();
                    }
                    if (!controller.get().isDestroyed()) {
                        controller.destroy();
                    }
                    if (i > 0) {
                        handBackResult(controller.get(), stack.get(i - 1).get());
                    }
                    Activity below = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
                    if (wasTop) {
                        // restart() runs onRestart and onStart
                        topResumed = below != null && !below.isFinishing();
                        if (topResumed) {
                            stack.get(stack.size() - 1).restart().resume();
                        }
                    }
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP to a screen in the stack finishes the screens above it; with FLAG_ACTIVITY_SINGLE_TOP the
     * screen gets the intent (onNewIntent), otherwise it finishes too and a new one starts. Returns the intent still
     * to start, or null.
     */
    private Intent clearTop(Intent intent) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing() && activity.getClass().getName().equals(intent.getComponent().getClassName())) {
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).get().finish();
                }
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    stack.get(i).newIntent(intent);
                    return null;
                }
                activity.finish();
                return intent;
            }
        }
        return intent;
    }

    /** A screen started for a result hands its result to the screen that started it, as Android does. */
    private static void handBackResult(Activity finished, Activity caller) {
        try {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: nobody waits for a result
        }
    }

    /** Runs the main thread's queue until the server has been quiet for a while, so the app's replies arrive. */
    private void waitForReplies() {
        // quiet: no request in the server and its last answer sent long enough ago for the app to have read it
        for (int quiet = 0; quiet < (server == null ? 1 : 15); ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (server == null) {
                return;
            }
            quiet = server.busy() || server.millisSinceLastAnswer() < 400 ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
    }

    /** Each visible text on the current screen with its view's id name, one a line. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = activity();
        out.append("== ").append(activity == null ? "(no activity)" : activity.getClass().getSimpleName());
        if (dialog() != null) {
            out.append(" + dialog");
        }
        if (permissionPrompt() != null) {
            out.append(" + permission prompt ").append(java.util.Arrays.toString(permissionPrompt().requestedPermissions));
        }
        if (bluetoothPrompt() >= 0) {
            out.append(" + prompt to turn Bluetooth on");
        }
        out.append('\n');
        View root = root();
        if (root != null) {
            describe(root, out);
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            out.append(id == null ? "-" : id).append(": ").append(shown == null ? "" : shown).append('\n');
        } else if (id != null && view.isClickable()) {
            out.append(id).append(": [").append(view.getClass().getSimpleName()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
