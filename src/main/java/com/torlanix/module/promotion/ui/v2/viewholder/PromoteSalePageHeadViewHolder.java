package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

import com.torlanix.module.promotion.ui.v2.PromotionAdapter;
import com.torlanix.module.promotion.ui.v2.model.PromotionItem;
import com.torlanix.module.promotion.ui.v2.model.ShopHeadItem;

/**
 * The head above a shop's sale pages (view type 6): shows the shop's name; a tap goes to the
 * listener's onShopHeadClick.
 */
public final class PromoteSalePageHeadViewHolder extends PromoteTextViewHolder {

    private final PromotionAdapter.PromotionAdapterListener listener;

    public PromoteSalePageHeadViewHolder(View itemView, PromotionAdapter.PromotionAdapterListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(PromotionItem item, int position) {
        super.bind(item, position);
        itemView.setOnClickListener(v -> listener.onShopHeadClick((ShopHeadItem) item));
    }
}
