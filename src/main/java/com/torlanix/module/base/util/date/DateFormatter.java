/*
 * Formats one instant, or a start and end pair, as text in a zone built from a numeric GMT offset,
 * which defaults to +0800 unless a TorlanixDate supplies its own. Callers build it through
 * package-level constructors, may switch to minute precision, then read the result from toString.
 */
package com.torlanix.module.base.util.date;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.torlanix.data.model.gson.TorlanixDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public final class DateFormatter {

	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	private static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	private static final SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	private final boolean isRange;
	@NonNull
	private final Date start;
	private final Date end;
	private boolean useMinutes = false;
	private boolean useSeconds = false;

	private String cachedText = null;
	private boolean cached = false;

    /**
     * Appended to GMT to name the zone, so it must be a sign plus digits such as +0800; an ID
     * TimeZone cannot parse falls back to plain GMT.
     */
    private String timeZoneOffset = "+0800";

	DateFormatter(long start) {
		isRange = false;
		this.start = new Date(start);
		this.end = null;
	}

	DateFormatter(long start, long end) {
		isRange = true;
		this.start = new Date(start);
		this.end = new Date(end);
	}

    DateFormatter(TorlanixDate d) {
        isRange = false;
        start = new Date(d.getTimeLong());
        end = null;
        timeZoneOffset = d.getTimezone();
    }

	DateFormatter(TorlanixDate start, TorlanixDate end) {
		isRange = true;
		this.start = new Date(start.getTimeLong());
		this.end = new Date(end.getTimeLong());
		// A range takes its zone from the start date only; the end date's offset is ignored.
		timeZoneOffset = start.getTimezone();
	}

	public final DateFormatter withMinutes() {
		useMinutes = true;
		cached = false;
		return this;
	}


	@Override
	public final String toString() {
		if (!cached) {
			SimpleDateFormat f = dateFormat;
			if (useMinutes) {
				f = minuteFormat;
			}
			if (useSeconds) {
				f = secondFormat;
			}

            f.setTimeZone(TimeZone.getTimeZone("GMT" + timeZoneOffset));
			final String startText = f.format(start);
			if (isRange) {
				// For example, start 0 and end 3600000 at +0800 with minutes give 1970/01/01 08:00
				// ~ 1970/01/01 09:00.
				cachedText = String.format("%s ~ %s", startText, f.format(end));
			} else {
				cachedText = startText;
			}
		}
		return cachedText;
	}
}
