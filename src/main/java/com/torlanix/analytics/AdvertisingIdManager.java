package com.torlanix.analytics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.torlanix.TorlaNixApplication;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

/**
 * Fetches the device's advertising id from Play services and keeps the last one fetched.
 */
public final class AdvertisingIdManager {

    private static final AdvertisingIdManager INSTANCE = new AdvertisingIdManager();

    public final Cache cache = new Cache();

    public static AdvertisingIdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fails when Play services are missing; the cache then keeps its previous id.
     */
    public final Flowable<String> fetchAdvertisingId() {
        return Flowable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return AdvertisingIdClient.getAdvertisingIdInfo(TorlaNixApplication.appContext).getId();
            }
        }).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String id) {
                cache.advertisingId = id;
            }
        });
    }

    public static final class Cache {
        volatile String advertisingId = "";

        /**
         * "" until an id has been fetched.
         */
        public final String getAdvertisingId() {
            return this.advertisingId;
        }
    }
}
