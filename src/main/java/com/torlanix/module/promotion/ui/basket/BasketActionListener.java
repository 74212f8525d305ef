package com.torlanix.module.promotion.ui.basket;

/**
 * Told when a basket action finishes, with the server's message (empty when there is none).
 */
public interface BasketActionListener {

    void onComplete(String message);

    void onItemRemoved(long id);
}
