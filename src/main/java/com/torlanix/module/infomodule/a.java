package com.torlanix.module.infomodule;

import com.module.api.info.InfoModule;

/** The InfoModule NyApp loads by name; nothing calls more than init, which has nothing to set up. */
public final class a implements InfoModule {

    @Override
    public void init() {
    }
}
