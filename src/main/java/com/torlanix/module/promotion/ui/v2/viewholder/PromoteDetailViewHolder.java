package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.module.promotion.ui.v2.PromotionAdapter;
import com.torlanix.module.promotion.ui.v2.model.PromotionItem;

/**
 * The promotion's detail row (view type 1): shows the item's text.
 */
public final class PromoteDetailViewHolder extends PromoteBaseViewHolder {

    public PromoteDetailViewHolder(View itemView, PromotionAdapter.PromotionAdapterListener listener) {
        super(itemView);
    }

    @Override
    public void bind(PromotionItem item, int position) {
        ((TextView) itemView).setText(item.content);
    }
}
