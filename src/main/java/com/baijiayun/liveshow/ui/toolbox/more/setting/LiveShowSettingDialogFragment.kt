package com.baijiayun.liveshow.ui.toolbox.more.setting

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.widgets.dialog.CommonDialog
import com.baijiayun.livecore.models.LPMirrorModeModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.isPPTMode
import com.baijiayun.liveshow.ui.toolbox.more.LiveShowCommonDialogFragment
import com.baijiayun.liveshow.ui.view.GirdConstraintLayout
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.utils.getDefinitionString
import com.baijiayun.liveuibase.utils.getResolutionList
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class LiveShowSettingDialogFragment(private val routerViewModel: RouterViewModel) : LiveShowCommonDialogFragment() {

    private var disposableOfMirrorModeSwitch: Disposable? = null
    private var disposableOfLocalMirrorModeSwitch: Disposable? = null

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private lateinit var clearScreenSwitch: Switch
    private val enabledButtonBackgroundBuilder: DrawableBuilder by lazy {
        DrawableBuilder()
                .rectangle()
                .cornerRadius(14.dp)
                .strokeColor(resources.getColor(R.color.bjy_show_setting_button_unselected_color))
                .strokeColorSelected(resources.getColor(R.color.bjy_show_setting_button_selected_color))
                .strokeColorDisabled(resources.getColor(R.color.bjy_show_setting_button_disabled_color))
                .strokeWidth(1.dp)
    }

    private lateinit var frontCameraButton: TextView
    private lateinit var backCameraButton: TextView
    private lateinit var cameraMirrorHButton: TextView
    private lateinit var resetCameraMirrorHButton: TextView
    private lateinit var cameraMirrorVButton: TextView
    private lateinit var resetCameraMirrorVButton: TextView

    override fun getTitle(): String {
        return getString(R.string.bjy_show_setting_more)
    }

    override fun initContent() {
        val llParent: FrameLayout = contentView.findViewById(R.id.fl_container)
        LayoutInflater.from(context).inflate(R.layout.bjy_show_layout_setting, llParent)
        initDefinitionButtons()
        initCameraFlipButtons()
        initCameraMirrorButtons()
        initSwitchCdn()
        initUnbindPhoneTextView()

        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Assistant) {
            initCameraSwitch()
            initMicSwitch()
        } else {
            `$`.id(R.id.open_mic_tv).visibility(View.GONE)
            `$`.id(R.id.mic_switch).visibility(View.GONE)
            `$`.id(R.id.open_camera_tv).visibility(View.GONE)
            `$`.id(R.id.camera_switch).visibility(View.GONE)
        }
        `$`.id(R.id.effect_switch).view<Switch>().isChecked = routerViewModel.showSpecialEffects
        `$`.id(R.id.effect_switch).view<Switch>().setOnCheckedChangeListener { buttonView, isChecked ->
            routerViewModel.showSpecialEffects = isChecked
            showToast(if (isChecked) getString(R.string.bjy_show_effect_open) else getString(R.string.bjy_show_effect_close))
        }
        clearScreenSwitch = `$`.id(R.id.clear_screen_switch).view()
        clearScreenSwitch.isChecked = false
        clearScreenSwitch.isSaveEnabled = false
        clearScreenSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            routerViewModel.clearScreen.r(clearScreenSwitch.isChecked)
            if (isChecked) dismissAllowingStateLoss()
        }


        if (routerViewModel.liveRoom.partnerConfig.enableRedPacket == 1 && routerViewModel.liveRoom.isTeacher) {
            `$`.id(R.id.read_packet_group).visibility(View.VISIBLE)
        }
        if (routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.isPPTMode()) {
            `$`.id(R.id.clear_screen_tips_tv).visibility(View.GONE)
            clearScreenSwitch.visibility = View.GONE
        }
        `$`.id(R.id.red_packet_iv).clicked {
            routerViewModel.showRedPacketWindow.r(Unit)
            dismissAllowingStateLoss()
        }
        `$`.id(R.id.share_social_iv).clicked {
            if (CallbackManager.getInstance().shareListener != null) {
                CallbackManager.getInstance().shareListener?.roomInfoCallback(routerViewModel.liveRoom.roomInfo.roomId, routerViewModel.liveRoom.currentUser.group)
                if (!CallbackManager.getInstance().shareListener.sharePlatforms.isNullOrEmpty()) {
                    routerViewModel.showShareFragment.r(Unit)
                }
            }
            dismissAllowingStateLoss()
        }
        `$`.id(R.id.report_iv).clicked {
            routerViewModel.action2Report.r(null)
            dismissAllowingStateLoss()
        }

        `$`.id(R.id.mic_switch).enable(routerViewModel.liveRoom.isClassStarted)
        `$`.id(R.id.camera_switch).enable(routerViewModel.liveRoom.isClassStarted)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposableOfMirrorModeSwitch)
        RxUtils.dispose(disposableOfLocalMirrorModeSwitch)
    }

    private fun initUnbindPhoneTextView() {

        if (!TextUtils.isEmpty(routerViewModel.getRewardToken()) && !TextUtils.isEmpty(routerViewModel.getRewardPhone())) {
            `$`.id(R.id.unbind_phone_tv).enable(true)
            `$`.id(R.id.unbind_phone_tv).text(R.string.bjy_show_unbind_phone_text)

            `$`.id(R.id.unbind_phone_tv).clicked {
                context?.let {
                    CommonDialog(it, CommonDialog.ChoiceMode.Double_Red, R.style.BJYBaseUIDialogFragmentStyle)
                            .setMainDisplayText("提示").setMainTextSize(20)
                            .setMainTextColor(ContextCompat.getColor(it, R.color.base_white))
                            .setSubtitleDisplayText("确定解除打赏手机号绑定？")
                            .setSubtitleTextColor(ContextCompat.getColor(it, R.color.base_white))
                            .setWindowSize(345.dp, 188.dp)
                            .setWindowBackground(
                                    DrawableBuilder()
                                            .solidColor(ContextCompat.getColor(it, R.color.bjy_base_show_window_bg_dark_color))
                                            .cornerRadius(12.dp).build())
                            .setNegative("取消", null)
                            .setPositive("解除") { di, _ ->
                                routerViewModel.saveRewardConfig("", "")
                                `$`.id(R.id.unbind_phone_tv).text(null)
                                `$`.id(R.id.unbind_phone_tv).enable(false)
                            }
                            .setNegativeButtonTextColor(ContextCompat.getColor(it, R.color.base_white))
                            .setCustomButtonBg(
                                    DrawableBuilder()
                                            .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(it, R.attr.base_theme_live_product_color))
                                            .cornerRadius(8.dp).build(),
                                    DrawableBuilder()
                                            .solidColor(Color.parseColor("#33D8D8D8"))
                                            .cornerRadius(8.dp).build()
                            )
                            .show()
                }
            }
        } else {
            `$`.id(R.id.unbind_phone_tv).enable(false)
            `$`.id(R.id.unbind_phone_tv).text(null)
        }

    }

    private fun initSwitchCdn() {
        val cdnContainer = `$`.id(R.id.switch_cdn_container).view<GirdConstraintLayout>()

        val cdnCount = routerViewModel.liveRoom.player.cdnCountOfMixStream
        val currentIndex = routerViewModel.liveRoom.player.cdnIndexOfMixStream

        val enableSwitchCDN = enableSwitchCDN()
        if (enableSwitchCDN) {
            `$`.id(R.id.switch_cdn_tv).visibility(View.VISIBLE)
            `$`.id(R.id.switch_cdn_container).visibility(View.VISIBLE)
        } else {
            `$`.id(R.id.switch_cdn_tv).visibility(View.GONE)
            `$`.id(R.id.switch_cdn_container).visibility(View.GONE)
            return
        }

        if (enableSwitchCDN) {
            val cdnList = mutableListOf<String>()
            for (i in 0 until cdnCount) {
                val cdnItem = getString(R.string.bjy_live_cdn, i + 1, getString(if (i == 0) R.string.bjy_live_cdn_primary else R.string.bjy_live_cdn_secondary))
                cdnList.add(cdnItem)
            }
            cdnContainer.initSelected(if (cdnCount == 1) 0 else currentIndex)
                    .itemContentColorStateList(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)),
                            intArrayOf(ContextCompat.getColor(context!!, R.color.bjy_base_show_selected_color), ContextCompat.getColor(context!!, R.color.base_white))))
                    .itemBackground(enabledButtonBackgroundBuilder)
                    .rowGravity(GirdConstraintLayout.RowGravity.RIGHT)
                    .interval(12.dp, 10.dp)
                    .setData(cdnList)
                    .build()
            if (cdnCount != 1) {
                cdnContainer.setItemSelectedListener { position ->
                    val switchCDN = routerViewModel.liveRoom.player.switchCDNOfMixStream(position)
                    showToast(getString(if (switchCDN) R.string.bjy_live_cdn_switch_success else R.string.bjy_live_cdn_switch_fail))
                }
            }
        }
    }

    private fun enableSwitchCDN(): Boolean {
        val speakQueueVM = routerViewModel.liveRoom.speakQueueVM
        return routerViewModel.liveRoom.player.cdnCountOfMixStream > 1 && speakQueueVM.isMixModeOn && !routerViewModel.liveRoom.isTeacher
    }

    private fun initDefinitionButtons() {
        val definitionContainer = `$`.id(R.id.definition_container).view<GirdConstraintLayout>()
        val definitionsString = getResolutionList(context!!, routerViewModel.liveRoom)
        definitionContainer.initSelected(definitionsString.indexOf(getDefinitionString(context!!, routerViewModel.liveRoom.recorder.videoDefinition)))
                .itemContentColorStateList(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)),
                        intArrayOf(ContextCompat.getColor(context!!, R.color.bjy_base_show_selected_color), ContextCompat.getColor(context!!, R.color.base_white))))
                .itemBackground(enabledButtonBackgroundBuilder)
                .rowGravity(GirdConstraintLayout.RowGravity.RIGHT)
                .interval(12.dp, 10.dp)
                .setData(definitionsString)
                .build()
        if (isCameraEnable()) {
            definitionContainer.enableAll(true)
        } else {
            definitionContainer.enableAll(false)
        }

        definitionContainer.setItemSelectedListener { position ->
            routerViewModel.liveRoom.recorder.setCaptureVideoDefinition(getResolutionList(routerViewModel.liveRoom)[position])
        }
    }

    private fun isCameraEnable(): Boolean {
        return routerViewModel.isClassStarted().f() == true && !routerViewModel.liveRoom.isBroadcasting && routerViewModel.liveRoom.recorder.isVideoAttached
    }

    private var lastMirrorModeModel = LPMirrorModeModel()
    private fun initCameraMirrorButtons() {
        `$`.id(R.id.camera_mirror_group).visibility(if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) View.VISIBLE else View.GONE)
        `$`.id(R.id.camera_mirror_all_group).visibility(if (routerViewModel.liveRoom.isAdmin() && routerViewModel.liveRoom.partnerConfig.enableSwitchMirrorMode) View.VISIBLE else View.GONE)
        `$`.id(R.id.camera_mirror_iv).clicked {
            routerViewModel.liveRoom.recorder.setLocalVideoMirrorMode(getHorizonMirrorMode(!isHorizonMirrorMode(routerViewModel.liveRoom.recorder.localVideoMirrorMode), routerViewModel.liveRoom.recorder.localVideoMirrorMode))
            `$`.id(R.id.camera_mirror_iv).view<ImageView>().isSelected = isHorizonMirrorMode(routerViewModel.liveRoom.recorder.localVideoMirrorMode)
        }

        cameraMirrorHButton = `$`.id(R.id.camera_mirror_h_button).view()
        resetCameraMirrorHButton = `$`.id(R.id.reset_camera_mirror_h_button).view()
        cameraMirrorVButton = `$`.id(R.id.camera_mirror_v_button).view()
        resetCameraMirrorVButton = `$`.id(R.id.reset_camera_mirror_v_button).view()
        val horizontalMirrorSet = routerViewModel.liveRoom.speakQueueVM.horizontalMirrorModeSet
        val verticalMirrorModeSet = routerViewModel.liveRoom.speakQueueVM.verticalMirrorModeSet
        onMirrorModeChange(null, horizontalMirrorSet, verticalMirrorModeSet)
        cameraMirrorHButton.setOnClickListener { switchAllHorizonMirrorMode(true) }
        resetCameraMirrorHButton.setOnClickListener { switchAllHorizonMirrorMode(false) }
        cameraMirrorVButton.setOnClickListener { switchAllVerticalMirrorMode(true) }
        resetCameraMirrorVButton.setOnClickListener { switchAllVerticalMirrorMode(false) }


        disposableOfMirrorModeSwitch = routerViewModel.liveRoom.speakQueueVM
                .observableOfMirrorMode
                .observeOn(AndroidSchedulers.mainThread()).subscribe { model: LPMirrorModeModel? ->
                    val horizonMirrorSet = routerViewModel.liveRoom.speakQueueVM.horizontalMirrorModeSet
                    val verticalMirrorSet = routerViewModel.liveRoom.speakQueueVM.verticalMirrorModeSet
                    onMirrorModeChange(model, horizonMirrorSet, verticalMirrorSet)
                }
        disposableOfLocalMirrorModeSwitch = routerViewModel.liveRoom.recorder
                .observableOfLocalVideoMirrorMode.observeOn(AndroidSchedulers.mainThread()).subscribe {
                    `$`.id(R.id.camera_mirror_iv).view<ImageView>().isSelected = isHorizonMirrorMode(routerViewModel.liveRoom.recorder.localVideoMirrorMode)
                }
        `$`.id(R.id.camera_mirror_iv).view<ImageView>().isSelected = isHorizonMirrorMode(routerViewModel.liveRoom.recorder.localVideoMirrorMode)

    }

    private fun initCameraSwitch() {
        val recorder = routerViewModel.liveRoom.recorder
        `$`.id(R.id.camera_switch).view<Switch>().isSaveEnabled = false
        `$`.id(R.id.camera_switch).check(recorder.isVideoAttached)
        routerViewModel.setVideoOn(recorder.isVideoAttached)
        (`$`.id(R.id.camera_switch).view() as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            // only react to changes made by the user
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            cameraCheck(isChecked)
        }
    }

    private fun initMicSwitch() {
        val recorder = routerViewModel.liveRoom.recorder
        `$`.id(R.id.mic_switch).view<Switch>().isSaveEnabled = false
        `$`.id(R.id.mic_switch).check(recorder.isAudioAttached)
        routerViewModel.setAudioOn(recorder.isAudioAttached)
        (`$`.id(R.id.mic_switch).view() as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            // only react to changes made by the user
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            micCheck(isChecked)
        }
    }

    private fun initCameraFlipButtons() {
        frontCameraButton = `$`.id(R.id.front_camera_button).view()
        backCameraButton = `$`.id(R.id.back_camera_button).view()
        frontCameraButton.background = enabledButtonBackgroundBuilder.build()
        backCameraButton.background = enabledButtonBackgroundBuilder.build()
        if (isCameraEnable()) {
            val recorder = routerViewModel.liveRoom.recorder
            updateCameraStatus(recorder.cameraOrientation)
            frontCameraButton.setOnClickListener { switchCamera(true) }
            backCameraButton.setOnClickListener { switchCamera(false) }
        } else {
            frontCameraButton.isEnabled = false
            backCameraButton.isEnabled = false
            frontCameraButton.setTextColor(resources.getColor(R.color.bjy_show_setting_button_disabled_color))
            backCameraButton.setTextColor(resources.getColor(R.color.bjy_show_setting_button_disabled_color))
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
        windowParams.gravity = Gravity.BOTTOM
    }

    private fun updateCameraStatus(frontCamera: Boolean) {
        if (frontCamera) {
            setButtonSelected(frontCameraButton, true)
            setButtonSelected(backCameraButton, false)
        } else {
            setButtonSelected(frontCameraButton, false)
            setButtonSelected(backCameraButton, true)
        }
    }

    private fun setButtonSelected(view: TextView, selected: Boolean) {
        view.isSelected = selected
        if (selected) {
            view.setTextColor(resources.getColor(R.color.bjy_show_setting_button_selected_color))
        } else {
            view.setTextColor(resources.getColor(R.color.live_white))
        }
    }

    private fun switchCamera(front: Boolean) {
        val recorder = routerViewModel.liveRoom.recorder
        if (recorder != null) {
            if (front != recorder.cameraOrientation) {
                recorder.switchCamera()
                updateCameraStatus(front)
            }
        }
        `$`.id(R.id.camera_mirror_iv).view<ImageView>().isSelected = isHorizonMirrorMode(routerViewModel.liveRoom.recorder.localVideoMirrorMode)
    }

    private fun cameraCheck(isChecked: Boolean) {
        if (routerViewModel.liveRoom.roomMediaType == LPConstants.LPMediaType.Audio) return
        val recorder = routerViewModel.liveRoom.recorder

        if (isChecked) {
            routerViewModel.setVideoOn(true)
            routerViewModel.notifyLocalVideoChanged.r(true)
        } else {
            routerViewModel.setVideoOn(false)
            recorder.detachVideo()
            if (recorder.isAudioAttached) {
                routerViewModel.setAudioOn(true)
                routerViewModel.notifyLocalVideoChanged.r(true)
            } else {
                routerViewModel.setAudioOn(false)
                routerViewModel.notifyLocalVideoChanged.r(false)
            }
        }
    }

    private fun micCheck(isChecked: Boolean) {
        if (isChecked) {
            if (routerViewModel.liveRoom.speakQueueVM.activeUserList.size >= routerViewModel.liveRoom.partnerConfig.liveMaxSpeakers) {
                updateMediaStatus(routerViewModel.liveRoom.recorder.isVideoAttached, false)
                routerViewModel.actionShowToast.r(getString(R.string.live_speaker_is_full_tip))
                return
            }
            routerViewModel.setAudioOn(true)
            routerViewModel.notifyLocalVideoChanged.r(true)
        } else {
            val recorder = routerViewModel.liveRoom.recorder
            routerViewModel.setAudioOn(false)
            recorder.detachAudio()
            if (recorder.isVideoAttached) {
                routerViewModel.setVideoOn(true)
                routerViewModel.notifyLocalVideoChanged.r(true)
            } else {
                routerViewModel.setVideoOn(false)
                routerViewModel.notifyLocalVideoChanged.r(false)
            }
        }
    }

    private fun onMirrorModeChange(model: LPMirrorModeModel?, horizonMirrorSet: Set<String>, verticalMirrorSet: Set<String>) {
        if (model != null && model.isToAll) {
            cameraMirrorHButton.isEnabled = model.horizonMirrorMode != 1
            resetCameraMirrorHButton.isEnabled = model.horizonMirrorMode == 1
            cameraMirrorVButton.isEnabled = model.verticalMirrorMode != 1
            resetCameraMirrorVButton.isEnabled = model.verticalMirrorMode == 1
        } else {
            if (model == null) {
                cameraMirrorHButton.isEnabled = true
                cameraMirrorVButton.isEnabled = true
                resetCameraMirrorHButton.isEnabled = false
                resetCameraMirrorVButton.isEnabled = false
            } else {
                if (model.horizonMirrorMode == lastMirrorModeModel.horizonMirrorMode) {
                    cameraMirrorVButton.isEnabled = true
                    resetCameraMirrorVButton.isEnabled = false
                }
                if (model.verticalMirrorMode == lastMirrorModeModel.verticalMirrorMode) {
                    cameraMirrorHButton.isEnabled = true
                    resetCameraMirrorHButton.isEnabled = false
                }
            }
            resetCameraMirrorHButton.isEnabled = horizonMirrorSet.isNotEmpty()
            resetCameraMirrorVButton.isEnabled = verticalMirrorSet.isNotEmpty()
        }
        if (model != null) {
            lastMirrorModeModel = model
        }
    }

    fun switchAllHorizonMirrorMode(hMirrorMode: Boolean) {
        routerViewModel.liveRoom.speakQueueVM.requestMirrorModeAllSwitch(hMirrorMode, routerViewModel.liveRoom.speakQueueVM.verticalMirrorModeSet.contains(routerViewModel.liveRoom.currentUser.number))
    }

    fun switchAllVerticalMirrorMode(vMirrorMode: Boolean) {
        routerViewModel.liveRoom.speakQueueVM.requestMirrorModeAllSwitch(
                routerViewModel.liveRoom.speakQueueVM.horizontalMirrorModeSet.contains(routerViewModel.liveRoom.currentUser.number),
                vMirrorMode)
    }

    private fun isHorizonMirrorMode(mirrorMode: BJYRtcCommon.VideoMirrorMode?): Boolean {
        return (mirrorMode == BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR || mirrorMode == BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR)
    }

    private fun getHorizonMirrorMode(hMirrorMode: Boolean, currentMode: BJYRtcCommon.VideoMirrorMode?): BJYRtcCommon.VideoMirrorMode {
        var currentMode = currentMode
        if (null == currentMode) {
            currentMode = BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR
            return currentMode
        }
        if (hMirrorMode) {
            when (currentMode) {
                BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR ->  //自动镜像下叠加左右镜像
                    currentMode = BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR
                BJYRtcCommon.VideoMirrorMode.VERTICAL_MIRROR ->  //上下镜像叠加左右镜像
                    currentMode = BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
                else -> {
                }
            }
        } else {
            when (currentMode) {
                BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR ->  //关闭左右镜像
                    currentMode = BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR
                BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR -> {
                    currentMode = BJYRtcCommon.VideoMirrorMode.VERTICAL_MIRROR
                }
                else -> {
                }
            }
        }
        return currentMode
    }

    fun updateMediaStatus(isVideoAttached: Boolean, isAudioAttached: Boolean) {
        `$` ?: return
        `$`.let {
            `$`.id(R.id.camera_switch).check(isVideoAttached)
            `$`.id(R.id.mic_switch).check(isAudioAttached)
        }
    }
}
