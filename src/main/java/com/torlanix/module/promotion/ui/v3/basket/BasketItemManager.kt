package com.torlanix.module.promotion.ui.v3.basket

import com.torlanix.data.DataConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage

/**
 * Keeps a promotion's basket as the request the promotion engine takes.
 */
class BasketItemManager(promotionId: Long) {

    val request = PromotionEngineCalculateRequest().also { it.promotionId = promotionId }

    /**
     * True when the last add put no new SKU at the end of the list (it added to one already
     * there), so the rows are bound anew instead of one being inserted.
     */
    var isNewBasket = false
        private set

    fun add(shopId: Int, salePageId: Int, skuId: Int, qty: Int, price: Double, imageUrl: String, skuProperty: String, title: String) {
        request.shopId = shopId
        val item = request.salePageList.firstOrNull { it.salePageId == salePageId.toLong() && it.saleProductSKUId == skuId.toLong() }
        isNewBasket = item != null || qty <= 0
        if (item != null) {
            item.qty += qty
        } else if (qty > 0) {
            request.salePageList.add(PromotionEngineCalculateSalePage().also {
                it.salePageId = salePageId.toLong()
                it.saleProductSKUId = skuId.toLong()
                it.qty = qty
                it.price = price
                it.imageUrl = imageUrl
                it.skuProperty = skuProperty
                it.title = title
            })
        }
    }

    fun toJson(): String = DataConfig.JsonUtils.toJson(request)

    fun clear() = request.salePageList.clear()
}
