/*
 * Turns an error code into a short description and a longer reason, and adds to the reason the
 * stack frame that raised it. MESSAGES is a table of {code, description, reason} rows, searched in
 * order. A code that is not in the table gets the generic "unknown error" texts. ErrorMsg carries
 * the three values to listeners such as OnRecordListener.onError.
 */
package com.lanvatia.cube.util.constant;

/**
 * The SDK's error codes: 923xxx recorder, 960xxx cloud engine, 961xxx native engine, 962xxx
 * engine start.
 */
public final class ErrorCode {

    /**
     * getErrorMsg casts these values, so each row must hold an Integer at 0 and Strings at 1 and
     * 2. If two rows share a code, the first one wins.
     */
    private static final Object[][] MESSAGES = {
            {923010, "recorder not initialized", "the audio recorder could not be set up; check the RECORD_AUDIO permission and the microphone"},
            {923011, "recorder start failed", "the audio recorder did not start recording; the microphone may be in use"},
            {960010, "cloud engine config empty", "the cloud engine's configuration could not be written; check the keys and the create parameters"},
            {960011, "cloud engine not created", "the engine library refused to create the cloud engine"},
            {961010, "native engine config empty", "the native engine's configuration could not be written; check the keys, the provision file and the resources"},
            {961011, "native engine not created", "the engine library refused to create the native engine"},
            {962010, "engine start failed", "the engine did not accept the start parameters"},
    };

    private ErrorCode() {
    }

    /**
     * The message of errorCode; its reason names the place that raised it, the frame stackIndex of
     * the current stack (2 is the caller of this method).
     */
    public static ErrorMsg getErrorMsg(int errorCode, int stackIndex) {
        String description = "unknown error";
        // Example: code 999 is not in the table, so it gives the description "unknown error" and
        // the reason "unknown error 999".
        String reason = "unknown error " + errorCode;
        for (Object[] message : MESSAGES) {
            // Unboxing the Integer compares the codes by value.
            if (((Integer) message[0]) == errorCode) {
                description = (String) message[1];
                reason = (String) message[2];
                break;
            }
        }
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // An index outside the stack, whether negative or too deep, leaves the reason without a
        // place instead of throwing.
        if (stackIndex >= 0 && stackIndex < stack.length) {
            StackTraceElement place = stack[stackIndex];
            reason = reason + " (at " + place.getClassName() + "." + place.getMethodName()
                    + "(" + place.getFileName() + ":" + place.getLineNumber() + "))";
        }
        return new ErrorMsg(errorCode, description, reason);
    }

    public static final class ErrorMsg {

        private final int errorId;
        private final String description;
        private final String reason;

        ErrorMsg(int errorId, String description, String reason) {
            this.errorId = errorId;
            this.description = description;
            this.reason = reason;
        }

        public String getDescription() {
            return description;
        }

        public String getReason() {
            return reason;
        }

        @Override
        public String toString() {
            return "{errorId:" + errorId + ", description:" + description + ", reason:" + reason + "}";
        }
    }
}
