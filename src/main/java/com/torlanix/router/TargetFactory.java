/*
 * Turns push messages, web links and layout-template entries into navigation targets. Each entry
 * point pulls out a type and a value and hands them to target. target sends deep-link host types
 * to an ACTION_VIEW intent on the value, and otherwise picks a product, shopping-cart or fragment
 * target by the lower-cased type. Unknown types, or a missing value where one is needed, give
 * null. Layout-template fragments that have a property instead become a FragmentLaunchTarget in
 * the current content frame, carrying the shop id.
 */
package com.torlanix.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.module.api.Router;
import com.module.api.route.RouteTarget;
import com.navigation.action.ActionFactory;
import com.navigation.action.model.Action;
import com.torlanix.R;
import com.torlanix.data.deeplink.DeepLinkHost;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.module.base.target.ActivityLaunchTarget;
import com.torlanix.module.base.target.FragmentLaunchTarget;
import com.torlanix.target.FragmentTarget;
import com.torlanix.target.ProductTarget;
import com.torlanix.target.ShoppingCartTarget;

import java.util.List;
import java.util.Locale;

/** Maps a target type and its value to the target that opens it. */
public class TargetFactory implements Router, ActionFactory {

    /**
     * Returns the application's Router only when it is this class; any other Router, or none,
     * gives null.
     */
    public static TargetFactory create(Context context) {
        Router router = com.torlanix.navigation.TargetFactory.create(context);
        return router instanceof TargetFactory ? (TargetFactory) router : null;
    }

    @Override
    public RouteTarget fromMessage(NotifyMessage message) {
        return (RouteTarget) target(message.TargetType, message.CustomField1);
    }

    /** Reads a web link like IntentRouter does: type and value are path segments 2 and 3. */
    @Override
    public RouteTarget fromUrl(String url) {
        List<String> segments = Uri.parse(url).getPathSegments();
        // Fewer than three segments leave no type. With exactly three the value is null, which
        // only the shoppingcart type accepts.
        if (segments.size() < 3) {
            return null;
        }
        return (RouteTarget) target(segments.get(2), segments.size() > 3 ? segments.get(3) : null);
    }

    /** A fragment of a layout template is shown in the holder that runs the template. */
    @Override
    public Action createAction(LayoutTemplateData data, int shopId) {
        LayoutTemplateData.TargetInfo info = data.TargetInfo;
        // Any other type, or a fragment with no property, goes to target, and a null fragment
        // property then yields null there.
        if (!"fragment".equalsIgnoreCase(info.TargetType) || info.TargetProperty == null) {
            return target(info.TargetType, info.TargetProperty);
        }
        FragmentLaunchTarget target = FragmentLaunchTarget.create();
        target.fragmentName = info.TargetProperty;
        target.arguments = new Bundle();
        target.arguments.putInt("com.torlanix.extra.shopId", shopId);
        // The fragment is placed in the current activity's content_frame, whereas FragmentTarget
        // starts a new holder activity.
        target.containerId = R.id.content_frame;
        return target;
    }

    private Action target(String type, String value) {
        if (type == null) {
            return null;
        }
        // This check comes before the switch, so a type that names a deep-link host never reaches
        // the product, cart or fragment cases.
        if (DeepLinkHost.from(type) != null) {
            return value == null ? null : new ActivityLaunchTarget(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
        }
        // Locale.ROOT keeps lower-casing stable under locales such as Turkish, where "I" would
        // otherwise become a dotless i; for example, "ShoppingCart" becomes "shoppingcart".
        switch (type.toLowerCase(Locale.ROOT)) {
            case "product":
                return value == null ? null : new ProductTarget(value);
            case "shoppingcart":
                return new ShoppingCartTarget();
            case "fragment":
                return value == null ? null : new FragmentTarget(value);
            default:
                return null;
        }
    }
}
