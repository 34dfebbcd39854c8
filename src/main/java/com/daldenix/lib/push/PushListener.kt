/*
 * Callbacks for push events: clicked notifications split by action type, plus vendor-channel
 * tokens; each method has an empty default body, so implementers override only what they need.
 */
package com.daldenix.lib.push

import android.content.Context

interface PushListener {
    fun onMessageReceived(context: Context?, msg: PushMessage) {}
    fun onLaunchApp(context: Context?, msg: PushMessage) {}
    fun onCustomAction(context: Context?, msg: PushMessage) {}
    fun onOpenUrl(context: Context?, msg: PushMessage) {}
    fun onOpenActivity(context: Context?, msg: PushMessage) {}
    fun onToken(pushType: String?, token: String?) {}
}
