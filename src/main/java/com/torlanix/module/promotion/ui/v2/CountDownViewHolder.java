/*
 * Renders a remaining time into three digit groups (hours, minutes, seconds) inside a list item
 * view. resolveStyle turns the days, hours, minutes and seconds of a CountDownTime into one
 * CountDownStyle code, and bind uses that code to pick which groups are shown and which digits are
 * written. Each group is a tens view, a units view and a label. bind first makes every group
 * visible and then hides groups for the chosen style, so a reused item never keeps an earlier
 * hidden state.
 */
package com.torlanix.module.promotion.ui.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteCountDownViewHolder;

public final class CountDownViewHolder {

    /**
     * Each unit has a tens-digit view (0), a units-digit view (1) and a label view, and the
     * set*Visibility helpers show or hide the three together.
     */
    private final TextView hourDigit0;
    private final TextView hourDigit1;
    private final TextView hourName;
    private final TextView minDigit0;
    private final TextView minDigit1;
    private final TextView minName;
    private final TextView secDigit0;
    private final TextView secDigit1;
    private final TextView secName;

    /**
     * Kept so bind can reset the item's height to wrap content.
     */
    private final View itemView;

    /**
     * All nine ids must exist in the given layout; findViewById returns null for a missing id, and
     * bind would then fail on that field.
     */
    public CountDownViewHolder(View itemView) {
        this.itemView = itemView;
        hourDigit0 = itemView.findViewById(R.id.promote_count_down_hour_digit_0);
        hourDigit1 = itemView.findViewById(R.id.promote_count_down_hour_digit_1);
        hourName = itemView.findViewById(R.id.promote_count_down_hour_name);

        minDigit0 = itemView.findViewById(R.id.promote_count_down_min_digit_0);
        minDigit1 = itemView.findViewById(R.id.promote_count_down_min_digit_1);
        minName = itemView.findViewById(R.id.promote_count_down_min_name);

        secDigit0 = itemView.findViewById(R.id.promote_count_down_sec_digit_0);
        secDigit1 = itemView.findViewById(R.id.promote_count_down_sec_digit_1);
        secName = itemView.findViewById(R.id.promote_count_down_sec_name);
    }

    public static final class CountDownStyle {
        /**
         * 1 day or more.
         */
        public static final int DAYS = 1;

        /**
         * >=3 hours and < 24 hours
         */
        public static final int HOURS_3_OR_MORE = 2;

        /**
         * >=1 hour and < 3 hours
         */
        public static final int HOURS_1_TO_2 = 3;

        /**
         * >= 1 min and < 60 mins
         */
        public static final int MINUTES = 4;

        /**
         * >= 1 sec and < 60 secs
         */
        public static final int SECONDS = 5;

        /**
         * Expired. < 1 sec
         */
        public static final int EXPIRED = 6;

        /**
         * Listed in the order resolveStyle tests its cases, from the longest remaining time to the
         * shortest.
         */
        private static final int[] styles = {DAYS, HOURS_3_OR_MORE, HOURS_1_TO_2, MINUTES, SECONDS, EXPIRED};

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] copyStyles() {
            return styles.clone();
        }

        /**
         * The class is final and its constructor protected, so instances can be made only from
         * within this package.
         */
        protected CountDownStyle() {
        }
    }

    /**
     * Checks run in a fixed order and the first match wins; for example 0 days, 2 hours, 5 minutes
     * gives HOURS_1_TO_2, 0 days, 0 hours, 0 minutes, 12 seconds gives SECONDS, and all zeros
     * gives EXPIRED.
     */
    public static int resolveStyle(PromoteCountDownViewHolder.CountDownTime countDown) {
        final long day = countDown.days;
        final long hour = countDown.hours;
        final long min = countDown.minutes;
        final long sec = countDown.seconds;
        if (day >= 1) {
            return CountDownStyle.DAYS;
        }

        if (hour < 24 && hour >= 3) {
            return CountDownStyle.HOURS_3_OR_MORE;
        }

        if (hour < 3 && hour >= 1) {
            return CountDownStyle.HOURS_1_TO_2;
        }

        if (hour < 1 && min >= 1) {
            return CountDownStyle.MINUTES;
        }

        // When hours and minutes are both zero but seconds are zero or below, this case fails and
        // EXPIRED is returned.
        if (hour == 0 && min == 0 && sec > 0) {
            return CountDownStyle.SECONDS;
        }

        return CountDownStyle.EXPIRED;
    }

    public final void bind(PromoteCountDownViewHolder.CountDownTime countDown) {
        // Every group is made visible before the switch because the item may be reused after an
        // earlier bind hid some of them.
        int style = resolveStyle(countDown);
        setHourVisibility(View.VISIBLE);
        setMinVisibility(View.VISIBLE);
        setSecVisibility(View.VISIBLE);

        // The cast needs the item to be laid out by a RecyclerView; any other kind of layout
        // params throws ClassCastException.
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(layoutParams);

        final long hour = countDown.hours;
        final long min = countDown.minutes;
        final long sec = countDown.seconds;

        switch (style) {
            // Shows hours only; for example 15 hours writes 1 and 5.
            case CountDownStyle.HOURS_3_OR_MORE:
                setTwoDigitText(hourDigit0, hour);
                hourDigit1.setText("" + hour % 10);

                // hide min.
                setMinVisibility(View.GONE);

                // hide sec.
                setSecVisibility(View.GONE);
                break;
            // All three groups are shown; for example 1h 7m 30s writes 1, 7 and 30, and the zero
            // tens of hours and minutes are hidden.
            case CountDownStyle.HOURS_1_TO_2:
                setTwoDigitText(hourDigit0, hour);
                hourDigit1.setText("" + hour % 10);

                setTwoDigitText(minDigit0, min);
                minDigit1.setText("" + min % 10);

                setTwoDigitText(secDigit0, sec);
                secDigit1.setText("" + sec % 10);
                break;
            case CountDownStyle.MINUTES:
                // hide hour
                setHourVisibility(View.GONE);

                setTwoDigitText(minDigit0, min);
                minDigit1.setText("" + min % 10);

                setTwoDigitText(secDigit0, sec);
                secDigit1.setText("" + sec % 10);
                break;
            case CountDownStyle.SECONDS:
                // hide hour
                setHourVisibility(View.GONE);

                // hide min
                setMinVisibility(View.GONE);

                setTwoDigitText(secDigit0, sec);
                secDigit1.setText("" + sec % 10);
                break;
            // No digits are written for these styles, so after the reset above all three groups
            // stay visible with the text they held before.
            case CountDownStyle.DAYS:
            case CountDownStyle.EXPIRED:
            default:
                break;
        }
    }

    /**
     * @param view  shows the tens digit of the value; hidden when that digit is 0.
     * @param value must be between [0,99]
     */
    private static void setTwoDigitText(TextView view, long value) {
        // For 7 the tens is 0, so the view is hidden but still gets the text 0; for 42 the view
        // shows 4.
        final long tens = value / 10;
        if (tens == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        view.setText("" + tens);
    }

    private void setSecVisibility(int visibility) {
        this.secDigit0.setVisibility(visibility);
        this.secDigit1.setVisibility(visibility);
        this.secName.setVisibility(visibility);
    }

    private void setMinVisibility(int visibility) {
        this.minDigit0.setVisibility(visibility);
        this.minDigit1.setVisibility(visibility);
        this.minName.setVisibility(visibility);
    }

    private void setHourVisibility(int visibility) {
        this.hourDigit0.setVisibility(visibility);
        this.hourDigit1.setVisibility(visibility);
        this.hourName.setVisibility(visibility);
    }

}
