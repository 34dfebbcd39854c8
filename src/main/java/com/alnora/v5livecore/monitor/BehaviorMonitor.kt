package com.alnora.v5livecore.monitor

/** 行为监测: what happened in the room and when (joins, rejoins, errors, leaving), for the host app. */
class BehaviorMonitor {
    data class Record(val event: String, val detail: String, val time: Long = System.currentTimeMillis())

    private val list = mutableListOf<Record>()
    val records: List<Record> get() = synchronized(list) { list.toList() }

    fun record(event: String, detail: String = "") = synchronized(list) { list += Record(event, detail) }

    fun count(event: String) = records.count { it.event == event }
}
