package com.torlanix.util.price;

/** A currency code (ISO 4217) and the DecimalFormat pattern prices are shown with. */
public final class PriceFormatConfig {

    final String currencyCode;

    final String currencyFormat;

    public PriceFormatConfig(String currencyCode, String currencyFormat) {
        this.currencyCode = currencyCode;
        this.currencyFormat = currencyFormat;
    }
}
