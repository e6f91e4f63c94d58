package com.ralsato;

/**
 * A screen that handles an expired session itself (instead of the sign-in screen being opened).
 */
public interface AuthenticationCallback {
    void onUnauthenticatedRequest();
}
