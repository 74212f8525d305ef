/*
 * Bounces the view by chaining two scale animations: toward bounceTargetPercent over bounceInTime,
 * then back to full size over bounceOutTime, both with the same interpolator.
 */
package com.torlanix.module.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.TextView;

/**
 * A badge that scales to {@link #bounceTargetPercent} of its size and back when bounced.
 */
public class BounceTextView extends TextView {

    public static final long SHOW_IN_TIME = 150;
    public static final long SHOW_OUT_TIME = 250;
    public static final long HIDE_IN_TIME = 100;
    public static final long HIDE_OUT_TIME = 100;

    public long bounceInTime = SHOW_IN_TIME;
    public long bounceOutTime = SHOW_OUT_TIME;
    public Interpolator bounceInterpolator;
    /**
     * A percentage, not a factor: 120 gives 1.2, and left at 0 the view shrinks to nothing before
     * returning.
     */
    public float bounceTargetPercent;

    public BounceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startBounce() {
        float target = bounceTargetPercent / 100f;
        // Cancelling stops a running bounce without its end action, so the return step comes only
        // from the new bounce.
        animate().cancel();
        animate().scaleX(target).scaleY(target).setDuration(bounceInTime).setInterpolator(bounceInterpolator)
                .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(bounceOutTime)
                        .setInterpolator(bounceInterpolator).start())
                .start();
    }
}
