package com.torlanix.shophome;

/** The shop home page component the app provides; nothing calls its members yet. */
public final class ShopHomeComponent {
}
