/*
 * Event carrying a promotion list; getShouldSalePageToggleVisible returns true only when that list
 * is non-null and holds at least one item.
 */
package com.torlanix.event;

import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;

public class SalePageToggleEvent {

    ArrayList<Promotion> mPromotions;

    public SalePageToggleEvent(ArrayList<Promotion> promotions) {
        this.mPromotions = promotions;
    }

    /**
     * 判断是否有任何 {@link Promotion Promotions}。
     */
    public boolean getShouldSalePageToggleVisible() {
        if (mPromotions != null)
            return mPromotions.size() > 0;
        return false;
    }
}
