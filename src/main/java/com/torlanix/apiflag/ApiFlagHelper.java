/*
 * Records the outcome of named start-up steps: each ApiFlag carries a name, a success flag and its
 * messages. toStatusMap reduces the table to a name-to-success map in insertion order.
 */
package com.torlanix.apiflag;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Start-up steps by key, each with its success and the messages it recorded.
 */
public final class ApiFlagHelper {

    /**
     * LinkedHashMap keeps insertion order; putting an existing key replaces its flag but keeps the
     * key's original position.
     */
    public final Map<String, ApiFlag> mMap = new LinkedHashMap<>();

    public final void put(String key, ApiFlag flag) {
        this.mMap.put(key, flag);
    }

    public final Map<String, Boolean> toStatusMap() {
        Map<String, Boolean> status = new LinkedHashMap<>();
        for (ApiFlag flag : this.mMap.values()) {
            // Keyed by the flag's own name, not its map key, so two flags with the same name
            // collapse into one entry, and the later one wins.
            status.put(flag.name, flag.isSuccess);
        }
        return status;
    }

    public static final class ApiFlag {
        public final String name;
        /**
         * Starts false, so a step that never calls markSuccess reads as failed.
         */
        public boolean isSuccess;
        public final List<String> messages = new ArrayList<>();

        public ApiFlag(String name) {
            this.name = name;
        }

        public final void addMessage(String message) {
            this.messages.add(message);
        }

        public final void markSuccess() {
            this.isSuccess = true;
        }

        public final void markFailure() {
            this.isSuccess = false;
        }
    }
}
