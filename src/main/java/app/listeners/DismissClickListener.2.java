package app.listeners;

import android.content.DialogInterface;

/**
 * Closes the dialog on any button press; which is ignored.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick( final DialogInterface dialog, final int which )
    { dialog.dismiss(); }
}
