package com.ralsato.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.databinding.ActivityAsyncFragmentBinding;

/**
 * Screen whose fragment is known only once its data is loaded: a loading mask shows until setFragment().
 */
public abstract class AsyncFragmentActivity extends BaseActivity {

    private ActivityAsyncFragmentBinding binding;

    /** Starts loading what the fragment needs; calls setFragment() when ready. */
    protected abstract void loadFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAsyncFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            binding.loadingMask.setVisibility(View.VISIBLE);
            loadFragment();
        }
    }

    protected void setFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
        binding.loadingMask.setVisibility(View.GONE);
    }
}
