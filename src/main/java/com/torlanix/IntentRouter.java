/*
 * Turns an incoming Intent into navigation: it builds a NotifyMessage or takes a URL from the
 * intent, asks a Router from TargetFactory.create(activity) for a RouteTarget, and navigates the
 * held FragmentActivity to it. handleIntent tries three paths in order: a URI with a scheme
 * (unless the extras carry the fdl flag), then the fdl flag with the intent's data string as the
 * URL, then a parcelable NotifyMessage under one of three extras keys. The optional listener gets
 * onPrepare, or onExtras for the o2o key, just before dispatch, and the fdl path calls neither.
 * The boolean result says whether the intent matched a path, not whether navigation happened.
 */
package com.torlanix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.module.api.Router;
import com.module.api.route.RouteTarget;
import com.torlanix.data.deeplink.DeepLinkHost;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.navigation.TargetFactory;
import com.torlanix.util.UrlOpener;

import java.util.ArrayList;
import java.util.List;

public final class IntentRouter {

    /**
     * Hooks that handleIntent runs just before it dispatches; which one is called depends on the
     * path taken.
     */
    public interface IntentCallback {
        void onPrepare();
        void onExtras(Bundle extras);
    }

    /**
     * Package-private and may stay null; every use checks for null first.
     */
    IntentCallback listener;

    private FragmentActivity activity;

    public IntentRouter(FragmentActivity activity) {
        this.activity = activity;
    }

    public final boolean handleIntent(final Intent intent) {
        String scheme = intent.getScheme();
        // getBoolean defaults to false, so only an explicit true sends the intent to the URL path
        // below, even when the intent has a scheme.
        boolean isFromFdl = intent.getExtras() != null && intent.getExtras()
                .getBoolean("com.torlanix.welcomepageactivity.from.fdl");
        if (scheme != null && !isFromFdl) {
            final Uri data = intent.getData();
            NotifyMessage notifyMessage = new NotifyMessage();

            // For web links, path segments 2 and 3 become TargetType and CustomField1:
            // /a/b/product/123 gives [a, b, product, 123], so TargetType is "product" and
            // CustomField1 is "123". With fewer than three segments both stay unset and the
            // message is still dispatched.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                List<String> sublist = data.getPathSegments();
                if (sublist.size() > 2) {
                    notifyMessage.TargetType = sublist.get(2);
                    if (sublist.size() > 3) {
                        notifyMessage.CustomField1 = sublist.get(3);
                    }
                }
            } else if (AppHolder.application.getString(R.string.ref_scheme).equals(scheme)) {
                // The host becomes TargetType and all path segments become CustomField1:
                // List.toString gives "[123, 45]" and stripping the brackets leaves "123, 45". So
                // host product with path /123/45 yields TargetType "product" and CustomField1
                // "123, 45", and no path segments yields an empty string.
                String path = data.getPathSegments().toString().replace("[", "").replace("]", "");
                List<String> sublist = new ArrayList<>();
                sublist.add(data.getHost());
                sublist.add(path);
                if (sublist.size() > 0) {
                    notifyMessage.TargetType = sublist.get(0);
                    DeepLinkHost deepLinkHost = DeepLinkHost.from(notifyMessage.TargetType);
                    // For the two LinePay hosts, CustomField1 comes from the url query parameter
                    // instead of the path, and it is null when that parameter is absent.
                    if (deepLinkHost != DeepLinkHost.LinePayCancel && deepLinkHost != DeepLinkHost.LinePayConfirm) {
                        if (sublist.size() > 1) {
                            notifyMessage.CustomField1 = sublist.get(1);
                        }
                    } else {
                        notifyMessage.CustomField1 = data.getQueryParameter("url");
                    }
                }
            } else if (AppHolder.application.getString(R.string.facebook_ref_scheme).equals(scheme)) {
                // Same host and path split as the ref scheme above, without the LinePay special
                // case.
                String path = data.getPathSegments().toString().replace("[", "").replace("]", "");
                List<String> sublist = new ArrayList<>();
                sublist.add(data.getHost());
                sublist.add(path);
                if (sublist.size() > 0) {
                    notifyMessage.TargetType = sublist.get(0);
                    if (sublist.size() > 1) {
                        notifyMessage.CustomField1 = sublist.get(1);
                    }
                }
            } else if (scheme.contains(".scheme.module")) { // module specific scheme

                // This check runs after both resource schemes, so those win for a scheme that
                // matches more than one. A scheme that matches no branch still reaches dispatch
                // with an empty NotifyMessage.
                String path = data.getPathSegments().toString().replace("[", "").replace("]", "");
                List<String> sublist = new ArrayList<>();
                sublist.add(data.getHost());
                sublist.add(path);
                if (sublist.size() > 0) {
                    notifyMessage.TargetType = sublist.get(0);
                    if (sublist.size() > 1) {
                        notifyMessage.CustomField1 = sublist.get(1);
                    }
                }
            }


            if (listener != null) {
                listener.onPrepare();
            }

            // Returns true even when the Router is null or resolves no target.
            dispatchMessage(TargetFactory.create(activity), notifyMessage, activity);
            return true;
        }
        // The listener is not notified on this path.
        if (isFromFdl) {
            String dataString = intent.getDataString();
            handleUrl(dataString);
            return true;
        }

        // Without a scheme or the fdl flag, only a NotifyMessage in the extras can route the
        // intent, and an intent with no extras is reported as not handled.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        // The keys are checked in this order, and the first one present wins.
        if (bundle.containsKey("com.torlanix.gcm.notify.message")) {
            NotifyMessage notifyMessage = bundle.getParcelable("com.torlanix.gcm.notify.message");
            if (listener != null) {
                listener.onPrepare();
            }
            showMessage(notifyMessage);
            return true;
        } else if (bundle.containsKey("com.torlanix.coupon.notifyMessage")) {
            NotifyMessage notifyMessage = bundle.getParcelable("com.torlanix.coupon.notifyMessage");
            if (listener != null) {
                listener.onPrepare();
            }
            showMessage(notifyMessage);
            return true;
        } else if (bundle.containsKey("com.torlanix.o2o.notify.message")) {
            NotifyMessage notifyMessage = bundle.getParcelable("com.torlanix.o2o.notify.message");

            // This key passes the whole bundle to onExtras instead of calling onPrepare.
            if (listener != null) {
                listener.onExtras(bundle);
            }
            showMessage(notifyMessage);
            return true;
        }
        return false;
    }

    /**
     * Creates a fresh Router for each message; nothing is cached between calls.
     */
    private void showMessage(NotifyMessage message) {

        Router router = TargetFactory.create(activity);
        dispatchMessage(router, message, activity);
    }

    /**
     * A null Router or a null target ends the call silently, so navigate is the only side effect.
     */
    private static void dispatchMessage(Router router, NotifyMessage notifyMessage, FragmentActivity activity) {

        if (router == null) {
            return;
        }

        RouteTarget target = router.fromMessage(notifyMessage);

        if (target == null) {
            return;
        }

        target.navigate(activity);
    }

    /**
     * Resolves the URL through the Router, and UrlOpener opens it when no target matches. A null
     * Router does neither.
     */
    private void handleUrl(String urlStr) {
        Router router = TargetFactory.create(activity);

        if (router == null) {
            return;
        }

        final RouteTarget target = router.fromUrl(urlStr);
        if (target != null) {
            target.navigate(activity);
        } else {
            UrlOpener.openUrl(activity, urlStr);
        }
    }

}
