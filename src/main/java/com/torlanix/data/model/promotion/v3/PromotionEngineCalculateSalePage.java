/*
 * Describes one SKU line of a promotion basket, with equality and hashing over all seven fields so
 * lists of these compare by content.
 */
package com.torlanix.data.model.promotion.v3;

import java.util.Objects;

/**
 * One SKU in a promotion basket. Equal by value, so a basket read again from JSON still matches.
 */
public class PromotionEngineCalculateSalePage {

    public long salePageId;
    public long saleProductSKUId;
    public int qty;
    public double price;
    public String imageUrl;
    public String skuProperty;
    public String title;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PromotionEngineCalculateSalePage)) {
            return false;
        }
        PromotionEngineCalculateSalePage that = (PromotionEngineCalculateSalePage) o;
        // Double.compare makes NaN equal NaN and 0.0 differ from -0.0, which keeps equals
        // consistent with hashCode's boxed double.
        return salePageId == that.salePageId && saleProductSKUId == that.saleProductSKUId && qty == that.qty
                && Double.compare(price, that.price) == 0 && Objects.equals(imageUrl, that.imageUrl)
                && Objects.equals(skuProperty, that.skuProperty) && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        // The fields are public and mutable, so changing one after the object is a hash set member
        // or map key makes it unfindable there.
        return Objects.hash(salePageId, saleProductSKUId, qty, price, imageUrl, skuProperty, title);
    }
}
