package com.ralsato.framework.model;

/** The answer of Gabb ID to a child sign-in. */
public class ChildLoginReply {
    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        private ChildGabbId account;

        public ChildGabbId getAccount() {
            return account;
        }
    }
}
