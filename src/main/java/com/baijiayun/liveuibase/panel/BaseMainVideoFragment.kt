/*
 * Manages the main video area of a pad live room, made of a video container that holds one main
 * item or PPT view and a placeholder container that shows a status image, status text and speaker
 * name when no live picture is there. observeActions first attaches the placeholder, then waits
 * for the router view model to signal navigation to main, at which point initSuccess subscribes to
 * presenter, class-start, reset, class-end, switch, remove and full-screen events. Those events
 * feed addSwitchable and removeSwitchable, which move views between the two containers and keep
 * routerViewModel.mainVideoItem pointing at whatever currently fills the main area. Observers
 * registered with observeForever are removed again in onDestroyView.
 */
package com.baijiayun.liveuibase.panel

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.speaklist.PlaceholderItem
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent

/**
 * Open so subclasses can override initSuccess, addSwitchable and removeSwitchable.
 */
open class BaseMainVideoFragment : BasePadFragment() {
    companion object {
        fun newInstance() = BaseMainVideoFragment()
    }

    private val TAG = "LPSpeakQueueViewModel"

    /**
     * The lazy view lookups go through requireView, so they must not be touched before the view
     * exists.
     */
    val videoContainer by lazy {
        requireView().findViewById<FrameLayout>(R.id.videoContainer)
    }
    private val placeholderContainer by lazy {
        requireView().findViewById<FrameLayout>(R.id.placeHolderContainer)
    }
    val menuTimeTv by lazy {
        requireView().findViewById<TextView>(R.id.time_tv)
    }

    private val liveRoom by lazy { routerViewModel.getLiveRoom() }
    /**
     * Created on first access, which is normally the text update in observeActions, and attached
     * right away through addSwitchable; it becomes mainVideoItem only if videoContainer is empty
     * at that moment.
     */
    private val placeholderItem by lazy {
        PlaceholderItem(placeholderContainer, routerViewModel).apply {
            addSwitchable(this)
        }
    }

    private fun isPresenter(): Boolean {
        return routerViewModel.getLiveRoom().speakQueueVM.isPresenterUser(routerViewModel.getLiveRoom().currentUser)
    }

    /**
     * Guards attachLocalAVideo so it runs once per class even though both the presenter-change and
     * class-start observers can trigger it; showClassEnd clears it so the next class start
     * attaches again.
     */
    private var hasInitLocal = false //是否已经初始化了本地视频

    /**
     * Reacts only to true; a false or null emission does nothing.
     */
    private val navigateToMainObserver by lazy {
        Observer<Boolean> { b ->
            if (b == true) {
                initSuccess()
            }
        }
    }
    private val removeMainVideoObserver by lazy {
        Observer<Switchable?> { switchable ->
            if (switchable != null) {
                removeSwitchable(switchable)
            }
        }
    }
    /**
     * The view is detached from its current parent first because an Android view added to a second
     * parent throws.
     */
    private val switch2MainVideoObserver by lazy {
        Observer<Switchable?> { switchable ->
            if (switchable != null) {
                switchable.removeSwitchableFromParent()
                addSwitchable(switchable)
            }
        }
    }
    private val classEndObserver by lazy {
        Observer<Unit> {
            showClassEnd()
        }
    }

    /**
     * When no main video item is set, the placeholder is the one switched to full screen.
     */
    private val autoSwitch2FullScreen by lazy {
        Observer<Boolean> { b ->
            if (b){
                (routerViewModel.mainVideoItem ?: placeholderItem)?.switchToFullScreen(true)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.bjy_base_fragment_pad_main_video

    /**
     * Called each time navigation to main reports true, after observeActions has registered that
     * observer.
     */
    open fun initSuccess() {
        // This observer is bound to viewLifecycleOwner, so it needs no manual removal. An empty
        // first value means there is no presenter, e.g. "" leads to showRemoteStatus(true), which
        // blanks the name and resets the main view.
        routerViewModel.notifyPresenterChange.observe(viewLifecycleOwner) {
            LPLogger.d(TAG, "notifyPresenterChange ${it.first},isPresenter:${isPresenter()}")
            //开课状态下初始化一次自己的画面
            if (routerViewModel.isClassStarted().value == true && isPresenter() && !hasInitLocal) {
                hasInitLocal = true
                attachLocalAVideo()
            }
            if (isPresenter()) {
                showLocalStatus()
            } else {
                val isLeave = it.first.isEmpty()
                showRemoteStatus(isLeave)
            }
        }
        routerViewModel.isClassStarted().observe(this) {
            if (it != null) {
                LPLogger.d(TAG, "class start:$it,isPresenter:${isPresenter()}")
                if (it && isPresenter() && !hasInitLocal) {
                    hasInitLocal = true
                    attachLocalAVideo()
                }
            }
        }
        // Unlike addSwitchable, this makes the placeholder mainVideoItem even when videoContainer
        // still has children.
        routerViewModel.resetMainVideoItem.observe(this) {
            if (it != null) {
                addSwitchable(placeholderItem)
                placeholderContainer.removeAllViews()
                placeholderContainer.addView(placeholderItem.view)
                routerViewModel.mainVideoItem = placeholderItem
                placeholderContainer.visibility = View.VISIBLE
            }
        }
        // These four observers outlive the view, which is why onDestroyView removes each of them
        // by reference.
        routerViewModel.classEnd.observeForever(classEndObserver)

        routerViewModel.switch2MainVideo.observeForever(switch2MainVideoObserver)
        routerViewModel.removeMainVideo.observeForever(removeMainVideoObserver)
        routerViewModel.actionAutoMainVideo2FullScreen.observeForever(autoSwitch2FullScreen)
    }


    /**
     * Acts only when the live room reports that the class is not started; otherwise the call does
     * nothing.
     */
    private fun showClassEnd() {
        if (!routerViewModel.getLiveRoom().isClassStarted) {
            showRemoteStatus(false)
            resetViews()
            hasInitLocal = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showLocalStatus() {
        placeholderItem.view.findViewById<ImageView>(R.id.item_status_placeholder_iv).setImageResource(R.drawable.base_ic_video_camera_mute)
        placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.pad_camera_closed)
        // A blank custom teacher label falls back to the built-in hint, otherwise the label is
        // wrapped in parentheses, e.g. label "Coach" gives name + "(Coach)".
        val suffix: String = if (TextUtils.isEmpty(liveRoom.customizeTeacherLabel)) {
            getString(R.string.live_teacher_hint)
        } else {
            "(${liveRoom.customizeTeacherLabel})"
        }
        placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).text = liveRoom.currentUser.name + suffix
        placeholderItem.view.visibility = View.VISIBLE
    }

    /**
     * No presenter id shows the leave image through forceLeave. With a presenter, showClassEnd
     * changes things only if the class has not started.
     */
    private fun showPresenterLeave() {
        if (TextUtils.isEmpty(routerViewModel.getLiveRoom().speakQueueVM.presenter)) {
            //目前没有主讲人时显示默认图
            showRemoteStatus(false, true)
        } else {
            showClassEnd()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showRemoteStatus(isLeave: Boolean, forceLeave: Boolean? = false) {
        if (isLeave || forceLeave == true) {
            placeholderItem.view.findViewById<ImageView>(R.id.item_status_placeholder_iv).setImageResource(R.drawable.base_ic_video_leave)
            if (routerViewModel.getLiveRoom().getPartnerConfig().enableShowNewTipsClassEnd) {
                if (routerViewModel.getLiveRoom().isClassStarted){
                    placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.base_live_leave_room_teacher_class_start)
                }else{
                    placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.base_live_leave_room_teacher)
                }
            } else {
                placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.base_live_leave_room_teacher)
            }

        } else {
            placeholderItem.view.findViewById<ImageView>(R.id.item_status_placeholder_iv).setImageResource(R.drawable.base_ic_video_camera_mute)
            if (routerViewModel.getLiveRoom().getPartnerConfig().enableShowNewTipsClassEnd) {
                if (routerViewModel.getLiveRoom().isClassStarted){
                    placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.base_live_leave_room_teacher_class_start)
                }else{
                    placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.base_live_leave_room_teacher)
                }
            } else {
                placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.pad_camera_closed)
            }

        }
        // Teacher presenters get the teacher label, assistants get the assistant label or the
        // teacher hint when it is blank, and any other user type gets no suffix.
        val suffix: String?
        val presenter = liveRoom.presenterUser
        suffix = if (presenter != null) {
            var label: String? = if (presenter.type == LPConstants.LPUserType.Teacher) {
                val teacherLabel = liveRoom.customizeTeacherLabel
                if (TextUtils.isEmpty(teacherLabel)) {
                    context?.getString(R.string.live_teacher_hint)
                } else {
                    "($teacherLabel)"
                }
            } else {
                ""
            }
            if (presenter.type == LPConstants.LPUserType.Assistant) {
                val assistLable = liveRoom.customizeAssistantLabel
                label = if (TextUtils.isEmpty(assistLable)) {
                    context?.getString(R.string.live_teacher_hint)
                } else {
                    "($assistLable)"
                }
            }
            label
        } else {
            ""
        }
        // With no presenter the name line is blank but still made visible.
        val name = if (liveRoom.presenterUser == null || presenter == null) "" else presenter.name + suffix
        placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).text = name
        placeholderItem.view.visibility = View.VISIBLE
        placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).visibility = View.VISIBLE
        // Only isLeave clears the name and resets the main view, so showPresenterLeave's call with
        // forceLeave alone keeps the name and the current main item.
        if (isLeave) {
            placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).text = ""
            resetViews()
        }
    }

    /**
     * Reading placeholderItem here is what first creates it and puts it into placeholderContainer.
     */
    override fun observeActions() {
        placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text = getString(R.string.base_live_leave_room_teacher)
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the observeForever observers need removing; the one tied to viewLifecycleOwner
        // stops by itself.
        placeholderItem.onRemove()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        routerViewModel.classEnd.removeObserver(classEndObserver)
        routerViewModel.removeMainVideo.removeObserver(removeMainVideoObserver)
        routerViewModel.switch2MainVideo.removeObserver(switch2MainVideoObserver)
        routerViewModel.actionAutoMainVideo2FullScreen.removeObserver(autoSwitch2FullScreen)
    }

    /**
     * The placeholder is never removed. After the item is detached, an empty videoContainer means
     * the removed item's own status decides what happens: MainVideo hands over to the placeholder,
     * MaxScreen moves the PPT back to max screen. If something else is still shown, the PPT status
     * decides instead. Either way the item ends with status None.
     */
    open fun removeSwitchable(switchable: Switchable) {
        if (switchable.isPlaceholderItem) return
        switchable.removeSwitchableFromParent()
        if (switchable.isInFullScreen()) {
            switchable.switchToFullScreen(false)
        }
        if (videoContainer.childCount == 0) {
            when (switchable.switchableStatus) {
                SwitchableStatus.MainVideo -> {
                    placeholderItem.replaceVideoSync(switchable)
                    routerViewModel.mainVideoItem = placeholderItem
                    showPresenterLeave()
                }
                SwitchableStatus.MaxScreen -> {
                    routerViewModel.ppt.switch2MaxScreenLocal()
                }
                else -> {
                    LPLogger.e(TAG, "removeSwitch error")
                }
            }
        } else {
            when (routerViewModel.ppt.pptStatus) {
                SwitchableStatus.MainVideo -> {
                    placeholderItem.replaceVideoSync(switchable)
                    routerViewModel.mainVideoItem = placeholderItem
                    showPresenterLeave()
                }
                SwitchableStatus.SpeakList -> {
                    if (switchable.switchableStatus == SwitchableStatus.MaxScreen) {
                        routerViewModel.ppt.switch2MaxScreenLocal()
                    }
                }
                else -> {
                    LPLogger.e(TAG, "removeSwitch error")
                }
            }
        }
        switchable.switchableStatus = SwitchableStatus.None
    }

    private fun resetViews() {
        // Does nothing when the main item is null or is the placeholder; any real item is removed
        // and, if it observes lifecycle, unregistered from this fragment.
        if (routerViewModel.mainVideoItem == null || routerViewModel.mainVideoItem?.isPlaceholderItem != true) {
            val switchable = routerViewModel.mainVideoItem
            if (switchable != null) {
                removeSwitchable(switchable)
                if (switchable is LifecycleObserver){
                    lifecycle.removeObserver(switchable)
                }
            }

        }
    }

    /**
     * The placeholder always goes into placeholderContainer. Only MainItem and PPT types reach
     * videoContainer, and any other type is ignored.
     */
    open fun addSwitchable(switchable: Switchable) {
        if (switchable.isPlaceholderItem) {
            LPLogger.d(TAG, "addView placeholderContainer ,id:${switchable.identity}--type:${switchable.switchableType}")
            placeholderContainer.removeAllViews()
            placeholderContainer.addView(switchable.view)
            if (videoContainer.childCount == 0) { //如果视频和共享中都没有，那么显示占位图
                routerViewModel.mainVideoItem = switchable
            }
            placeholderContainer.visibility = View.VISIBLE
        } else {
            LPLogger.d(TAG, "id:${switchable.identity}--type:${switchable.switchableType}")
            if (switchable.switchableType == SwitchableType.MainItem || switchable.switchableType == SwitchableType.PPT) {
                //新添加进入的一定是主视频或者ppt，查看当前是否状态可以直接显示
                var isPPTVisible = false
                // The scan runs before removeAllViews, because afterwards there is no way to tell
                // whether a PPTView was on screen.
                for (index in 0 until videoContainer.childCount) {
                    if (videoContainer.getChildAt(index) is PPTView) {
                        isPPTVisible = true
                        break
                    }
                }
                videoContainer.removeAllViews() //移除持有view
                // A PPT pushed out by the new item is moved to max screen, unless it is being
                // closed because of an external camera.
                if (isPPTVisible && !routerViewModel.ppt.isClosingByExtCamera){
                    routerViewModel.ppt.switchToMaxScreen() //移除后如果状体不对则自动切换
                }
                LPLogger.d(TAG, "addView mainContainer ,id:${switchable.identity}--type:${switchable.switchableType}")
                videoContainer.addView(switchable.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A PPT placed here does not become mainVideoItem, so the previous value stays.
                if (switchable.switchableType == SwitchableType.MainItem) {
                    routerViewModel.mainVideoItem = switchable
                }
                // The placeholder is hidden behind a PPT but kept visible for a main item.
                placeholderContainer.visibility = if (switchable.switchableType != SwitchableType.MainItem) View.GONE else View.VISIBLE
            }
        }
    }
}
