/*
 * Runs the loading sequence for a math class room as soon as the fragment is created, and drives a
 * progress bar supplied by its subclass. loadMathRoom starts two coroutines in the fragment's
 * lifecycle scope. The first asks a gray-config endpoint for two flags, calls initRoom with them
 * (or with defaults if that lookup fails), stores the room info in the activity-shared view model
 * and then joins the live room. The second copies the live room's join progress into the bar. The
 * join parameters must be in the arguments under ARG_MATH_JOIN_ROOM_PARAMS before onCreate.
 */
package com.alnora.aimathui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alnora.aimathui.AIMathConstants
import com.alnora.aimathui.R
import com.alnora.aimathui.model.GrayCourseModel
import com.alnora.aimathui.model.MathJoinRoomParams
import com.alnora.aimathui.network.MathRepositoryImpl
import com.alnora.aimathui.viewmodel.AIMathViewModel
import com.alnora.aimathui.viewmodel.AIMathViewModelFactory
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.context.UserRole
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.event.JoinRoomEvent
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.http.HttpException
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.utils.launchWithHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch

@AndroidEntryPoint
abstract class BaseLoadingFragment : Hilt_BaseLoadingFragment() {

    /**
     * The bar is fetched through a function reference at each progress update rather than being
     * captured once.
     */
    abstract fun progressBar(): ProgressBar

    @Inject
    lateinit var liveRoom : LiveRoom

    /**
     * Scoped to the activity, so fragments of the same activity share one instance; the factory
     * reads the Hilt-injected liveRoom.
     */
    private val viewModel: AIMathViewModel by activityViewModels { createViewModelFactory() }

    /**
     * First read happens in onCreate through collectFlow, so the arguments must already be set by
     * then.
     */
    protected val mathJoinRoomParams: MathJoinRoomParams by lazy { readJoinRoomParams() }

    private fun createViewModelFactory(): ViewModelProvider.Factory =
        AIMathViewModelFactory(
            liveRoom = liveRoom
        )

    private fun collectFlow() = loadMathRoom(liveRoom, viewModel, mathJoinRoomParams, ::progressBar)

    private fun readJoinRoomParams(): MathJoinRoomParams {
        // Throws if the fragment has no arguments or if the key is absent, because of the non-null
        // assertion.
        return requireArguments().getParcelable(ARG_MATH_JOIN_ROOM_PARAMS)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        V5Logger.verbose(tag(), "onCreate ${this@BaseLoadingFragment}")
        // Starting here rather than in onViewCreated means the loading runs once per fragment
        // instance, not on every view recreation; lifecycleScope cancels it when the fragment is
        // destroyed.
        collectFlow()
    }

    override fun onResume() {
        super.onResume()
        V5Logger.verbose(tag(), "onResume ${this@BaseLoadingFragment}")
    }

    override fun onStop() {
        super.onStop()
        V5Logger.verbose(tag(), "onStop ${this@BaseLoadingFragment}")
    }

    override fun onDestroy() {
        super.onDestroy()
        V5Logger.verbose(tag(), "onDestroy ${this@BaseLoadingFragment}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 拦截点击事件
        view.isClickable = true
    }

    companion object {
        const val ARG_MATH_JOIN_ROOM_PARAMS = "mathJoinRoomParams"
    }

}

/** The loading page's work, for both skins: gray lookup, init-room, then the join of the class's room. */
internal fun Fragment.loadMathRoom(liveRoom: LiveRoom, viewModel: AIMathViewModel, mathJoinRoomParams: MathJoinRoomParams, progressBar: () -> ProgressBar) {
    /**
     * [isNewMicStyle]=true 新版麦序 否则为老版麦序
     * [isHideMask]=true 隐藏遮罩 否则显示遮罩
     */
    suspend fun requestInitRoom(isNewMicStyle: Boolean = false, isHideMask: Boolean = false) {
        // Failures are turned into a V5Error in catch and sent to the view model, so the caller's
        // coroutine does not see them.
        MathRepositoryImpl.initRoom(
            token = mathJoinRoomParams.token,
            appVersion = Utils.getAppVerName(),
            appPackageName = mathJoinRoomParams.packageName,
            initRoomRequestModel = mathJoinRoomParams.initRoomRequestModel
        ).catch {
            // An HttpException with a code other than 100 shows the server message, or an empty
            // string if it is null; code 100 and non-HTTP failures show init_room_fail. For
            // example, HTTP 60005 gives error 1201 with the server text, while an IO failure gives
            // 1200 with init_room_fail.
            val message = if (it is HttpException && it.code != 100) {
                it.message ?: ""
            } else {
                getString(R.string.init_room_fail)
            }
            val errorCode = if (it is HttpException && it.code == 60005) {
                1201
            } else {
                1200
            }
            val occurError = V5Error(errorCode, message)
            // The report code keeps the raw HTTP code, or 0 for non-HTTP failures.
            occurError.setReportCode(if(it is HttpException) it.code else 0)

            // 通知用户
            viewModel.occurErrorFlow.emit(occurError)

            JoinRoomEvent.report(step = "InitRoomHttp", error = occurError)

            V5Logger.error(tag(), "initRoom error $it")
        }.collect {
            // The gray flags are copied onto the result before it is stored, so the view model
            // sees them with the room info.
            it.newMicStyle = isNewMicStyle
            it.hideMask = isHideMask
            viewModel.updateRoomInfo(it)
            // Marks 15 once init succeeds; later values from joinRoomProgress overwrite it.
            progressBar().progress = 15
            V5Logger.debug(tag(), "newMicStyle=$isNewMicStyle, hideMask=$isHideMask, initRoom success $it")
            liveRoom.joinRoom(
                context = requireContext(),
                joinRoomParams = JoinRoomParams(
                    appID = it.classRoomInfo.loginRoomInfo.appID,
                    roomID = it.classRoomInfo.loginRoomInfo.roomID,
                    roomName = it.classRoomInfo.loginRoomInfo.roomName,
                    roomType = RoomType.from(it.classRoomInfo.loginRoomInfo.roomType),
                    user = UserModel(it.classRoomInfo.loginRoomInfo.userID).apply {
                        name = it.classRoomInfo.loginRoomInfo.userName
                        avatar = it.classRoomInfo.loginRoomInfo.userAvatar
                        role = UserRole.from(it.classRoomInfo.loginRoomInfo.userRole)
                    },
                    token = it.classRoomInfo.token
                )
            )
        }
    }

    lifecycleScope.launchWithHandler {
        // The package name selects the URL table, and environment.type is 1-based, so type 1 reads
        // element 0; it must lie between 1 and the table size.
        var url = (if (mathJoinRoomParams.packageName == "chengjiufeifan") {
            AIMathConstants.altBaseUrls[mathJoinRoomParams.environment.type - 1]
        } else {
            AIMathConstants.baseUrls[mathJoinRoomParams.environment.type - 1]
        }) + "aiclass/feature/batchGrayByWxUid"
        MathRepositoryImpl.batchGrayByWxUid(
            url = url,
            configKeys = listOf("MIC_STYLE", "HIDE_MASK"),
            token = mathJoinRoomParams.token,
            appVersion = Utils.getAppVerName(),
            appPackageName = mathJoinRoomParams.packageName,
            grayCourseModel = GrayCourseModel(courseId = mathJoinRoomParams.initRoomRequestModel.periodId)
        ).catch {
            V5Logger.error(tag(), "grayByWxUid error $it")
            // A failed gray lookup still proceeds to init with both flags false, so it never
            // blocks joining.
            requestInitRoom()
        }.collect {
            V5Logger.info(tag(), "grayByWxUid success $it")
            // A key missing from hitResult counts as not hit.
            val isNewMicStyle = it.hitResult["MIC_STYLE"]?.hit ?: false
            val isHideMask = it.hitResult["HIDE_MASK"]?.hit ?: false
            requestInitRoom(isNewMicStyle, isHideMask)
        }
    }

    // Runs alongside the loading coroutine, so progress from joinRoom reaches the bar while that
    // coroutine is still collecting.
    lifecycleScope.launchWithHandler {
        liveRoom.joinRoomProgress().collect {
            V5Logger.debug(tag(), "joinRoom progress $it")
            progressBar().progress = it
        }
    }
}
