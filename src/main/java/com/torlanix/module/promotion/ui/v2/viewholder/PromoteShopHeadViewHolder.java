package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.module.promotion.ui.v2.model.PromotionItem;

/**
 * The shop head row (view type 7): shows the shop's name.
 */
public final class PromoteShopHeadViewHolder extends PromoteBaseViewHolder {

    public PromoteShopHeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(PromotionItem item, int position) {
        ((TextView) itemView).setText(item.content);
    }
}
