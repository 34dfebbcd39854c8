/*
 * Registers the public group's two screens in the router's route table. loadInto adds one
 * RouteMeta per path, keyed by that same path, each for an Activity with priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranevia.ui.BookWebViewActivity;
import com.dranevia.ui.VideoPlayActivity;

import java.util.HashMap;
import java.util.Map;

/** The "public" route group in the form arouter-compiler writes it from the @Route screens (no processor runs here). */
public class ARouter$$Group$$public implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/public/book_web_view", RouteMeta.build(RouteType.ACTIVITY, BookWebViewActivity.class, "/public/book_web_view", "public", null, -1, -2147483648));
    // Only the video screen declares parameters: videoUrl and videoName, both mapped to 8 in its
    // parameter map.
    atlas.put("/public/video_network", RouteMeta.build(RouteType.ACTIVITY, VideoPlayActivity.class, "/public/video_network", "public", new HashMap<String, Integer>(){{put("videoUrl", 8); put("videoName", 8); }}, -1, -2147483648));
  }
}
