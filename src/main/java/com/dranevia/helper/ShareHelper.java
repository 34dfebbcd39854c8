/*
 * Turns a resource id or a shareable link into a share sheet. Link input is parsed through a small
 * URL cache into ShareParams: the route type comes from the path prefix, and the id and u_id come
 * from the query or the last path segment. fetchShareInfo requests share info from the server and
 * hands the result to ShareDataCallback, which calls back into showShareSheet. A tap in the dialog
 * then builds a parameter map from the response and passes it to ShareDelegate. For plain shares,
 * the dialog content is replaced by a grid with a single "other apps" item.
 */
package com.dranevia.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;
import com.dranevia.api.service.StudyTimeService;
import com.dranevia.base.BaseAppActivity;
import com.dranevia.base.BaseResponse;
import com.dranevia.bean.share.ShareInfo;
import com.dranevia.bean.user.UserInfoBean;
import com.dranevia.config.ShapeTypeConfig;
import com.dranevia.module.delegate.ShareDelegate;
import com.dranevia.widget.dialog.CommonShareDialog;
import com.nj.baijiayun.basic.rxlife.RxLifeHelper;
import com.nj.baijiayun.lib_http.retrofit.RetrofitClient;
import com.nj.baijiayun.logger.log.AppLogger;

import org.jetbrains.annotations.NotNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShareHelper {
  // 路由常量定义
  public static final String TYPE_GOODS = "1";
  public static final String TYPE_PLAIN = "2";
  public static final String TYPE_NEWS = "3";
  public static final String TYPE_POST = "4";
  public static final String TYPE_TEACHER = "5";

  public static final String TYPE_COURSE_PACKAGE = "7";
  public static final String TYPE_PERIODS = "6";

  /**
   * Clock-in shares make ShareDataCallback send a second request for a poster before the sheet
   * opens.
   */
  public static final String TYPE_CLOCKIN = "8";

  /**
   * Maps a path prefix to the type sent to the server; TYPE_PLAIN has no prefix and is set only by
   * shareById. HashMap order is unspecified, so no prefix may depend on being tried first; the two
   * post prefixes map to the same type.
   */
  public static final Map<String, String> routeTypeMap =
      new HashMap<String, String>() {
        {
          put("/goods-detail", TYPE_GOODS);
          put("/news-detail", TYPE_NEWS);
          put("/post-detail", TYPE_POST);
          put("/class-group/post-detail", TYPE_POST); // 同比Post处理
          put("/teacher", TYPE_TEACHER);
          put("/course-package-detail", TYPE_COURSE_PACKAGE);
          put("/periods-detail", TYPE_PERIODS);
          // 打卡
          put("/clockin/", TYPE_CLOCKIN);
        }
      };

  // LRU缓存实现，限制最大容量为20
  public static LinkedHashMap<String, URL> urlCache =
      new LinkedHashMap<String, URL>() {
        // The map keeps insertion order, so the entry dropped is the one put earliest; a get does
        // not move an entry.
        @Override
        public boolean removeEldestEntry(Map.Entry<String, URL> eldest) {
          return size() > 20; // 超过20个元素时移除最老的
        }
      };

  /**
   * Sends an empty raw URL and the default scene 0 along with the id and plain type.
   */
  public static void shareById(
      Context context, String postId, CommonShareDialog.ShareAdapter.OnItemClickListener listener) {
    ShareParams params = new ShareParams();
    params.resourceId = postId;
    params.shareType = TYPE_PLAIN;
    params.rawUrl = "";
    fetchShareInfo(context, params, listener);
  }

  public static void shareUrl(Context context, String shareUrl) {
    shareFromLink(context, shareUrl, "", 0);
  }

  public static void shareUrlWithTitle(
      Context context, String shareUrl, String posterUrl) {
    // Scene 1 is SCENE_SPECIAL; shareUrl passes 0 and no poster.
    shareFromLink(context, shareUrl, posterUrl, 1);
  }

  /**
   * Filled from an id or a link and sent as the share-info query; ClockPosterCallback later
   * changes posterUrl on it.
   */
  public static class ShareParams {
    public String resourceId;
    public String shareType;
    public String rawUrl;
    public String posterUrl;
    public String userId;
    public int scene;

    public static final int SCENE_DEFAULT = 0;

    public static final int SCENE_SPECIAL = 1;

    public boolean isSpecialScene(){
      return scene == SCENE_SPECIAL;
    }

    public boolean isPlainShare() {
      return TYPE_PLAIN.equals(shareType);
    }

    /**
     * True only for post shares where no user is logged in, no u_id was given, or u_id differs
     * from the logged-in user's id.
     */
    public boolean needsUserCheck() {
      UserInfoBean userBean = UserSessionHelper.getInstance().getUserInfo();
      return (userBean == null || userId == null || !userId.equals(String.valueOf(userBean.getId())))
          && TYPE_POST.equals(shareType);

    }

    public boolean hasPoster() {
      return !TextUtils.isEmpty(posterUrl);
    }
  }

  public static void showShareSheet(
    BaseResponse<ShareInfo> data,
      Context context,
      ShareParams params,
      CommonShareDialog.ShareAdapter.OnItemClickListener listener) {
    showShareDialog(data, context, params, listener);
  }

  public static void fetchShareInfo(
      Context context, ShareParams params, CommonShareDialog.ShareAdapter.OnItemClickListener listener) {
    // The context must be a LifecycleOwner, or the cast throws ClassCastException; the response is
    // observed on the main thread and bound to that lifecycle.
    RetrofitClient.getInstance()
        .getRetrofit()
        .create(StudyTimeService.class)
        .getShareInfo(
            params.resourceId,
            params.shareType,
            params.rawUrl,
            params.scene)
        .compose(RxSchedulers.ioToMainTransformer())
        .as(RxLifeHelper.bindLifecycle((LifecycleOwner) context))
        .subscribe(new ShareDataCallback(params, context, listener));
  }

  public static int getStatusBarHeight(Context context) {
    // If the dimension is not found, the id is 0 and getDimensionPixelSize throws
    // Resources.NotFoundException.
    int resourceId = context.getResources()
        .getIdentifier("status_bar_height", "dimen", "android");
    return context.getResources().getDimensionPixelSize(resourceId);
  }


  public static void shareFromLink(
    Context context, String url, String posterUrl, int scene) {
    // Example: a link whose path is /teacher/12 and that has no query gives id 12, an empty u_id
    // and type 5. Any exception, such as a malformed URL, is logged and no sheet is shown.
    try {
      ShareParams params = new ShareParams();
      params.rawUrl = url;
      params.resourceId = extractQueryParam("id", url);
      params.userId = extractQueryParam("u_id", url);
      params.shareType = matchRouteType(parseUrlCached(url).getPath());
      params.posterUrl = posterUrl;
      params.scene = scene;
      // matchRouteType never returns TYPE_PLAIN, so a sheet opened from a link never gets the
      // "other apps" grid that would use a listener.
      fetchShareInfo(context, params, null);
    } catch (Exception e) {
      AppLogger.e(e);
    }
  }

  /**
   * With no query, or a query without '=', returns the text after the last '/' when "id" is asked
   * for, e.g. ".../teacher/12" gives "12", and "" for any other param. When param is absent from
   * the query, "" is returned.
   */
  public static String extractQueryParam(String param, String url)
      throws MalformedURLException {
    String query = parseUrlCached(url).getQuery();
    if (query == null || !query.contains("=")) {
      if (!"id".equals(param)) {
        return "";
      }
      // If the url has no '/', lastIndexOf gives -1 and the whole url is returned.
      int lastSlash = url.lastIndexOf("/");
      return url.substring(lastSlash + 1);
    }
    String result = "";
    String[] pairs = query.split("&");
    for (String pair : pairs) {
      // The limit of 2 keeps any '=' inside the value, so "id=a=b" gives "a=b". The first matching
      // pair wins, and a bare key "id" gives "".
      String[] kv = pair.split("=", 2);
      if (param.equals(kv[0])) {
        return kv.length > 1 ? kv[1] : "";
      }
    }
    return result;
  }

  public static String matchRouteType(String path) {
    // Returns the type of the first prefix found in HashMap iteration order, or "" when no prefix
    // matches.
    for (String key : routeTypeMap.keySet()) {
      if (path.startsWith(key)) {
        return routeTypeMap.get(key);
      }
    }
    return "";
  }

  @NotNull
  public static URL parseUrlCached(String url) throws MalformedURLException {
    // A malformed url throws before anything is cached, so bad input is parsed again on every
    // call.
    URL cachedUrl = urlCache.get(url);
    if (cachedUrl == null) {
      cachedUrl = new URL(url);
      urlCache.put(url, cachedUrl);
    }
    return cachedUrl;
  }

  /**
   * Uses the same prefix test as matchRouteType; a malformed url gives false instead of throwing.
   */
  public static boolean isShareableUrl(String url) {
    try {
      URL parsed = parseUrlCached(url);
      if (parsed.getPath() == null) {
        return false;
      }
      for (String path : routeTypeMap.keySet()) {
        if (parsed.getPath().startsWith(path)) {
          return true;
        }
      }
    } catch (MalformedURLException ignored) {
    }
    return false;
  }

  public static void showShareDialog(
      BaseResponse<ShareInfo> data,
      Context context,
      ShareParams params,
      CommonShareDialog.ShareAdapter.OnItemClickListener listener) {
    // The poster flag decides the form of the dialog; plain shares then have their content area
    // replaced.
    CommonShareDialog dialog =
        new CommonShareDialog(context, params.hasPoster());
    if (params.isPlainShare()) {
      addMoreButton(dialog, listener);
    }
    dialog
        .setOnShareClickListener((scene, view, shareBean) -> {
          shareToPlatform(data, context, scene, view, shareBean);
        }).show();
  }

  /**
   * Replaces the dialog's content with a four-column grid holding one "other apps" item; a null
   * listener is simply not set on the adapter.
   */
  public static void addMoreButton(CommonShareDialog dialog, CommonShareDialog.ShareAdapter.OnItemClickListener listener) {
    View moreContainer =
        LayoutInflater.from(dialog.getContentLayout().getContext())
            .inflate(R.layout.public_layout_share_dialog_more,
                dialog.getContentLayout(), false);
    // Inflated with attachToRoot false and added after removeAllViews, so the grid becomes the
    // only child.
    dialog.getContentLayout().removeAllViews();
    dialog.getContentLayout().addView(moreContainer);
    RecyclerView mRvOpen = moreContainer.findViewById(R.id.rv_open);
    mRvOpen.setLayoutManager(
        new GridLayoutManager(mRvOpen.getContext(), 4, GridLayoutManager.VERTICAL,
            false));
    CommonShareDialog.ShareAdapter mShareAdapter = new CommonShareDialog.ShareAdapter(mRvOpen.getContext());
    mRvOpen.setAdapter(mShareAdapter);
    mShareAdapter.addItem(
        new CommonShareDialog.ShareBean(
            R.drawable.public_ic_share_open_more, "其他应用", ShapeTypeConfig.NONE));
    if (listener != null) {
      mShareAdapter.setOnItemClickListener(listener);
    }
  }

  public static boolean isPackageOrPeriodsUrl(String url) {
    // Matches anywhere in the string, including the host and query, not only the path.
    return url.contains("course-package-detail") || url.contains("periods-detail");
  }

  public static void shareToPlatform(
      BaseResponse<ShareInfo> data,
      Context context,
      int shareScene,
      View v,
      CommonShareDialog.ShareBean bean) {
    // Requires a non-null data.getData() and a BaseAppActivity context; otherwise this throws.
    // shareType is always 0 here.
    HashMap<String, Object> shareParams = new HashMap<>();
    shareParams.put("scene", shareScene);
    shareParams.put("shareType", 0);
    shareParams.put("url", data.getData().getUrl());
    shareParams.put("title", data.getData().getTitle());
    shareParams.put("desc", data.getData().getDetail());

    new ShareDelegate()
        .share2(shareParams, null, (BaseAppActivity) context);
  }

}
