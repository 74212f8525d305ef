/*
 * A sliding basket panel that collects promotion sale pages, shows a promotion calculation for
 * them and sends them to the shopping cart. Basket contents live in mItemManager, and every read
 * goes through its JSON, parsed back into a PromotionEngineCalculateRequest. Adding an item first
 * asks the presenter for a quantity limit, then updates the manager, the adapter and the views.
 * refreshViews then asks the presenter to calculate, and a successful result is drawn by bindData.
 * The panel opens and closes by translating the item and switch layouts, with INVISIBLE on the
 * item layout meaning closed. mItemManager and the listener must be set before items are added or
 * views are clicked.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.data.DataConfig
import com.torlanix.data.ApiReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateData
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.base.cart.ShoppingCartCountRepository
import com.torlanix.module.base.ui.DimensionUtils
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.basket.BasketActionListener
import com.torlanix.module.promotion.ui.basket.BasketItemDecoration
import com.torlanix.module.promotion.ui.v3.bindView
import com.torlanix.module.promotion.ui.v3.wrapper.PromotionBasketWrapper
import com.torlanix.tracker.AnalyticsTracker
import com.torlanix.util.price.PriceFormatter
import com.torlanix.util.ReturnCodeParser
import com.torlanix.module.base.navigation.NavigationHelper
import com.torlanix.module.base.dialog.DialogHelper
import com.torlanix.compat.DrawableTinter

class PromotionBasketLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each call serializes the manager to JSON and parses it back, and callers often call it
     * several times in a row. The list is reversed, so position 0 holds the last entry of
     * salePageList, which is the position refreshViews announces as inserted. A failed parse or a
     * null list yields an empty list.
     */
    fun getBasketItemList(): List<PromotionEngineCalculateSalePage> = DataConfig.JsonUtils.fromJson(mItemManager.toJson(), PromotionEngineCalculateRequest::class.java)?.salePageList?.reversed() ?: emptyList<PromotionEngineCalculateSalePage>().toMutableList()
    /**
     * The same sale page with two different SKUs collapses to a single id in this set.
     */
    fun getBasketMap(): Set<Long> = DataConfig.JsonUtils.fromJson(mItemManager.toJson(), PromotionEngineCalculateRequest::class.java)?.salePageList?.map { it.salePageId }?.toSet() ?: emptySet()

    val mItemLayout: RelativeLayout by bindView(R.id.basket_item_layout)
    val mSwitchLayout: RelativeLayout by bindView(R.id.basket_switch_layout)
    val mCalculateLayout: LinearLayout by bindView(R.id.basket_calculate_layout)
    val mGoToShoppingCartBtn: TextView by bindView(R.id.basket_go_to_shopping_cart_btn)
    private val mRecyclerView: RecyclerView by bindView(R.id.basket_item_recycler_view)

    private val mTotal: TextView by bindView(R.id.basket_promotion_total)
    private val mConditionTitle: TextView by bindView(R.id.basket_promotion_condition_title)
    private val mRecommendTitle: TextView by bindView(R.id.basket_promotion_recommend_title)
    private val mEmptyText: TextView by bindView(R.id.empty_text)
    private val mCalculateShadow: View by bindView(
        R.id.calculate_view_shadow,
    )
    private val mSwitchBtnArrow: ImageView by bindView(R.id.basket_switch_btn)
    private val mPromoteOriginalPrice: TextView by bindView(R.id.basket_calculate_original_price)
    private val mTag: TextView by bindView(R.id.basket_promotion_tag)

    /**
     * The presenter serves every remote step used here: the quantity limit, the calculation,
     * clearing cart entries and moving items to the cart.
     */
    private val presenter = BasketPresenter(context)

    /**
     * Only read by finishOrExit when isPromotionFlow is true, so it must be assigned before the
     * submit button can finish a promotion flow.
     */
    lateinit var mFragmentActivity: FragmentActivity
    /**
     * Assigned only in setOnBasketItemClickListener. Calculation errors, setBasketItems and all
     * three click listeners read it, so using them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: BasketItemListener

    private val cartCountRepository = ShoppingCartCountRepository(context)

    private val adapter = BasketAdapter()
    /**
     * The init block never touches it, so it must be assigned before any basket read, add or
     * refresh.
     */
    lateinit var mItemManager: BasketItemManager
    /**
     * Chooses what finishOrExit does: finish the host activity when true, otherwise open the
     * shopping cart.
     */
    var isPromotionFlow = false

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.promotion_engine_basket_item, this, true)
        // set default shaded
        val shaded = DimensionUtils.dpToPx(156.0f, context.resources.displayMetrics)
        // Duration 0 applies the 156 dp downward offset at once, starting the panel shaded.
        // translationYBy is relative, so this offset adds to any existing translation, and
        // animateBasket later moves by the measured height rather than back to a fixed point.
        mItemLayout.animate()
            .setDuration(0)
            .translationYBy(shaded.toFloat())
            .start()
        mSwitchLayout.animate()
            .setDuration(0)
            .translationYBy(shaded.toFloat())
            .start()
        // Strike-through is added to the existing paint flags, such as anti-aliasing.
        mPromoteOriginalPrice.paintFlags = mPromoteOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Basket items scroll horizontally.
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView.addItemDecoration(BasketItemDecoration())
        mRecyclerView.adapter = adapter
        // Each listener holds this layout and calls back into its members.
        mGoToShoppingCartBtn.setOnClickListener(SubmitClickListener(this))
        mSwitchLayout.setOnClickListener(SwitchClickListener(this))
        mCalculateLayout.setOnClickListener(CalculateClickListener(this))
    }

    /**
     * Tints the go button with the "can not buy" drawable and color when the basket is empty, and
     * the "can buy" pair otherwise. This is visual only, because SubmitClickListener checks
     * emptiness itself.
     */
    fun updateGoButtonColor() {
        when (getBasketItemList().isEmpty()) {
            true -> {
                DrawableTinter.tint(
                    mGoToShoppingCartBtn,
                    context.resources.getDrawable(R.drawable.bg_basket_can_not_buy),
                )
                DrawableTinter.tint(
                    mGoToShoppingCartBtn,
                    context.resources.getColor(R.color.basket_can_not_buy),
                )
            }
            else -> {
                DrawableTinter.tint(
                    mGoToShoppingCartBtn,
                    context.resources.getDrawable(R.drawable.bg_basket_can_buy),
                )
                DrawableTinter.tint(
                    mGoToShoppingCartBtn,
                    context.resources.getColor(R.color.basket_can_buy),
                )
            }
        }
    }

    /**
     * Moves the item layout and the switch bar by the item layout's current height, up to open and
     * down to close. For example, a height of 400 px gives -400 to open and +400 to close. The
     * arrow rotation is absolute: 180 degrees when open, 0 when closed.
     */
    fun animateBasket(state: BasketState) {
        val shadedDistance = when (state) {
            BasketState.OpenBasket -> -mItemLayout.height
            BasketState.CloseBasket -> mItemLayout.height
            else -> 0
        }
        val degrees = when (state) {
            BasketState.OpenBasket -> 180f
            else -> 0f
        }
        mItemLayout.animate()
            .setDuration(300)
            .translationYBy(shadedDistance.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                // Both toggle bars are disabled while moving, so a second tap can't start another
                // relative translation on top of this one. When opening, the item layout becomes
                // visible at the start so it is seen sliding in.
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    mSwitchLayout.isEnabled = false
                    mCalculateLayout.isEnabled = false
                    if (BasketState.OpenBasket.name == state.name) {
                        mItemLayout.visibility = View.VISIBLE
                    }
                }

                // Closing ends INVISIBLE rather than GONE, so the layout keeps its measured height
                // for the next open. The toggle listeners also treat INVISIBLE as the closed
                // state.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    when (BasketState.CloseBasket.name == state.name) {
                        true -> {
                            mCalculateShadow.visibility = View.GONE
                            mItemLayout.visibility = View.INVISIBLE
                        }
                        else -> {
                            mCalculateShadow.visibility = View.VISIBLE
                        }
                    }
                    mSwitchLayout.isEnabled = true
                    mCalculateLayout.isEnabled = true
                }
            })
            .start()
        mSwitchLayout.animate()
            .setDuration(300)
            .translationYBy(shadedDistance.toFloat())
            .start()
        // rotation() sets an absolute angle, so repeated opens don't accumulate turns.
        mSwitchBtnArrow.animate()
            .setDuration(300)
            .rotation(degrees)
            .start()
    }

    fun updateRecyclerVisibility() {
        if (getBasketItemList().isEmpty()) {
            mEmptyText.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        } else {
            mEmptyText.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the panel when the first item is added while it is closed. The callback's qty is the
     * limit for this SKU. Example: a limit of 4, 2 already in the basket and 3 requested gives 5 >
     * 4, so only 2 are added and the listener gets 4. Requesting 1 instead gives 3 ≤ 4, so 1 is
     * added.
     */
    fun addToBasket(
        wrapper: PromotionBasketWrapper,
        shopId: Int,
        skuId: Int,
        quantity: Int,
        skuProperty: String,
        price: Double,
        listener: BasketItemChangeListener,
    ) {
        val salePageId = wrapper.salePage.salePageId.toInt()
        val imageUrl = wrapper.salePage.salePageImageUrl
        if (getBasketItemList().isEmpty() && mItemLayout.visibility == View.INVISIBLE) {
            animateBasket(BasketState.OpenBasket)
        }
        presenter.setQty(
            skuId,
            object : QtyChangeCallback {
                override fun onChanged(qty: Int) {
                    // get current qty int the basket, find it by salePageId and skuId
                    val currentQty =
                        mItemManager.request.salePageList?.firstOrNull { it.salePageId == salePageId.toLong() && it.saleProductSKUId == skuId.toLong() }?.qty ?: 0
                    if (quantity + currentQty > qty) {
                        mItemManager.add(
                            shopId,
                            salePageId,
                            skuId,
                            qty - currentQty, // add to basket with limit qty value
                            price,
                            imageUrl,
                            skuProperty,
                            "",
                        )
                        adapter.setItems(getBasketItemList())
                        listener.onQtyChanged(qty)
                    } else {
                        mItemManager.add(shopId, salePageId, skuId, quantity, price, imageUrl, skuProperty, "")
                        adapter.setItems(getBasketItemList())
                    }
                    refreshViews()
                }
            },
        )
    }

    /**
     * Meant to run after a single add. A one-item basket or a new basket redraws everything.
     * Otherwise exactly one insertion at position 0 is assumed, matching the reversed order of
     * getBasketItemList, and the list scrolls to show it.
     */
    fun refreshViews() {
        updateRecyclerVisibility()
        updateGoButtonColor()
        requestCalculate()
        when {
            getBasketItemList().size == 1 -> adapter.notifyDataSetChanged()
            mItemManager.isNewBasket -> adapter.notifyDataSetChanged()
            else -> {
                adapter.notifyItemInserted(0)
                mRecyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * The manager's JSON is parsed into the request model and serialized again before sending.
     * API0001 redraws the calculation bar, and API0009 passes the server message, or "", to the
     * listener. Any other code leaves the previous calculation on screen.
     */
    fun requestCalculate() {
        val requestModel = DataConfig.JsonUtils.fromJson(mItemManager.toJson(), PromotionEngineCalculateRequest::class.java)
        val salePagesJson = DataConfig.JsonUtils.toJson(requestModel)
        presenter.calculate(
            object : CalculateCallback {
                override fun onCalculated(basket: PromotionEngineCalculateReturnCode) {
                    when (ReturnCodeParser.parse(basket.returnCode, ApiReturnCode.values())) {
                        ApiReturnCode.API0001 -> {
                            bindData(basket.data)
                        }
                        ApiReturnCode.API0009 -> {
                            mListener.onError(basket.message ?: "")
                        }
                        else -> {}
                    }
                }
            },
            salePagesJson,
        )
    }

    /**
     * With null data, every text is "", the tag is hidden and the condition title is cleared.
     */
    private fun bindData(data: PromotionEngineCalculateData?) {
        val rulePriceSuffix = data?.promotionDiscountTitle ?: ""
        val discountPrompt = data?.promotionConditionTitle ?: ""
        val guidePrompt = data?.recommendConditionTitle ?: ""

        val tags = data?.tags
        when (tags.isNullOrBlank()) {
            true -> {
                mTag.visibility = View.GONE
            }
            else -> {
                mTag.visibility = View.VISIBLE
                mTag.text = tags
            }
        }

        if (rulePriceSuffix.isEmpty()) {
            mConditionTitle.text = discountPrompt
        } else {
            val promotionAlreadyReach = data?.isReachedDiscountThreshold ?: false
            // When the threshold is reached, only the suffix is red. For example, a prompt "Buy 2
            // " of length 6 followed by a suffix colors characters 6 to the end of the title.
            val discountTitle = discountPrompt + rulePriceSuffix
            if (promotionAlreadyReach) {
                val promotionTitle = SpannableString(discountTitle)
                promotionTitle.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.cms_color_regularRed)),
                    discountPrompt.length,
                    discountTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                mConditionTitle.text = promotionTitle
            } else {
                mConditionTitle.text = discountTitle
            }
        }

        val isAlreadyReachDiscountThreshold = data?.isReachedDiscountThreshold ?: false
        val totalPrice = data?.totalPrice
        val totalOriginalPrice = data?.totalOriginalPrice
        // The struck-through original price text changes only when the two totals differ. When
        // they are equal the old text stays, while its visibility still follows the threshold flag
        // below.
        if (totalPrice != totalOriginalPrice) {
            mPromoteOriginalPrice.text = PriceFormatter.format(totalOriginalPrice).build().toString()
        }

        // The guide prompt goes to mTotal once the threshold is reached, and to mRecommendTitle
        // before that. Either view is hidden when the prompt is empty.
        if (isAlreadyReachDiscountThreshold) {
            mPromoteOriginalPrice.visibility = View.VISIBLE
            mRecommendTitle.visibility = View.GONE
            if (guidePrompt.isNotEmpty()) {
                mTotal.visibility = View.VISIBLE
                mTotal.text = guidePrompt
            } else {
                mTotal.visibility = View.GONE
            }
        } else { // not reach Discount Threshold
            mTotal.visibility = View.GONE
            mPromoteOriginalPrice.visibility = View.GONE
            if (guidePrompt.isNotEmpty()) {
                mRecommendTitle.visibility = View.VISIBLE
                mRecommendTitle.text = guidePrompt
            } else {
                mRecommendTitle.visibility = View.GONE
            }
        }
    }

    /**
     * The adapter and this layout share one listener, and this call is what makes mListener
     * usable.
     */
    fun setOnBasketItemClickListener(listener: BasketItemListener) {
        adapter.listener = listener
        this.mListener = listener
    }

    /**
     * Cancels the three view animations and clears the presenter's disposables when the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mItemLayout.animate().cancel()
        mSwitchLayout.animate().cancel()
        mSwitchBtnArrow.animate().cancel()
        presenter.clearDisposables()
    }

    /**
     * Clears the manager first, then reports each sale page of the given list as removed. listItem
     * is used only for these notifications, so the adapter always receives the now empty basket.
     * Callers pass a list read before the clear, as in the submit flow.
     */
    fun setBasketItems(listItem: List<PromotionEngineCalculateSalePage>) {
        mItemManager.clear()
        for (i in listItem.indices) {
            mListener.onSalePageRemoved(listItem[i].salePageId)
        }
        requestCalculate()
        adapter.setItems(getBasketItemList())
        updateRecyclerVisibility()
        updateGoButtonColor()
    }

    // promotion v3
    var salePageList: ArrayList<PromotionEngineCalculateSalePage> = arrayListOf()

    /**
     * First, each entry of salePageList that is no longer in the basket, compared by equals, is
     * cleared from the cart through the presenter. With an empty basket nothing else happens.
     * Otherwise the listener is told, the items move to the cart, and on completion the cart count
     * refreshes and the basket is emptied.
     */
    class SubmitClickListener(private val layout: PromotionBasketLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            val basketItemList = layout.getBasketItemList()
            layout.salePageList.forEach { salePage ->
                if (salePage !in basketItemList) {
                    layout.presenter.clearCart(salePage.salePageId.toInt(), salePage.saleProductSKUId.toInt())
                }
            }
            if (layout.getBasketItemList().isNotEmpty()) {
                layout.mListener.onTrackEvent("basketGoToShoppingCart")
                layout.mListener.onBasketCleared()
                layout.presenter.moveToCart(
                    object : BasketActionListener {
                        override fun onComplete(message: String) {
                            layout.cartCountRepository.refreshCartCount()
                            layout.mListener.onStartShopping()
                            // The list argument is read before setBasketItems clears the manager,
                            // so the listener hears about every item that moved.
                            layout.setBasketItems(layout.getBasketItemList())
                            if (message.isNotEmpty()) {
                                // A non-empty message is shown in a dialog whose button runs
                                // finishOrExit. With no message, finishOrExit runs at once.
                                DialogHelper.showDialog(layout.context, message) { _: DialogInterface?, _: Int -> layout.finishOrExit() }
                            } else layout.finishOrExit()
                        }

                        // Nothing here reacts to single removals during the move.
                        override fun onItemRemoved(id: Long) {
                            // do nothing
                        }
                    },
                    layout.getBasketItemList(),
                )
            }
        }
    }

    /**
     * Tracks the cart event and finishes the host activity in the promotion flow; otherwise it
     * opens the shopping cart screen.
     */
    private fun finishOrExit() {
        if (isPromotionFlow) {
            AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.TrackerEvent.GoToShoppingCart)
            mFragmentActivity.finish()
        } else NavigationHelper.openShoppingCart(context)
    }

    /**
     * INVISIBLE means closed and opens the panel, while any other visibility closes it. Taps
     * during an animation don't reach here because the bar is disabled.
     */
    class SwitchClickListener(private val layout: PromotionBasketLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            layout.mListener.onTrackEvent("basketSwitch")
            when (layout.mItemLayout.visibility == View.INVISIBLE) {
                true -> layout.animateBasket(BasketState.OpenBasket)
                else -> layout.animateBasket(BasketState.CloseBasket)
            }
        }
    }

    /**
     * Same toggle as SwitchClickListener, with its own tracking event name.
     */
    class CalculateClickListener(private val layout: PromotionBasketLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            layout.mListener.onTrackEvent("basketCalculateLayout")
            when (layout.mItemLayout.visibility == View.INVISIBLE) {
                true -> layout.animateBasket(BasketState.OpenBasket)
                else -> layout.animateBasket(BasketState.CloseBasket)
            }
        }
    }

    /**
     * Used by animateBasket to choose the direction, distance and arrow angle.
     */
    enum class BasketState {
        OpenBasket,
        CloseBasket,
    }

    /**
     * Callbacks to the host: removals from setBasketItems, the clear-and-start-shopping steps of
     * the submit flow, named tracking events and calculation error messages.
     */
    interface BasketItemListener {
        fun onSalePageRemoved(salePageId: Long)
        fun onBasketCleared()
        fun onStartShopping()
        fun onTrackEvent(type: String)
        fun onItemAdded(salePageId: Long, skuId: Long, qty: Int, skuProperty: String)
        fun onError(message: String)
    }
}
