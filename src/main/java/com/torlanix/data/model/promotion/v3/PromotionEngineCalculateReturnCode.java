package com.torlanix.data.model.promotion.v3;

/**
 * The promotion engine's answer for a basket.
 */
public class PromotionEngineCalculateReturnCode {

    public String returnCode;
    public String message;
    public PromotionEngineCalculateData data;
}
