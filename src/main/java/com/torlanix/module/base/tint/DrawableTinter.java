package com.torlanix.module.base.tint;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints a drawable with one color for the pressed, active, selected and checked states, and a
 * fallback color for every other state.
 */
public final class DrawableTinter
{

	/**
	 * Wraps and mutates the given drawable and tints it with a
	 * {@link ColorStateList} which responds to the following states:
	 * <ul>
	 * <li>Pressed</li>
	 * <li>Active</li>
	 * <li> Selected</li>
	 * <li>Checked</li>
	 * </ul>
	 * <p>
	 * The default state is specified by the
	 * <code>defaultColor</code> argument.
	 * <p>
	 * The <code>color</code> argument specifies the color of the states above.
	 */
	public final Drawable tintDrawable(final Drawable drawable, final int color, final int defaultColor)
	{
		// Mutating the wrapped drawable keeps the tint from reaching other drawables that share
		// its constant state.
		Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
		// The first matching state set wins, so the empty fallback set must stay last.
		DrawableCompat.setTintList(wrappedDrawable, new ColorStateList(
				new int[][]{
						new int[]{ android.R.attr.state_pressed }, new int[]{ android.R.attr.state_active }, new int[]{ android.R.attr.state_selected },
						new int[]{ android.R.attr.state_checked }, new int[]{} },
				new int[]{ color, color, color, color, defaultColor }));
		return wrappedDrawable;
	}
}
