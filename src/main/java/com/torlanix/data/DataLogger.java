package com.torlanix.data;

/** The data layer's log level, an android.util.Log priority such as 3 (DEBUG). */
public final class DataLogger {

    public final int level;

    public DataLogger(int level) {
        this.level = level;
    }
}
