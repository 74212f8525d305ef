package com.torlanix.module.base.events;

/**
 * Posted on the EventBus once a new cart count is saved.
 */
public class ShoppingCartCountEvent {
}
