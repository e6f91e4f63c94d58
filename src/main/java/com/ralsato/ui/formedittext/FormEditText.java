package com.ralsato.ui.formedittext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.andreabaccega.formedittextvalidator.Validator;
import com.google.android.material.textfield.TextInputEditText;
import com.ralsato.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field that checks itself: it must not be empty, and each validator added must accept its text.
 * The first check that fails puts its message on the field.
 */
public class FormEditText extends TextInputEditText {
    private final List<Validator> validators = new ArrayList<>();

    public FormEditText(Context context) {
        super(context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addValidator(Validator validator) {
        validators.add(validator);
    }

    public boolean testValidity() {
        if (TextUtils.isEmpty(getText())) {
            setError(getContext().getString(R.string.error_field_required));
            return false;
        }
        for (Validator validator : validators) {
            if (!validator.isValid(this)) {
                setError(validator.getErrorMessage());
                return false;
            }
        }
        return true;
    }
}
