package com.alnora.aimathui.model

/** SYSTEM.csAck payload; also the key of the dedupe window of received signals (a data class: compared by value). */
data class AckModel(val msgId: String? = null, val type: String? = null)
