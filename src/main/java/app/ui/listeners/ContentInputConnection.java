/*
 * Wraps an InputConnection so that content committed by the keyboard goes first to the adapter's
 * View handler; the wrapped connection receives it only when the adapter does not consume it.
 */
package app.ui.listeners;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final CallbackAdapter callback;

    public ContentInputConnection(InputConnection inputConnection, CallbackAdapter callbackAdapter) {
        super(inputConnection, false);
       callback = callbackAdapter;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputContentInfoCompat inputContentHolder;
        // Below API 25, or with null info, a null holder is still passed to the adapter.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            inputContentHolder = null;
        } else {
            inputContentHolder = InputContentInfoCompat.wrap(inputContentInfo);
        }
        if (callback.commitContentFromIme(inputContentHolder, i, bundle)) {
            return true;
        }
        // Falls back to the wrapped connection when the adapter returns false.
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
