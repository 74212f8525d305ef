package com.torlanix.data.model.promotion.v3;

import java.util.ArrayList;
import java.util.List;

/**
 * A promotion basket as sent to the promotion engine: its SKUs in the order they were added.
 */
public class PromotionEngineCalculateRequest {

    public long promotionId;
    public int shopId;
    public List<PromotionEngineCalculateSalePage> salePageList = new ArrayList<>();
}
