package com.torlanix.module.hotsale;

import com.module.api.hotsale.HotSaleModule;

/** The HotSaleModule NyApp loads by name; nothing calls its members. */
public final class a implements HotSaleModule {
}
