/*
 * Scans the field's text once, setting a flag for each kind of character seen, then checks the
 * length and all three flags; the rule text from resources goes to the base Validator as its error
 * message.
 */
package com.ralsato.ui;

import android.app.Activity;
import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;
import com.ralsato.R;

/**
 * An account password: at least 8 characters with a digit, an upper case and a lower case letter.
 */
public class PasswordValidator extends Validator {

    private static final int MIN_LENGTH = 8;

    public PasswordValidator(Activity activity) {
        super(activity.getString(R.string.start_password_rules));
    }

    @Override
    public boolean isValid(EditText editText) {
        String password = editText.getText().toString();
        boolean hasDigit = false;
        boolean hasUpperCase = false;
        boolean hasLowerCase = false;
        // The else-if chain puts each character in one class only, and symbols or spaces set no
        // flag but still count toward the length: "Abcdefg1" passes, "abcdefg1" fails for lack of
        // an upper-case letter, and empty text fails on length.
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isDigit(c)) {
                hasDigit = true;
            } else if (Character.isUpperCase(c)) {
                hasUpperCase = true;
            } else if (Character.isLowerCase(c)) {
                hasLowerCase = true;
            }
        }
        return password.length() >= MIN_LENGTH && hasDigit && hasUpperCase && hasLowerCase;
    }
}
