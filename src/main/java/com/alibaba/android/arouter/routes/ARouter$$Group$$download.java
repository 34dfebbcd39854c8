package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranevia.download.ui.MyDownloadActivity;

import java.util.Map;

/** The "download" route group in the form arouter-compiler writes it from the @Route screens (no processor runs here). */
public class ARouter$$Group$$download implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/download/my_download", RouteMeta.build(RouteType.ACTIVITY, MyDownloadActivity.class, "/download/my_download", "download", null, -1, -2147483648));
  }
}
