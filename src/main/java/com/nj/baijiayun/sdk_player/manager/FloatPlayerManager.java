package com.nj.baijiayun.sdk_player.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

import java.util.Arrays;
import java.util.List;

/**
 * Plays a course video in a small window over every screen of the app (an overlay window; the caller checks the
 * overlay permission). bindPlayer names the player, show opens the window and plays, close and release end it.
 */
public final class FloatPlayerManager {
    /** Definitions preferred for a small picture, best first; downloads use them too. */
    public static final List<VideoDefinition> definitions =
            Arrays.asList(VideoDefinition.SHD, VideoDefinition.HD, VideoDefinition._720P, VideoDefinition.SD,
                    VideoDefinition._1080P, VideoDefinition.Audio);

    public interface OnFloatListener {
        void onResult(boolean isClosed);
    }

    private static IBJYVideoPlayer player;
    private static WindowManager windowManager;
    private static View floatView;
    private static OnFloatListener endListener;

    private FloatPlayerManager() {
    }

    public static void bindPlayer(IBJYVideoPlayer videoPlayer) {
        player = videoPlayer;
    }

    /**
     * Opens the window and plays the bound player in it. onEnd is called once when the float is over: with true if
     * the window could not be opened, with false once an open window has been closed. onClose is called with true
     * when the user closes the window with its close button.
     */
    public static void show(Activity activity, OnFloatListener onEnd, OnFloatListener onClose) {
        end();
        if (player == null || activity.isFinishing()) {
            onEnd.onResult(true);
            return;
        }
        Context app = activity.getApplicationContext();
        FrameLayout view = new FrameLayout(app);
        view.setBackgroundColor(Color.BLACK);
        BJYPlayerView playerView = new BJYPlayerView(app);
        playerView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
        view.addView(playerView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        TextView close = new TextView(app);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setPadding(16, 8, 16, 8);
        close.setOnClickListener(v -> {
            player.pause();
            end();
            onClose.onResult(true);
        });
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));

        int width = app.getResources().getDisplayMetrics().widthPixels / 2;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, VideoSizeManager.heightFor(width),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        try {
            windowManager.addView(view, params);
        } catch (RuntimeException e) {
            onEnd.onResult(true);
            return;
        }
        floatView = view;
        endListener = onEnd;
        player.bindPlayerView(playerView);
        player.play();
    }

    public static boolean isShowing() {
        return floatView != null;
    }

    /** Closes an open window: its player pauses and the float's end listener hears of it. */
    public static void close() {
        if (floatView == null) return;
        if (player != null) player.pause();
        end();
    }

    /** Closes any window and releases the bound player. */
    public static void release() {
        removeWindow();
        endListener = null;
        if (player != null) player.release();
        player = null;
    }

    private static void end() {
        OnFloatListener listener = endListener;
        endListener = null;
        removeWindow();
        if (listener != null) listener.onResult(false);
    }

    private static void removeWindow() {
        if (floatView != null) windowManager.removeView(floatView);
        floatView = null;
    }
}
