/*
 * Shows the fragment_fota_failed screen, with a toolbar and an OK button that reports back to the
 * hosting activity. onCreate takes the host activity as the Callbacks listener. onCreateView
 * inflates the layout, binds the toolbar and click handler through ButterKnife, and installs the
 * toolbar as the action bar. A tap on OK calls otaFailed on that listener, so the host must
 * implement Callbacks before the fragment is created.
 */
package com.ralsato.ui.fota;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gabbwireless.mygabb.R;
import com.ralsato.ui.BaseFragment;

public class FotaFailedFragment extends BaseFragment {
    private Callbacks theCallbacks;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Contract the host activity must implement; otaFailed is the only way this fragment hands
     * control back when the user taps OK.
     */
    public interface Callbacks {
        void otaFailed();
    }

    public static Fragment newInstance() {
        return new FotaFailedFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fails fast with IllegalArgumentException if the host does not implement Callbacks, so
        // onOkClicked can later call theCallbacks without a null check.
        if((getActivity() instanceof Callbacks) == false) {
            throw new IllegalArgumentException("Activity must implement Callbacks");
        }
        theCallbacks = (Callbacks)getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.ralsato.R.layout.fragment_fota_failed, container, false);
        ButterKnife.bind(this, view);

        // ButterKnife.bind must run before this because it fills toolbar; the cast requires the
        // host to be an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        activity.setSupportActionBar(toolbar);
        // The action bar is null-checked before the up arrow and title are enabled.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        return view;
    }

    @OnClick(com.ralsato.R.id.ok_btn)
    public void onOkClicked() {
        theCallbacks.otaFailed();
    }
}
