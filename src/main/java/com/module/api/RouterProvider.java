package com.module.api;

/** Hands out the app's Router; the application implements it. */
public interface RouterProvider {
    Router getRouter();
}
