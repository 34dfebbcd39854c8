/*
 * Models a chat message whose content is typed by T. Each message carries its send time, chat
 * type, conversation, mention, quoted message, extension text and rewards. Properties marked
 * @Transient are skipped by Gson, so they never reach JSON.
 */
package com.alnora.v5livecore.model.chat

import com.google.gson.annotations.SerializedName
import com.alnora.v5livecore.context.ChatType
import com.alnora.v5livecore.context.MsgStatus
import com.alnora.v5livecore.context.MsgType
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.ws.response.Reward
import java.util.UUID
import kotlin.jvm.Transient

data class LiveMessage<T>(

    var time: Long = System.currentTimeMillis(),  //消息发送时间

    //是否单聊
    var chatType: ChatType = ChatType.Group,
    @Transient var conversationID: String,        //会话id
    var contentType: MsgType, //消息类型
    var content: T,  //消息内容
    var mentioned: MentionedInfo? = null, //@消息的目标消息
    var reference: ReferenceMsg<T>? = null, // 被引用的消息结构
    var ext: String? = null, // text 扩展字段
    var rewards: List<Reward>? = null
) {
    @Transient
    var from: UserModel? = null        //消息发送方

    @Transient
    var id: String? = null//消息id

    @Transient
    var to: String? = null

    /**
     * Written to JSON under the name "id" in place of the transient id, and each new instance
     * starts with a random UUID.
     */
    @SerializedName("id")
    var localId: String? = UUID.randomUUID().toString()

    /**
     * Local sending state, never serialized, starting at IDLE.
     */
    @Transient
    var msgStatus: MsgStatus = MsgStatus.IDLE

}
