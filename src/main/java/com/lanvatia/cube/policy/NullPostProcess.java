/*
 * A PostProcess that ignores its input and returns null for any string.
 */
package com.lanvatia.cube.policy;

public class NullPostProcess extends PostProcess {

    @Override
    public String process(String original) {
        return null;
    }

}
