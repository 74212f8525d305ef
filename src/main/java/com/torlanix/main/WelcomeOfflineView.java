/*
 * Wires the offline screen's retry and login buttons to one listener once the layout is inflated.
 * onFinishInflate looks up the offline layout and both buttons by id, and each click forwards to
 * whatever listener setOnOfflineClickListener last stored.
 */
package com.torlanix.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torlanix.R;

/**
 * The splash's offline screen: a retry and a login button inside {@link #offlineLayout}.
 */
public class WelcomeOfflineView extends FrameLayout {

    public interface OnOfflineClickListener {
        void onLoginClick();

        void onRetryClick();
    }

    public View offlineLayout;

    private OnOfflineClickListener listener;

    public WelcomeOfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up only after inflation, so offlineLayout stays null until onFinishInflate has
        // run.
        this.offlineLayout = findViewById(R.id.offline_layout);
        findViewById(R.id.offline_retry_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after inflation still gets
                // clicks, and with none set a click does nothing.
                if (listener != null) {
                    listener.onRetryClick();
                }
            }
        });
        findViewById(R.id.offline_login_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLoginClick();
                }
            }
        });
    }

    public final void setOnOfflineClickListener(OnOfflineClickListener listener) {
        this.listener = listener;
    }
}
