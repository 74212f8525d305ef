/*
 * Process-wide ThemeDecorator that forwards every tint call to the delegate field. The delegate
 * must be assigned before the first tint call, or each call throws NullPointerException.
 */
package com.torlanix.module.base.theme;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

public class ThemeDecoratorManager implements ThemeDecorator {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static ThemeDecoratorManager instance;

    /**
     * This field is public and unsynchronized, so replacing it changes tinting for all later calls
     * from any caller.
     */
    public ThemeDecorator delegate;

    public static ThemeDecoratorManager getInstance() {
        if (instance == null) {
            synchronized (ThemeDecoratorManager.class) {
                if (instance == null) {
                    instance = new ThemeDecoratorManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void tintView(View view, int normalColor, int pressedColor) {
        delegate.tintView(view, normalColor, pressedColor);
    }

    @Override
    public final void tintToolbar(Toolbar toolbar) {
        delegate.tintToolbar(toolbar);
    }

    @Override
    public final Drawable tintDrawable(Drawable drawable, int normalColor, int pressedColor) {
        return delegate.tintDrawable(drawable, normalColor, pressedColor);
    }

    @Override
    public final void tintImageView(ImageView imageView, int normalColor, int pressedColor) {
        delegate.tintImageView(imageView, normalColor, pressedColor);
    }
}
