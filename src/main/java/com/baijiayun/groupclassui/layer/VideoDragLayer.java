/*
 * Hosts an enlarged copy of a video window while the user drags it, then either places it on the
 * blackboard or hands it back. A drag runs as startEnlarge, then any number of scrollVideo calls,
 * then scrollEndEnlarge; the touch point each call saves is the base for the next move delta. The
 * dragged window is taken as the layer's last child, and videoContainerWindows is indexed by the
 * child count, so the list and the children must stay the same length and order. A drop counted as
 * reaching the blackboard is sent to the room's media service as an ADD. Its position is given as
 * fractions of the layer size minus the seat area. Any other drop goes to the reset listener.
 */
package com.baijiayun.groupclassui.layer;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.util.FECompatUtil;
import com.baijiayun.groupclassui.window.video.VideoContainerWindow;
import com.baijiayun.groupclassui.window.video.VideoWindow;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.models.LPPlayerViewUpdateModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoDragLayer extends BaseLayerOfProfessionalClass {
    /**
     * Containers added by startEnlarge, in the order they were added; entries are removed when a
     * drag ends or on destroy.
     */
    private List<VideoContainerWindow> videoContainerWindows;
    private static final String TAG = VideoDragLayer.class.getName();
    /**
     * Last touch point seen, set by startEnlarge and advanced by scrollVideo so each move applies
     * only the delta since the previous call.
     */
    private float videoOriginX;
    private float videoOriginY;
    /**
     * Receives windows dropped outside the blackboard area; if unset, such a window stays on this
     * layer.
     */
    private OnVideoResetListener onVideoResetListener;
    /**
     * Seat area subtracted from the layer size in scrollEndEnlarge: width for the one-on-one
     * template, height for the others; 0 means no subtraction.
     */
    private int seatContainerWidth;
    private int seatContainerHeight;

    public VideoDragLayer(@NonNull Context context) {
        super(context);
    }

    public VideoDragLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoDragLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoDragLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Creates the container list; it must run before startEnlarge or scrollEndEnlarge, which use
     * the list without a null check.
     */
    @Override
    public void init() {
        super.init();
        videoContainerWindows = new ArrayList<>();
    }

    /**
     * Destroys every tracked container and empties the list; the null check covers a layer torn
     * down before init ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (videoContainerWindows != null) {
            for (VideoContainerWindow videoContainerWindow : videoContainerWindows) {
                videoContainerWindow.onDestroy();
            }
            videoContainerWindows.clear();
        }
    }

    /**
     * 结束拖动放大
     */
    public void scrollEndEnlarge(float ratio) {
        // With no children there is no drag in progress.
        if (getChildCount() == 0) {
            return;
        }
        VideoContainerWindow videoContainerWindow = videoContainerWindows.get(getChildCount() - 1);
        boolean isDragForBlackBoard;
        // One-on-one: the drop counts only if the right edge sits at least one enlarged width left
        // of the layer's right, e.g. right 1000, width 200, ratio 1.5 means a right edge of at
        // most 700. Other templates: the view's top must be at least its own height down.
        if (router.getLiveRoom().getSmallClassTemplateType() == LPConstants.SmallClassTemplateType.ONEONONE) {
            isDragForBlackBoard = videoContainerWindow.getView().getRight() <= getRight() - (videoContainerWindow.getView().getMeasuredWidth() * ratio);
        } else {
            isDragForBlackBoard = videoContainerWindow.getView().getTop() >= videoContainerWindow.getView().getMeasuredHeight();
        }
        // A zero measured width means the view was never laid out, so it is never sent to the
        // blackboard.
        if (videoContainerWindow.getView().getMeasuredWidth() != 0 && isDragForBlackBoard) {
            removeWindow(videoContainerWindow);
            videoContainerWindows.remove(videoContainerWindow);
            Set<LPPlayerViewUpdateModel.PlayerPosition> allSet = router.getSetByKey(EventKey.AllPlayerViewList, LPPlayerViewUpdateModel.PlayerPosition.class);

            LPPlayerViewUpdateModel videoModel = new LPPlayerViewUpdateModel();
            videoModel.action = LPConstants.LPPlayerAction.ADD;
            // The converted media id doubles as the model id and the position id.
            videoModel.mediaId = FECompatUtil.getIOSMediaIdFromMediaId(videoContainerWindow.getVideoWindow().getMediaId());
            videoModel.id = videoModel.mediaId;

            LPPlayerViewUpdateModel.PlayerPosition playerPosition = new LPPlayerViewUpdateModel.PlayerPosition();
            int widthWithoutSeatLayout = getMeasuredWidth();
            int heightWithoutSeatLayout = getMeasuredHeight();
            int originX = videoContainerWindow.getView().getLeft();
            int originY = videoContainerWindow.getView().getTop();
            // Size comes from the inner video view scaled by ratio, not from the container.
            float originWidth = videoContainerWindow.getVideoWindow().getView().getMeasuredWidth() * ratio;
            float originHeight = videoContainerWindow.getVideoWindow().getView().getMeasuredHeight() * ratio;
            // Clamps the origin so the box ends inside the layer's right and bottom edges.
            if ((originX + originWidth) > getRight()) {
                originX = (int) (getRight() - originWidth);
            }
            if ((originY + originHeight) > getBottom()) {
                originY = (int) (getBottom() - originHeight);
            }
            // Seat area excluded: one-on-one shrinks only the width; otherwise the height shrinks
            // and y moves up by the seat height, e.g. height 800, seat 200, top 300 gives y =
            // 100/600 ≈ 0.167.
            if (router.getLiveRoom().getSmallClassTemplateType() == LPConstants.SmallClassTemplateType.ONEONONE) {
                if (seatContainerWidth != 0) {
                    widthWithoutSeatLayout -= seatContainerWidth;
                }
            } else {
                if (seatContainerHeight != 0) {
                    heightWithoutSeatLayout -= seatContainerHeight;
                    originY -= seatContainerHeight;
                }
            }
            playerPosition.id = videoModel.id;
            // Sizes and offsets are stored as string fractions of the remaining area; e.g. width
            // 300 in a 900-wide area gives "0.33333334".
            playerPosition.width = String.valueOf(originWidth / (float) widthWithoutSeatLayout);
            playerPosition.height = String.valueOf(originHeight / (float) heightWithoutSeatLayout);
            playerPosition.x = String.valueOf(originX * 1.0f / widthWithoutSeatLayout);
            playerPosition.y = String.valueOf(originY * 1.0f / heightWithoutSeatLayout);

            // The shared set under AllPlayerViewList is created on first use, extended with this
            // position, stored back and sent whole as all, so the update carries every position in
            // the set.
            if (allSet == null) {
                allSet = new HashSet<>();
            }
            allSet.add(playerPosition);
            router.setObjectByKey(EventKey.AllPlayerViewList, allSet);
            videoModel.all = allSet;
            router.getLiveRoom().getMediaVM().requestPlayerViewUpdate(videoModel);
            Log.d(TAG, "scrollEndEnlarge: join to blackboard...video count=" + getChildCount());
        } else {
            // With no listener the window is not removed and stays on the layer.
            if (onVideoResetListener != null) {
                onVideoResetListener.onReset(videoContainerWindow.getVideoWindow().getUserId(), videoContainerWindow.getVideoWindow());
                removeWindow(videoContainerWindow);
                videoContainerWindows.remove(videoContainerWindow);
                Log.d(TAG, "scrollEndEnlarge: reset video...video count =" + getChildCount());
            }
        }
    }

    /**
     * 开始拖动放大
     */
    public void startEnlarge(float ratio, VideoContainerWindow videoContainerWindow, float videoOriginX, float videoOriginY) {
        // The touch point is saved before anything moves so the first scrollVideo measures from
        // it; the screen location is read before the view is detached and is used only by the last
        // template branch.
        Log.d(TAG, "startEnlarge: " + videoOriginX + "..." + videoOriginY);
        this.videoOriginX = videoOriginX;
        this.videoOriginY = videoOriginY;

        View videoWindowView = videoContainerWindow.getView();
        int[] videoWindowLocationWithStatusBar = new int[2];
        videoWindowView.getLocationOnScreen(videoWindowLocationWithStatusBar);
        if (((FrameLayout) videoContainerWindow.getVideoWindow().getView().getParent()) != null) {
            ((FrameLayout) videoContainerWindow.getVideoWindow().getView().getParent()).removeView(videoWindowView);
        }
        // Enlarged size is the measured size times ratio, e.g. 200x100 at 1.5 gives 300x150.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) (videoWindowView.getMeasuredWidth() * ratio);
        params.height = (int) (videoWindowView.getMeasuredHeight() * ratio);
        // DEFAULT grows evenly around the old centre: 200 to 300 wide moves left by 50. ONEONONE
        // takes x from the layer's right edge instead of the view's left.
        if (router.getLiveRoom().getSmallClassTemplateType() == LPConstants.SmallClassTemplateType.DEFAULT) {
            params.leftMargin = videoWindowView.getLeft() - (params.width - videoWindowView.getMeasuredWidth()) / 2;
            params.topMargin = videoWindowView.getTop() - (params.height - videoWindowView.getMeasuredHeight()) / 2;
        } else if (router.getLiveRoom().getSmallClassTemplateType() == LPConstants.SmallClassTemplateType.ONEONONE) {
            params.leftMargin = getMeasuredWidth() - videoWindowView.getMeasuredWidth() - (params.width - videoWindowView.getMeasuredWidth()) / 2;
            params.topMargin = videoWindowView.getTop() - (params.height - videoWindowView.getMeasuredHeight()) / 2;
        } else {
            // Other templates centre x the same way, but the top comes from screen positions so
            // the bottom edge stays put: the full added height, 50 for 100 to 150, moves the top
            // up.
            params.leftMargin = videoWindowView.getLeft() - (params.width - videoWindowView.getMeasuredWidth()) / 2;
            int[] videoDragLayerLocationWithStatusBar = new int[2];
            getLocationOnScreen(videoDragLayerLocationWithStatusBar);
            params.topMargin = videoWindowLocationWithStatusBar[1] - videoDragLayerLocationWithStatusBar[1] - (params.height - videoWindowView.getMeasuredHeight());
        }
        // The old container view gets the params too, then a new container wrapping the same
        // VideoWindow, with its scale icon hidden, is added at that size and position.
        videoWindowView.setLayoutParams(params);
        VideoContainerWindow newVideoContainer = new VideoContainerWindow(getContext(), videoContainerWindow.getVideoWindow());
        newVideoContainer.showScaleIcon(false);
        addWindow(newVideoContainer, params);
        videoContainerWindows.add(newVideoContainer);
    }

    /**
     * 滑动视频
     */
    public void scrollVideo(float currentX, float currentY) {
        // Moves the last child by the delta since the saved touch point; e.g. saved x 100 and
        // current 130 add 30 to leftMargin.
        Log.d(TAG, "draggingVideo: " + currentX + "..." + currentY + "...count=" + getChildCount());
        if (getChildCount() == 0) {
            return;
        }
        View draggingView = getChildAt(getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) draggingView.getLayoutParams();
        params.leftMargin += (int) (currentX - this.videoOriginX);
        params.topMargin += (int) (currentY - this.videoOriginY);
        // Clamps to the layer: width 1000 and view 300 keep leftMargin in 0..700. The lower bound
        // is applied first, so a view larger than the layer ends at the negative upper bound.
        if (params.leftMargin < 0) {
            params.leftMargin = 0;
        }
        if (params.topMargin < 0) {
            params.topMargin = 0;
        }
        if (params.leftMargin > getMeasuredWidth() - draggingView.getMeasuredWidth()) {
            params.leftMargin = getMeasuredWidth() - draggingView.getMeasuredWidth();
        }
        if (params.topMargin > getMeasuredHeight() - draggingView.getMeasuredHeight()) {
            params.topMargin = getMeasuredHeight() - draggingView.getMeasuredHeight();
        }
        draggingView.setLayoutParams(params);
        // Saving the current point makes the next call move only by the new delta.
        this.videoOriginX = currentX;
        this.videoOriginY = currentY;
    }

    /**
     * Called with the user id and window when a drag ends outside the blackboard area; the layer
     * then removes that window.
     */
    public interface OnVideoResetListener {
        void onReset(String userId, VideoWindow videoWindow);
    }

    public void setOnVideoResetListener(OnVideoResetListener onVideoResetListener) {
        this.onVideoResetListener = onVideoResetListener;
    }

    public void setSeatContainerWidth(int seatContainerWidth) {
        this.seatContainerWidth = seatContainerWidth;
    }

    public void setSeatContainerHeight(int seatContainerHeight) {
        this.seatContainerHeight = seatContainerHeight;
    }
}
