/*
 * Shows a dialog for when the active-user slots are full and a given user (userAdd) is waiting to
 * be added; it lists the current assistants and students so one can be chosen and swapped out. The
 * presenter calls notifyUserDataChange and notifyActiveUserDataChange, and the dialog compares new
 * online and active counts against the baselines it stored in onViewCreated to choose a message:
 * full, vacancy, the user already active, their hand lowered, or their departure. The last three
 * hide the choice buttons, show a countdown panel and close the dialog after five seconds.
 * disposeTimer holds that countdown and also marks that the countdown panel is already showing.
 * onViewCreated must run before any change notification is handled, because the stored counts are
 * dereferenced with !!.
 */
package com.baijiayun.groupclassui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.base.BaseGroupDialogFragment
import com.baijiayun.groupclassui.global.EventCode
import com.baijiayun.groupclassui.global.IRouter
import com.baijiayun.groupclassui.user.ReplaceListRecyclerViewAdapter
import com.baijiayun.groupclassui.user.ReplacePresenter
import com.baijiayun.groupclassui.user.ReplaceUserWithStatus
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.widgets.view.StateTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ActiveUserFullAndReplaceDialog(router:IRouter,private val userAdd:ReplaceUserWithStatus):BaseGroupDialogFragment(),FullAndReplaceListener {

    private val presenter = ReplacePresenter(this,router)
    /**
     * Read once when the dialog is constructed; nothing shown here updates it afterwards.
     */
    private var fullCount = presenter.router.liveRoom.maxActiveUsers
    /**
     * Null until onViewCreated sets the baselines; it is then updated only on the paths in
     * remindActiveUserChange that assign it.
     */
    private var curActiveCount:Int? = null
    private var lastOnlineUserCount:Int? = null
    /**
     * Never set back to null after it is disposed, so once one countdown has started, every later
     * remindSelf* call returns early.
     */
    private var disposeTimer:Disposable? = null

    /**
     * Built on first access from the list as it is at that moment; if context is null then, lazy
     * keeps that null and every later use of the adapter is skipped.
     */
    private val replaceListRecyclerViewAdapter by lazy {
        context?.let { ReplaceListRecyclerViewAdapter(filterTeacherFromActiveUserList(), it, presenter) }
    }

    override fun init(savedInstanceState: Bundle?,arguments:Bundle?) {

    }

    override fun getLayoutId(): Int = R.layout.bjy_group_dialog_activeuser_full_and_replace

    /**
     * interval(0, 1s).take(6) emits six ticks, at 0 to 5 seconds. Ticks at 0 to 4 show 5, 4, 3, 2
     * and 1, and the tick at 5 seconds finds count at 0 and dismisses the dialog.
     */
    private fun countTimer(){
        // Disposes any running countdown before the field is replaced, so only one timer updates
        // the text.
        RxUtils.dispose(disposeTimer)
        var count = 5
        disposeTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(6)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                context?.let { context ->
                    if(count>=1){
                        requireView().findViewById<TextView>(R.id.replace_countdown_exit_tv).text =
                            context.resources.getString(R.string.bjy_group_activeuser_dialog_countdown_exit_text,count)
                        count--
                    }else{
                        dismissAllowingStateLoss()
                    }
                }
            }
    }

    /**
     * Keeps only Assistant and Student users, with all assistants before all students; other types
     * are dropped, and a null list gives an empty one. The adapter's row positions index into this
     * order, so the positive button rebuilds the list the same way before it uses the selected
     * position.
     */
    private fun filterTeacherFromActiveUserList():MutableList<IUserModel>{
        val activeUserListDefault = presenter.router.liveRoom.onlineUserVM.activeUserList
        val activeUserList:MutableList<IUserModel> = mutableListOf()
        val activeUserListAssistant:MutableList<IUserModel> = mutableListOf()
        val activeUserListStudent:MutableList<IUserModel> = mutableListOf()
        activeUserListDefault?.let {
            for(user in activeUserListDefault){
                if(user.type == LPConstants.LPUserType.Assistant){
                    activeUserListAssistant.add(user)
                }
                if(user.type == LPConstants.LPUserType.Student){
                    activeUserListStudent.add(user)
                }
            }
        }
        activeUserList.addAll(activeUserListAssistant)
        activeUserList.addAll(activeUserListStudent)
        return activeUserList
    }

    /**
     * Matches on userId, so a different model object for the same user still counts as active.
     */
    private fun isApplicantAlreadyActive(activeUserListCurNew: MutableList<IUserModel>):Boolean{
        for(user in activeUserListCurNew){
            if(user.userId == userAdd.iUserModel.userId){
                return true
            }
        }
        return false
    }

    /**
     * Example: fullCount 6, curActiveCount 6, online count unchanged, the applicant not hands-up,
     * and 5 active users now. The applicant is not in the list and 6 > 5, so the vacancy tip is
     * shown and curActiveCount becomes 5.
     */
    private fun remindActiveUserChange(){
        val onlineUserListCur = presenter.router.liveRoom.onlineUserVM.onlineUserList
        val activeUserListCurNew = filterTeacherFromActiveUserList()
        // A drop in online users is handled on its own. lastOnlineUserCount follows every change
        // here, so a rise followed by a fall back to an earlier value is still seen as a drop.
        if(lastOnlineUserCount!!>onlineUserListCur.size){
            lastOnlineUserCount = onlineUserListCur.size
            // Uses the list's contains, which relies on the model's equality, unlike
            // isApplicantAlreadyActive, which compares userId.
            if(onlineUserListCur.contains(userAdd.iUserModel)){
                // Only a shrink in the active list shows the vacancy tip, and only then is the
                // baseline lowered.
                if(curActiveCount!! > activeUserListCurNew.size){
                    remindVacancy()
                    curActiveCount = activeUserListCurNew.size
                }
            }else{
                remindSelfLeave()
            }
            return
        }
        lastOnlineUserCount = onlineUserListCur.size
        // For a hands-up applicant whose event left the active count unchanged, this decides
        // between the countdown for being already active and the countdown for the hand being
        // lowered.
        if(userAdd.isHandsUp && curActiveCount == activeUserListCurNew.size){
            if(isApplicantAlreadyActive(activeUserListCurNew)){
                remindSelfActive()
            }else{
                remindSelfCancelHandsUp()
            }
            return
        }
        if(isApplicantAlreadyActive(activeUserListCurNew)){
            remindSelfActive()
        }else if(fullCount>activeUserListCurNew.size){
            remindVacancy()
        }else{
            remindFull()
        }
        curActiveCount = activeUserListCurNew.size
    }

    /**
     * Sets the full-room tip and reloads the list, which may have changed while the count stayed
     * the same.
     */
    private fun remindFull(){
        requireView().findViewById<TextView>(R.id.replace_tips_tv).text =
            context?.resources?.getString(R.string.bjy_group_activeuser_dialog_tips)
        replaceListRecyclerViewAdapter?.notifyCurrentActiveUserChange(filterTeacherFromActiveUserList())
    }

    /**
     * Replaces the tips and choice buttons with the countdown panel; the early return keeps a
     * second event from restarting a countdown that is already running.
     */
    private fun remindSelfActive(){
        if(disposeTimer!=null){
            return
        }
        requireView().findViewById<RelativeLayout>(R.id.replace_tips_container).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_positive_tv).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_negative_tv).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.replace_countdown_container).visibility = View.VISIBLE
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).visibility = View.VISIBLE
        // Exit disposes the countdown and closes the dialog at once instead of waiting for the
        // last tick.
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).setOnClickListener {
            RxUtils.dispose(disposeTimer)
            disposeTimer?.let {
                if(it.isDisposed){
                    dismissAllowingStateLoss()
                }
            }?: run {
                dismissAllowingStateLoss()
            }
        }
        context?.let { context ->
            requireView().findViewById<TextView>(R.id.replace_countdown_mes_tv).text =
                context.resources.getString(R.string.bjy_group_activeuser_dialog_countdown_already_stage_mes,userAdd.iUserModel.name)
        }
        // Started last, so disposeTimer is set once the panel is showing.
        countTimer()
    }

    /**
     * Same panel swap as remindSelfActive, with a message about the applicant's hand being
     * lowered.
     */
    private fun remindSelfCancelHandsUp(){
        if(disposeTimer!=null){
            return
        }
        requireView().findViewById<RelativeLayout>(R.id.replace_tips_container).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_positive_tv).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_negative_tv).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.replace_countdown_container).visibility = View.VISIBLE
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).visibility = View.VISIBLE
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).setOnClickListener {
            RxUtils.dispose(disposeTimer)
            disposeTimer?.let {
                if(it.isDisposed){
                    dismissAllowingStateLoss()
                }
            }?: run {
                dismissAllowingStateLoss()
            }
        }
        context?.let { context ->
            val content = context.resources.getString(
                    R.string.bjy_group_activeuser_dialog_countdown_cancel_handsup_mes,
                    userAdd.iUserModel.name
                )
            requireView().findViewById<TextView>(R.id.replace_countdown_mes_tv).text = content
        }
        countTimer()
    }

    /**
     * Same panel swap, with a message that the applicant has left.
     */
    private fun remindSelfLeave(){
        if(disposeTimer!=null){
            return
        }
        requireView().findViewById<RelativeLayout>(R.id.replace_tips_container).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_positive_tv).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_negative_tv).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.replace_countdown_container).visibility = View.VISIBLE
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).visibility = View.VISIBLE
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).setOnClickListener {
            RxUtils.dispose(disposeTimer)
            disposeTimer?.let {
                if(it.isDisposed){
                    dismissAllowingStateLoss()
                }
            }?: run {
                dismissAllowingStateLoss()
            }
        }
        context?.let { context ->
            requireView().findViewById<TextView>(R.id.replace_countdown_mes_tv).text =
                context.resources.getString(R.string.bjy_group_activeuser_dialog_countdown_already_leave_mes,userAdd.iUserModel.name)
        }
        countTimer()
    }

    /**
     * Sets the vacancy tip and reloads the list with the current assistants and students.
     */
    private fun remindVacancy() {
        requireView().findViewById<TextView>(R.id.replace_tips_tv).text =
            context?.resources?.getString(R.string.bjy_group_activeuser_dialog_vacancy_tips)
        replaceListRecyclerViewAdapter?.notifyCurrentActiveUserChange(filterTeacherFromActiveUserList())
    }

    /**
     * Refreshes only the rows, leaving the tip and the stored counts as they are.
     */
    override fun notifyUserDataChange() {
        if(isVisible){
            replaceListRecyclerViewAdapter?.notifyCurrentActiveUserChange(filterTeacherFromActiveUserList())
        }
    }

    /**
     * isVisible is false until the view exists, so the requireView calls in the remind methods
     * have a view to use.
     */
    override fun notifyActiveUserDataChange() {
        if(isVisible){
            remindActiveUserChange()
        }
    }

    /**
     * Stops the countdown so that no tick runs after destruction, then releases the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(disposeTimer)
        presenter.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes before the baselines are read, after the view exists.
        presenter.subscribe()
        requireView().findViewById<RecyclerView>(R.id.replace_recycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.replace_recycler).adapter = replaceListRecyclerViewAdapter
        val activeUserListCur = filterTeacherFromActiveUserList()
        lastOnlineUserCount = presenter.router.liveRoom.onlineUserVM.onlineUserList.size
        curActiveCount = activeUserListCur.size
        // When the room is exactly full, the tips text stays as the layout set it.
        if(fullCount != activeUserListCur.size){
            remindVacancy()
        }
        requireView().findViewById<StateTextView>(R.id.replace_negative_tv)
            .setOnClickListener {
                // Disposes the countdown before closing so that no later tick touches the view.
                RxUtils.dispose(disposeTimer)
                dismissAllowingStateLoss()
            }
        requireView().findViewById<StateTextView>(R.id.replace_positive_tv)
            .setOnClickListener {
                // Rebuilt at click time so the selected position indexes the current ordering. If
                // the list has shrunk, for example a selected position of 3 with only 3 users left
                // (3 <= 2 fails), the removal is skipped but the applicant is still added.
                val activeUserListCurNew = filterTeacherFromActiveUserList()
                replaceListRecyclerViewAdapter?.let {
                    // -1 means no row is selected; the click then does nothing and the dialog
                    // stays open.
                    if(it.selectedUserPosition!=-1){
                        val position = it.selectedUserPosition
                        if(activeUserListCurNew.isNotEmpty() && position<=activeUserListCurNew.size-1){
                            val activeUserRemove = activeUserListCurNew[position]
                            presenter.router.liveRoom.onlineUserVM.requestRemoveActiveUser(activeUserRemove)
                            // Also closes the removed user's speaking via speakQueueVM alongside
                            // the active-list removal request.
                            presenter.router.liveRoom.speakQueueVM.closeOtherSpeak(activeUserRemove.userId)
                        }
                        // A hands-up applicant is brought in through the speak queue: a responder
                        // goes through controlRemoteUser and anyone else through agreeSpeakApply.
                        // The flags are then cleared and userAdd is published on
                        // UserWhenFullActiveAdd. Any other applicant is requested straight onto
                        // the active list.
                        if(userAdd.isHandsUp){
                            if(userAdd.isResponder){
                                presenter.router.run { liveRoom.speakQueueVM.controlRemoteUser(userAdd.iUserModel.userId,true,true) }
                            }else{
                                presenter.router.liveRoom.speakQueueVM.agreeSpeakApply(userAdd.iUserModel.userId)
                            }
                            userAdd.isHandsUp = false
                            userAdd.isResponder = false
                            presenter.router.getPublishSubjectByKey(EventCode.UserWhenFullActiveAdd).onNext(userAdd)
                        }else{
                            presenter.router.liveRoom.onlineUserVM.requestAddActiveUser(userAdd.iUserModel)
                        }
                        dismissAllowingStateLoss()
                    }
                }
            }
        requireView().findViewById<TextView>(R.id.replace_exit_tv)
            .setOnClickListener {
                RxUtils.dispose(disposeTimer)
                dismissAllowingStateLoss()
            }
    }

    /**
     * Width and height come from dimension resources and the window is centred; with no context,
     * only the base class's parameters apply.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        context?.run {
            windowParams.width = resources.getDimension(R.dimen.bjy_group_full_and_replace_width).toInt()
            windowParams.height = resources.getDimension(R.dimen.bjy_group_full_and_replace_height).toInt()
            windowParams.gravity = Gravity.CENTER
        }
    }

    override fun hideUIMenu(): Boolean {
        return false
    }
}
