/*
 * Connects the live room's speak-queue, class, broadcast, permission and recorder events to
 * LiveData flags that the PPT screen observes, and routes device and drawing actions through the
 * shared RouterViewModel. The shared speakApplyStatus drives most flows: speakApply() moves it
 * from 0 to 1 when a request is sent, agreements, invites and joining the stage set it to 2, and
 * cancels, denials, timeouts and class end reset it to 0. Local drawingMode mirrors the last PPT
 * edit mode sent through changeDrawingStatus, so speaking and permission events can close drawing
 * when they end. subscribe() must be called to attach the room streams, and onCleared() disposes
 * them.
 */
package com.baijiayun.liveuibase.ppt

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener
import com.baijiayun.livecore.models.LPAdminAuthModel
import com.baijiayun.livecore.models.LPBroadcastModel
import com.baijiayun.livecore.models.imodels.IMediaControlModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseUIConstant
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.utils.enableStartClass
import com.baijiayun.liveuibase.utils.isEnableDrawing
import com.baijiayun.liveuibase.utils.isGroupAuthInParentRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * pptViewModel
 */
class PPTViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {
    /**
     * Resolved lazily from the router on first use, so the router's liveRoom must be set before
     * any member here touches the room.
     */
    val liveRoom: LiveRoom by lazy { routerViewModel.liveRoom }
    /**
     * The router's own LiveData, so updates here are seen by every screen that observes the
     * router's hand-up list.
     */
    val handsUpList: MutableLiveData<List<IUserModel>> by lazy { routerViewModel.handsupList }

    /**
     * Reset to false on each hand-up list reload, so a new or withdrawn request marks the list
     * unread again.
     */
    val hasRead = MutableLiveData<Boolean>()
    /**
     * Emits false instead of true when the user holds group authority while in the parent room.
     */
    val showTeacherMenu = MutableLiveData<Boolean>()
    val showStudentMenu = MutableLiveData<Unit>()
    val showH5PPTAuth = MutableLiveData<Boolean>()
    val showSpeakApplyCanceled = MutableLiveData<Unit>()
    val showAutoSpeak = MutableLiveData<Boolean>()
    /**
     * Carries the invite value from the room event for a user-facing invite dialog.
     */
    val showSpeakInviteDlg = MutableLiveData<Int>()
    val setAudition = MutableLiveData<Unit>()
    val showAssistantMenu = MutableLiveData<LPAdminAuthModel>()
    val showVideoStatus = MutableLiveData<Boolean>()
    val showAudioStatus = MutableLiveData<Boolean>()
    val enableSpeakerMode = MutableLiveData<Boolean>()
    val showForceSpeakDenyByServer = MutableLiveData<Unit>()
    val showSpeakClosedByServer = MutableLiveData<Unit>()
    val showSpeakApplyAgreed = MutableLiveData<Boolean>()
    val showSpeakApplyDisagreed = MutableLiveData<Unit>()
    val showPPTDrawBtn = MutableLiveData<Boolean>()
    val showForceSpeak = MutableLiveData<Boolean>()
    val showSpeakClosedByTeacher = MutableLiveData<Boolean>()
    /**
     * Holds (seconds remaining, total), for example passed 3 of total 30 gives (27, 30).
     */
    val showSpeakApplyCountDown = MutableLiveData<Pair<Int, Int>>()
    /**
     * Holds the string resource id picked by showForceSpeakDlg(model).
     */
    val showForceSpeakDlg = MutableLiveData<Int>()

    /**
     * Starts as null, and isDrawing() treats null as drawing, so speaking-end paths reset the
     * brush even before any mode was set.
     */
    private var drawingMode: LPConstants.PPTEditMode? = null

    init {
        // Sets the state to not applied before subscribe() runs, so speakApply() first takes the
        // request branch.
        routerViewModel.speakApplyStatus.value = 0
        loadHandsUpList()
    }

    /**
     * Goes through changeDrawingStatus so drawingMode is set to Normal along with the navigation
     * event, and isDrawing() turns false afterwards.
     */
    private fun cancelDrawingAuth() {
        changeDrawingStatus(ShapeChangeData(BaseUIConstant.SelectSrc.Brush, LPConstants.PPTEditMode.Normal, null))
    }

    /**
     * Shared exit from the stage for a non-teacher: the state goes back to 0, publishing stops,
     * listeners see a cancel, and any active drawing is turned back to Normal.
     */
    private fun cancelStudentSpeaking() {
        routerViewModel.speakApplyStatus.value = 0
        disableSpeakerMode()
        showSpeakApplyCanceled.value = Unit
        if (isDrawing()) {
            cancelDrawingAuth()
        }
    }

    /**
     * Used only for assistants at class end; it does not touch enableSpeakerMode.
     */
    private fun disableAssistant() {
        liveRoom.recorder.stopPublishing()
        routerViewModel.actionAttachLocalVideo.value = false
    }

    /**
     * Teachers and assistants, including group ones, keep speaker mode on, but publishing always
     * stops and local video is always detached.
     */
    private fun disableSpeakerMode() {
        if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant) {
            enableSpeakerMode.value = false
        }
        liveRoom.recorder.stopPublishing()
        routerViewModel.actionAttachLocalVideo.value = false
    }

    /**
     * For example, a student in a SmallGroup room gets true and state 2, a student in a Multi room
     * gets false with the state unchanged, and an assistant gets true with the state unchanged.
     */
    private fun initSpeakerModeLiveData() {
        enableSpeakerMode.value = (liveRoom.currentUser.type == LPConstants.LPUserType.Student
                && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi)
                || liveRoom.isTeacherOrAssistant
                || liveRoom.isGroupTeacherOrAssistant
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Student && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
            routerViewModel.speakApplyStatus.value = 2
        }
    }

    /**
     * Compares against Normal only, so both null and any non-Normal mode count as drawing.
     */
    private fun isDrawing(): Boolean = drawingMode != LPConstants.PPTEditMode.Normal

    /**
     * Uses postValue so it can run on whatever thread the speak-queue streams emit on, since those
     * subscriptions do not switch to the main thread.
     */
    private fun loadHandsUpList() {
        handsUpList.postValue(liveRoom.speakQueueVM.applyList)
        hasRead.postValue(false)
    }

    /**
     * Only sends the navigation event; callers that need isDrawing() to change must set
     * drawingMode themselves, as the class-end and drawing-auth handlers do.
     */
    private fun navigateToPPTDrawing(isAllowDrawing: Boolean) {
        routerViewModel.actionNavigateToPPTDrawing.value = ShapeChangeData(BaseUIConstant.SelectSrc.Brush,
                if (isAllowDrawing) LPConstants.PPTEditMode.ShapeMode else LPConstants.PPTEditMode.Normal,
                LPConstants.ShapeType.Doodle)
    }

    /**
     * A refused request takes the assistant off the stage, while an agreed one only syncs devices:
     * audio is requested if it is wanted and not attached, or detached if it is not wanted, and
     * video is requested or released only when the wanted and attached states differ.
     */
    private fun showAssistantMediaControl(model: IMediaControlModel) {
        if (!model.isApplyAgreed) {
            disableSpeakerMode()
            if (isDrawing()) {
                cancelDrawingAuth()
            }
        } else {
            if (model.isAudioOn && !liveRoom.recorder.isAudioAttached) {
                routerViewModel.actionAttachLocalAudio.value = true
            } else if (!model.isAudioOn) {
                liveRoom.recorder.detachAudio()
            }
            if (model.isVideoOn && !liveRoom.recorder.isVideoAttached) {
                routerViewModel.actionAttachLocalVideo.value = true
            } else if (!model.isVideoOn && liveRoom.recorder.isVideoAttached) {
                routerViewModel.actionAttachLocalVideo.value = false
            }
        }
    }

    /**
     * Picks one attach action and tip. Auto camera with audio on requests both and keeps the
     * all-media tip, auto camera alone requests video, and audio alone requests audio. With
     * neither, nothing is attached and the all-media tip stays.
     */
    private fun showForceSpeakDlg(model: IMediaControlModel) {
        // The cast throws ClassCastException if the room sends any other IMediaControlModel
        // implementation.
        val lpResRoomMediaControlModel = model as LPResRoomMediaControlModel
        var textId = R.string.live_force_speak_tip_all
        if (liveRoom.autoOpenCameraStatus && lpResRoomMediaControlModel.isAudioOn) {
            routerViewModel.actionAttachLocalAVideo.value = true
        } else if (liveRoom.autoOpenCameraStatus) {
            routerViewModel.actionAttachLocalVideo.value = true
            textId = R.string.live_force_speak_tip_video
        } else if (lpResRoomMediaControlModel.isAudioOn) {
            routerViewModel.actionAttachLocalAudio.value = true
            textId = R.string.live_force_speak_tip_audio
        }
        showForceSpeakDlg.value = textId
    }

    private fun showStudentMediaControl(model: IMediaControlModel) {
        // The first agreement (state null, 0 or 1) puts the student on stage and shows the dialog,
        // while later agreements with state already at 2 only re-sync audio and video.
        if (model.isApplyAgreed) {
            if (routerViewModel.speakApplyStatus.value == null || routerViewModel.speakApplyStatus.value != 2) {
                routerViewModel.speakApplyStatus.value = 2
                enableSpeakerMode.value = true
                showForceSpeak.value = isEnableDrawing()
                showForceSpeakDlg(model)
            } else {
                // Unlike the assistant path, audio attach is requested even if audio is already
                // attached.
                if (model.isAudioOn) {
                    routerViewModel.actionAttachLocalAudio.value = true
                } else {
                    liveRoom.recorder.detachAudio()
                }
                if (model.isVideoOn && !liveRoom.recorder.isVideoAttached) {
                    routerViewModel.actionAttachLocalVideo.value = true
                } else if (!model.isVideoOn && liveRoom.recorder.isVideoAttached) {
                    routerViewModel.actionAttachLocalVideo.value = false
                }
            }
        } else {
            routerViewModel.speakApplyStatus.value = 0
            // In a Multi room the student is fully taken off the stage. In other rooms only video
            // and publishing stop, and enableSpeakerMode keeps its value.
            if (liveRoom.roomInfo.roomType == LPConstants.LPRoomType.Multi) {
                disableSpeakerMode()
                if (isDrawing()) {
                    cancelDrawingAuth()
                }
            } else {
                routerViewModel.actionAttachLocalVideo.value = false
                liveRoom.recorder.stopPublishing()
            }
            // The closed-by-teacher notice is skipped when the student ended the speaking, and its
            // value is true only in SmallGroup rooms.
            if (model.senderUserId != liveRoom.currentUser.userId) {
                showSpeakClosedByTeacher.value = liveRoom.roomInfo.roomType == LPConstants.LPRoomType.SmallGroup
            }
        }
        // Runs after either branch above, so in a Multi room an agreed control with both audio and
        // video off still ends in cancelStudentSpeaking.
        if (!model.isAudioOn && !model.isVideoOn && liveRoom.roomInfo.roomType == LPConstants.LPRoomType.Multi) {
            //如果是多人主讲并且音频和视频全都被主讲关闭，代表把学生全部抱下讲台，走一个放弃举手的逻辑
            cancelStudentSpeaking()
        }
    }

    private fun showToastMessage(@StringRes msgId: Int) {
        // postValue lets callbacks on any thread raise a toast through the base class's LiveData.
        showToastMessage.postValue(msgId)
    }


    fun canStartClass(): Boolean = enableStartClass(routerViewModel.liveRoom)

    fun canStudentDraw(): Boolean = routerViewModel.canStudentDraw()

    /**
     * Turning audio off also stops publishing when no video is left, and turning it on is
     * delegated to the router instead of attaching here.
     */
    fun changeAudio() {
        if (liveRoom.recorder.isAudioAttached) {
            liveRoom.recorder.detachAudio()
            if (!liveRoom.recorder.isVideoAttached) {
                liveRoom.recorder.stopPublishing()
            }
        } else {
            routerViewModel.actionAttachLocalAudio.value = true
        }
    }

    /**
     * The checks run in order and the first failure shows its toast and returns: room drawing
     * permission, then assistant painter rights, then class not started. A student before class
     * can still switch back to Normal because the last check skips Normal mode.
     */
    fun changeDrawing(shapeChangeData: ShapeChangeData) {
        if (!(routerViewModel.canStudentDraw())){
            showToastMessage(R.string.live_cant_draw)
            return
        }
        //助教没画笔权限不能画
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Assistant
                && liveRoom.adminAuth != null && !liveRoom.adminAuth.painter) {
            showToastMessage(R.string.live_room_paint_permission_forbid)
            return
        }

        //上课前学生不能画
        if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant && !liveRoom.isClassStarted
                && shapeChangeData.pptEditMode !== LPConstants.PPTEditMode.Normal) {
            showToastMessage(R.string.live_cant_draw_class_not_start)
            return
        }
        changeDrawingStatus(shapeChangeData)
    }

    /**
     * Records the mode before dispatching, and does none of the checks in changeDrawing, so
     * internal resets always go through.
     */
    fun changeDrawingStatus(shapeChangeData: ShapeChangeData) {
        drawingMode = shapeChangeData.pptEditMode
        routerViewModel.actionNavigateToPPTDrawing.value = shapeChangeData
    }

    fun changeVideo() {
        // Audio-only rooms cannot turn on a camera, so this returns before any recorder call.
        if (liveRoom.roomMediaType == LPConstants.LPMediaType.Audio) {
            showToastMessage(R.string.live_audio_room_error)
            return
        }
        if (liveRoom.recorder.isVideoAttached) {
            routerViewModel.actionAttachLocalVideo.value = false
            // Stops publishing only when audio is also off, so audio keeps streaming when video
            // alone is closed.
            if (!liveRoom.recorder.isAudioAttached) {
                liveRoom.recorder.stopPublishing();
            }
        } else {
            // Publishing starts before the attach request, so the camera stream goes out as soon
            // as the router attaches it.
            liveRoom.recorder.publish()
            routerViewModel.actionAttachLocalVideo.value = true
        }
    }


    fun isEnableDrawing(): Boolean = isEnableDrawing(routerViewModel)

    /**
     * Combines room-level and group-level roles, the same test the private helpers do inline.
     */
    fun isTeacherOrAssistant(): Boolean = routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.liveRoom.isGroupTeacherOrAssistant

    override fun onCleared() {
        super.onCleared()
        // Disposes every room subscription added in subscribe(), so no events reach these LiveData
        // after the view model is gone.
        RxUtils.dispose(compositeDisposable)
    }

    /**
     * The response is always sent, but only inviteType 1 puts the user on stage. With auto camera
     * on, whichever of video and audio is missing is requested, both together when both are
     * missing, and with it off only audio is requested.
     */
    fun onSpeakInvite(inviteType: Int) {
        liveRoom.speakQueueVM.sendSpeakInvite(inviteType)
        if (inviteType == 1) {
            routerViewModel.speakApplyStatus.value = 2
            if (liveRoom.autoOpenCameraStatus) {
                val needVideo = liveRoom.recorder != null && !liveRoom.recorder.isVideoAttached
                val needAudio = liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached
                if (needVideo && needAudio) {
                    routerViewModel.actionAttachLocalAVideo.value = true
                } else if (needVideo) {
                    routerViewModel.actionAttachLocalVideo.value = true
                } else if (needAudio) {
                    routerViewModel.actionAttachLocalAudio.value = true
                }
            } else {
                if (liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached) {
                    routerViewModel.actionAttachLocalAudio.value = true
                }
            }

            showForceSpeak.value = isEnableDrawing()
            enableSpeakerMode.value = true
        }
    }

    /**
     * Acts as a toggle over speakApplyStatus: 0 sends a request unless hand raising is forbidden,
     * 1 withdraws it, 2 leaves the stage. A null state matches no branch and does nothing.
     */
    fun speakApply() {
        when (routerViewModel.speakApplyStatus.value) {
            0 -> {
                if (liveRoom.forbidRaiseHandStatus) {
                    showToastMessage(R.string.live_forbid_raise_hand)
                    return
                }
                liveRoom.speakQueueVM.requestSpeakApply(object : OnSpeakApplyCountDownListener {
                    override fun onTimeCountDown(passed: Int, total: Int) {
                        // Converts elapsed time to remaining time, for example passed 10 of total
                        // 30 emits (20, 30).
                        showSpeakApplyCountDown.value = Pair(total - passed, total)
                    }

                    // On timeout the request is withdrawn from the queue and the state goes back
                    // to 0, just as a manual cancel does.
                    override fun onTimeOut() {
                        routerViewModel.speakApplyStatus.value = 0
                        liveRoom.speakQueueVM.cancelSpeakApply()
                        showSpeakApplyCanceled.value = Unit
                        showToastMessage(R.string.live_media_speak_apply_timeout)
                    }

                })
                // Set right after the request call, so a second tap in this state takes the
                // withdraw branch.
                routerViewModel.speakApplyStatus.value = 1
                showToastMessage(R.string.live_waiting_speak_apply_agree)
            }
            1 -> {
                routerViewModel.speakApplyStatus.value = 0
                liveRoom.speakQueueVM.cancelSpeakApply()
                showSpeakApplyCanceled.value = Unit
            }
            2 -> {
                cancelStudentSpeaking()
            }

        }
    }

    fun startClass() {
        liveRoom.requestClassStart()
    }

    /**
     * Intended to be called once per instance, since each call adds another set of subscriptions
     * to compositeDisposable. Teacher-only and non-teacher streams are split by the role check
     * near the end.
     */
    override fun subscribe() {
        with(liveRoom.speakQueueVM) {
            // Any new apply or deny reloads the hand-up list. These callbacks are not moved to the
            // main thread, which is why loadHandsUpList posts its values.
            compositeDisposable.add(
                    observableOfSpeakApply.mergeWith(observableOfSpeakApplyDeny)
                            .subscribe { loadHandsUpList() }
            )
            compositeDisposable.add(observableOfSpeakResponse.subscribe { loadHandsUpList() })
        }

        if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant) {
            showStudentMenu.value = Unit
        } else {
            showTeacherMenu.value = !isGroupAuthInParentRoom(liveRoom)
        }
        compositeDisposable.add(liveRoom.observableOfH5PPTAuth
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showH5PPTAuth.value = it })

        // An active broadcast (status true) withdraws a pending request or takes the user off the
        // stage. In state 0, and when status is false, nothing changes.
        compositeDisposable.add(liveRoom.observableOfBroadcastBegin
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { model: LPBroadcastModel ->
                    if (model.status) {
                        when (routerViewModel.speakApplyStatus.value) {
                            1 -> {
                                routerViewModel.speakApplyStatus.value = 0
                                liveRoom.speakQueueVM.cancelSpeakApply()
                                showSpeakApplyCanceled.value = Unit
                            }
                            2 -> {
                                cancelStudentSpeaking()
                            }
                        }
                    }
                })

        // Class end clears speaking state by role and stage: a pending request is withdrawn, a
        // speaker leaves the stage with drawing closed, and an assistant with no request stops
        // publishing.
        compositeDisposable.add(liveRoom.observableOfClassEnd
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (routerViewModel.speakApplyStatus.value) {
                        1 -> {
                            routerViewModel.speakApplyStatus.value = 0
                            liveRoom.speakQueueVM.cancelSpeakApply()
                            showSpeakApplyCanceled.value = Unit
                        }
                        2 -> {
                            routerViewModel.speakApplyStatus.value = 0
                            disableSpeakerMode()
                            showSpeakApplyCanceled.value = Unit
                            if (isDrawing()) {
                                // Closes the drawing panel directly and sets Normal by hand,
                                // because navigateToPPTDrawing does not update drawingMode.
                                navigateToPPTDrawing(false)
                                drawingMode = LPConstants.PPTEditMode.Normal
                            }
                        }
                        else -> {
                            if (liveRoom.currentUser != null && liveRoom.currentUser.type == LPConstants.LPUserType.Assistant) {
                                disableAssistant()
                            }
                        }
                    }
                    // Reset on every class end, so the next drawing grant is not dropped as a
                    // duplicate.
                    routerViewModel.isGetDrawingAuth = false
                })

        //扬声器模式
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Student
                && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
            // Students outside Multi rooms count as speaking from the start, so the stage controls
            // appear without raising a hand.
            showAutoSpeak.value = isEnableDrawing()
            routerViewModel.speakApplyStatus.value = 2
        }

        // Ignored when the router reports isLiveEE, and shown only when the invite is sent to this
        // user.
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakInvite
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !routerViewModel.isLiveEE }
                .subscribe { model ->
                    if (liveRoom.currentUser.userId == model.to) {
                        showSpeakInviteDlg.value = model.invite
                    }
                })
        //试听模式
        if (liveRoom.isAudition) {
            setAudition.value = Unit
        }

        //授权操作(帮助老师操作)
        compositeDisposable.add(liveRoom.observableOfAdminAuth
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Losing painter rights closes the drawing panel before the new assistant menu
                    // is shown.
                    if (!it.painter) {
                        navigateToPPTDrawing(false)
                    }
                    showAssistantMenu.value = it
                })


        compositeDisposable.add(liveRoom.recorder.observableOfCameraOn
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showVideoStatus.value = it })
        compositeDisposable.add(liveRoom.recorder.observableOfMicOn
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showAudioStatus.value = it })


        // Checks only the room-level role, so a group teacher or assistant starts at false and is
        // set back to true only through initSpeakerModeLiveData.
        if (!liveRoom.isTeacherOrAssistant) {
            enableSpeakerMode.value = false
        }

        // Must come after the reset above so that a class already in progress restores the right
        // speaker mode. Later class starts run the same init through the stream below.
        if (liveRoom.isClassStarted) {
            initSpeakerModeLiveData()
        }

        compositeDisposable.add(liveRoom.observableOfClassStart
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { initSpeakerModeLiveData() })


        // Not switched to the main thread because it only touches the recorder. Turning the forbid
        // off re-attaches nothing.
        compositeDisposable.add(liveRoom.observableOfForbidAllAudioStatus.subscribe { forbid: Boolean ->
            if (forbid) {
                if (!liveRoom.isTeacherOrAssistant) {
                    if (liveRoom.recorder.isAudioAttached) {
                        liveRoom.recorder.detachAudio()
                    }
                }
            }
        })

        //麦下审核类,学生端主要的功能
        if (liveRoom.currentUser.type != LPConstants.LPUserType.Teacher) {
            //没有通过学生的申请
            compositeDisposable.add(liveRoom.speakQueueVM.observableOfMediaDeny
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The server refusal ends speaking like a manual cancel, and outside Multi
                        // rooms the automatic speaker prompt is shown again.
                        showForceSpeakDenyByServer.value = Unit
                        cancelStudentSpeaking()
                        if (liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
                            showAutoSpeak.value = isEnableDrawing()
                        }

                    })
            // Same stream the hand-up list listens to above. Here it also resets this user's own
            // state and withdraws the request.
            compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakApplyDeny
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        routerViewModel.speakApplyStatus.value = 0
                        liveRoom.speakQueueVM.cancelSpeakApply()
                        showSpeakClosedByServer.value = Unit
                    })
            // Filtered by isLiveEE before switching threads, then sent to the assistant or student
            // handler by user type.
            compositeDisposable.add(
                    liveRoom.speakQueueVM.observableOfMediaControl.filter { !routerViewModel.isLiveEE }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                if (liveRoom.currentUser.type == LPConstants.LPUserType.Assistant) {
                                    showAssistantMediaControl(it)
                                } else {
                                    showStudentMediaControl(it)
                                }
                            }
            )

            // Only this user's own addition to the active list counts. It sets the stage state
            // directly and requests the camera, with no agreement step.
            compositeDisposable.add(
                    liveRoom.onlineUserVM.publishSubjectOfActiveUserAdd
                            .filter { it.user.userId.equals(routerViewModel.liveRoom.currentUser.userId) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                routerViewModel.setActiveUserAdd(true)
                                //将用户加入activeUser中，切入到活跃用户视图模式
                                routerViewModel.speakApplyStatus.value = 2//设置讲话状态为正在讲话，才能直接出现取消举手,摄像头等讲台按钮
                                enableSpeakerMode.value = true
                                showForceSpeak.value = isEnableDrawing()
                                //进入讲台打开摄像头
                                routerViewModel.actionAttachLocalVideo.value = true
                            }
            )

            // Being removed from the active list takes the same exit path as leaving the stage by
            // hand.
            compositeDisposable.add(
                    liveRoom.onlineUserVM.publishSubjectOfActiveUserRemove
                            .filter { it.user.userId.equals(routerViewModel.liveRoom.currentUser.userId) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { cancelStudentSpeaking() }
            )
            // ActiveUserAdd 返回如果是自己失败，则是讲台满员
            compositeDisposable.add(
                    liveRoom.onlineUserVM.publishSubjectOfActiveUserAddDeny
                            .filter { it.user.userId.equals(routerViewModel.liveRoom.currentUser.userId) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { showToastMessage(R.string.bjy_base_seat_full_tip) }
            )

            //同意发言和不同意发言
            compositeDisposable.add(
                    liveRoom.speakQueueVM.observableOfSpeakResponse
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter { it.user.userId == liveRoom.currentUser.userId }
                            .subscribe {
                                if (it.isApplyAgreed) {
                                    routerViewModel.exitFullScreen()//同意发言，退出全屏
                                    routerViewModel.speakApplyStatus.value = 2//设置讲话状态为正在讲话，才能直接出现取消举手,摄像头等讲台按钮
                                    enableSpeakerMode.value = true
                                    showSpeakApplyAgreed.value = isEnableDrawing()
                                    if (liveRoom.autoOpenCameraStatus) {
                                        val needVideo = liveRoom.recorder != null && !liveRoom.recorder.isVideoAttached
                                        val needAudio = liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached
                                        if (needVideo && needAudio) {
                                            routerViewModel.actionAttachLocalAVideo.value = true
                                        } else if (needVideo) {
                                            routerViewModel.actionAttachLocalVideo.value = true
                                        } else if (needAudio) {
                                            routerViewModel.actionAttachLocalAudio.value = true
                                        }
                                    } else {
                                        if (liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached) {
                                            routerViewModel.actionAttachLocalAudio.value = true
                                        }
                                    }
                                } else {
                                    routerViewModel.speakApplyStatus.value = 0
                                    if (it.senderUserId != liveRoom.currentUser.userId) {
                                        showSpeakApplyDisagreed.value = Unit
                                    }
                                }
                            }
            )
            //有画笔权限才显示
            compositeDisposable.add(
                    liveRoom.speakQueueVM.publishSubjectOfStudentDrawingAuth
                            .delay(200, TimeUnit.MILLISECONDS)//延迟时间200ms
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                if (it) {
                                    //如果重复收到就抛弃此次请求
                                    if (routerViewModel.isGetDrawingAuth) {
                                        return@subscribe
                                    }
                                    routerViewModel.isGetDrawingAuth = true
                                    //获取画笔权限
                                    showPPTDrawBtn.value = true
                                } else {
                                    //撤销画笔权限，如果没有获取画笔权限，则不要关掉画笔界面
                                    if (!(routerViewModel.isGetDrawingAuth)) {
                                        return@subscribe
                                    }

                                    routerViewModel.isGetDrawingAuth = false
                                    showPPTDrawBtn.value = false
                                }
                                // Any grant or revoke that passes the checks closes the drawing
                                // panel and resets drawingMode by hand, so the user starts again
                                // from Normal.
                                navigateToPPTDrawing(false) //每次授权都关掉画笔界面，默认可画笔状态
                                drawingMode =
                                        LPConstants.PPTEditMode.Normal //每次授权注意切换到正常模式
                            }
            )

            compositeDisposable.add(
                    liveRoom.speakQueueVM.observableOfMicApply
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // An agreed microphone request shows its toast and attaches audio
                                // right away. A refusal only shows a toast.
                                if (it) {
                                    showToastMessage(R.string.bjy_base_request_open_mic_agree)
                                    //同意后直接开启麦克风
                                    routerViewModel.actionAttachLocalAudio.value = true
                                } else {
                                    showToastMessage(R.string.bjy_base_request_open_mic_deny)
                                }
                            }
            )
        }
    }
}
