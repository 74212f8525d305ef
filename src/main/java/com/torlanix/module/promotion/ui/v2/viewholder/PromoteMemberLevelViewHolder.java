package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.module.promotion.ui.v2.model.PromotionItem;

/**
 * The member level row (view type 8): shows the item's text.
 */
public final class PromoteMemberLevelViewHolder extends PromoteBaseViewHolder {

    public PromoteMemberLevelViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(PromotionItem item, int position) {
        ((TextView) itemView).setText(item.content);
    }
}
