// Stands in for the Facebook SDK's CallbackManager, which routes activity results to login callbacks.
package com.facebook;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
