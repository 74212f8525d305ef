package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

/**
 * The shop head row (view type 7): the shop's name.
 */
public final class PromoteShopHeadViewHolder extends PromoteTextViewHolder {

    public PromoteShopHeadViewHolder(View itemView) {
        super(itemView);
    }
}
