/*
 * Runs the account-creation wizard as a fixed, ordered list of screens. A step's screen is found
 * by its position in the list, and moving back starts the previous screen and then closes the
 * current one.
 */
package com.ralsato;

import android.content.Intent;
import android.os.Bundle;

import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.createaccount.ConfirmEmailActivity;
import com.ralsato.ui.createaccount.createaccount.CreateAccountActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Base of the account-creation wizard: each step is a screen, in the order below.
 */
public abstract class BaseRegistrationActivity extends BaseActivity {

    /**
     * Order matters: index 0 is the first step, and getNextIntent and prevStep both find the
     * current screen by looking up its class here.
     */
    private static final List<Class<?>> STEPS = Arrays.asList(
            CreateAccountActivity.class,
            ConfirmEmailActivity.class);

    protected void goToStep(int step, Bundle args) {
        Intent intent = new Intent(this, STEPS.get(step));
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * Must not be called from the last step: there indexOf plus one equals the list size and get
     * throws IndexOutOfBoundsException.
     */
    protected Class<?> getNextIntent() {
        return STEPS.get(STEPS.indexOf(getClass()) + 1);
    }

    protected void prevStep() {
        int step = STEPS.indexOf(getClass());
        if (step > 0) {
            goToStep(step - 1, Bundle.EMPTY);
        }
        // Runs even on the first step, where no earlier screen is started and the wizard is simply
        // closed.
        finish();
    }
}
