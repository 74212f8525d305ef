package com.torlanix.data.model.promotion.v2;

/**
 * A promotion's sale page list, as handed to PromotionAdapterListener.onSalePageListLoaded.
 */
public class PromoteSalePageList {
}
