/*
 * Removes every character except letters and space characters from each edit to the text.
 */
package com.ralsato.ui.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only letters and spaces be typed (names).
 */
public class AlphaInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetter(c) || Character.isSpaceChar(c)) {
                kept.append(c);
            }
        }
        // Returning null keeps the edit as typed, and any other result replaces it. For example,
        // typing "ab1" keeps "ab".
        return kept.length() == end - start ? null : kept;
    }
}
