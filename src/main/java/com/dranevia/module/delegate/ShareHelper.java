/*
 * Shares a web page or a Base64 image to a platform chosen by a scene number, reading its options
 * from a HashMap and reporting the outcome through a React Native Callback. share2 is the entry
 * point: it reads the scene, may swap in the caller's activity, resolves an optional thumbnail,
 * and loads it with Glide before calling doShare. doShare builds a Umeng ShareAction whose
 * listener maps the outcome to 1, RESULT_CANCEL or RESULT_ERROR, then hands off to shareWebPage or
 * shareImage according to the map's shareType. Every step reads the shared activity field, so it
 * must be set before any load or share starts.
 */
package com.dranevia.module.delegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.baijiayun.module_umeng.SharePlatForm;
import com.dranevia.manager.ActivityStack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.react.bridge.Callback;
import com.nj.baijiayun.logger.log.AppLogger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public class ShareHelper {
    /**
     * Result codes passed to the callback; success is sent as the literal 1 in onResult.
     */
    public static final int RESULT_CANCEL = 2;
    public static final int RESULT_ERROR = 3;

    public static final int SHARE_TYPE_WEB = 0;
    public static final int SHARE_TYPE_IMAGE = 1;

    /**
     * Taken from ActivityStack at construction and replaced by share2 when that call gets a
     * non-null activity. Glide, UMImage and ShareAction each use whatever value the field holds
     * when they run.
     */
    public Activity activity;

    public ShareHelper() {
        activity = ActivityStack.getInstance().getCurrentActivity();
    }

    /**
     * Turns a drawable name into an android.resource URI by lower-casing it and changing hyphens
     * to underscores, so "Share-Logo" looks up the drawable "share_logo" in this package. Returns
     * null for a null or empty name, or when getIdentifier returns 0 because no such drawable
     * exists.
     */
    public static Uri buildResourceUri(Context context, String resourceImageId) {
        if (resourceImageId == null || resourceImageId.isEmpty())
            return null;

        String drawableId = resourceImageId.toLowerCase().replace("-", "_");
        int iconResId = context.getResources().getIdentifier(drawableId, "drawable", context.getPackageName());
        if (iconResId == 0)
            return null;

        return new Uri.Builder().scheme("android.resource").authority(context.getPackageName())
                .path(String.valueOf(iconResId)).build();
    }

    //加载媒资中得bitmap
    // Fresco (React Native's image pipeline, started by the RN runtime, which this host doesn't run)
    // is replaced by Glide, which is in the build: a size x size mutable bitmap, or null on failure.
    public final void loadBitmap(Uri iconUrl, int size, BitmapCallback callback) {
        Glide.with(activity.getApplicationContext()).asBitmap().load(iconUrl).override(size, size)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // copy needs a non-null config, so ARGB_8888 is used when getConfig()
                        // returns null, and the callback gets this copy rather than Glide's own
                        // bitmap.
                        callback.onBitmap(bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true));
                    }

                    @Override
                    public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                        // A failed load still calls back, with null, so the share goes ahead
                        // without a thumbnail.
                        callback.onBitmap(null);
                    }

                    @Override
                    public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                    }
                });
    }

    //触发分享行为
    public final void doShare(int scene, HashMap map, Bitmap bitmap, Callback callback) {
        // shareType may arrive as an Integer or a Double, and a Double is truncated, so 1.0
        // becomes 1 (image) and 0.0 becomes 0 (web).
        int shareType = 0;
        if (map.get("shareType") instanceof Integer) {
            shareType = (int) map.get("shareType");
        }else{
            shareType = ((Double)map.get("shareType")).intValue();
        }

        ShareAction shareAction = new ShareAction(activity)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        AppLogger.log("onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        AppLogger.log("onResult");
                        // The callback may be null, in which case the outcome is only logged.
                        if (callback != null)
                            callback.invoke(1);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        AppLogger.log("onError");
                        if (callback != null)
                            callback.invoke(RESULT_ERROR);
                        AppLogger.error(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        AppLogger.log("cancel");
                        if (callback != null)
                            callback.invoke(RESULT_CANCEL);
                    }
                }).setPlatform(SharePlatForm.getSharePlatForm(scene));

        // A shareType other than SHARE_TYPE_WEB or SHARE_TYPE_IMAGE matches no case, so nothing is
        // shared and the callback is never invoked.
        switch (shareType) {
            case SHARE_TYPE_WEB:
                shareWebPage(map, bitmap, shareAction);
                break;
            case SHARE_TYPE_IMAGE:
                shareImage(map, shareAction);
                break;
        }
    }

    /**
     * Ignores any loaded thumbnail and shares the bitmap decoded from the map's Base64 "image"
     * value.
     */
    public final void shareImage(HashMap map, ShareAction shareAction) {
        String imageStr = (String) (map.get("image"));
        Bitmap image = decodeBase64(imageStr);
        shareAction.withMedia(new UMImage(activity, image)).share();
    }

    /**
     * The thumbnail is attached only when a bitmap was loaded, so a failed or skipped load still
     * shares a card without one.
     */
    public final void shareWebPage(HashMap map, Bitmap bitmap, ShareAction shareAction) {
        String url = (String) (map.get("url"));
        String title = (String) (map.get("title"));
        String description = (String) (map.get("desc"));
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        if (bitmap != null) {
            web.setThumb(new UMImage(activity, bitmap));  //缩略图）
        }
        web.setDescription(description);//描述
        shareAction.withMedia(web).share();
    }

    /**
     * Reorders the arguments for the loadBitmap lambda and forwards them to doShare unchanged.
     */
    public final void shareWithBitmap(int scene, HashMap map, Callback callback, Bitmap bitmap) {
        doShare(scene, map, bitmap, callback);
    }

    public void share2(HashMap map, Callback callback, Activity activity) {
        // scene goes through the same Integer-or-Double conversion as shareType and selects the
        // platform in doShare.
        int scene = 0;
        if (map.get("scene") instanceof Integer) {
            scene = (int) map.get("scene");
        } else{
            scene = ((Double)map.get("scene")).intValue();
        }
        // A null activity keeps the one the constructor captured.
        if (activity != null) {
            this.activity = activity;
        }

        Uri uri = null;
        try {
            // A thumbImage that has a scheme, such as an http or file URI, is loaded as it is. One
            // without a scheme, such as "share-logo", is resolved by buildResourceUri as a
            // drawable name. Exceptions are swallowed, so the share always goes ahead.
            if (map.containsKey("thumbImage")) {
                String thumbImage = (String) map.get("thumbImage");
                uri = Uri.parse(thumbImage);
                if(uri.getScheme() == null){
                    uri = buildResourceUri(this.activity,thumbImage);
                }
            }
        } catch (Exception e) {
        }
        if (uri != null) {
            int finalScene = scene;
            // The thumbnail is loaded at 100×100 and the share starts in Glide's callback, so on
            // this path doShare runs later, not before share2 returns. finalScene exists because
            // the lambda needs an effectively final copy of scene.
            loadBitmap(uri, 100
                    , (Bitmap bitmap) -> shareWithBitmap(finalScene, map, callback, bitmap));
        } else {
            doShare(scene, map, null, callback);
        }

    }

    /**
     * Returns null instead of throwing when the string is not valid Base64, because the exception
     * is caught; it also returns null when the bytes do not form a decodable image.
     */
    public final Bitmap decodeBase64(String base64Str) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Receives the loaded bitmap, or null when loading failed.
     */
    public interface BitmapCallback {
        void onBitmap(@Nullable Bitmap bitmap);
    }
}
