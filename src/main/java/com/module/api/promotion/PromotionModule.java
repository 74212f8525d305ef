/*
 * Contract for the promotion module: a single init step that takes no arguments.
 */
package com.module.api.promotion;

public interface PromotionModule {
    void init();
}
