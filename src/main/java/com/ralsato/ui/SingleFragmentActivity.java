/*
 * Subclasses supply the fragment through createFragment() and may override getLayoutId(), whose
 * layout must hold R.id.fragment_container.
 */
package com.ralsato.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralsato.R;

/**
 * Screen that shows one fragment in R.id.fragment_container of its layout.
 */
public abstract class SingleFragmentActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    protected int getLayoutId() {
        return R.layout.activity_single_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // createFragment() runs only when the container is empty, so a fragment restored after
        // recreation is reused instead of getting a second one on top.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, createFragment())
                    .commit();
        }
    }
}
