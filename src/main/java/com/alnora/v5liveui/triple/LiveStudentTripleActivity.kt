/*
 * Runs the student's screen for a live class. onCreate wires the menu and shows the loading
 * fragment. onJoinRoomSuccess adds the video, chat, raise-hand and product fragments once, then
 * picks the started, waiting or ended layout. On its first call it also starts one collector for
 * each room, question and pre-registration flow. The collectors call back into the public methods
 * here, which swap the wait fragment, the main-area fragment and the dialogs. The started flag
 * decides whether triggerLoadFragment adds or removes the main area.
 */
package com.alnora.v5liveui.triple

import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alnora.v5baseui.clicker.LiveClickerDialog
import com.alnora.v5baseui.preregistration.LivePreRegistrationDialog
import com.alnora.v5baseui.product.ProductFloatFragment
import com.alnora.v5livecore.model.preregistration.PreRegistrationModel
import com.alnora.v5baseui.utils.showTip
import com.alnora.v5baseui.widget.CommonDialog
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.AnnouncementModel
import com.alnora.v5livecore.model.BackUpInfo
import com.alnora.v5livecore.model.NextRoomInfo
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.model.question.QuestionModel
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.active.LiveStudentActiveControlFragment
import com.alnora.v5liveui.triple.databinding.ActivityLiveStudentTripleBinding
import com.alnora.v5livecore.context.RewardType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The student's three-party class: loading (join), the wait view before class, the main area
 * (PPT / teacher screen), the teacher video, the menu (announcement, clicker, more/feedback),
 * class start/end, recess, rewards and room switches.
 */
@AndroidEntryPoint
class LiveStudentTripleActivity :
    Hilt_LiveStudentTripleActivity<ActivityLiveStudentTripleBinding>(ActivityBindingInflater) {
    /**
     * While this is null or its content is empty, showAnnouncementDialog shows nothing.
     */
    var announcementModel: AnnouncementModel? = null
    /**
     * The open dialog is kept so that showing a new one first dismisses the old one.
     */
    private var announcementDialog: DialogFragment? = null
    private var clickerDialog: DialogFragment? = null
    /**
     * This is non-null while the wait view is up. showWaitView uses it to avoid a second copy, and
     * startedView removes it.
     */
    private var waitFragment: LiveWaitClassFragment? = null
    /**
     * loadMainAreaFragment sets this once per class. triggerLoadFragment clears it when called
     * with started false.
     */
    private var mainAreaFragment: Fragment? = null
    /**
     * startedView sets this. showClassEndLayout(true) sets it back to false.
     */
    private var started = false
    /**
     * This keeps a repeated join success from starting a second set of collectors.
     */
    private var roomCollectorsStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.menuLayout.titleTv.text = liveRoomParams.roomName
        viewBinding.menuLayout.backIv.setOnClickListener { onBackPressedEvent() }
        // Building the announcement dialog is a suspend call, so the click launches it in a
        // coroutine.
        viewBinding.menuLayout.announcementLl.setOnClickListener { lifecycleScope.launch { showAnnouncementDialog() } }
        // The tap does nothing unless a question is currently running.
        viewBinding.menuLayout.clickerLl.setOnClickListener { liveRoom.questionVM.currentQuestion()?.let { showClickerDialog(it) } }
        viewBinding.menuLayout.moreIv.setOnClickListener { showMoreDialog() }
        viewBinding.menuLayout.preRegistrationLl.setOnClickListener { showPreRegistrationDialog() }
        // Tapping the main area shows or hides the menu overlay.
        viewBinding.mainContainer.setOnClickListener { viewBinding.menuLayout.root.isVisible = !viewBinding.menuLayout.root.isVisible }
        // These entries start hidden, and nothing in onCreate shows them again.
        viewBinding.menuLayout.announcementLl.isVisible = false
        viewBinding.menuLayout.clickerLl.isVisible = false
        viewBinding.menuLayout.preRegistrationLl.isVisible = false
        // When the base supplies no loading fragment, nothing is added.
        loadingFragment?.let { supportFragmentManager.beginTransaction().add(viewBinding.loadingContainer.id, it).commit() }
    }

    override fun onJoinRoomSuccess(joinRoomResult: JoinRoomResult) {
        V5Logger.debug(tag(), "joined ${joinRoomResult.currentRoomID}")
        // The VIDEO tag doubles as a marker. It stops a repeated join, or fragments restored after
        // the activity is recreated, from adding duplicates.
        if (supportFragmentManager.findFragmentByTag(VIDEO) == null)
            supportFragmentManager.beginTransaction().add(viewBinding.videoContainer.id, LiveMainVideoFragment(), VIDEO)
                .add(viewBinding.chatContainer.id, LiveInteractiveFragment(), INTERACTIVE)
                .add(viewBinding.menuLayout.activeControlContainer.id, LiveStudentActiveControlFragment(), RAISE_HAND)
                .add(viewBinding.productFloatContainer.id, ProductFloatFragment(liveRoom)).commit()
        // The join result's hidden flag is applied right away. Later changes arrive through
        // hiddenTeacherWindowFlow.
        teacherVideoViewStatus(joinRoomResult.hiddenTeacherWindow)
        // There are three cases: started, waiting, and everything else. For example, with
        // isClassEnd false and a class history, showClassEndLayout(false) runs, which only
        // dismisses the hint.
        if (joinRoomResult.started) {
            startedView(true)
            triggerLoadFragment("joined")
        } else if (!joinRoomResult.isClassEnd && !joinRoomResult.hasClassHistory()) {
            showWaitView(false, joinRoomResult.waitBg, joinRoomResult.planStartClassTime)
        } else showClassEndLayout(joinRoomResult.isClassEnd)
        if (roomCollectorsStarted) return
        roomCollectorsStarted = true
        val room = liveRoom.roomVM
        // Each call launches its own coroutine in lifecycleScope, and all of them end when the
        // activity is destroyed.
        collect(liveRoom.chatVM.observeJoinRoom(), StudentJoinRoomCollector(this))
        collect(room.observeRoomState(), ClassStartCollector(this))
        collect(room.observeRoomEvents(), ClassEndCollector(this))
        collect(room.observeRoomClosed(), ExpiredCollector(this))
        // Null announcements are dropped before they reach the collector.
        collect(room.observeAnnouncement().mapNotNull { it }, AnnouncementCollector(this))
        collect(room.hiddenTeacherWindowFlow) { teacherVideoViewStatus(it) }
        collect(room.observeRecess()) { viewBinding.recessView.update(it) }
        // Only events that carry a reward reach the collector.
        collect(room.observeReward().mapNotNull { it.reward }, RewardReceivedCollector(this))
        collect(room.observeNextRoom(), NextRoomInfoCollector(this))
        collect(room.observeBackUpInfo()) { showToggleRoomViewCoroutine(it, this) }
        collect(liveRoom.questionVM.questionStart(), QuestionStartCollector(this))
        collect(liveRoom.questionVM.questionEnd(), QuestionEndCollector(this))
        collect(liveRoom.preRegistrationVM.sampledPreRegistrationStartFlow(), PreRegistrationStartCollector(this))
        collect(liveRoom.preRegistrationVM.preRegistrationFlow(), PreRegistrationEndCollector(this))
    }

    /** Too early (3201, the only join error the screen itself takes): the wait view's early-entry notice, whose button leaves. */
    override fun onJoinRoomError(v5Error: V5Error) = showWaitView(true, null, 0)

    /**
     * Every flow gets its own coroutine, under the global exception handler, in the activity's
     * scope.
     */
    private fun <T> collect(flow: Flow<T>, collector: FlowCollector<T>) {
        lifecycleScope.launchWithGlobalHandler { flow.collect(collector) }
    }

    suspend fun showAnnouncementDialog() {
        val content = announcementModel?.content
        // Returning here keeps any dialog that is already showing open.
        if (content.isNullOrEmpty()) return
        // Closing the previous dialog first means at most one announcement dialog is on screen.
        closeAnnouncementDialog()
        // When the model has no title, the live_announcement string is used instead.
        announcementDialog = CommonDialog.Builder().setTitle(announcementModel?.title ?: getString(R.string.live_announcement))
            .setMessage(content).setPositiveButton(getString(R.string.kind_tips)) { it.dismiss() }
            .build().also { it.show(supportFragmentManager, "announcement_dialog") }
    }

    fun closeAnnouncementDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the activity's state has been
        // saved.
        announcementDialog?.dismissAllowingStateLoss()
        announcementDialog = null
    }

    fun showClickerDialog(question: QuestionModel) {
        // Any clicker dialog already open is replaced by the new question's dialog.
        closeClickerDialog()
        clickerDialog = LiveClickerDialog(liveRoom, question).also { it.show(supportFragmentManager, "clicker_dialog") }
    }

    /** The running pre-registration poll, if any (the menu entry). */
    fun showPreRegistrationDialog() {
        // Nothing happens when no pre-registration is running.
        liveRoom.preRegistrationVM.getCurrentPreRegistration()?.let { showPreRegistrationDialog(it) }
    }

    /**
     * An earlier dialog found by the tag is dismissed first, so a new poll replaces the old one.
     */
    fun showPreRegistrationDialog(model: PreRegistrationModel) {
        (supportFragmentManager.findFragmentByTag(PRE_REGISTRATION) as? DialogFragment)?.dismissAllowingStateLoss()
        LivePreRegistrationDialog(liveRoom, model).show(supportFragmentManager, PRE_REGISTRATION)
    }

    fun closeClickerDialog() {
        clickerDialog?.dismissAllowingStateLoss()
        clickerDialog = null
    }

    /** The menu overlay goes (a tap on the main area brings it back). */
    fun closeMenuLayout() {
        viewBinding.menuLayout.root.isVisible = false
    }

    /**
     * More (help with log upload, feedback): baseui's LiveMoreDialog, made by its class name while it
     * waits out of the build for V5WebView.
     */
    fun showMoreDialog() {
        // The dialog is built by reflection through a constructor that takes a V5Room. Any failure
        // is logged and no dialog is shown. That covers a missing class, a missing constructor or
        // a failed cast.
        runCatching { Class.forName(MORE).getConstructor(V5Room::class.java).newInstance(liveRoom) as DialogFragment }
            .onFailure { V5Logger.error(tag(), "more: $it") }.getOrNull()?.show(supportFragmentManager, "more_dialog")
    }

    fun emitShowClassStateToast(started: Boolean) {
        // The message is chosen by the started argument.
        viewBinding.mainContainer.showTip(getString(if (started) R.string.live_class_started else R.string.live_class_ended), gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    }

    /** Class end: the main area goes, and the hint tells the class is over (replay offered when needReplay). */
    fun showClassEndLayout(needReplay: Boolean) {
        // With needReplay false, the hint is only dismissed and started is left unchanged.
        if (!needReplay) {
            viewBinding.commonFloatHintView.dismiss()
            return
        }
        // Clearing started first means a following triggerLoadFragment removes the main area.
        started = false
        viewBinding.commonFloatHintView.init(getString(R.string.kind_tips), tips = getString(R.string.live_class_ended), showClose = true)
        viewBinding.commonFloatHintView.show()
    }

    /** Loads the main area for the class now running (start, join or a class end that clears it). */
    fun triggerLoadFragment(reason: String) {
        V5Logger.debug(tag(), "load main area: $reason")
        // When started is true, this loads the main area, which does nothing if it already exists.
        // Otherwise any existing main area is removed and its reference cleared. For example,
        // showClassEndLayout(true) followed by triggerLoadFragment("end") removes it, and the next
        // class builds a fresh one.
        if (started) loadMainAreaFragment(reason) else mainAreaFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            mainAreaFragment = null
        }
    }

    fun startedView(started: Boolean) {
        // startedView(false) only clears the flag; it does not bring the wait view back.
        this.started = started
        if (started) waitFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            waitFragment = null
        }
    }

    /** The main area (PPT and the teacher's screen share), made once per class. */
    fun loadMainAreaFragment(reason: String) {
        // Any further call during the same class is ignored.
        if (mainAreaFragment != null) return
        val fragment = LiveMainAreaFragment()
        mainAreaFragment = fragment
        // replace clears anything already in innerMainContainer.
        supportFragmentManager.beginTransaction().replace(viewBinding.innerMainContainer.id, fragment).commitAllowingStateLoss()
    }

    fun showWaitView(cameEarly: Boolean, waitBg: String?, planStartClassTime: Long) {
        // Later calls are ignored, even with other arguments. An early-entry notice that arrives
        // after a normal wait view keeps the normal view.
        if (waitFragment != null) return
        waitFragment = LiveWaitClassFragment().also {
            // The wait info is set before the transaction is committed.
            it.setWaitInfo(cameEarly, waitBg, planStartClassTime)
            supportFragmentManager.beginTransaction().add(viewBinding.mainContainer.id, it).commitAllowingStateLoss()
        }
    }

    fun teacherVideoViewStatus(hidden: Boolean) {
        // A hidden teacher window hides the whole video container.
        viewBinding.videoContainer.isVisible = !hidden
    }

    /** A reward from the teacher: a tip naming it (flowers, likes, medals). */
    fun processNextAnimation(type: RewardType) {
        // The tip shows the reward's enum constant name after the label.
        viewBinding.mainContainer.showTip("${getString(R.string.live_reward)}: ${type.name}", gravity = Gravity.CENTER)
    }

    /**
     * This only logs.
     */
    fun showDebugView(show: Boolean) {
        V5Logger.debug(tag(), "debug view $show")
    }

    suspend fun showSwitchNextRoomView(nextRoomInfo: NextRoomInfo) = showSwitchNextRoomViewCoroutine(nextRoomInfo, this)

    fun doCallbackRoomInfo(backUpInfo: BackUpInfo) {
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { doCallbackRoomInfoCoroutine(backUpInfo, this@LiveStudentTripleActivity) }
    }

    /**
     * VIDEO also marks whether the join fragments exist. showMoreDialog resolves MORE by its class
     * name at runtime.
     */
    private companion object {
        const val VIDEO = "main_video"
        const val INTERACTIVE = "interactive"
        const val PRE_REGISTRATION = "pre_registration_dialog"
        const val RAISE_HAND = "raise_hand"
        const val MORE = "com.alnora.v5baseui.more.LiveMoreDialog"
    }
}
