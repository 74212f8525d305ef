/*
 * Shows the toolbar row's text on its TextView, as PromoteTextViewHolder binds it.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

/**
 * The toolbar row (view type 0).
 */
public final class PromoteToolbarViewHolder extends PromoteTextViewHolder {

    public PromoteToolbarViewHolder(View itemView) {
        super(itemView);
    }
}
