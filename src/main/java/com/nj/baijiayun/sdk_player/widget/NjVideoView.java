/*
 * The constructor stacks three full-size layers in a FrameLayout: picture, marquee and component
 * container. The container holds the gesture view and the button controller. initPlayer then
 * attaches a player and hooks its status and time callbacks to the play label, the time label and
 * the size callback. Button taps go out through emit to the single event listener. The host
 * reports orientation back through sendCustomEvent, and the back and full-screen buttons read that
 * value.
 */
package com.nj.baijiayun.sdk_player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The course video view: the BJY player's picture, a layer for marquee text, and named components over them (a
 * controller with back, play/pause, time, lock and full-screen, and a gesture layer whose tap shows or hides the
 * controller). Components report user actions as component events (EVENT_*); sendCustomEvent tells them of changes.
 */
public class NjVideoView extends FrameLayout {
    /** Full-screen button: asks to switch orientation. */
    public static final int EVENT_TOGGLE_SCREEN = -80006;
    /** Back button. */
    public static final int EVENT_BACK = -80007;
    /** Lock button: BundlePool.BOOL_DATA says whether the screen is now locked. */
    public static final int EVENT_LOCK_CHANGED = -80033;
    /**
     * These are keys into ComponentContainer, where adding a view under a key already in use
     * replaces the earlier view.
     */
    public static final String CONTROLLER = "controller_component";
    public static final String GESTURE = "gesture_component";

    public interface OnComponentEventListener {
        void onComponentEvent(int eventCode, Bundle bundle);
    }

    public interface VideoSizeCallBack {
        void onVideoSizeChanged(int width, int height);
    }

    /**
     * The player view is the first child, so it is drawn beneath the marquee and component layers.
     */
    private final BJYPlayerView playerView;
    private final RelativeLayout marqueeLayout;
    private final ComponentContainer componentContainer;
    private final LinearLayout topBar;
    private final TextView backView, playView, timeView, lockView, fullScreenView;
    private IBJYVideoPlayer player;
    private OnComponentEventListener componentEventListener;
    private VideoSizeCallBack videoSizeCallBack;
    /**
     * locked changes only through the lock button. landscape changes only in sendCustomEvent, so
     * the full-screen button keeps asking for the same orientation until the host reports the
     * switch.
     */
    private boolean locked, landscape;

    public NjVideoView(Context context) {
        super(context);
        playerView = new BJYPlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        marqueeLayout = new RelativeLayout(context);
        addView(marqueeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        componentContainer = new ComponentContainer(context);
        addView(componentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout controller = new FrameLayout(context);
        topBar = new LinearLayout(context);
        // The back event carries the current landscape flag.
        backView = button("\u2039", v -> emit(EVENT_BACK, BundlePool.obtain(landscape)));
        topBar.addView(backView);
        controller.addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        // The play button does nothing before initPlayer. Its glyph is not set here but by the
        // status listener in initPlayer.
        playView = button("\u25B6", v -> {
            if (player == null) return;
            if (player.isPlaying()) player.pause();
            else player.play();
        });
        // With no listener, button() leaves the time label unclickable.
        timeView = button("00:00/00:00", null);
        // The lock button only flips the flag and glyph and reports the new value; it blocks no
        // other button or gesture.
        lockView = button("\uD83D\uDD13", v -> {
            locked = !locked;
            ((TextView) v).setText(locked ? "\uD83D\uDD12" : "\uD83D\uDD13");
            emit(EVENT_LOCK_CHANGED, BundlePool.obtain(locked));
        });
        // The full-screen button asks for the opposite of the reported orientation: in portrait
        // (false) it sends true.
        fullScreenView = button("\u26F6", v -> emit(EVENT_TOGGLE_SCREEN, BundlePool.obtain(!landscape)));
        bottomBar.addView(playView);
        // A zero width with weight 1 gives the time label the rest of the row, which pushes lock
        // and full-screen to the end.
        bottomBar.addView(timeView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottomBar.addView(lockView);
        bottomBar.addView(fullScreenView);
        controller.addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        View gesture = new View(context);
        // The controller is added after the gesture view, so it lies above it. The controller has
        // no click listener, so taps off its buttons reach the gesture view, and taps still reach
        // it while the controller is GONE.
        gesture.setOnClickListener(v -> controller.setVisibility(controller.getVisibility() == VISIBLE ? GONE : VISIBLE));
        componentContainer.addComponent(GESTURE, gesture);
        componentContainer.addComponent(CONTROLLER, controller);
    }

    private TextView button(String text, OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // This converts 8 dp to pixels, rounded: at density 2.75 it gives 22 px.
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        if (listener != null) view.setOnClickListener(listener);
        return view;
    }

    /**
     * Events are dropped while no listener is set.
     */
    private void emit(int eventCode, Bundle bundle) {
        if (componentEventListener != null) componentEventListener.onComponentEvent(eventCode, bundle);
    }

    /**
     * Each call binds the picture and adds another pair of player listeners.
     */
    public void initPlayer(IBJYVideoPlayer player) {
        this.player = player;
        player.bindPlayerView(playerView);
        player.addOnPlayerStatusChangeListener(status -> {
            // The pause glyph shows only in STATE_STARTED; every other status shows the play
            // glyph.
            playView.setText(status == PlayerStatus.STATE_STARTED ? "\u275A\u275A" : "\u25B6");
            // The size is reported only on STATE_PREPARED, and only if a callback was set before
            // then.
            if (status == PlayerStatus.STATE_PREPARED && videoSizeCallBack != null) {
                videoSizeCallBack.onVideoSizeChanged(playerView.getVideoWidth(), playerView.getVideoHeight());
            }
        });
        player.addOnPlayingTimeChangeListener((current, duration) -> timeView.setText(time(current) + "/" + time(duration)));
    }

    /**
     * This gives minutes and seconds without wrapping hours: 3725 s gives "62:05".
     */
    private static String time(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public IBJYVideoPlayer getPlayer() {
        return player;
    }

    public BJYPlayerView getBjyPlayerView() {
        return playerView;
    }

    public RelativeLayout getMarqueeLayout() {
        return marqueeLayout;
    }

    public ComponentContainer getComponentContainer() {
        return componentContainer;
    }

    public void setComponentEventListener(OnComponentEventListener listener) {
        componentEventListener = listener;
    }

    public void setVideoSizeCallBack(VideoSizeCallBack callBack) {
        videoSizeCallBack = callBack;
    }

    /** Tells the components of a change; EVENT_TOGGLE_SCREEN carries the new orientation (true: landscape). */
    public void sendCustomEvent(int eventCode, Bundle bundle) {
        // Other event codes are ignored.
        if (eventCode == EVENT_TOGGLE_SCREEN) {
            // The bundle must be non-null for this code. Its BOOL_DATA becomes the orientation
            // that the back and full-screen buttons send.
            landscape = bundle.getBoolean(BundlePool.BOOL_DATA);
            fullScreenView.setSelected(landscape);
        }
    }

    public void hideFullScreenIcon(boolean hide) {
        fullScreenView.setVisibility(hide ? GONE : VISIBLE);
    }

    public void hideBackIcon(boolean hide) {
        backView.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * This hides the whole top bar, the back button with it.
     */
    public void hideBackIconAndTitle(boolean hide) {
        topBar.setVisibility(hide ? GONE : VISIBLE);
    }

    /** The layer of named components over the picture. */
    public static class ComponentContainer extends FrameLayout {
        /**
         * Each key maps to the one view currently added under it.
         */
        private final Map<String, View> components = new HashMap<>();

        public ComponentContainer(Context context) {
            super(context);
        }

        public void addComponent(String key, View component) {
            // Removing first keeps one view per key. A re-added view goes to the top of the
            // drawing order.
            removeComponent(key);
            components.put(key, component);
            addView(component, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public void removeComponent(String key) {
            View component = components.remove(key);
            // An unknown key leaves the views untouched.
            if (component != null) removeView(component);
        }
    }
}
