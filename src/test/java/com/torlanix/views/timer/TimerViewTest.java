/*
 * Robolectric tests of TimerView's flipping digits. The unitType attribute picks the minute or
 * hour style. During a change, the top digit views hold the outgoing digit and the below views the
 * incoming one. The first updateTime passes true and the later calls pass false, and flips are
 * checked only after the false calls.
 */
package com.torlanix.views.timer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torlanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerViewTest {

    @Test
    public void minuteTimerFlipsTheDigitsThatChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // aapt writes unitType="minute" as the decimal 2; Robolectric's builder would write a name as hex.
        TimerView timer = new TimerView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.unitType, "2").build());
        // The minute style shows the minute unit label.
        assertEquals(activity.getString(R.string.time_unit_minute), text(timer, R.id.timer_time_unit));

        timer.updateTime(30, true);
        timer.updateTime(29, false);
        // A 3 goes out over an incoming 2, a 0 over an incoming 9.
        assertEquals("3>2 0>9", text(timer, R.id.timer_top_tens_digit) + ">" + text(timer, R.id.timer_below_tens_digit)
                + " " + text(timer, R.id.timer_top_units_digit) + ">" + text(timer, R.id.timer_below_units_digit));

        // From 29 to 28 only the units change. The tens show in the static view, and its flip view
        // is gone.
        timer.updateTime(28, false);
        assertEquals(View.VISIBLE, timer.findViewById(R.id.timer_tens_digit).getVisibility());
        assertEquals(View.GONE, timer.findViewById(R.id.timer_top_tens_digit).getVisibility());
        assertEquals("9>8", text(timer, R.id.timer_top_units_digit) + ">" + text(timer, R.id.timer_below_units_digit));
    }

    @Test
    public void hourTimerWrapsItsTensFromZeroToTwo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Value 1 selects the hour style, where 2 gave minutes.
        TimerView timer = new TimerView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.unitType, "1").build());
        timer.updateTime(0, true);
        timer.updateTime(23, false);
        // A 0 goes out over an incoming 2.
        assertEquals("0>2", text(timer, R.id.timer_top_tens_digit) + ">" + text(timer, R.id.timer_below_tens_digit));
    }

    /**
     * Reads a child TextView's text by id.
     */
    private static String text(TimerView timer, int id) {
        return ((TextView) timer.findViewById(id)).getText().toString();
    }
}
