/*
 * Binds a sale page row: PromoteSalePageView draws the item, and a click listener set on each bind
 * reports the item and its position to the promotion listener.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import com.torlanix.module.promotion.ui.v2.PromotionAdapter;
import com.torlanix.module.promotion.ui.v2.model.PromotionItem;
import com.torlanix.module.promotion.ui.v2.model.SalePageItem;
import com.torlanix.module.promotion.ui.view.PromoteSalePageView;

/**
 * A sale page row (view type 2): a tap goes to the listener's onItemClick with the row's position.
 */
public final class PromoteSalePageViewHolder extends PromoteBaseViewHolder {

    private final PromotionAdapter.PromotionAdapterListener listener;

    public PromoteSalePageViewHolder(PromoteSalePageView itemView, PromotionAdapter.PromotionAdapterListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(PromotionItem item, final int position) {
        final SalePageItem salePage = (SalePageItem) item;
        ((PromoteSalePageView) itemView).bind(salePage);
        // Set again on each bind, so a recycled row reports its current item and the position
        // passed to that bind.
        itemView.setOnClickListener(v -> listener.onItemClick(salePage, position));
    }
}
