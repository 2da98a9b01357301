package com.android.looedu.homework_lib.netBase;

import java.io.Serializable;

/**
 * Server answer of an edit/upload call, e.g. {"title":"SUCCESS","result":"...","resultData":"..."}:
 * title is "SUCCESS" (any case) when it worked, result is the server's message, resultData the
 * payload (a string such as a URL or an order sign, as the callers read it).
 */
public class EditResult implements Serializable {

    private String title;
    private String result;
    /**
     * Object, since Gson yields a String for a string payload, a Map or List for objects and
     * arrays, a Double for numbers.
     */
    private Object resultData;

    public String getTitle() {
        return title;
    }

    public String getResult() {
        return result;
    }

    public Object getResultData() {
        return resultData;
    }
}
