/*
 * A speaker-list entry with no real stream. It inflates the shared video item layout, reports that
 * it never streams, and starts in the main video position. Its one active feature is the options
 * menu, which offers entering or leaving full screen and swapping with the PPT. The swap either
 * asks a teacher whether to apply it to the whole class or runs the base class switch locally. The
 * dialogs it opens are kept in fields so onRemove can close them.
 */
package com.baijiayun.liveuibase.speaklist

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

open class PlaceholderItem constructor(rootView: ViewGroup, routerViewModel: RouterViewModel) : BaseSwitchItem(routerViewModel), Playable {

    /**
     * The cast is checked on first access. The container initializer below uses this value, so a
     * root view whose context is not an Activity fails while the item is being constructed.
     */
    val context : Activity by lazy {
        rootView.context as Activity;
    }

    val liveRoom : LiveRoom by lazy {
        routerViewModel.liveRoom;
    }

    override fun isStreaming(): Boolean = false

    /**
     * Inflated with attachToRoot false, so it is not added to rootView here; callers place the
     * view returned by getView.
     */
    var container: ViewGroup = LayoutInflater.from(context).inflate(R.layout.bjy_base_layout_item_video, rootView, false) as ViewGroup;

    private var optionsDialog: Dialog? = null
    private var switchDialog: Dialog? = null

    private fun getString(@StringRes resId : Int) : String {
        return context.getString(resId);

    }

    /**
     * Closes only the dialogs that are showing; the fields keep their references afterwards.
     */
    fun onRemove() {
        optionsDialog?.apply {
            if (isShowing) optionsDialog?.dismiss()
        }

        switchDialog?.apply {
            if (isShowing) switchDialog?.dismiss()
        }
    }


    override fun isVideoStreaming(): Boolean {
        return false;
    }

    override fun isAudioStreaming(): Boolean {
        return false
    }

    override fun isPlaceholderItem(): Boolean {
        return true;
    }

    override fun notifyAwardChange(count: Int) {

    }

    override fun refreshPlayable(videoOn: Boolean, audioOn: Boolean) {
    }

    override fun refreshPlayable() {

    }

    /**
     * In full screen the menu holds only "exit". Otherwise it offers full screen unless the type
     * is SpeakItem, plus the swap option when canSwitchPPTAndMainVideo allows it. For example, a
     * SpeakItem outside full screen that cannot swap gets an empty list, so no dialog opens.
     */
    override fun showOptionDialog() {
        val items = mutableListOf<String>()
        if (isInFullScreen) {
            items.add(getString(R.string.live_full_screen_exit))
        }
        else if(switchableType != SwitchableType.SpeakItem){
            items.add(getString(R.string.bjy_base_full_screen))
        }
        if (!isInFullScreen && canSwitchPPTAndMainVideo()) {
            items.add(getString(R.string.live_max_screen))
        }

        if (context.isFinishing || items.isEmpty()) {
            return
        }
        optionsDialog = ThemeMaterialDialogBuilder(context)
                .items(items)
                .itemsCallback { dialog, _, _, text ->
                    if (!context.isFinishing && !context.isDestroyed) {
                        // The choice is found by comparing the tapped label with the resource
                        // strings, so the three labels must differ. If the activity is finishing
                        // or destroyed, the tap is ignored and the dialog stays open.
                        if (getString(R.string.live_max_screen) == text.toString()) {
                            switchPPTVideoSync()
                        }
                        else if (getString(R.string.bjy_base_full_screen) == text.toString()) {
                            switchToFullScreen(true)
                        }
                        else if(getString(R.string.live_full_screen_exit) == text.toString()){
                            switchToFullScreen(false)
                        }
                        dialog.dismiss()
                    }
                }
                .show()
    }

    override fun switchPPTVideoSync() {
        // Teachers, assistants and group teachers or assistants are asked only when PPT/video sync
        // is on and class has started; every other case swaps locally without asking.
        if (liveRoom.isSyncPPTVideo() && (liveRoom.isTeacherOrAssistant || liveRoom.isGroupTeacherOrAssistant) && liveRoom.isClassStarted) {
            showSwitchDialog()
        } else {
            switch2MaxScreenLocal()
        }
    }

    private fun showSwitchDialog() {
        // When the context is not a LiveRoomBaseActivity, no dialog and no swap happen.
        if (context is LiveRoomBaseActivity && !(context as LiveRoomBaseActivity).isFinishing && !(context as LiveRoomBaseActivity).isDestroyed) {
            switchDialog = ThemeMaterialDialogBuilder(context)
                    .title(getString(R.string.live_exit_hint_title))
                    .content(getString(R.string.live_pad_sync_video_ppt))
                    .positiveText(R.string.live_pad_switch_sync)
                    .negativeText(R.string.live_pad_switch_local)
                    .negativeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color))
                    .onPositive { _, _ -> switch2MaxScreenSync() }
                    .onNegative { _, _ -> switch2MaxScreenLocal() }
                    .show()
        }
    }

    private fun switch2MaxScreenSync() {
        // Asks for the swap to be synced to the class, then also applies it on this device.
        routerListener.requestPPTVideoSwitch(true)
        switch2MaxScreenLocal()
    }

    private fun switch2MaxScreenLocal() {
        // Calls the base version directly, so this class's override and its prompt are not entered
        // again.
        super.switchPPTVideoSync()
    }

    override fun getItemType(): SpeakItemType {
        return SpeakItemType.Presenter
    }

    override fun getSwitchableType(): SwitchableType {
        return SwitchableType.MainItem
    }

    override fun getIdentity(): String {
        return ""
    }

    override fun getUser(): LPUserModel {
        return LPUserModel()
    }

    override fun getView(): ViewGroup {
        return container
    }

    init {
        registerClickEvent(container)
        // Runs after the property initializers, so container already exists here.
        status = SwitchableStatus.MainVideo
    }
}
