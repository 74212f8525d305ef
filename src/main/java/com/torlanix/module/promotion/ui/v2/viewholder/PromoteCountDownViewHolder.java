/*
 * Keeps a countdown row ticking by posting itself on the item view once a second. Each tick turns
 * endTime minus the current clock into a CountDownTime, binds it and asks CountDownViewHolder
 * whether its style is EXPIRED. When it is, the loop stops and the listener's onRefresh runs.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

import com.torlanix.module.promotion.ui.v2.CountDownViewHolder;
import com.torlanix.module.promotion.ui.v2.PromotionAdapter;
import com.torlanix.module.promotion.ui.v2.model.CountDownItem;
import com.torlanix.module.promotion.ui.v2.model.PromotionItem;

/**
 * The countdown row (view type 4): shows the time left each second and asks the listener to
 * refresh when it runs out.
 */
public final class PromoteCountDownViewHolder extends PromoteBaseViewHolder implements Runnable {

    private final CountDownViewHolder countDownViewHolder;
    private final PromotionAdapter.PromotionAdapterListener listener;
    private long endTime;

    public PromoteCountDownViewHolder(View itemView, PromotionAdapter.PromotionAdapterListener listener) {
        super(itemView);
        this.countDownViewHolder = new CountDownViewHolder(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(PromotionItem item, int position) {
        endTime = ((CountDownItem) item).endTime;
        // Drops any tick still pending from an earlier binding, so a recycled row never runs two
        // loops.
        itemView.removeCallbacks(this);
        if (show()) {
            itemView.postDelayed(this, 1000);
        }
    }

    @Override
    public void run() {
        if (show()) {
            itemView.postDelayed(this, 1000);
        } else {
            // Reached only from a tick, so a row bound after it has already expired shows its
            // final state without asking for a refresh.
            listener.onRefresh();
        }
    }

    /**
     * Shows the time left and answers whether any is left.
     */
    private boolean show() {
        final CountDownTime time = new CountDownTime(endTime - System.currentTimeMillis());
        countDownViewHolder.bind(time);
        return CountDownViewHolder.resolveStyle(time) != CountDownViewHolder.CountDownStyle.EXPIRED;
    }

    public static final class CountDownTime {
        public final long days;
        public final long hours;
        public final long minutes;
        public final long seconds;

        /**
         * Integer division truncates, so 90061000 ms is 90061 s, giving 1 day, 1 hour, 1 minute
         * and 1 second. A negative span gives zero or negative parts.
         */
        public CountDownTime(long millis) {
            final long totalSeconds = millis / 1000;
            days = totalSeconds / 86400;
            hours = totalSeconds / 3600 % 24;
            minutes = totalSeconds / 60 % 60;
            seconds = totalSeconds % 60;
        }
    }
}
