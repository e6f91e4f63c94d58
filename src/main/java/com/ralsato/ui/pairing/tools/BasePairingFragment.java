/*
 * Base class for the pairing steps. onAttach casts the host context to Callback, so a step
 * attached to an activity that does not implement it throws ClassCastException. The callback field
 * is set only from onAttach onward.
 */
package com.ralsato.ui.pairing.tools;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralsato.ui.pairing.model.DeviceBleInfo;

/** A step of the pairing flow; its host activity implements {@link Callback}. */
public abstract class BasePairingFragment extends Fragment {

    public interface Callback {
        DeviceBleInfo getDeviceBleInfo();

        void saveActivationCode(String activationCode);

        void onNext(boolean failed);
    }

    protected Callback callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callback = (Callback) context;
    }
}
