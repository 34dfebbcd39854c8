package com.dranevia.push

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.daldenix.lib.push.PushListener
import com.daldenix.lib.push.PushMessage
import com.daldenix.lib.push.PushMetaData
import com.daldenix.lib.push.UmengPush
import com.dranevia.helper.BroadcastActions
import com.dranevia.helper.JsEventBridge
import com.dranevia.utils.ReactBridgeUtils

/**
 * The app's push, over UmengPush. initPush pre-initialises (keys from the manifest meta-data
 * UMENG_APPKEY / UMENG_MESSAGE_SECRET / UMENG_CHANNEL); resumePush registers once the user has
 * accepted the privacy reminder. A notification click (MfrMessageActivity or the Umeng click
 * handler) brings the app to the front and reaches JS as the NOTIFICATION_CLICK event.
 */
object PushHelper {
    private var context: Context? = null
    private var registered = false

    // The click handler has already opened the app, URL or activity for launchApp/openUrl/openActivity;
    // only the vendor-channel click (MfrMessageActivity) and custom actions still open the app here.
    private val listener = object : PushListener {
        override fun onMessageReceived(context: Context?, msg: PushMessage) = onClick(context, msg, true)
        override fun onLaunchApp(context: Context?, msg: PushMessage) = onClick(context, msg, false)
        override fun onOpenActivity(context: Context?, msg: PushMessage) = onClick(context, msg, false)
        override fun onOpenUrl(context: Context?, msg: PushMessage) = onClick(context, msg, false)
        override fun onCustomAction(context: Context?, msg: PushMessage) = onClick(context, msg, true)
    }

    private fun onClick(ctx: Context?, msg: PushMessage, open: Boolean) {
        val c = ctx ?: context ?: return
        if (open) c.packageManager.getLaunchIntentForPackage(c.packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            c.startActivity(it)
        }
        val payload = HashMap<String, Any?>(msg.extra ?: emptyMap())
        msg.custom?.let { payload["custom"] = it }
        JsEventBridge.sendEvent(BroadcastActions.ACTION_NOTIFICATION_CLICK, ReactBridgeUtils.toWritableMap(payload))
    }

    @JvmStatic
    fun initPush(ctx: Context) {
        context = ctx.applicationContext
        val meta = PushMetaData.getMetaData(ctx)
        UmengPush.preInit(ctx.applicationContext, meta["UMENG_APPKEY"] ?: "", meta["UMENG_MESSAGE_SECRET"] ?: "",
            false, ctx.packageName, meta["UMENG_CHANNEL"] ?: "official")
        UmengPush.setEventListener(listener)
    }

    @JvmStatic
    fun resumePush() {
        if (context == null || registered) return
        registered = true
        UmengPush.initNotificationChannels()
        UmengPush.initAsyncIfMainProcess()
        UmengPush.reportAppStart()
    }

    /** The push device token, or the Android id while push has none yet. */
    @JvmStatic
    fun getDeviceId(): String = getDeviceToken().ifEmpty {
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""
    }

    @JvmStatic
    fun getDeviceToken(): String = if (context == null) "" else UmengPush.deviceToken2
}
