package com.lanvatia.cube.output;

import java.io.File;

/**
 * The recording made for a scoring: its folder and file name.
 */
public class RecordFile {

    private final String resDir;
    private final String resName;

    public RecordFile(String resDir, String resName) {
        this.resDir = resDir;
        this.resName = resName;
    }

    public String getResDir() {
        return resDir;
    }

    public File getRecordFile() {
        // A new File each call, built from folder and name; nothing is created on disk.
        return new File(resDir, resName);
    }
}
