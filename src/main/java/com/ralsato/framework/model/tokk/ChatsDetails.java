package com.ralsato.framework.model.tokk;

import java.util.ArrayList;

/** All Tokk conversations of the parent: with devices, with other users and in groups. */
public class ChatsDetails {
    public ChatList chatList;

    public static class ChatList {
        public ArrayList<Chat> devices = new ArrayList<>();
        public ArrayList<Chat> users = new ArrayList<>();
        public ArrayList<Chat> groups = new ArrayList<>();

        /** A group to create or update. */
        public static class GroupChat {
            public String name;
            public ArrayList<Chat> participants = new ArrayList<>();
        }
    }
}
