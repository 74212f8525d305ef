/*
 * DateFormatter shows a range in the start date's time zone. The start is epoch 0 at +0900, which
 * gives 09:00 on 1970/01/01. The end is 86,400,000 ms, exactly one day later, so it shows as 09:00
 * on 1970/01/02 rather than the 00:00 its own +0000 zone would give.
 */
package com.torlanix.module.base.util.date;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.torlanix.data.model.gson.TorlanixDate;

import org.junit.Test;

public class DateFormatterTest {

    @Test
    public void rangeIsShownInTheStartsZone() {
        Gson gson = new Gson();
        // Gson fills TorlanixDate from the TimeLong (epoch millis) and Timezone fields.
        TorlanixDate start = gson.fromJson("{\"TimeLong\":0,\"Timezone\":\"+0900\"}", TorlanixDate.class);
        TorlanixDate end = gson.fromJson("{\"TimeLong\":86400000,\"Timezone\":\"+0000\"}", TorlanixDate.class);
        assertEquals("1970/01/01 09:00 ~ 1970/01/02 09:00", new DateFormatter(start, end).withMinutes().toString());
    }
}
