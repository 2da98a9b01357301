package com.lanvatia.cube.pattern;

/**
 * The scale of the scores: 0 to 100.
 */
public enum Rank {
    /**
     * getValue() is written as the request's "rank", so the engine receives 100.
     */
    rank100(100);

    private final int value;

    Rank(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
