package com.torlanix.retrofit;

import com.torlanix.retrofit.apiservice.TrackService;

import io.reactivex.Flowable;

/**
 * Stands in for TrackService when tracking is off: nothing is sent.
 */
public final class EmptyTrackService implements TrackService {

    @Override
    public Flowable<String> trackEvent(String category, String action, String label) {
        return Flowable.empty();
    }
}
