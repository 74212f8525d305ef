// Stands in for the Facebook SDK's CallbackManagerImpl and its request codes (the SDK's default offset 0xface).
package com.facebook.internal;

import com.facebook.CallbackManager;

public final class CallbackManagerImpl implements CallbackManager {

    public enum RequestCodeOffset {
        Login(0);

        private final int offset;

        RequestCodeOffset(int offset) {
            this.offset = offset;
        }

        public int toRequestCode() {
            return 0xface + offset;
        }
    }
}
