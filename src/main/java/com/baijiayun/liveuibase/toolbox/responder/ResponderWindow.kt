package com.baijiayun.liveuibase.toolbox.responder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.baijiahulian.common.cropperv2.uikit.CircleColorView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.GroupItem
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPGroupItem
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseAdapter
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.base.ViewHolder
import com.baijiayun.liveuibase.toolbox.responder.model.ResponderRecordModel
import com.baijiayun.liveuibase.utils.getResponderRecord
import com.baijiayun.liveuibase.utils.setResponderRecord

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Description:抢答器
 */

class ResponderWindow(context: Context) : BaseWindow(context) {
    private var finishTimerDisposable: Disposable? = null

    enum class ResponderStatus {
        TO_PUBLISH,
        PUBLISHING,
        PUBLISHED,
        RECORD
    }

    private var preResponderStatus: ResponderStatus? = ResponderStatus.TO_PUBLISH
    private var responderStatus: ResponderStatus? = ResponderStatus.TO_PUBLISH
    private var countdownTime = 0
    private var lpUserModel: LPUserModel? = null
    private lateinit var groupCircleColorView: CircleColorView
    private val responderAdapter by lazy {
        ResponderAdapter(context)
    }
    private val responderRecordList by lazy {
        view.findViewById<ListView>(R.id.responder_record_listview)
    }

    init {
        initView()
        subscribe()
    }


    private fun addClickAction() {
        `$`.id(R.id.responder_plus_btn)
                .clicked {
                    updateCountdownText(true)
                }.id(R.id.responder_reduce_btn)
                .clicked {
                    updateCountdownText(false)
                }.id(R.id.responder_publish_btn)
                .clicked {
                    routerListener.liveRoom?.let { it.toolBoxVM.requestAnswerRacerStart(countdownTime) }
                }.id(R.id.responder_revoke_btn)
                .clicked {
                    routerListener.liveRoom?.let { it.toolBoxVM.requestAnswerRacerEnd(true) }
                }.id(R.id.responder_reset_btn)
                .clicked {
                    resetCountdownStatus()
                }.id(R.id.responder_revoke_btn)
                .clicked {
                    routerListener.liveRoom?.let { it.toolBoxVM.requestAnswerRacerEnd(true) }
                }.id(R.id.responder_finish_btn)
                .clicked {
                    routerListener.liveRoom?.let { it.toolBoxVM.requestAnswerRacerEnd(false) }
                }.id(R.id.responder_edit_again_btn)
                .clicked {
                    changeStatus(ResponderStatus.TO_PUBLISH, "")
                }
                .id(R.id.responder_record_tv)
                .clicked {
                    if (responderStatus == ResponderStatus.RECORD) {
                        if (preResponderStatus == ResponderStatus.PUBLISHED && lpUserModel != null) {
                            changeStatus(ResponderStatus.PUBLISHED, lpUserModel!!.name, lpUserModel!!, true)
                        } else {
                            changeStatus(preResponderStatus, "", null, true)
                        }
                    } else {
                        preResponderStatus = responderStatus
                        changeStatus(ResponderStatus.RECORD, "")
                    }
                }
                .id(R.id.base_window_title_close)
                .clicked {
                    routerListener.liveRoom?.toolBoxVM?.requestComponentDestroy(LPConstants.ComponentType.Responder)
                    if (responderStatus == ResponderStatus.PUBLISHING) {
                        routerListener.liveRoom?.toolBoxVM?.requestAnswerRacerEnd(true)
                    }
                }
                .id(R.id.responder_invite_answer_btn)
                .clicked {
                    if (lpUserModel != null) {
                        routerListener.inviteToSpeak(lpUserModel)
                    }
                }
    }

    private fun getGroupItem(groupID: Int): LPGroupItem? {
        val groupItemList = routerListener.liveRoom?.onlineUserVM?.getGroupList()!!
        val len = groupItemList.size
        for (i in 0 until len) {
            val groupItem = groupItemList[i]
            if (groupItem.id == groupID) {
                return groupItem
            }
        }
        return null
    }

    private fun initView() {
        addClickAction()
        with(responderRecordList) {
            dividerHeight = 0
            adapter = responderAdapter
        }
        resetCountdownStatus()
    }

    /**
     * 重置倒计时文字状态
     */
    private fun resetCountdownStatus() {
        countdownTime = 0
        `$`.id(R.id.responder_countdown_time_tv)
                .text(countdownTime.toString())
    }

    /**
     * 更新倒计时文字状态
     */
    private fun updateCountdownText(isPlus: Boolean) {
        if (isPlus) {
            countdownTime++
        } else {
            countdownTime--
        }
        countdownTime = when {
            countdownTime >= 10 -> 10
            countdownTime <= 0 -> 0
            else -> countdownTime
        }
        `$`.id(R.id.responder_countdown_time_tv)
                .text(countdownTime.toString())
    }

    /**
     *  抢答结束后显示抢答小组名称
     */
    private fun showGroupName(lpUserModel: LPUserModel): GroupItem? {
        var group: GroupItem? = null
        val groupItem = getGroupItem(lpUserModel.groupId)
        if (groupItem == null || groupItem.id == 0 || groupItem.groupItemModel == null) {
            `$`.id(R.id.winner_group_item)
                    .visibility(View.GONE)
        } else {
            `$`.id(R.id.winner_group_item)
                    .visibility(View.VISIBLE)
            `$`.id(R.id.responder_bingo_group_tv)
                    .text(groupItem.groupItemModel.name)
            if (!TextUtils.isEmpty(groupItem.groupItemModel.color)) {
                groupCircleColorView.setColor(Color.parseColor(groupItem.groupItemModel.color))
                groupCircleColorView.setVisibility(View.VISIBLE)
            } else {
                groupCircleColorView.setVisibility(View.GONE)
            }
            group = groupItem.groupItemModel
        }
        return group
    }

    private fun startFinishTimer() {
        RxUtils.dispose(finishTimerDisposable)
        finishTimerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it >= 30) {
                        routerListener.liveRoom?.let { liveRoom -> liveRoom.toolBoxVM.requestAnswerRacerEnd(false) }
                        `$`.id(R.id.responder_finish_btn)
                                .text(R.string.base_responder_finish)
                        RxUtils.dispose(finishTimerDisposable)
                    } else {
                        `$`.id(R.id.responder_finish_btn)
                                .text(`$`.contentView().context.getString(R.string.base_responder_finish) + "(" + (30 - it) + ")")
                    }
                }
        compositeDisposable.add(finishTimerDisposable!!)
    }

    private fun subscribe() {
        routerListener.liveRoom?.let { liveRoom ->
            compositeDisposable.addAll(liveRoom.toolBoxVM
                    .observableOfAnswerRacerEnd
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { model ->
                        if (model.isRevoke) {
                            changeStatus(ResponderStatus.TO_PUBLISH, "")
                        } else {
                            model.winner?.let {
                                changeStatus(ResponderStatus.PUBLISHED, it.getName(), model.winner)
                            } ?: changeStatus(ResponderStatus.PUBLISHED, "")
                        }
                    }
            )
        }
    }

    internal class ResponderAdapter(context: Context?) : BaseAdapter<ResponderRecordModel>(context, R.layout.uibase_item_responder, null) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: ViewHolder, item: ResponderRecordModel, position: Int) {
            val tvSerialNumber = helper.getView(R.id.tv_serial_number) as TextView
            val tvResponderUsername = helper.getView(R.id.tv_responder_username) as TextView
            val tvResponderGroupName = helper.getView(R.id.tv_responder_group_name) as TextView
            val tvResponderCount = helper.getView(R.id.tv_responder_count) as TextView
            tvSerialNumber.text = (position + 1).toString()
            tvResponderUsername.text = item.userName?.getEncodePhoneNumber() ?: ""
            tvResponderCount.text = item.publishCount.toString() + "人"
            if (!TextUtils.isEmpty(item.groupName)) {
                tvResponderGroupName.text = item.groupName
                tvResponderGroupName.visibility = View.VISIBLE
                tvResponderCount.visibility = View.VISIBLE
            } else {
                tvResponderGroupName.visibility = View.GONE
            }
        }


    }

    fun changeStatus(responderStatus: ResponderStatus?, winnerName: String?) {
        changeStatus(responderStatus, winnerName, null)
    }


    private fun changeStatus(responderStatus: ResponderStatus?, winnerName: String?, lpUserModel: LPUserModel?) {
        changeStatus(responderStatus, winnerName, lpUserModel, false)
    }

    /**
     * 改变界面状态
     *
     * @param responderStatus 状态
     * @param winnerName 抢答成功的同学名字
     * @param lpUserModel 最终胜利者的数据，抢答后胜利者显示将小组名称
     */
    private fun changeStatus(responderStatus: ResponderStatus?, winnerName: String?, lpUserModel: LPUserModel?, isRecordBack: Boolean) {
        this.responderStatus = responderStatus
        when (responderStatus) {
            ResponderStatus.TO_PUBLISH -> {
                `$`.id(R.id.responder_to_publish_ll)
                        .visible()
                        .id(R.id.responder_publishing_rl)
                        .visibility(View.GONE)
                        .id(R.id.responder_to_publish_content_ll)
                        .visible()
                        .id(R.id.responder_publish_success)
                        .visibility(View.GONE)
                        .id(R.id.ll_responder_winner_container)
                        .visibility(View.GONE)
                        .id(R.id.responder_record_listview)
                        .visibility(View.GONE)
            }
            ResponderStatus.PUBLISHING -> {
                `$`.id(R.id.responder_publishing_rl)
                        .visible()
                        .id(R.id.responder_to_publish_ll)
                        .visibility(View.GONE)
                        .id(R.id.responder_revoke_btn)
                        .visible()
                        .id(R.id.responder_finish_btn)
                        .visible()
                        .id(R.id.responder_edit_again_btn)
                        .visibility(View.GONE)
                `$`.id(R.id.responder_to_publish_content_ll)
                        .visibility(View.GONE)
                        .id(R.id.responder_publish_success)
                        .visible()
                        .text(R.string.base_responder_publish_success)
                        .id(R.id.ll_responder_winner_container)
                        .visibility(View.GONE)
                        .id(R.id.rl_layout_group)
                        .visibility(View.GONE)
                        .id(R.id.responder_record_listview)
                        .visibility(View.GONE)
                if (!isRecordBack) {
                    startFinishTimer()
                }
            }
            ResponderStatus.PUBLISHED -> {
                `$`.id(R.id.responder_publishing_rl)
                        .visible()
                        .id(R.id.responder_to_publish_ll)
                        .visibility(View.GONE)
                        .id(R.id.responder_revoke_btn)
                        .visibility(View.GONE)
                        .id(R.id.responder_finish_btn)
                        .visibility(View.GONE)
                        .id(R.id.responder_edit_again_btn)
                        .visible()
                        .id(R.id.responder_to_publish_content_ll)
                        .visibility(View.GONE)
                        .id(R.id.responder_publish_success)
                        .visibility(View.GONE)
                        .id(R.id.ll_responder_winner_container)
                        .visible()
                        .id(R.id.responder_record_listview)
                        .visibility(View.GONE)
                RxUtils.dispose(finishTimerDisposable)
                if (TextUtils.isEmpty(winnerName)) {
                    `$`.id(R.id.responder_publish_success)
                            .visible()
                            .text(R.string.base_responder_nobody_rob)
                            .id(R.id.ll_responder_winner_container)
                            .visibility(View.GONE)
                } else {
                    val winnerUserTextTv = `$`.id(R.id.responder_bingo_user_tv)
                            .view() as TextView
                    winnerUserTextTv.text = winnerName?.getEncodePhoneNumber() ?: ""
                    val groupItem = if (lpUserModel != null) {
                        showGroupName(lpUserModel)
                    } else {
                        `$`.id(R.id.responder_bingo_group_tv)
                                .visibility(View.GONE)
                        null
                    }
                    if (!isRecordBack) {
                        val responderRecordList = getResponderRecord() as MutableList<ResponderRecordModel>
                        val model = ResponderRecordModel().apply {
                            userName = winnerName
                            publishCount = routerListener.liveRoom?.onlineUserVM?.studentList?.size ?: 0
                            groupItem?.let {
                                groupName = groupItem.name
                            }

                        }
                        responderRecordList.add(
                                model
                        )
                        setResponderRecord(
                                responderRecordList
                        )
                    }

                }
                this.lpUserModel = lpUserModel
            }
            ResponderStatus.RECORD -> {
                `$`.id(R.id.responder_to_publish_content_ll)
                        .visibility(View.GONE)
                        .id(R.id.responder_publish_success)
                        .visibility(View.GONE)
                        .id(R.id.ll_responder_winner_container)
                        .visibility(View.GONE)
                        .id(R.id.responder_record_listview)
                        .visible()
                responderAdapter.setNewData(getResponderRecord())
            }
            null -> {
            }
        }
        `$`.id(R.id.responder_record_tv)
            .text(
                getString(
                    if (responderStatus == ResponderStatus.RECORD)
                        R.string.base_back
                    else
                        R.string.base_responder_review_record
                )
            )
        `$`.id(R.id.responder_record_tv).visibility(if (getResponderRecord().isEmpty()) View.GONE else View.VISIBLE)
    }

    override fun onCreateView(context: Context?): View {
        val view = View.inflate(context, R.layout.uibase_window_responder, null)
        if (DisplayUtils.isPortrait(context)) {
            view.background = DrawableBuilder()
                .rectangle()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadii(12.dp, 12.dp, 0, 0)
                .build()
        } else {
            view.background = ThemeDataUtil.getCommonWindowBg(context)
        }
        groupCircleColorView = view.findViewById(R.id.view_group_color)
        return view
    }

    override fun onDestroy() {
        routerListener.liveRoom?.toolBoxVM?.requestComponentDestroy(LPConstants.ComponentType.Responder)
        if (responderStatus == ResponderStatus.PUBLISHING) {
            routerListener.liveRoom?.toolBoxVM?.requestAnswerRacerEnd(true)
        }
        super.onDestroy()
    }
}
