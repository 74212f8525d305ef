package com.torlanix.module.promotion.ui.v2.model;

/**
 * One row of the promotion list. content is the row's text, or for an image row (3) the image's
 * address.
 */
public class PromotionItem {

    private final int viewType;
    public final String content;

    public PromotionItem(int viewType, String content) {
        this.viewType = viewType;
        this.content = content;
    }

    public final int getViewType() {
        return viewType;
    }
}
