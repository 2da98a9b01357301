package com.lanvatia.core;

import com.lanvatia.AIEngineProxy;

/**
 * A created scoring engine: the pointer the engine library handed out, and whether a scoring or
 * synthesis is running on it.
 */
public class Engine {

    private final long pointer;
    /**
     * Volatile because recordStop and synthStop clear it from the caller's thread while the worker
     * sets it.
     */
    private volatile boolean running;

    public Engine(long pointer) {
        this.pointer = pointer;
    }

    public long getPointer() {
        return pointer;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Releases the engine in the engine library.
     */
    public void destory() {
        // Cleared before the engine library releases the pointer; the Engine must not be used
        // afterwards.
        running = false;
        AIEngineProxy.aiengineDelete(this);
    }

    @Override
    public String toString() {
        return "Engine{pointer=" + pointer + ", running=" + running + "}";
    }
}
