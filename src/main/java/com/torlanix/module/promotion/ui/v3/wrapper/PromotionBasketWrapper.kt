package com.torlanix.module.promotion.ui.v3.wrapper

/**
 * A sale page offered to the promotion basket.
 */
class PromotionBasketWrapper(val salePage: SalePage) {
    class SalePage(val salePageId: Long, val salePageImageUrl: String)
}
