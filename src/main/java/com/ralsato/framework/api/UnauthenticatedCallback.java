package com.ralsato.framework.api;

/** Told when the session has expired and could not be renewed. */
public interface UnauthenticatedCallback {
    void onUnauthenticatedRequest();
}
