/*
 * Applies the app's colours to views, toolbars and images. tintView and tintImageView take the
 * current drawable, run it through tintDrawable and set the result back, so a view with no
 * background or image hands null to the tinter. The toolbar gets the CMS main colour as its
 * background and a title colour resolved from the current sub-theme and the default sub-theme
 * colour resource.
 */
package com.torlanix.theme;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.module.base.theme.ThemeDecorator;
import com.torlanix.module.base.tint.DrawableTinter;
import com.torlanix.module.base.ui.AppContextProvider;
import com.torlanix.module.base.ui.CmsColor;

/**
 * The app's {@link ThemeDecorator}: tints with {@link DrawableTinter}, the pressed colour for the
 * pressed/active/selected/checked states and the normal colour otherwise.
 */
public class AppThemeDecorator implements ThemeDecorator {

    private final DrawableTinter tinter = new DrawableTinter();

    @Override
    public void tintView(View view, int normalColor, int pressedColor) {
        view.setBackground(tintDrawable(view.getBackground(), normalColor, pressedColor));
    }

    @Override
    public void tintToolbar(Toolbar toolbar) {
        CmsColor cmsColor = CmsColor.getInstance();
        toolbar.setBackgroundColor(cmsColor.getMainColor());
        toolbar.setTitleTextColor(cmsColor.resolveSubColor(AppContextProvider.getSubTheme(),
                app.base.module.res.R.color.default_sub_theme_color));
    }

    @Override
    public Drawable tintDrawable(Drawable drawable, int normalColor, int pressedColor) {
        // The colours reach the tinter in pressed-then-normal order, the reverse of this method's
        // parameters.
        return tinter.tintDrawable(drawable, pressedColor, normalColor);
    }

    @Override
    public void tintImageView(ImageView imageView, int normalColor, int pressedColor) {
        imageView.setImageDrawable(tintDrawable(imageView.getDrawable(), normalColor, pressedColor));
    }
}
