package com.torlanix.module.promotion.ui.v2.model;

/**
 * A shop's head, as the sale-page head (6) or the shop head (7) row: content is the shop's name.
 */
public class ShopHeadItem extends PromotionItem {

    public ShopHeadItem(int viewType, String shopName) {
        super(viewType, shopName);
    }
}
