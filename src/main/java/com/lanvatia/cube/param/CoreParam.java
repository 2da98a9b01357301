package com.lanvatia.cube.param;

import org.json.JSONException;

/**
 * What an engine is loaded from: cloud or native, and the engine configuration as JSON text.
 */
public abstract class CoreParam {

    public abstract boolean isOnline();

    /**
     * Throws JSONException when a value cannot go into the JSON, such as NaN.
     */
    public abstract String getCoreCreateParams() throws JSONException;
}
