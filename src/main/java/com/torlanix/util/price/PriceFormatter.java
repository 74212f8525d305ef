/*
 * Formats numbers with one shared DecimalFormat built from a PriceFormatConfig. The constructor
 * applies the pattern and the currency, and format(price).build() always formats through the
 * static instance.
 */
package com.torlanix.util.price;

import java.text.DecimalFormat;
import java.util.Currency;

/** Formats prices in the app's currency, e.g. 1200 as "NT$1,200". */
public final class PriceFormatter {

    /**
     * Must be assigned before any build call, or build throws NullPointerException.
     */
    public static PriceFormatter instance;

    private final DecimalFormat format;

    public PriceFormatter(PriceFormatConfig config) {
        format = new DecimalFormat(config.currencyFormat);
        // Currency.getInstance throws IllegalArgumentException for an unknown currency code.
        format.setCurrency(Currency.getInstance(config.currencyCode));
    }

    public static Builder format(Number price) {
        return new Builder(price);
    }

    public static final class Builder {
        private final Number price;

        Builder(Number price) {
            this.price = price;
        }

        public String build() {
            return instance.format.format(price);
        }
    }
}
