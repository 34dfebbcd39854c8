package com.alnora.v5livecore.model.chat

import com.alnora.v5livecore.context.MsgType
import com.alnora.v5livecore.model.UserModel

/*
* 【引用消息】的内容对象
* */
data class ReferenceMsg<T>(val sender: UserModel, val contentType: MsgType, val content: T)
