/*
 * Shows a fixed, non-cancelable dialog during screen sharing, with stop, back-to-home and audio
 * buttons. Each button only reports to screenShareListener and changes nothing itself. The audio
 * icon's selected flag means audio is off and is paired with a label. isAudioOn sets the first
 * state when the view is created. After that, the owner must call updateScreenShareAudioState to
 * flip the icon and text.
 */
package com.baijiayun.liveuibase.toolbox.screenshare

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveuibase.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.math.min

class ScreenShareDialog : BaseDialogFragment() {

    /**
     * This is a var because a disposed CompositeDisposable disposes anything added later, so
     * onDestroyView swaps in a fresh one for the next view.
     */
    private var disposables = CompositeDisposable()

    var screenShareListener: ScreenShareListener? = null

    interface ScreenShareListener {
        fun onScreenShareStop()
        fun onScreenShareBackToHome()
        fun onScreenShareAudioOn()
        fun onScreenShareAudioOff()
    }

    /**
     * This is read only in onViewCreated. updateScreenShareAudioState does not write it back, so
     * set it before the view is created.
     */
    var isAudioOn: Boolean = true

    override fun getLayoutId() = R.layout.bjy_base_dialog_screen_share

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatImageView>(R.id.screen_share_audio_iv).setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.bjy_base_sel_audio_state))
        updateScreenShareAudioState(isAudioOn)

        view.findViewById<AppCompatImageView>(R.id.screen_share_stop_iv).setOnClickListener {
            screenShareListener?.onScreenShareStop()
        }

        view.findViewById<AppCompatImageView>(R.id.screen_share_home_iv).setOnClickListener {
            screenShareListener?.onScreenShareBackToHome()
        }

        // throttleFirst keeps the first click and drops others within 500 ms. For example, taps at
        // 0, 200 and 600 ms give events at 0 and 600. The icon's selected state does not change
        // here, so repeated taps send the same callback until the owner updates the state.
        disposables.add(RxUtils.clicks(view.findViewById<AppCompatImageView>(R.id.screen_share_audio_iv)).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // 选中状态表示当前音频已关闭
            if (view.findViewById<AppCompatImageView>(R.id.screen_share_audio_iv).isSelected) {
                screenShareListener?.onScreenShareAudioOn()
            } else {
                screenShareListener?.onScreenShareAudioOff()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposables)
        disposables = CompositeDisposable()
    }

    override fun onStart() {
        super.onStart()
        hideTitleBar()
        // The back key and outside touches cannot close the dialog, so it closes only through the
        // owner.
        dialog?.run {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.run {
                setBackgroundDrawable(DrawableBuilder()
                        .rectangle()
                        .solidColor(ContextCompat.getColor(this@ScreenShareDialog.context!!, R.color.base_main_color_layer_10))
                        .cornerRadius(resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                        .build())
            }
        }
    }


    override fun setWindowParams(params: WindowManager.LayoutParams?) {
        super.setWindowParams(params)
        params?.run {
            // The width is min(getDp(480), screen width). For example, 1440 and 1080 give 1080.
            // With no context the width falls to 0.
            width = min(getDp(480), context?.let { DisplayUtils.getScreenWidthPixels(it) } ?: 0)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            dimAmount = 1f
        }
    }

    fun updateScreenShareAudioState(isAudioOn: Boolean) {
        // This does nothing while no view exists, so a call made before onViewCreated is lost.
        view?.run {
            findViewById<AppCompatImageView>(R.id.screen_share_audio_iv).isSelected = !isAudioOn
            findViewById<TextView>(R.id.screen_share_audio_tv).text = if (!isAudioOn)
                getString(R.string.bjy_base_share_screen_audio_off)
            else
                getString(R.string.bjy_base_share_screen_audio_on)
        }
    }
}
