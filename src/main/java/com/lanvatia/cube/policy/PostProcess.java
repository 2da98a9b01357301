package com.lanvatia.cube.policy;

/**
 * Rewrites the JSON text of a result before it reaches the listener.
 */
public abstract class PostProcess {

    /**
     * Returns the replacement text; returning original leaves the result unchanged.
     */
    public abstract String process(String original);
}
