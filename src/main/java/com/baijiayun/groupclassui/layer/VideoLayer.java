/*
 * Video layer that also owns a small music-play icon, pinned to the top-right corner with 4dp
 * margins and switched between visible and gone by the show and hide methods.
 */
package com.baijiayun.groupclassui.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.groupclassui.R;

public class VideoLayer extends BaseLayerOfProfessionalClass {

    /**
     * Created in init, so the show and hide methods must not be called before init.
     */
    private ImageView imgMusicPlay;

    public VideoLayer(@NonNull Context context) {
        super(context);
    }

    public VideoLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void hideMusicPlayIcon() {
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        imgMusicPlay.setVisibility(View.GONE);
    }

    @Override
    public void init() {
        super.init();
        imgMusicPlay = new ImageView(getContext());
        imgMusicPlay.setImageResource(R.drawable.ic_music_play);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        layoutParams.topMargin = UtilsKt.getDp(4);
        layoutParams.rightMargin = UtilsKt.getDp(4);
        addView(imgMusicPlay, layoutParams);

        // Hidden right after being added, so the icon starts gone until showMusicPlayIcon.
        hideMusicPlayIcon();
    }

    public void showMusicPlayIcon() {
        imgMusicPlay.setVisibility(View.VISIBLE);
    }
}
