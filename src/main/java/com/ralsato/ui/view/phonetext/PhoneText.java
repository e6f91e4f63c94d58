package com.ralsato.ui.view.phonetext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.ralsato.databinding.ViewPhoneTextBinding;

/** A phone number field with its country code. */
public class PhoneText extends LinearLayout {
    private static final String DEFAULT_REGION = "US";

    final ViewPhoneTextBinding binding;

    public PhoneText(Context context) {
        this(context, null);
    }

    public PhoneText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ViewPhoneTextBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** The number parsed as an international number, or as a US one when it has no country code; null when it is no number. */
    public static Phonenumber.PhoneNumber getPhoneNumber(String number) {
        try {
            return PhoneNumberUtil.getInstance().parse(number, DEFAULT_REGION);
        } catch (NumberParseException | NullPointerException e) {
            return null;
        }
    }
}
