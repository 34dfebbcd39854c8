package com.alnora.v5livecore.model.ws

/** Where the teacher's pen is on a page ("operatePen"). */
data class OperatePenModel(val docID: Int = 0, val pageID: Int = 0, val x: Float = 0f, val y: Float = 0f, val userID: String? = null)

/** Recess state ("toggleRecess", reply to "queryRecess"). */
data class RecessModel(val recess: Boolean = false, val startTime: Long = 0, val seconds: Int = 0)
