/*
 * Maps a NotifyMessage or a URL string to a RouteTarget that can then navigate from an activity.
 */
package com.module.api;

import com.module.api.route.RouteTarget;
import com.torlanix.data.model.NotifyMessage;

public interface Router {
    RouteTarget fromMessage(NotifyMessage message);

    RouteTarget fromUrl(String url);
}
