/*
 * Suspends while emitting a click action code into the chat event bus click-action flow.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5baseui.chat.ChatEventBus
import kotlinx.coroutines.coroutineScope

suspend fun dispatchClickEventCoroutine(action: Int) = coroutineScope {
    ChatEventBus.clickActionFlow().emit(action)
}
