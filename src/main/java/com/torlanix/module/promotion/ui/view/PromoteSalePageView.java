/*
 * Builds a vertical column of image, title and price in code and fills it from a SalePageItem: the
 * image through ImageLoader, the title from the item's content and the price through
 * PriceFormatter.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.module.promotion.ui.ImageLoader;
import com.torlanix.module.promotion.ui.v2.model.SalePageItem;
import com.torlanix.util.price.PriceFormatter;

/**
 * A sale page of the promotion list, built in code: its image, title and price.
 */
public final class PromoteSalePageView extends LinearLayout {

    private final ImageView image;
    private final TextView title;
    private final TextView price;

    public PromoteSalePageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        image = new ImageView(context);
        title = new TextView(context);
        price = new TextView(context);
        addView(image);
        addView(title);
        addView(price);
    }

    public void bind(SalePageItem salePage) {
        // ImageLoader blanks the image at once and fills it later, so a rebound row never shows
        // the previous page's image.
        ImageLoader.load(image, salePage.imageUrl);
        title.setText(salePage.content);
        price.setText(PriceFormatter.format(salePage.price).build().toString());
    }
}
