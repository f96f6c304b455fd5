package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.taldator.braletia.userManagement.components.CpfEditText;

/**
 * Keeps a CpfEditText in the 000.000.000-00 form while the user types: the digits (at most 11)
 * are regrouped with the separators, and the cursor goes to the field's separatorPositions entry
 * for the number of digits. The field's formatting flag stops the rewrite from re-entering.
 */
public final class CpfTextWatcher implements TextWatcher {

    public final CpfEditText field;

    public CpfTextWatcher(CpfEditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (field.formatting) {
            return;
        }
        field.formatting = true;

        String digits = s.toString().replaceAll("[^0-9]", "");
        if (digits.length() > 11) {
            digits = digits.substring(0, 11);
        }

        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 6) {
                formatted.append('.');
            } else if (i == 9) {
                formatted.append('-');
            }
            formatted.append(digits.charAt(i));
        }

        s.replace(0, s.length(), formatted.toString());
        int cursor = field.separatorPositions[Math.min(digits.length(), field.separatorPositions.length - 1)];
        field.setSelection(Math.min(cursor, s.length()));

        field.formatting = false;
    }
}
