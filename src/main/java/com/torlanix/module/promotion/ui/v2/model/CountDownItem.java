package com.torlanix.module.promotion.ui.v2.model;

/**
 * The countdown row (view type 4), counting down to endTime (milliseconds since the epoch).
 */
public class CountDownItem extends PromotionItem {

    public final long endTime;

    public CountDownItem(long endTime) {
        super(4, null);
        this.endTime = endTime;
    }
}
