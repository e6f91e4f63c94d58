/*
 * Read-only answer of a plan check, nesting results and an error list; values come only from
 * deserialization since nothing sets them.
 */
package com.ralsato.framework.model;

import java.util.List;

/** The answer of Gabb ID to a plan check of a watch: its plan and line, or the errors (1042: no active plan). */
public class ActivePlanReply {
    private String message;
    private Results results;
    /**
     * Results and errors are separate objects; either may be null when the answer leaves it out,
     * so check both.
     */
    private Errors errors;

    public String getMessage() {
        return message;
    }

    public Results getResults() {
        return results;
    }

    public Errors getErrors() {
        return errors;
    }

    public static class Results {
        private List<String> plans;
        /**
         * MDN, IMEI and IMSI are numbers, so any leading zero is lost; ICC stays text.
         */
        private Long mdn;
        private String icc;
        private Long imei;
        private Long imsi;

        public List<String> getPlans() {
            return plans;
        }

        public Long getMdn() {
            return mdn;
        }

        public String getIcc() {
            return icc;
        }

        public Long getImei() {
            return imei;
        }

        public Long getImsi() {
            return imsi;
        }
    }

    public static class Errors {
        private List<ErrorItem> list;

        public List<ErrorItem> getList() {
            return list;
        }
    }

    public static class ErrorItem {
        /**
         * The code is a primitive int, so it reads 0 when an item has none.
         */
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
