package com.lanvatia.cube;

import com.lanvatia.core.Engine;

/**
 * The work of one Assignment, run by the core service; poll() takes the assignment off the
 * service's queue when it is done.
 */
public abstract class AssignmentRunnable implements Runnable {

    private final Assignment assignment;
    private final Engine engine;

    public AssignmentRunnable(Assignment assignment, Engine engine) {
        this.assignment = assignment;
        this.engine = engine;
    }

    /**
     * Without an engine: getEngine() then returns null, so callers must check before using it.
     */
    public AssignmentRunnable(Assignment assignment) {
        this(assignment, null);
    }

    public Assignment getAssignment() {
        return assignment;
    }

    public Engine getEngine() {
        return engine;
    }

    public abstract void poll();
}
