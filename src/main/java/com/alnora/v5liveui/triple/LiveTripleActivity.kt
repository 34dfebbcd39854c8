/*
 * The console's buttons are wired to the room's view models in onCreate, and everything that needs
 * the room is built in onJoinRoomSuccess. On a join, the local camera panel is created once and
 * tied to the activity's lifecycle, the interactive tabs fragment is added once under a tag, and
 * the main-area fragment is replaced each time. updateClassButtons keeps the start and end buttons
 * opposite: the join result sets them first, then the room state flow and the room event flow flip
 * them.
 */
package com.alnora.v5liveui.triple

import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.alnora.v5baseui.utils.showTip
import com.alnora.v5livecore.model.AnnouncementModel
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.databinding.ActivityLiveTripleBinding
import com.alnora.v5liveui.triple.video.LiveLocalVideoPanel
import com.alnora.v5liveui.triple.video.ResolutionsPopupWindow
import dagger.hilt.android.AndroidEntryPoint

/**
 * The teacher's / assistant's console of the three-party class: start and end the class, the
 * announcement, large/small class, page-turn lock, the local camera and its resolution, the main area.
 */
@AndroidEntryPoint
class LiveTripleActivity : Hilt_LiveTripleActivity<ActivityLiveTripleBinding>(ActivityLiveTripleBinding::inflate) {
    /**
     * Created on the first successful join and kept afterwards, so a later join does not add a
     * second panel to the container.
     */
    private var localPanel: LiveLocalVideoPanel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loading fragment is only added when loadingFragment is non-null.
        loadingFragment?.let { supportFragmentManager.beginTransaction().add(viewBinding.loadingContainer.id, it).commit() }
        viewBinding.apply {
            backBtn.setOnClickListener { onBackPressedEvent() }
            startClassBtn.setOnClickListener { liveRoom.roomVM.startClass() }
            endClassBtn.setOnClickListener { liveRoom.roomVM.endClass() }
            switchSmallClassBtn.setOnClickListener { liveRoom.roomVM.switchToSmallClass() }
            // The large-class button only shows a tip and sends nothing to the room.
            switchLargeClassBtn.setOnClickListener { root.showTip(getString(R.string.switch_to_large_class)) }
            announcementBtn.setOnClickListener { editAnnouncement() }
            // The switch's checked state goes straight through: on disables page changes, off
            // allows them.
            disableChangePageSw.setOnCheckedChangeListener { _, on -> liveRoom.docVM.disableChangePage(on) }
            resolutionBtn.setOnClickListener { ResolutionsPopupWindow(this@LiveTripleActivity, liveRoom).showAsDropDown(it) }
        }
    }

    override fun onJoinRoomSuccess(joinRoomResult: JoinRoomResult) {
        // Only created while localPanel is null; it is added to the container and registered as a
        // lifecycle observer before init.
        if (localPanel == null) localPanel = LiveLocalVideoPanel(this).also {
            viewBinding.videoPanelContainer.addView(it)
            lifecycle.addObserver(it)
            // Video and audio permission are set on the current user before that user is given to
            // the panel.
            it.init(liveRoom.currentUser.apply { hasVideoPermission = true; hasAudioPermission = true })
        }
        // The tabs (raise hands, stage, chat, users) go beside the class, as on the student's screen.
        if (supportFragmentManager.findFragmentByTag(INTERACTIVE) == null)
            // commitAllowingStateLoss lets the transaction go through even if the join arrives
            // after the activity's state was saved.
            supportFragmentManager.beginTransaction().add(viewBinding.chatContainer.id, LiveInteractiveFragment(), INTERACTIVE).commitAllowingStateLoss()
        // The join result gives the initial state; afterwards any room state emission means
        // started and any room event means not started, whatever value each carries.
        updateClassButtons(joinRoomResult.started)
        lifecycleScope.launchWithGlobalHandler { liveRoom.roomVM.observeRoomState().collect { updateClassButtons(true) } }
        lifecycleScope.launchWithGlobalHandler { liveRoom.roomVM.observeRoomEvents().collect { updateClassButtons(false) } }
        // replace rather than add, so after each join the main container holds one fresh main-area
        // fragment.
        supportFragmentManager.beginTransaction().replace(viewBinding.mainContainer.id, LiveMainAreaFragment()).commitAllowingStateLoss()
    }

    /**
     * Exactly one of the two buttons is enabled: start before the class, end during it.
     */
    private fun updateClassButtons(started: Boolean) {
        viewBinding.startClassBtn.isEnabled = !started
        viewBinding.endClassBtn.isEnabled = started
    }

    /**
     * The text is read only when OK is pressed and sent as typed, even if empty; cancel sends
     * nothing.
     */
    private fun editAnnouncement() {
        val input = EditText(this)
        android.app.AlertDialog.Builder(this).setTitle(R.string.live_announcement).setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> liveRoom.roomVM.showAnnouncement(AnnouncementModel(input.text.toString())) }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    private companion object {
        /**
         * Tag used by findFragmentByTag so the interactive fragment is added only once.
         */
        const val INTERACTIVE = "interactive"
    }
}
