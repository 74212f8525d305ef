package com.torlanix.appcontext;

import android.content.Context;

/** The application context, installed once at start-up. */
public final class ContextHolder {

    public static ContextHolder instance;

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
