package com.torlanix.data.model.promotion.v2;

/**
 * A promotion's data, as handed to PromotionAdapterListener.onPromotionLoaded.
 */
public class PromotionV2Data {
}
