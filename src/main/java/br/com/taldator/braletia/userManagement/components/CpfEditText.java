/*
 * Text field for entering a CPF. It accepts only digit keys, declares a numeric input type without
 * suggestions, and attaches a text watcher that is given this view. getCleanText reads the
 * displayed text back with every non-digit removed.
 */
package br.com.taldator.braletia.userManagement.components;

import android.content.Context;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import watcher.CpfTextWatcher;

public class CpfEditText extends EditText {

    public int[] separatorPositions = new int[] { 0, 1, 2, 3, 5, 6, 7, 9, 10, 11, 13, 14 };
    public boolean formatting;

    public final DigitKeyListener digitListener = new DigitKeyListener();

    public CpfEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The key listener limits typed characters to the ten digits returned by getAcceptedChars.
        setKeyListener(digitListener);
        setSelection(0);
        addTextChangedListener(new CpfTextWatcher(this));
    }

    public String getCleanText() {
        String text = getText().toString();
        // keep only the digits of the formatted CPF
        text = text.replaceAll ( "[^0-9]*", "" );

        return text;
    }

    public class DigitKeyListener extends NumberKeyListener {
        @Override public int getInputType() {
            // The numeric class is combined with the no-suggestions flag.
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        }

        @Override public char[] getAcceptedChars() {
            return new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
        }
    }
}
