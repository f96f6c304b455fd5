// Stand-in for the redmadrobot input-mask-android library (com.redmadrobot:input-mask-android),
// which is not served. It covers only what CreateInviteNewGuestActivity needs for its CPF and
// phone masks: formats of literal characters and bracketed blocks of 0 (digit), 9 (optional
// digit), A (letter), a (optional letter), _ (letter or digit) and - (optional letter or digit).
package com.redmadrobot.inputmask.helper;

import java.util.ArrayList;
import java.util.List;

public final class Mask {

    /** Outcome of applying the mask to a text. */
    public static final class Result {
        public final String formattedText;
        public final String extractedValue;
        public final boolean complete;

        Result(String formattedText, String extractedValue, boolean complete) {
            this.formattedText = formattedText;
            this.extractedValue = extractedValue;
            this.complete = complete;
        }
    }

    private static final class Slot {
        final boolean literal;
        final char symbol;

        Slot(boolean literal, char symbol) {
            this.literal = literal;
            this.symbol = symbol;
        }

        boolean optional() {
            return symbol == '9' || symbol == 'a' || symbol == '-';
        }

        boolean accepts(char c) {
            switch (symbol) {
                case '0':
                case '9':
                    return Character.isDigit(c);
                case 'A':
                case 'a':
                    return Character.isLetter(c);
                default:
                    return Character.isLetterOrDigit(c);
            }
        }

        char placeholder() {
            switch (symbol) {
                case '0':
                case '9':
                    return '0';
                case 'A':
                case 'a':
                    return 'a';
                default:
                    return '-';
            }
        }
    }

    private final List<Slot> slots = new ArrayList<>();

    public Mask(String format) {
        boolean inBlock = false;
        for (char c : format.toCharArray()) {
            if (c == '[') {
                inBlock = true;
            } else if (c == ']') {
                inBlock = false;
            } else {
                slots.add(new Slot(!inBlock, c));
            }
        }
    }

    /**
     * Fits text into the mask. Characters a slot does not accept are dropped; literals are put in
     * place. Literals after the last typed character are added only when autocomplete is set.
     */
    public Result apply(String text, boolean autocomplete) {
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int i = 0;
        int s = 0;
        for (; s < slots.size(); s++) {
            Slot slot = slots.get(s);
            if (slot.literal) {
                if (i < text.length() && text.charAt(i) == slot.symbol) {
                    formatted.append(slot.symbol);
                    i++;
                } else if (i < text.length() || autocomplete) {
                    formatted.append(slot.symbol);
                } else {
                    break;
                }
                continue;
            }
            while (i < text.length() && !slot.accepts(text.charAt(i))) {
                i++;
            }
            if (i < text.length()) {
                formatted.append(text.charAt(i));
                extracted.append(text.charAt(i));
                i++;
            } else if (!slot.optional()) {
                break;
            }
        }
        // Complete when no mandatory input slot is left unfilled.
        boolean complete = true;
        for (; s < slots.size(); s++) {
            if (!slots.get(s).literal && !slots.get(s).optional()) {
                complete = false;
            }
        }
        return new Result(formatted.toString(), extracted.toString(), complete);
    }

    /** The mask with each input slot shown by its placeholder: "[000]-[00]" gives "000-00". */
    public String placeholder() {
        StringBuilder sb = new StringBuilder();
        for (Slot slot : slots) {
            sb.append(slot.literal ? slot.symbol : slot.placeholder());
        }
        return sb.toString();
    }
}
