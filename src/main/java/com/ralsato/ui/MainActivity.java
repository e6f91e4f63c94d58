package com.ralsato.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ralsato.RalsaToApplication;
import com.ralsato.databinding.ActivityMainBinding;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.util.FlavourUtil;

/**
 * The launcher: opens the map for a signed-in user, otherwise the sign-in screen (the welcome screen for
 * the other flavours).
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityMainBinding.inflate(getLayoutInflater()).getRoot());

        Class<?> next;
        if (RalsaToApplication.getApplication().getSessionManager().isValid()) {
            next = MapActivity.class;
        } else {
            next = FlavourUtil.isGabbApp() ? LoginActivity.class : WelcomeActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
