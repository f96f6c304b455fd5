// Stand-in for the redmadrobot input-mask-android library (com.redmadrobot:input-mask-android),
// which is not served. Only the members CreateInviteNewGuestActivity calls: Companion.installOn,
// placeholder() and the ValueListener callback.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.redmadrobot.inputmask.helper.Mask;

public class MaskedTextChangedListener implements TextWatcher {

    /** Told the extracted and formatted value after each change. */
    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /** Formats the field's text with the mask from now on. */
        public MaskedTextChangedListener installOn(EditText editText, String primaryFormat, ValueListener valueListener) {
            MaskedTextChangedListener listener = new MaskedTextChangedListener(primaryFormat, valueListener);
            editText.addTextChangedListener(listener);
            return listener;
        }
    }

    private final Mask mask;
    private final ValueListener valueListener;
    private boolean deleting;
    private boolean formatting;

    public MaskedTextChangedListener(String primaryFormat, ValueListener valueListener) {
        this.mask = new Mask(primaryFormat);
        this.valueListener = valueListener;
    }

    /** The mask as a hint, e.g. "000.000.000-00". */
    public String placeholder() {
        return mask.placeholder();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!formatting) {
            deleting = before > 0 && count == 0;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) {
            return;
        }
        formatting = true;
        Mask.Result result = mask.apply(editable.toString(), !deleting);
        if (!result.formattedText.equals(editable.toString())) {
            editable.replace(0, editable.length(), result.formattedText);
        }
        // In this stub the caret always jumps to the end of the text, even after an edit in the
        // middle, whereas the library puts it where its mask computes the caret should be.
        Selection.setSelection(editable, editable.length());
        formatting = false;
        if (valueListener != null) {
            valueListener.onTextChanged(result.complete, result.extractedValue, result.formattedText);
        }
    }
}
