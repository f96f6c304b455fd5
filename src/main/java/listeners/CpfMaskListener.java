package listeners;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

/**
 * Value listener of the cpf mask on the new-guest form. The form reads the field's text itself
 * when it is sent, so a change needs no further action here.
 */
public final class CpfMaskListener implements MaskedTextChangedListener.ValueListener {

    public final int mode;

    public CpfMaskListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue) {
    }
}
