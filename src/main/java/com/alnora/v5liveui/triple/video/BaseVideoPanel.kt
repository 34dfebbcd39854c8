/*
 * Abstract panel that shows one user's video and clears itself when that user leaves. Calling init
 * stores the user, marks the panel initialized, sizes fullPanelHeight and then hands off to the
 * subclass's initView. observeActiveUserRemove collects removed-user updates on mainScope, and a
 * match detaches this panel and calls destroy. destroy, also reached through the lifecycle
 * onDestroy callback, resets the stored user and the init flag.
 */
package com.alnora.v5liveui.triple.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.getCompatFloat
import com.alnora.v5live.v5utils.dp
import com.alnora.v5live.v5utils.removeViewFromParent
import com.alnora.v5live.v5utils.tag
import com.alnora.v5live.v5utils.util.ScreenUtils
import com.alnora.v5liveui.triple.R
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.daldenix.v5live.V5RTCEngine
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
abstract class BaseVideoPanel (
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : Hilt_BaseVideoPanel(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    @Inject
    lateinit var liveRoom: LiveRoom
    var rtcEngine: V5RTCEngine? = null

    protected val mainScope: CoroutineScope by lazy { MainScope() }
    protected var userModel: UserModel? = null
    /**
     * Set true by init and false by destroy; callers read it through isInit().
     */
    private var isInit = false

    protected var updatePanelCache: Boolean? = null
    /**
     * Holds 120dp until init recomputes it from the screen width.
     */
    var fullPanelHeight: Int = 120.dp
    protected var isVideoViewInPanel: Boolean = true
    var isFull: Boolean = true

    fun getUser(): UserModel? = userModel

    fun isInit(): Boolean = isInit

    abstract fun initView()
    abstract fun getVideoView(): View
    abstract fun addVideoView()
    abstract fun addOtherView(view: View)

    /**
     *  初始化
     */
    open fun init(userModel: UserModel, swapListener: ((BaseVideoPanel)->Unit)? = null) {
        V5Logger.instance.debug(tag(), "init user: $userModel")
        this.userModel = userModel
        isInit = true

        // Sixteen-by-nine height of the right-area width, e.g. width 1080 with ratio 0.3 gives 324
        // * 9 / 16 = 182.25, truncated to 182.
        fullPanelHeight = ( ScreenUtils.getScreenWidth() * resources.getCompatFloat(R.dimen.right_area_width_ratio) * 9 / 16).toInt()
        // Runs last so the subclass sees the stored userModel.
        initView()
    }

    /**
     * Runs the block only for a non-null id equal to this panel's user; after destroy userModel is
     * null, so nothing runs.
     */
    protected fun checkUser(userId: String?, run: () -> Unit) {
        userId?.let {
            if (userModel?.id == it) run.invoke()
        }
    }

    open fun destroy() {
        isInit = false
        userModel = null
    }

    fun observeActiveUserRemove() {
        mainScope.launchWithGlobalHandler {
            liveRoom.userVM.observeRemovedUsers().collect { removed ->
                val activeUsers: List<UserModel> = removed.users
                // 收到activeUsers更新则判断删除
                val removedUser = userModel?.let { user -> activeUsers.firstOrNull { it.id == user.id } }
                if (removedUser != null) {
                    V5Logger.instance.debug(tag(), "removeActiveUser $userModel")
                    removeViewFromParent(this@BaseVideoPanel)
                    destroy()
                }
            }
        }
    }

    /**
     * Clears the same state as an explicit destroy when the observed owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroy()

    }
}
