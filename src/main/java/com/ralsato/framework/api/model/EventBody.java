package com.ralsato.framework.api.model;

/** An event sent to a watch; reason 2 makes it play a sound. */
public class EventBody {
    private final int reason;

    public EventBody(int reason) {
        this.reason = reason;
    }
}
