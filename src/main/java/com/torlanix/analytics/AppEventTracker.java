package com.torlanix.analytics;

import com.torlanix.retrofit.TorlaNixApiClient;

/** Sends each tracked event to the track host; a failed send is dropped. */
public class AppEventTracker {

    public void track(String category, String action, String label) {
        TorlaNixApiClient.trackEvent(category, action, label).subscribe(result -> {
        }, error -> {
        });
    }
}
