/*
 * Displays a live room's chat messages in a RecyclerView, choosing a view holder for each message
 * by content type and side, with an optional filtered view. While the filter is open,
 * originDataList holds the full message list and the shown items hold a subset. The add, remove
 * and update methods write to originDataList during filtering, and closeFilter shows it again.
 * View types pack the content type with a side bit, and onCreateViewHolder maps them through
 * itemViewHolders to holder classes built by reflection. If no holder can be built, it falls back
 * to an unknown-message holder.
 */
package com.alnora.v5baseui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.adapter.CommonAdapter
import com.alnora.v5baseui.databinding.ItemMsgUnknowBinding
import com.alnora.v5live.v5utils.removeIf2
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.MsgStatus
import com.alnora.v5livecore.context.MsgType
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MediaMessageContent
import com.alnora.v5livecore.model.chat.MessageContent

/**
 * 聊天消息适配器，支持多种消息类型
 */
class LiveChatAdapter(
    private val room: V5Room,
    private val lifecycleOwner: LifecycleOwner,
    private val itemClickListener: OnItemClickListener,
    private val isSimple: Boolean = false
):
    CommonAdapter<LiveMessage<MessageContent>>() {
    /**
     * Full message list while the filter is open; filterMessages fills it from the shown items,
     * and closeFilter displays it again.
     */
    private var originDataList: MutableList<LiveMessage<MessageContent>> = mutableListOf()
    /** 存储 itemType → clz class 类型 */
    private val itemViewHolders: MutableMap<Int, Class<out BaseRecyclerViewHolder<LiveMessage<MessageContent>>>> = mutableMapOf()

    /**
     * 低位为消息类型，第 29 位起为方向（0 左侧，1 右侧）
     */
    private fun buildViewTypeKey(msgType: Int, lp: Int = 0): Int {
        // Example: side 1 gives 1 shl 29 = 536870912, OR-ed into the type, while side 0 leaves the
        // key equal to msgType. The 0x7fffffff mask keeps the key non-negative, so it cannot clash
        // with the -1 that getItemViewType returns for a missing item.
        return msgType or ((lp shl 29) and 0x7fffffff)
    }

    /**
     * 私有属性用来标记过滤器是否打开
     */
    private var openFilter = false

    /**
     * 将消息添加到适配器
     */
    fun addMessages(messages: List<LiveMessage<MessageContent>>){
        // In filter mode only teacher or assistant messages are shown, while every incoming
        // message goes to originDataList. addNum is the count actually appended to items, so the
        // notified range covers just the new rows.
        val addNum = if(openFilter){
            val filterList = mutableListOf<LiveMessage<MessageContent>>().apply {
                messages.forEach{
                    if(it.from?.isTeacherOrAssistant == true){
                        this@apply.add(it)
                    }
                }
            }
            this.addItems(filterList)
            originDataList.addAll(messages)
            filterList.size
        }else{
            this.addItems(messages)
            messages.size
        }
        notifyItemRangeInserted(items.size - addNum, addNum)

    }

    /**
     * 过滤消息
     */
    fun filterMessages(predicate: (LiveMessage<MessageContent>) -> Boolean){
        if(!openFilter){
            // The snapshot is taken only on the first call. Later calls filter this same full
            // list, so a new predicate replaces the previous one rather than narrowing the shown
            // rows further.
            originDataList = items.toMutableList()
        }
        openFilter = true
        val filterList = originDataList.filter(predicate)
        replaceData(filterList.toMutableList())
    }


    /**
     * 添加单条消息
     */
    fun addMessage(data: LiveMessage<MessageContent>){
        if(openFilter){
            originDataList.add(data)
        }else{
            appendItem(data)
        }
    }

    /**
     * 移除符合条件的消息
     */
    fun removeMessages(filter: (LiveMessage<MessageContent>)->Boolean){
        // Removes from both lists so that a later closeFilter does not bring removed messages
        // back.
        removeFiltered(filter)
        originDataList.removeIf2(filter)
    }

    /**
     * 关闭过滤模式，可以重新滚动浏览所有数据
     */
    fun closeFilter(){
        openFilter = false
        replaceData(originDataList)
    }

    /**
     * 是否打开了过滤器
     */
    fun isFilterOpen(): Boolean{
        return openFilter
    }

    /**
     * 更新消息状态
     */
    fun updateMessageStatus(statusMessage: LiveMessage<MessageContent>){
        if(openFilter){
            // Matches on localId and takes the last occurrence. The shown row is looked up
            // separately because, while filtering, its index differs from its index in the full
            // list.
            var foundIndex = originDataList.indexOfLast { it.localId == statusMessage.localId }
            if(foundIndex in 0 until originDataList.size){
                copyMediaUrl(originDataList[foundIndex], statusMessage)
                originDataList[foundIndex] = statusMessage
                val shownIndex = items.indexOfLast { it.localId == statusMessage.localId }
                if(shownIndex >= 0){
                    setItem(shownIndex, statusMessage)
                    notifyItemChanged(shownIndex)
                }
            }else{
                // An unknown localId is stored as a new message and shown only if it passes the
                // same teacher-or-assistant test that addMessages uses.
                originDataList.add(statusMessage)
                if(statusMessage.from?.isTeacherOrAssistant == true){
                    appendItem(statusMessage)
                }
            }
        }else{
            //数据未过滤时，直接从未过滤的数据列表中更新
            val foundIndex = items.indexOfLast { it.localId == statusMessage.localId }
            if(foundIndex >= 0){
                copyMediaUrl(items[foundIndex], statusMessage)
                setItem(foundIndex, statusMessage)
                notifyItemChanged(foundIndex)
            }else{
                addMessage(statusMessage)
            }
        }
    }

    private fun copyMediaUrl(oldMsg: LiveMessage<MessageContent>, newMsg: LiveMessage<MessageContent>){
        //因为发送端发送过程中获得的Url仅仅是本地实体路径，更新是需要用网络路径覆盖之前的路径
        if(oldMsg.content is MediaMessageContent && newMsg.content is MediaMessageContent){
            // The old content object is kept, given the new url, and then made the new message's
            // content, so the other fields of the incoming content are not carried over.
            var newContent = oldMsg.content as MediaMessageContent
            newContent.url = (newMsg.content as  MediaMessageContent).url
            newMsg.content = newContent
        }
    }

    init {
        // Simple mode registers only left-side holders, which matches getItemViewType using side 0
        // for every message in that mode.
        if (isSimple) {
            itemViewHolders[buildViewTypeKey(MsgType.TEXT.value)] = LeftTextMsgViewHolder::class.java
            itemViewHolders[buildViewTypeKey(MsgType.IMAGE.value)] = LeftImageViewHolder::class.java
        } else {
            itemViewHolders[buildViewTypeKey(MsgType.TEXT.value, 0)] = LeftTextMsgViewHolder::class.java
            itemViewHolders[buildViewTypeKey(MsgType.TEXT.value, 1)] = RightTextMsgViewHolder::class.java
            itemViewHolders[buildViewTypeKey(MsgType.IMAGE.value, 0)] = LeftImageViewHolder::class.java
            itemViewHolders[buildViewTypeKey(MsgType.IMAGE.value, 1)] = RightImageMsgViewHolder::class.java
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let {
            if(isSimple){
                return@let buildViewTypeKey(it.contentType.value)
            }else{
                // Received messages go on the left; any other status goes on the right.
                val isLeftDirection = it.msgStatus == MsgStatus.RECEIVED
                return@let buildViewTypeKey(it.contentType.value, if(isLeftDirection) 0 else 1)
            }
        }?: -1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<LiveMessage<MessageContent>> {
        var viewHolder : BaseRecyclerViewHolder<LiveMessage<MessageContent>>? = null
        try {
            val viewHolderClz = itemViewHolders[viewType]
            // Each registered class must declare a constructor taking exactly (V5Room, ViewGroup,
            // LifecycleOwner, OnItemClickListener). A missing mapping leaves viewHolder null, and
            // a reflection failure is caught and printed.
            val constructor = viewHolderClz?.getDeclaredConstructor(
                V5Room::class.java,
                ViewGroup::class.java,
                LifecycleOwner::class.java,
                OnItemClickListener::class.java
            )
            viewHolder = constructor?.newInstance(room,parent, lifecycleOwner, itemClickListener)
        }catch (e: Exception){
            e.printStackTrace()
        }

        // This covers view type -1, types with no registered holder and failed construction, so
        // every position still gets a holder.
        if(viewHolder == null){
            val parentBinding = ItemMsgUnknowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = UnknowMsgViewHolder(parentBinding)
        }
        return viewHolder
    }

}
