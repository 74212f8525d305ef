/*
 * Declares the tinting operations: views and image views take a normal and a pressed color,
 * drawables return a tinted result, and toolbars take no explicit colors.
 */
package com.torlanix.module.base.theme;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

/**
 * 表現層，專門處理做 tint 的區域
 */
public interface ThemeDecorator {

    void tintView(View view, int normalColor, int pressedColor);

    void tintToolbar(Toolbar toolbar);

    Drawable tintDrawable(Drawable drawable, int normalColor, int pressedColor);

    void tintImageView(ImageView imageView, int normalColor, int pressedColor);
}
