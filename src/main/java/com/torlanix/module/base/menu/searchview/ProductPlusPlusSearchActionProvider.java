/*
 * Builds the base provider's search view, then restyles its icon as a filled circle whose color is
 * blended between a darkened navigation color and the main theme color. The blend position comes
 * from mIconBgAlpha, which is read only while the view is being created. setSearchIconBgAlpha must
 * therefore be called before onCreateActionView to have any effect, and a later call changes
 * nothing until the view is created again.
 */
package com.torlanix.module.base.menu.searchview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;

import com.torlanix.module.base.theme.ThemeDecoratorManager;
import com.torlanix.module.base.util.ColorUtils;
import com.torlanix.module.base.ui.AppContextProvider;
import com.torlanix.module.base.ui.CmsColor;

public class ProductPlusPlusSearchActionProvider extends SearchActionProvider {

    private float mIconBgAlpha;

    public ProductPlusPlusSearchActionProvider(Context context) {
        super(context);
        mIconBgAlpha = 0;
    }

    @Override
    public View onCreateActionView() {
        View view = super.onCreateActionView();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this 32 is a raw pixel offset that is not scaled by screen
        // density.
        layoutParams.setMargins(32, 0, 0, 0);
        mSearchIcon.setLayoutParams(layoutParams);

        mSearchIcon.setBackgroundResource(app.base.module.res.R.drawable.bg_product_plus_plus_btn_circle);
        @ColorInt int startColor = CmsColor.getInstance().resolveDarkenColor(
                getContext().getResources().getColor(app.base.module.res.R.color.bg_item_navi),
                app.base.module.res.R.color.default_main_theme_color_darken);
        // The circle fill below is mutated before it is recolored, so views inflated from the same
        // circle resource keep their own color.
        @ColorInt int endColor = CmsColor.getInstance().resolveMainColor(AppContextProvider.getMainTheme(),
                app.base.module.res.R.color.default_main_theme_color);
        ((GradientDrawable) mSearchIcon.getBackground().mutate()).setColor(
                ColorUtils.interpolateColor(mIconBgAlpha, startColor, endColor));
        // The icon is tinted again after the background change, with the same sub color for normal
        // and pressed, so pressing does not change the icon tint.
        ThemeDecoratorManager.getInstance().tintImageView(mSearchIcon,
                CmsColor.getInstance().resolveSubColor(AppContextProvider.getSubTheme(),
                        app.base.module.res.R.color.default_sub_theme_color), CmsColor.getInstance()
                        .resolveSubColor(AppContextProvider.getSubTheme(), app.base.module.res.R.color.default_sub_theme_color));


        return view;
    }

    public ImageButton getSearchIcon() {
        return mSearchIcon;
    }

    public void setSearchIconBgAlpha(float alpha) {
        mIconBgAlpha = alpha;
    }
}
