/*
 * Binds basket rows from a list of calculated sale pages. Each row inflates promotion_basket_row,
 * loads the SKU image through ImageLoader, and shows the property and an x-prefixed quantity.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.ImageLoader

/**
 * The basket's rows: each SKU's image, property and quantity.
 */
class BasketAdapter : RecyclerView.Adapter<BasketAdapter.ViewHolder>() {

    var listener: PromotionBasketLayout.BasketItemListener? = null
    private var rows: List<PromotionEngineCalculateSalePage> = emptyList()

    fun setItems(items: List<PromotionEngineCalculateSalePage>) {
        // Only swaps the list; the caller must notify the adapter afterwards, or the RecyclerView
        // keeps showing the old rows.
        rows = items
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.promotion_basket_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = rows[position]
        ImageLoader.load(holder.image, item.imageUrl)
        holder.property.text = item.skuProperty
        // A quantity of 3 shows as x3.
        holder.qty.text = "x${item.qty}"
    }

    /**
     * Looks up its views once, when created; a layout missing one of the ids fails here with a
     * NullPointerException.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.basket_row_image)!!
        val property = view.findViewById<TextView>(R.id.basket_row_property)!!
        val qty = view.findViewById<TextView>(R.id.basket_row_qty)!!
    }
}
