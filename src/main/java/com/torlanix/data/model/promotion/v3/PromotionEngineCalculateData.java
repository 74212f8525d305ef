package com.torlanix.data.model.promotion.v3;

/**
 * A basket's totals and the promotion's titles for it.
 */
public class PromotionEngineCalculateData {

    public String promotionConditionTitle;
    public String promotionDiscountTitle;
    public String recommendConditionTitle;
    public String tags;
    public boolean isReachedDiscountThreshold;
    public Double totalPrice;
    public Double totalOriginalPrice;
}
