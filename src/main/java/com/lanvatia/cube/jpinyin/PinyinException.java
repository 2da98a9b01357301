package com.lanvatia.cube.jpinyin;

/**
 * Just like {@link Exception}.
 *
 */
public class PinyinException extends Exception {
    /**
     * Fixed serialization id keeps serialized instances compatible while the fields stay the same.
     */
    private static final long serialVersionUID = 1;

    /**
     * Creates an instance.
     * 
     * @param detailMessage
     *            The message of the exception.
     */
    public PinyinException(String detailMessage) {
        super(detailMessage);
    }
}
