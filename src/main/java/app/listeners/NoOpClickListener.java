/*
 * Dialog button handler that ignores the click, for buttons that need no action of their own.
 */
package app.listeners;

public final class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) { }
}
