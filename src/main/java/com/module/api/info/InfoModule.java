/*
 * Contract for the info module: a single init step that takes no arguments.
 */
package com.module.api.info;

public interface InfoModule {
    void init();
}
