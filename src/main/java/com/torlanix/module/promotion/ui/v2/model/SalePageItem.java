package com.torlanix.module.promotion.ui.v2.model;

/**
 * A sale page row (view type 2): content is its title.
 */
public class SalePageItem extends PromotionItem {

    public final double price;
    public final String imageUrl;

    public SalePageItem(String title, double price, String imageUrl) {
        super(2, title);
        this.price = price;
        this.imageUrl = imageUrl;
    }
}
