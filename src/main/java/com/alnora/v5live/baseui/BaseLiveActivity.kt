/*
 * Base activity for live-room screens: it reads LiveRoomParams from the intent, attaches the
 * injected LiveRoom to this lifecycle and to a LiveViewModel, and builds a LoadingFragment from
 * those params. It then collects the room's join results, errors and connection events. A
 * successful join removes the loading fragment and passes the result to the abstract
 * onJoinRoomSuccess. Code 3201 quits the room and goes to onJoinRoomError instead. RTC engine
 * errors either quit the room (WebRTC rooms) or show a dialog that switches the engine. In
 * onCreate, liveRoomParams must be set before the loading fragment and the flows use it.
 */
package com.alnora.v5live.baseui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alnora.v5baseui.BaseActivity
import com.alnora.v5baseui.LoadingFragment
import com.alnora.v5baseui.model.FriendlyErrorModel
import com.alnora.v5baseui.utils.showTip
import com.alnora.v5baseui.utils.toFriendlyError
import com.alnora.v5baseui.widget.CommonDialog
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.request.LiveRoomParams
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.utils.launchWithHandler
import com.alnora.v5livecore.utils.repeatOnStarted
import com.daldenix.v5live.listener.DefaultRTCEngineListener
import javax.inject.Inject

abstract class BaseLiveActivity<T : ViewBinding>(inflater: (LayoutInflater) -> T) : BaseActivity<T>(
    inflater
) {
    @Inject
    lateinit var liveRoom: LiveRoom
    var loadingFragment: Fragment? = null
    var joinRoomResult: JoinRoomResult? = null
    lateinit var liveRoomParams: LiveRoomParams

    /**
     * Handles the loading screen's error choice by matching its label against localized strings:
     * the settings label opens system settings, the reload label restarts the activity, and any
     * other label finishes it.
     */
    val loadingErrorCallback: (FriendlyErrorModel) -> Unit = {
        when (it.label) {
            getString(com.alnora.v5baseui.R.string.go_to_setting) -> startActivity(Intent(Settings.ACTION_SETTINGS))
            getString(com.alnora.v5baseui.R.string.reload) -> restartActivity()
            else -> finish()
        }
    }

    private fun collectCommonFlow() {
        lifecycleScope.launchWithHandler {
            liveRoom.joinRoomResults.collect {
                // joinRoomResult is taken from liveRoom.roomInfo, not from the emitted value,
                // while onJoinRoomSuccess receives the emitted value. The emitted sign is stored
                // as the token, so a later restartActivity re-enters with it.
                joinRoomResult = liveRoom.roomInfo
                liveRoomParams.token = it.sign
                removeLoadingFragment()
                onJoinRoomSuccess(joinRoomResult = it)
            }
        }
        // Errors are collected only while the activity is started, unlike the two lifecycleScope
        // collectors, which run until the scope ends.
        repeatOnStarted {
            liveRoom.errors.collect {
                // 进入房间错误
                V5Logger.logMessage("OccurError $it")
                // Code 3201 is handled as a join failure. It is the same code the LoadingFragment
                // predicate matches.
                if (it.code == 3201) {
                    liveRoom.quitRoom()
                    removeLoadingFragment()
                    onJoinRoomError(it)
                } else {
                    // 进入房间成功后的错误
                    if (joinRoomResult == null) return@collect
                    // Errors flagged showDialog end the room and show an error. The rest only show
                    // a tip, for example "code: 42, message: busy".
                    if (it.showDialog) {
                        liveRoom.quitRoom()
                        showError(it)
                    } else {
                        viewBinding.root.showTip("code: ${it.code}, message: ${it.message}")
                    }
                }

            }
        }
        lifecycleScope.launchWithHandler {
            liveRoom.connectionEvents.collect {
                // Every connection event restarts the activity, whatever its content.
                restartActivity()
            }
        }
    }

    /**
     * Holds the open non-WebRTC error dialog, so repeated engine errors don't stack dialogs. The
     * positive button clears it before switching the engine.
     */
    private var rtmpErrorDialog: DialogFragment? = null

    private val rtcListener = object : DefaultRTCEngineListener() {
        override fun onError(errorCode: Int, errorMsg: String) {
            super.onError(errorCode, errorMsg)
            // Engine errors are wrapped under code 6000, with the engine code as subCode and in
            // the message. For example, engine error 12 "timeout" becomes message "12, timeout".
            val v5Error = V5Error(code = 6000, message = "${errorCode}, ${errorMsg}")
            v5Error.subCode = errorCode
            if (liveRoom.roomInfo.isWebRtcType) {
                // WebRTC 发生错误，退出房间
                liveRoom.quitRoom()
                showError(v5Error)
            } else {
                if (rtmpErrorDialog == null) {
                    val e = v5Error.toFriendlyError(this@BaseLiveActivity)
                    rtmpErrorDialog = CommonDialog.Builder().setTitle(e.title).setMessage(e.message).setCancelable(false)
                        .setPositiveButton(e.positiveText) {
                            it.dismiss()
                            rtmpErrorDialog = null
                            liveRoom.rtcEngine.switch()
                        }.setNegativeButton(e.negativeText) { finish() }
                        .build().apply { show(supportFragmentManager, "rtmp_error_dialog") }
                }
            }
        }
    }

    private fun createLoadingFragment() {
        // The token is read here, at creation time. A token set later by the join result only
        // affects a restart.
        val joinRoomRequest = JoinRoomParams(
            liveRoomParams.appID,
            liveRoomParams.roomID,
            liveRoomParams.roomName,
            liveRoomParams.roomType,
            liveRoomParams.user,
            liveRoomParams.token,
            roomLayoutType = liveRoomParams.roomLayoutType,
            parentRoomID = liveRoomParams.parentRoomID,
            enableUserVisibility = liveRoomParams.enableUserVisibility
        )
        loadingFragment =
            LoadingFragment(liveRoom, joinRoomRequest, loadingErrorCallback) {
                // Flags errors with code 3201, the code collectCommonFlow treats as a join
                // failure.
                it.code == 3201
            }
    }

    private fun initRtcListener() {
        liveRoom.rtcEngine.addRTCEngineListener(rtcListener)
    }

    private fun onBackPress() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedEvent()
            }
        })
    }

    private fun removeRtcListener() {
        liveRoom.rtcEngine.removeRTCEngineListener(rtcListener)
    }

    open fun onBackPressedEvent() {
        // A quit confirmation is shown only once the class has started; otherwise back finishes
        // immediately.
        if (liveRoom.roomVM.isClassStarted()) {
            CommonDialog.Builder().setTitle(resources.getString(R.string.kind_tips))
                .setMessage(resources.getString(R.string.quit_tips))
                .setPositiveButton(resources.getString(R.string.quit_confirm)) {
                    finish()
                }
                .setNegativeButton(resources.getString(R.string.quit_cancel)) {
                    it.dismiss()
                }
                .build().show(supportFragmentManager, "auto_exit_dialog")
        } else
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the launching intent lacks the "joinRoomRequest" extra.
        liveRoomParams = intent.getParcelableExtra("joinRoomRequest")!!
        // The room observes this lifecycle; restartActivity detaches it before finishing.
        lifecycle.addObserver(liveRoom)
        ViewModelProvider(this)[LiveViewModel::class.java].room = liveRoom
        createLoadingFragment()
        onBackPress()
        initRtcListener()
        collectCommonFlow()
    }

    override fun onDestroy() {
        // Removing the listener first stops the engine from calling back into this destroyed
        // activity.
        removeRtcListener()
        super.onDestroy()
    }

    /**
     * 入会后回调
     */
    abstract fun onJoinRoomSuccess(joinRoomResult: JoinRoomResult)

    open fun onJoinRoomError(v5Error: V5Error) {

    }

    fun removeLoadingFragment() {
        V5Logger.logTagged(tag(), "removeLoadingFragment")
        // The removal is scheduled by commit, and nulling the field makes repeated calls do
        // nothing.
        loadingFragment?.let {
            supportFragmentManager.beginTransaction().apply {
                remove(it)
                commit()
            }
            loadingFragment = null
        }
        loadingFragment = null
    }

    override fun restartActivity() {
        // Restarts by quitting the room, detaching it from this lifecycle, finishing, and
        // re-entering with the same params, including any token updated by a join.
        liveRoom.quitRoom()
        lifecycle.removeObserver(liveRoom)
        finish()
        LiveTemplateHelper.enter(this, liveRoomParams)
    }
}
