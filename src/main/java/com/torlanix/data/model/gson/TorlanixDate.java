package com.torlanix.data.model.gson;

/**
 * A date as the back end sends it: epoch milliseconds and the zone offset it is shown in, such
 * as "+0800".
 */
public class TorlanixDate {
    private long TimeLong;
    private String Timezone;

    public long getTimeLong() {
        return TimeLong;
    }

    public String getTimezone() {
        return Timezone;
    }
}
