/*
 * Keeps the live-show stage in sync with the room. videoList holds one VideoContainer per on-stage
 * user, plus a local one that is added only when none exists, and the VideoLayer shows them in
 * list order. Once initSuccess runs, speak-queue streams are observed on the main thread. Each
 * event goes to notifyRemoteVideo, startLocalVideo or stopLocalVideo, and these edit videoList and
 * then call layoutVideoView to sort it and re-add every view. routerViewModel.isVideoOn and
 * isAudioOn are shared flags written by several subscribers and read when local capture starts.
 * Subscriptions end at ON_DESTROY through AutoDispose.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.Manifest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.PermissionTipBuilderFactory
import com.baijiayun.liveuibase.utils.getBluetoothObservable
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LiveShowVideoFragment : BasePadFragment() {

    /**
     * Lazy, so observeActions and onDestroyView pass the same Observer instance. Only a true value
     * runs initSuccess; false and null are ignored.
     */
    private val navigateToMainObserver by lazy { Observer<Boolean> { if (it == true) initSuccess() } }
    /**
     * Order matters: after sortVideoView, a container's list index is its child index in the
     * VideoLayer.
     */
    private val videoList = mutableListOf<VideoContainer>()
    /**
     * Guards observePresenterChange so the presenter-change stream is subscribed to once, even
     * though every active-user emission calls it.
     */
    private var presenterChangeObserved = false

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_main_video
    }

    override fun observeActions() {
        routerViewModel.actionNavigateToMain.l(navigateToMainObserver)
    }

    private fun initSuccess() {
        routerViewModel.isClassStarted.observe(this) {
            // startLocalVideo 内部可能先判断上课才有权限申请
            if (it == true) {
                // Only a teacher starts capture when class begins. When the value is false or
                // null, local capture is stopped for every user type.
                if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) startLocalVideo()
            } else {
                stopLocalVideo()
            }
        }

        // 正在发言列表变化
        routerViewModel.liveRoom.speakQueueVM
                .observableOfActiveUsers
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // 配置默认布局
                    val presenterId = routerViewModel.liveRoom.presenterUser?.userId
                    // Runs before the map step on every active-user list, so the presenter
                    // requests its default mix template each time the list changes.
                    requestMixTemplateWhenPresenter(presenterId)
                }
                .map {
                    // Defaults before the scan: a teacher is assumed to have audio and video on,
                    // everyone else off. An entry for the current user in the list overrides both
                    // flags.
                    routerViewModel.isVideoOn = routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
                    routerViewModel.isAudioOn = routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
                    for (model in it) {
                        if (model.user != null && model.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                            routerViewModel.isVideoOn = model.isVideoOn
                            routerViewModel.isAudioOn = model.isAudioOn
                            break
                        }
                    }
                    it
                }
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // Called on each emission but subscribes only on the first. Presenter changes
                    // are therefore followed only after the first active-user list arrives.
                    observePresenterChange()
                    // 通知改变老师（特殊）StreamId
                    if (routerViewModel.liveRoom.teacherUser != null) {
                        routerViewModel.teacherIn.r(true to routerViewModel.liveRoom.teacherUser)
                    } else {
                        routerViewModel.teacherIn.r(false to null)
                    }
                    // Each active user passes through notifyRemoteVideo, which creates, updates or
                    // drops that user's container.
                    it.forEach { mediaModel ->
                        notifyRemoteVideo(mediaModel)
                    }
                }

        // 混流视频
        routerViewModel.liveRoom.speakQueueVM
                .observableOfMixModeMediaPublish
                .filter { routerViewModel.liveRoom.speakQueueVM.isMixModeOn }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // The emitted item is ignored. The speak queue's own mixedStreamingModel is
                    // rendered, and only while mix mode is on, because of the filter above.
                    notifyRemoteVideo(routerViewModel.liveRoom.speakQueueVM.mixedStreamingModel)
                }

        // 得到视频播放
        routerViewModel.liveRoom.speakQueueVM
                .observableOfMediaPublish
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    notifyRemoteVideo(it)
                }

        // 申请上麦返回
        routerViewModel.liveRoom.speakQueueVM
                .observableOfSpeakResponse
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { it ->
                    if (it.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                        // Only a response for the current user changes the speak message and
                        // status. An agreed application also starts local capture.
                        if (it.isApplyAgreed) {
                            routerViewModel.speakMessage.r(contextReference.getString(R.string.bjy_show_speak_apply_speaking))
                            routerViewModel.speakStatus.r(2)
                            startLocalVideo()
                        } else {
                            routerViewModel.speakMessage.r(contextReference.getString(R.string.bjy_show_speak_apply_refuse))
                            routerViewModel.speakStatus.r(0)
                        }
                    }
                    // 老师上麦按钮状态改变
                    routerViewModel.updateTeacherSpeakButton.r(Unit)
                }

        // 设备状态 开启/关闭
        routerViewModel.liveRoom.speakQueueVM
                .observableOfMediaControl
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // Media-control events for other users are ignored here.
                    if (it.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                        routerViewModel.isVideoOn = it.isVideoOn
                        routerViewModel.isAudioOn = it.isAudioOn
                        // 无视频无音频时停止推流
                        if (!it.isAudioOn && !it.isVideoOn) {
                            // With both devices off, the local container is stopped, removed from
                            // videoList and the layout rebuilt.
                            stopLocalVideo()
                        } else {
                            // 关闭音视频
                            val recorder = routerViewModel.liveRoom.recorder
                            // The recorder detaches whichever track is off. startLocalVideo then
                            // passes the same flags to startLocalAVideo.
                            if (!routerViewModel.isVideoOn) {
                                recorder.detachVideo()
                            }
                            if (!routerViewModel.isAudioOn) {
                                recorder.detachAudio()
                            }
                            // 设备状态
                            startLocalVideo()
                        }
                        routerViewModel.settingCameraAndMicStatus.r(Unit)
                    }
                }

        // 本地视频开关通知
        routerViewModel.notifyLocalVideoChanged.observe(this) {
            if (it != null) {
                if (it) {
                    startLocalVideo()
                } else {
                    stopLocalVideo()
                }
            }
        }

    }

    private fun notifyRemoteVideo(model: IMediaModel) {
        // In mix mode, only the "-1" mixed stream with video on counts as on stage, so any other
        // model drops out of videoList. Outside mix mode, a user stays on stage if audio, video or
        // keep-alive is on, or if the user is the presenter.
        val onStage = if (routerViewModel.liveRoom.speakQueueVM.isMixModeOn) ("-1" == model.mediaId && model.isVideoOn)
        else model.isAudioOn ||
                model.isVideoOn ||
                model.isKeepAlive ||
                routerViewModel.liveRoom.speakQueueVM.isPresenterUser(model.user)
        // Containers are matched by user id, so another model for the same user updates the
        // existing container instead of adding one.
        val streamId = model.user.userId
        val videoContainer = findVideoContainer(streamId)
        if (videoContainer == null) {
            if (onStage) {
                // A new container is created only for an on-stage user, and it starts playing the
                // model at once.
                videoList.add(VideoContainer(contextReference, routerViewModel).apply {
                    setMediaModelAndPlay(model)
                })
            } else if (routerViewModel.liveRoom.speakQueueVM.isMixModeOn
                    && "-1" == model.mediaId) {
                // 保活，混流时要根据-1混流id设置播放参数
                routerViewModel.liveRoom.player.playAVClose(model.mediaId)
                if (model.isAudioOn) { // 音频输出声音还是要有的
                    routerViewModel.liveRoom.player.playAudio(model.mediaId)
                }
            }
        } else {
            // The model is applied even when the container is then dropped. Removal only takes it
            // out of videoList, and layoutVideoView then leaves it out of the layer.
            videoContainer.setMediaModelAndPlay(model)
            if (!onStage) {
                videoList.remove(videoContainer)
            }
        }
        // Rebuilds the layout on every call, even when nothing was added or removed.
        layoutVideoView()
        routerViewModel.updateTeacherSpeakButton.r(Unit)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with observeActions, using the same lazy observer instance.
        routerViewModel.actionNavigateToMain.p(navigateToMainObserver)
    }

    private fun layoutVideoView() {
        sortVideoView()
        // Every view is removed and re-added in list order. view!! requires the fragment view to
        // exist, so this must not run after onDestroyView.
        view!!.findViewById<VideoLayer>(R.id.videoLayer).removeAllViews()
        if (videoList.isEmpty()) {
            routerViewModel.liveShowNoVideoLivedata.r(true)
        } else {
            routerViewModel.liveShowNoVideoLivedata.r(false)
            videoList.forEachIndexed { index, videoContainer ->
                view!!.findViewById<VideoLayer>(R.id.videoLayer).addView(videoContainer, index)
                // User names are shown only when two or more containers are on stage.
                videoList[index].showUserName(videoList.size >= 2)
            }
        }
    }

    // 主讲人、本地、老师视频排到前面
    private fun sortVideoView() {
        // Despite its name, this iterates over all containers, not just the local one.
        val localVideo = videoList.iterator()
        var teacherVideo: VideoContainer? = null
        var localContainer: VideoContainer? = null
        var activeVideo: VideoContainer? = null
        while (localVideo.hasNext()) {
            val videoContainer = localVideo.next()
            // A local container is never classed as the teacher's. If several containers match a
            // case, the last one wins.
            when {
                videoContainer.isLocalVideo() -> localContainer = videoContainer
                routerViewModel.liveRoom.teacherUser?.userId
                        ?: "" == videoContainer.getMediaModel()?.user?.userId ?: "" -> teacherVideo = videoContainer
            }
            val presenterUser = routerViewModel.liveRoom.presenterUser
            if (presenterUser != null) {
                if (videoContainer.isLocalVideo()) {
                    // The local container counts as active only when the current user is the
                    // presenter.
                    if (presenterUser.userId == routerViewModel.liveRoom.currentUser.userId) {
                        activeVideo = videoContainer
                    }
                } else if (videoContainer.getMediaModel()?.user?.userId == presenterUser.userId) {
                    activeVideo = videoContainer
                }
            }
        }
        // Final order, traced: with teacher T, local L and a remote presenter P, T moves to 0, L
        // to 1 and P to 0, giving [P, T, L, ...]. If L is the presenter, L goes to 0, giving [L,
        // T, ...], and the last step leaves the list unchanged.
        if (teacherVideo != null) {
            videoList.remove(teacherVideo)
            videoList.add(0, teacherVideo)
        }
        if (localContainer != null) {
            videoList.remove(localContainer)
            if (teacherVideo != null && localContainer != activeVideo) {
                videoList.add(1, localContainer)
            } else {
                videoList.add(0, localContainer)
            }
        }
        if (activeVideo != null) {
            if (activeVideo != teacherVideo && activeVideo != localContainer) {
                videoList.remove(activeVideo)
                videoList.add(0, activeVideo)
            }
        }
    }

    /**
     * Only the presenter requests the default mix template, passing its own id as both ids. For
     * every other user this does nothing.
     */
    private fun requestMixTemplateWhenPresenter(presenterId: String?) {
        val liveRoom = routerViewModel.liveRoom
        if (liveRoom.currentUser.userId == presenterId) {
            liveRoom.speakQueueVM.requestMixTemplate(presenterId, presenterId,
                    liveRoom.currentUser as LPUserModel, liveRoom.partnerConfig.liveDefaultMixTemplate)
        }
    }

    /**
     * 观察主讲人变换
     */
    private fun observePresenterChange() {
        // Each active-user list calls this; only the first subscribes.
        if (presenterChangeObserved) return
        presenterChangeObserved = true
        // throttleLast keeps only the last presenter id in each 500 ms window, so rapid switches
        // trigger one rebuild.
        routerViewModel.liveRoom.speakQueueVM
                .observableOfPresenterChange
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { requestMixTemplateWhenPresenter(it) }
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    // On a presenter change, every container not marked keep-alive is dropped from
                    // videoList.
                    val iterator = videoList.iterator()
                    while (iterator.hasNext()) {
                        if (!iterator.next().isKeepAlive) {
                            iterator.remove()
                        }
                    }
                    // If the current user became presenter with both devices off, both flags are
                    // forced on and capture starts, and startLocalVideo lays out the list itself.
                    // Otherwise the layout just shows the pruned list.
                    if (routerViewModel.liveRoom.currentUser.userId == it
                            && !routerViewModel.isVideoOn
                            && !routerViewModel.isAudioOn) {
                        routerViewModel.isVideoOn = true
                        routerViewModel.isAudioOn = true
                        startLocalVideo()
                        routerViewModel.settingCameraAndMicStatus.r(Unit)
                    } else {
                        layoutVideoView()
                    }
                }
    }

    private fun startLocalVideo() {
        // Does nothing while detached from a context or before class has started.
        val currentContext = context ?: return
        if (!routerViewModel.liveRoom.isClassStarted) return
        // The local container joins videoList before permissions resolve, but it is laid out only
        // in the subscriber below.
        if (getLocalVideo() == null) {
            videoList.add(VideoContainer(contextReference, routerViewModel))
        }
        getBluetoothObservable(activity, routerViewModel.liveRoom.roomInfo.webRTCType)
                .flatMap {
                    // Camera and microphone are requested one after the other, and the results are
                    // paired as (camera, mic).
                    AppPermissions.newPermissions(activity).request(PermissionTipBuilderFactory.createPermissionTipsView(currentContext, Manifest.permission.CAMERA), Manifest.permission.CAMERA)
                }.flatMap { cameraAllow ->
                    AppPermissions.newPermissions(activity).request(PermissionTipBuilderFactory.createPermissionTipsView(context, Manifest.permission.RECORD_AUDIO), Manifest.permission.RECORD_AUDIO)
                            .flatMap {
                                Observable.just(cameraAllow to it)
                            }
                }.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // With both permissions denied, a toast is shown and no capture starts.
                    if (!it.first
                            && !it.second) {
                        showToastMessage(context?.resources?.getString(R.string.live_no_camera_mic_permission))
                        return@subscribe
                    }
                    // Each track starts only if its permission is granted and its flag is on. For
                    // example, camera granted, mic denied and isAudioOn true gives
                    // startLocalAVideo(isVideoOn, false).
                    getLocalVideo()?.startLocalAVideo(it.first && routerViewModel.isVideoOn, it.second && routerViewModel.isAudioOn)
                    layoutVideoView()
                }
    }

    private fun stopLocalVideo() {
        // The status is reset even when there is no local container to stop.
        routerViewModel.speakStatus.r(0)
        getLocalVideo()?.apply {
            stopLocalAVideo()
            videoList.remove(this)
            layoutVideoView()
        }
    }

    /**
     * Returns the first local container in list order, or null.
     */
    private fun getLocalVideo(): VideoContainer? {
        videoList.forEach {
            if (it.isLocalVideo()) {
                return it
            }
        }
        return null
    }

    private fun findVideoContainer(streamId: String): VideoContainer? {
        if (videoList.isEmpty()) return null
        for (videoContainer: VideoContainer in videoList) {
            val user = videoContainer.getMediaModel()?.user
            if (streamId == user?.userId) {
                return videoContainer
            }
        }
        return null
    }

    /**
     * Carries across a pause/resume pair whether local video was attached.
     */
    private var shouldAttachVideoOnResume = false

    override fun onPause() {
        super.onPause()
        // Read before the stop call so it reflects what was running when the pause began.
        shouldAttachVideoOnResume = getLocalVideo()?.isVideoAttached() ?: false
        // Only capture stops; the container stays in videoList and in the layout.
        getLocalVideo()?.stopLocalAVideo()
    }

    override fun onResume() {
        super.onResume()
        // 应用进入后台再回来时恢复视频
        if (shouldAttachVideoOnResume) {
            // This re-runs the permission requests and returns early if class has not started.
            startLocalVideo()
        }
        // Reset so that a later resume without a fresh pause does not restart capture.
        shouldAttachVideoOnResume = false
    }

    companion object {
        fun newInstance(): LiveShowVideoFragment {
            return LiveShowVideoFragment()
        }
    }

}
