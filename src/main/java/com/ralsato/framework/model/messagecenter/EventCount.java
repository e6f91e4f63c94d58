package com.ralsato.framework.model.messagecenter;

/** The number of message-centre events not yet seen. */
public class EventCount {
    public Data data;

    public static class Data {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
