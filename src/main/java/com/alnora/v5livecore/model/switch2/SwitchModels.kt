package com.alnora.v5livecore.model.switch2

import com.alnora.v5livecore.context.ClassType

/** "toggleClass": switch the dual-teacher class to targetClassType; id ties the switch's broadcasts together. */
data class SwitchClassBroadcast(val targetClassType: ClassType = ClassType.SMALL_CLASS) {
    var id: String? = null
    var status: Int = 0
}

/** "broadcastChatInfo": chat state of the class switched to. */
data class SwitchChatInfoBroadcast(val id: String? = null, val chatBlackList: List<String>? = null, val disableChat: Boolean = false)
