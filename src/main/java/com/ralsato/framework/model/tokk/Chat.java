package com.ralsato.framework.model.tokk;

import java.util.ArrayList;

/** A Tokk conversation partner or group. Type: 1 user, 2 device, 3 group (which lists its participants). */
public class Chat {
    public int id;
    public String name;
    public int type;
    public ArrayList<Chat> participants;
}
