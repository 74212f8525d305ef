package com.torlanix.module.promotion.ui.v3.basket

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode

/** Told a SKU's quantity limit. */
interface QtyChangeCallback {
    fun onChanged(qty: Int)
}

/** Told the promotion engine's answer for the basket. */
interface CalculateCallback {
    fun onCalculated(basket: PromotionEngineCalculateReturnCode)
}

/** Told the limit when an add to the basket was capped by it. */
interface BasketItemChangeListener {
    fun onQtyChanged(qty: Int)
}
