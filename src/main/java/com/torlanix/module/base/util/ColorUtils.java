package com.torlanix.module.base.util;

public final class ColorUtils {

    /**
     * Create a new color produced by scaling the alpha value of the
     * specified base color.
     *
     * @param alpha The alpha value, between 0(inclusive) and 1(exclusive).
     * @param baseColor The base color.
     * @return a new color with scaled alpha.
     */
    public static int scaleAlpha(float alpha, int baseColor) {
        // get base alpha value
        int a = (baseColor >> 24 & 0xFF);
        // The cast truncates: with alpha 0.5 and a base alpha of 0xFF, 0.5 * 255 = 127.5, which
        // gives 127 (0x7F).
        int factor = (int) (alpha * a);
        // scaled alpha
        return (factor << 24)
                // base rgb
                | (baseColor & 0x00FFFFFF);
    }

    /**
     * Returns the linear interpolation between {@code from} and {@code to} with respect to the
     * given {@code progress}.
     *
     * @param progress fraction to interpolate between the two colours. This should be in the
     * range 0.0-1.0.
     * @param from the start color
     * @param to the end color
     * @return the interpolated color
     */
    public static int interpolateColor(float progress, int from, int to) {
        // Masking with 0xFF drops the sign bits that the shift copies in from opaque, negative
        // colors.
        int a = (from >> 24 & 0xFF);
        int r = (from >> 16 & 0xFF);
        int g = (from >> 8 & 0xFF);
        int b = (from & 0xFF);
        // Each channel moves by a truncated fraction of its difference: r from 200 to 100 at 0.25
        // gives 200 + (int) -25 = 175.
        a += (int) (progress * ((to >> 24 & 0xFF) - a));
        r += (int) (progress * ((to >> 16 & 0xFF) - r));
        g += (int) (progress * ((to >> 8 & 0xFF) - g));
        b += (int) (progress * ((to & 0xFF) - b));
        return a << 24 | r << 16 | g << 8 | b;
    }

}
