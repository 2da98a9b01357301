package com.lanvatia.cube;

/**
 * What an Assignment does: score a recording, synthesise speech, or play a recording back.
 */
public enum AssignType {
    /**
     * Renaming a constant changes its name() and valueOf() lookups; reordering changes ordinal().
     */
    score,
    syn,
    play
}
