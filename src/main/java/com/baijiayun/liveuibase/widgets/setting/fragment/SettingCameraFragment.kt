package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.enableVideoPreviewBeforeClass
import com.baijiayun.liveuibase.utils.getResolutionList
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingCameraFragment : BaseSettingFragment() {

    private var subscriptionOfCamera: Disposable? = null
    private var subscriptionOfLocalMirrorModel: Disposable? = null

    override fun getLayoutId() = R.layout.bjy_base_layout_setting_camera
    override fun init(bundle: Bundle?) {
        initCameraContainer()
    }

    private fun initCameraContainer() {
        `$`.clearRefCache()
        routerViewModel?.let { viewModel ->
            if (viewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) {
                `$`.id(R.id.bjy_base_setting_camera_mirror_text).visibility(View.VISIBLE)
                `$`.id(R.id.bjy_base_setting_camera_mirror_switch).visibility(View.VISIBLE)
            } else {
                `$`.id(R.id.bjy_base_setting_camera_mirror_text).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_camera_mirror_switch).visibility(View.GONE)
            }
            if (viewModel.enableVideoPreviewBeforeClass()) {
                setCameraEnable(true)
                showCamera(viewModel.getShouldAttachVideoValue())
                showWhichCamera(this.cameraOrientation)
                showCameraSwitchStatus(viewModel.getShouldAttachVideoValue())
                setDefinitionEnable(viewModel.getShouldAttachVideoValue())
                viewModel.shouldAttachVideo.observe(this) {
                    setDefinitionEnable(it)
                    setWhichCameraEnable(it)
                    setCameraMirrorEnable(it)
                }
            } else {
                if (this.isClassStart && !viewModel.liveRoom.isBroadcasting) {
                    setCameraEnable(true)
                    setDefinitionEnable(true)
                    setWhichCameraEnable(true)
                    setCameraMirrorEnable(true)
                } else {
                    setCameraEnable(false)
                    setDefinitionEnable(false)
                    setWhichCameraEnable(false)
                    setCameraMirrorEnable(false)
                }
                if (!this.isTeacherOrAssistant) {
                    this.showStudentsHandsUp(this.isStudentSpeakApply && !viewModel.liveRoom.isBroadcasting)
                    `$`.id(R.id.bjy_base_setting_camera_quality_switch).enable(this.isVideoAttached && this.isStudentSpeakApply && !viewModel.liveRoom.isBroadcasting)
                    `$`.id(R.id.bjy_base_setting_camera_orientation_switch).enable(this.isVideoAttached && this.isStudentSpeakApply && !viewModel.liveRoom.isBroadcasting)

                }
                showCamera(this.isVideoAttached)
                showWhichCamera(this.cameraOrientation)
                showCameraSwitchStatus(this.isVideoAttached)
                setDefinitionEnable(this.isVideoAttached && !viewModel.liveRoom.speakQueueVM.isReplacedUser)
                subscriptionOfCamera = viewModel.liveRoom.recorder.getObservableOfCameraOn().k4(AndroidSchedulers.mainThread()).subscribe { t ->
                    setDefinitionEnable(t && !viewModel.liveRoom.speakQueueVM.isReplacedUser)
                    setWhichCameraEnable(t && !viewModel.liveRoom.speakQueueVM.isReplacedUser)
                    showCamera(t)
                }
            }
            (`$`.id(R.id.bjy_base_setting_camera_open_switch).view() as SettingSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
                if (routerViewModel.enableVideoPreviewBeforeClass()) {
                    (routerViewModel.shouldAttachVideo.r(isChecked == 0))
                } else {
                    this.changeCamera()
                }
                if (buttonView != null) {
                    buttonView.isEnabled = false
                    buttonView.postDelayed({
                        buttonView.isEnabled = true
                    }, 2000)
                }
            }
            val switch = `$`.id(R.id.bjy_base_setting_camera_quality_switch).view() as SettingSwitch
            val resolutionList = getResolutionList(routerViewModel.liveRoom)
            switch.setSubOptionList(context!!.getResolutionList(routerViewModel.liveRoom))
            switch.setCheckedPosition(resolutionList.indexOf(videoDefinition))
            switch.setOnCheckedChangeListener { _, position ->
                val lpError = setCaptureVideoDefinition(resolutionList.get(position))
                if (lpError != null) {
                    showToastMessage(lpError.message)
                }
            }
            (`$`.id(R.id.bjy_base_setting_camera_orientation_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, isChecked ->
                this.switchCamera(isChecked == 0)
                showCameraMirrorState(isHorizonMirrorMode(routerViewModel.liveRoom.recorder.localVideoMirrorMode))
            }
            (`$`.id(R.id.bjy_base_setting_camera_mirror_switch).view() as SettingSwitch).setOnCheckedChangeListener { _, isChecked ->
                routerViewModel.liveRoom.recorder.setLocalVideoMirrorMode(getHorizonMirrorMode(isChecked == 0, routerViewModel.liveRoom.recorder.localVideoMirrorMode))
            }
            showCameraMirrorState(isHorizonMirrorMode(viewModel.liveRoom.recorder.localVideoMirrorMode))
            subscriptionOfLocalMirrorModel = viewModel.liveRoom.recorder.getObservableOfLocalVideoMirrorMode()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        showCameraMirrorState(isHorizonMirrorMode(routerViewModel.liveRoom.recorder.localVideoMirrorMode))
                    }

        }

    }

    private fun changeCamera() {
        val liveRoom = routerViewModel.liveRoom
        val recorder = liveRoom.recorder
        if ((liveRoom.roomMediaType == LPConstants.LPMediaType.Audio)) return
        when (liveRoom.currentUser.type) {
            LPConstants.LPUserType.Teacher, LPConstants.LPUserType.Assistant -> {
                recorder.publish()
                if (recorder.isVideoAttached) {
                    this.showCameraSwitchStatus(!recorder.isVideoAttached)
                    this.detachLocalVideo()
                } else {
                    this.showCameraSwitchStatus(!recorder.isVideoAttached)
                    this.attachLocalVideo()
                }
            }
            LPConstants.LPUserType.Student -> {
                if (recorder.isVideoAttached) {
                    this.detachLocalVideo()
                } else {
                    this.attachLocalVideo()
                }
                this.showCameraSwitchStatus(recorder.isVideoAttached)
            }
            else -> {
            }
        }
    }

    private val cameraOrientation: Boolean
        get() = routerViewModel.liveRoom.recorder.cameraOrientation

    override fun dispose() {
        RxUtils.dispose(subscriptionOfCamera)
        RxUtils.dispose(subscriptionOfLocalMirrorModel)
    }

    private fun switchCamera(on: Boolean) {
        val recorder = routerViewModel.liveRoom.recorder
        if (recorder != null && on != recorder.cameraOrientation) {
            recorder.switchCamera()
            showWhichCamera(recorder.cameraOrientation)
        }
    }

    private fun detachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.r(false)
    }

    private fun attachLocalVideo() {
        routerViewModel.actionAttachLocalVideo.r(true)
    }

    private fun setCameraEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_open_switch).enable(enable)
    }


    private fun setWhichCameraEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_orientation_switch).enable(enable)
    }

    private fun setCameraAboutEnable(enable: Boolean) {
        setWhichCameraEnable(enable && !isReplaceCamera)
    }


    private fun showCameraSwitchStatus(on: Boolean) {
        setCameraAboutEnable(on)
    }

    private fun setDefinitionEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_quality_switch).enable(enable)
    }

    private fun isHorizonMirrorMode(mode: BJYRtcCommon.VideoMirrorMode?): Boolean {
        return mode == BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR || mode == BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
    }

    private fun getHorizonMirrorMode(isHorizon: Boolean, currentMode: BJYRtcCommon.VideoMirrorMode?): BJYRtcCommon.VideoMirrorMode {
        if (currentMode == null) {
            return BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR
        }
        return if (isHorizon) {
            when (currentMode) {

                BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR -> BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR
                BJYRtcCommon.VideoMirrorMode.VERTICAL_MIRROR -> BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
                else -> {
                    currentMode
                }
            }
        } else {
            when (currentMode) {

                BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR -> BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR
                BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR -> BJYRtcCommon.VideoMirrorMode.VERTICAL_MIRROR
                else -> {
                    currentMode
                }
            }
        }
    }


    private fun showWhichCamera(cameraOrientation: Boolean) {
        (`$`.id(R.id.bjy_base_setting_camera_orientation_switch).view() as SettingSwitch).setCheckedStatus(cameraOrientation)
    }

    private fun showCamera(videoAttached: Boolean) {
        (`$`.id(R.id.bjy_base_setting_camera_open_switch).view() as SettingSwitch).setCheckedStatus(videoAttached)
    }

    private fun showCameraMirrorState(isHorizontalMirror: Boolean) {
        (`$`.id(R.id.bjy_base_setting_camera_mirror_switch).view() as SettingSwitch).setCheckedStatus(isHorizontalMirror)

    }

    private fun showStudentsHandsUp(videoAttached: Boolean) {
        setCameraEnable(videoAttached)
    }

    private fun setCameraMirrorEnable(isEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_camera_mirror_switch).enable(isEnable)

    }


}
