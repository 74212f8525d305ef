/*
 * Wraps four back-end calls for the basket. Each call is subscribed with an ApiSubscriber and
 * tracked in one CompositeDisposable, so clearDisposables drops every pending call. Results reach
 * the caller through the callbacks passed in, except clearCart, whose result is ignored.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.content.Context
import com.torlanix.data.ApiReturnCode
import com.torlanix.data.DataConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.base.provider.environment.AppEnvironment
import com.torlanix.module.base.retrofit.ApiSubscriber
import com.torlanix.module.promotion.ui.basket.BasketActionListener
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.CompositeDisposable

/**
 * The basket's calls to the shop's back end, for the current shop.
 */
class BasketPresenter(context: Context) {

    private val disposables = CompositeDisposable()

    /**
     * A getter, not a stored value, so each request uses the shop configured at the moment it is
     * made.
     */
    private val shopId: Int
        get() = AppEnvironment.getInstance().shopConfig.shopId

    fun setQty(skuId: Int, callback: QtyChangeCallback) {
        disposables.add(TorlaNixApiClient.getSkuQtyLimit(shopId, skuId).subscribeWith(object : ApiSubscriber<Int>() {
            override fun onNext(limit: Int) = callback.onChanged(limit)
        }))
    }

    /**
     * Sends the JSON exactly as given, such as the output of BasketItemManager.toJson; no shop id
     * is added here.
     */
    fun calculate(callback: CalculateCallback, salePagesJson: String) {
        disposables.add(TorlaNixApiClient.calculatePromotionEngine(salePagesJson)
            .subscribeWith(object : ApiSubscriber<PromotionEngineCalculateReturnCode>() {
                override fun onNext(basket: PromotionEngineCalculateReturnCode) = callback.onCalculated(basket)
            }))
    }

    fun clearCart(salePageId: Int, skuId: Int) {
        disposables.add(TorlaNixApiClient.deleteShoppingCartItem(shopId, salePageId, skuId).subscribeWith(object : ApiSubscriber<ReturnCode>() {
            override fun onNext(returnCode: ReturnCode) {}
        }))
    }

    /**
     * The listener hears of the move only when the server took it.
     */
    fun moveToCart(listener: BasketActionListener, salePageList: List<PromotionEngineCalculateSalePage>) {
        val request = PromotionEngineCalculateRequest().also {
            it.shopId = shopId
            it.salePageList = salePageList
        }
        disposables.add(TorlaNixApiClient.moveBasketToShoppingCart(DataConfig.JsonUtils.toJson(request))
            .subscribeWith(object : ApiSubscriber<ReturnCode>() {
                override fun onNext(returnCode: ReturnCode) {
                    // Only the API0001 return code counts as taken; any other code reaches no
                    // listener method, and a null Message becomes an empty string.
                    if (ApiReturnCode.API0001.name == returnCode.ReturnCode) {
                        listener.onComplete(returnCode.Message ?: "")
                    }
                }
            }))
    }

    /**
     * Uses clear rather than dispose, so the presenter can still take new calls after being
     * cleared.
     */
    fun clearDisposables() = disposables.clear()
}
