package com.ralsato.framework.model.messagecenter;

import java.util.List;

/** The message-centre events of the parent's devices. */
public class EventLog {
    public List<NotificationV2> data;
}
