package com.torlanix.data;

import com.google.gson.Gson;

/** The data layer: its settings and the Gson every JSON read and write goes through. */
public final class DataManager {

    public static DataConfig config;

    public static Gson gson;

    public static void init(DataConfig dataConfig) {
        config = dataConfig;
        gson = new Gson();
    }
}
