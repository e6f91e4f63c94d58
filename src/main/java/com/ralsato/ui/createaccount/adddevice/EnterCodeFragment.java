/*
 * Builds the activation-code screen. onCreateView inflates the layout, wraps its two code fields
 * in a TwoFieldsCodeState kept in mState, and disables Continue. A TextWatcher shared by both
 * fields moves the focus forward and enables Continue only while the joined code has CODE_LENGTH
 * characters. The host activity must implement Callback to get the click, and can read the code
 * through getState().getCode().
 */
package com.ralsato.ui.createaccount.adddevice;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.ralsato.databinding.FragmentEnterCodeBinding;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.formedittext.FormEditText;

/**
 * The 8-character activation code sent by text message, typed in two fields of four; Continue hands it to the
 * host ({@link Callback}), "resend" is the layout's onClick.
 */
public class EnterCodeFragment extends BaseFragment {

    /**
     * Each field holds half of this, four characters, as the LengthFilter below enforces.
     */
    private static final int CODE_LENGTH = 8;

    public interface Callback {
        void onActivationCodeEnter(View view);
    }

    public interface EnterCodeStateInterface {
        void show();

        FormEditText getField();

        String getCode();
    }

    public Button mNextButton;
    private EnterCodeStateInterface mState;

    /**
     * The device goes into the arguments under the key "Device", so it is kept when the fragment
     * is re-created.
     */
    public static EnterCodeFragment newInstance(Device device) {
        final Bundle args = new Bundle();
        args.putSerializable("Device", device);
        final EnterCodeFragment fragment = new EnterCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until onCreateView has run. A new state replaces it each time the view is created.
     */
    public EnterCodeStateInterface getState() {
        return mState;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentEnterCodeBinding binding = FragmentEnterCodeBinding.inflate(inflater, container, false);
        mState = new TwoFieldsCodeState(binding.telefonicaActivationCode1, binding.telefonicaActivationCode2);
        mState.show();

        mNextButton = binding.ContinueButton;
        mNextButton.setEnabled(false);
        // The cast throws ClassCastException if the host activity does not implement Callback.
        mNextButton.setOnClickListener(v -> ((Callback) requireActivity()).onActivationCodeEnter(v));
        return binding.getRoot();
    }

    /** The code in two fields of four characters; the first moves on to the second once full. */
    private class TwoFieldsCodeState implements EnterCodeStateInterface {
        private final FormEditText form1;
        private final FormEditText form2;

        TwoFieldsCodeState(FormEditText form1, FormEditText form2) {
            this.form1 = form1;
            this.form2 = form2;
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Focus jumps only while typing in the first field and it reaches four
                    // characters, so edits made in the second field never move the focus.
                    if (form1.hasFocus() && form1.length() == CODE_LENGTH / 2) {
                        form2.requestFocus();
                    }
                    // Runs after every change in either field. For example "AB12" plus "CD3" is 7
                    // characters, so Continue is disabled, and one more character makes 8 and
                    // enables it. Deleting a character disables it again.
                    mNextButton.setEnabled(getCode().length() == CODE_LENGTH);
                }
            };
            for (FormEditText form : new FormEditText[]{form1, form2}) {
                // AllCaps upper-cases typed letters, and LengthFilter caps each field at four
                // characters.
                form.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(CODE_LENGTH / 2)});
                form.addTextChangedListener(watcher);
            }
        }

        @Override
        public void show() {
            form1.setVisibility(View.VISIBLE);
            form2.setVisibility(View.VISIBLE);
        }

        @Override
        public FormEditText getField() {
            return form1;
        }

        @Override
        public String getCode() {
            // The first field's text comes first, then the second's.
            return form1.getText().toString() + form2.getText().toString();
        }
    }
}
