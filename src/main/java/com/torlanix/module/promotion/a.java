package com.torlanix.module.promotion;

import com.module.api.promotion.PromotionModule;

/** The PromotionModule NyApp loads by name; nothing calls more than init, which has nothing to set up. */
public final class a implements PromotionModule {

    @Override
    public void init() {
    }
}
