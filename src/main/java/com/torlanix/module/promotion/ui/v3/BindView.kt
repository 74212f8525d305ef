package com.torlanix.module.promotion.ui.v3

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view property found by id in the owning view on first read, then kept.
 */
fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = object : ReadOnlyProperty<View, V> {
    private var view: V? = null

    override fun getValue(thisRef: View, property: KProperty<*>): V =
        view ?: thisRef.findViewById<V>(id)!!.also { view = it }
}
