package com.ralsato.framework.model.tokk;

import java.util.List;

/** The answer to a sent Tokk message: the thread's messages including the new one. */
public class MessageDetails {
    public List<MessagesDetails.Message> data;
}
