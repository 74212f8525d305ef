package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

/**
 * The member level row (view type 8).
 */
public final class PromoteMemberLevelViewHolder extends PromoteTextViewHolder {

    public PromoteMemberLevelViewHolder(View itemView) {
        super(itemView);
    }
}
