/*
 * Marker interface for the hot-sale module; it declares no methods at all.
 */
package com.module.api.hotsale;

public interface HotSaleModule {
}
