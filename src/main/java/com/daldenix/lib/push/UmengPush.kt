/*
 * Wraps the Umeng push SDK in a process-wide singleton that stores configuration, registers the
 * device and forwards notification events to one PushListener. Callers run preInit first, which
 * stores the context, keys, channel and resource package, and then run initAsyncIfMainProcess,
 * which calls UMConfigure.init, configures the PushAgent with the nested handlers and registers
 * it. Only after that registration succeeds does the register callback read manifest meta-data
 * through PushMetaData and register the Xiaomi, Huawei and Honor channels. Click and token
 * callbacks read the shared listener field when they fire, so a listener set later still gets
 * events.
 */
package com.daldenix.lib.push

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushConnectStateListener
import com.umeng.message.api.UPushInAppMessageCallback
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.api.UPushThirdTokenCallback
import com.umeng.message.common.UPushNotificationChannel
import com.umeng.message.entity.UMessage
import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.xiaomi.MiPushRegistar

/**
 * The singleton keeps a caller-supplied Context in a field for its whole lifetime, hence the lint
 * suppression; that field stays null until preInit runs.
 */
@SuppressLint("StaticFieldLeak")
internal object UmengPush {
    private var context: Context? = null
    private var messageSecret = ""
    private var channel = ""
    /**
     * Cache for deviceToken2, filled lazily from PushAgent; the register callback does not update
     * it because its parameter of the same name shadows this field.
     */
    private var deviceToken: String? = null
    private var logEnabled = false
    private var resourcePackageName: String? = null

    /**
     * Receives click and token events; while it is null, those events are only logged or dropped.
     */
    var listener: PushListener? = null

    private var appKey = ""
    /**
     * @param context 上下文对象
     * @param logEnabled 是否打印log
     * @param resPkg 资源包名
     */
    fun preInit(
        context: Context,
        appKey: String,
        messageSecret: String,
        logEnabled: Boolean,
        resPkg: String,
        channel:String
    ) {
        // The context is stored here so that initPush, reportAppStart and the register callback
        // can use it; without preInit, initPush and reportAppStart return silently.
        this.context = context
        this.appKey = appKey
        this.messageSecret = messageSecret
        this.channel = channel
        this.logEnabled = logEnabled
        this.resourcePackageName = resPkg
        // 设置日志
        UMConfigure.setLogEnabled(logEnabled)
        // preInit 无需设置 secret
        UMConfigure.preInit(context, appKey, channel)
    }

    /**
     * 初始化推送sdk
     * */
    private fun initPush() {
        // Returns without initializing when preInit has not stored a context.
        val appContext = context ?: return
        UMConfigure.init(appContext, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, messageSecret)
        // The agent is configured before register is called, so the handlers and callbacks are
        // attached before registration starts.
        PushAgent.getInstance(context)
            .also {
                configureAgent(it)
            }.register(UmengPushRegisterCallback())
    }

    /**
     * 主进程中在子线程初始化，其他进程直接初始化
     * */
    fun initAsyncIfMainProcess() {
        // In the main process, init runs on a new background thread and this call returns at once;
        // in any other process it runs on the caller's thread.
        if (UMUtils.isMainProgress(context)) {
            Thread { initPush() }.start()
        } else {
            initPush()
        }
    }

    /**
     * 注册三方推送通道
     * */
    private fun registerVendorChannels(context: Context) {
        // A missing or unreadable manifest gives an empty map, and then no vendor channel is
        // registered.
        val metaData = PushMetaData.getMetaData(context)
        Log.d(PushMetaData.tag, "metaMap = $metaData")
        // 小米通道
        val miAppId = metaData["com.daldenix.push.mi.id"]?.let {
            it.takeIf { it1 -> it1.isNotBlank() }
        }
        val miAppKey = metaData["com.daldenix.push.mi.key"]?.let {
            it.takeIf { it1 -> it1.isNotBlank() }
        }
        // Xiaomi needs both the id and the key; if only one is set, nothing is registered.
        if (miAppId != null && miAppKey != null) {
            MiPushRegistar.register(context, miAppId, miAppKey)
        }
        // 华为通道
        val huaWeiAppId = metaData["com.daldenix.push.huawei.id"]?.let {
            it.takeIf { it1 -> it1.isNotBlank() }
        }
        // Huawei only needs the id to be present and non-blank; the id value itself is not passed
        // to register.
        if (!huaWeiAppId.isNullOrBlank()) {
            HuaWeiRegister.register(context)
        }
        // 荣耀通道
        val honorAppId = metaData["com.daldenix.push.honor.id"]?.let {
            it.takeIf { it1 -> it1.isNotBlank() }
        }
        // Same rule as Huawei: the id only decides whether the call is made.
        if (!honorAppId.isNullOrBlank()) {
            HonorRegister.register(context)
        }
    }

    private fun configureAgent(pushAgent: PushAgent) {
        // The resource package is applied only when preInit received a non-blank value; otherwise
        // this field of the agent is not assigned.
        if (!resourcePackageName.isNullOrBlank()) {
            pushAgent.resourcePackageName = resourcePackageName!!
        }
        pushAgent.packageListenerEnable = false
        pushAgent.displayNotificationNumber = 0
        // Click and token handlers forward events to listener, while the in-app message and
        // connection handlers only log.
        pushAgent.notificationClickHandler = UmengPushClickHandler()
        pushAgent.thirdTokenCallback = UmengPushTokenCallback()
        pushAgent.inAppMessageCallback = UmengPushInAppMessageCallback()
        pushAgent.connectStateListener = UmengPushConnectStateListener()
    }

    /**
     * Returns the cached token when it is non-empty; otherwise it asks PushAgent and caches the
     * answer, and a null or empty answer yields "" and is asked again on the next read. Example:
     * the first read gets "abc" from the agent, and later reads return "abc" without calling it.
     */
    val deviceToken2: String
        get() {
            val token = deviceToken
            if (!token.isNullOrEmpty()) {
                return token
            }
            deviceToken = PushAgent.getInstance(context).deviceToken
            return deviceToken ?: ""
        }

    /**
     * 设置别名
     */
    fun setAlias2(alias: String, aliasType: String, function: ((Boolean, String) -> Unit)?) {
        // The optional function gets the SDK's result with the message asserted non-null; passing
        // null discards the result.
        PushAgent.getInstance(context).setAlias(alias, aliasType) { isSuccessful, message ->
            function?.let { it(isSuccessful, message!!) }
        }
    }

    /**
     * 删除别名
     */
    fun deleteAlias2(alias: String, aliasType: String, function: ((Boolean, String) -> Unit)?) {
        // Forwards the result the same way as setAlias2, but for removing the alias.
        PushAgent.getInstance(context).deleteAlias(alias, aliasType) { isSuccessful, message ->
            function?.let { it(isSuccessful, message!!) }
        }
    }

    /**
     * Same as assigning listener directly; the last call wins.
     */
    fun setEventListener(listener: PushListener) { this.listener = listener }

    /**
     * 初始化通道
     */
    fun initNotificationChannels() {
        // Both modes are requested with the stored context, and their return values are discarded.
        UPushNotificationChannel.getDefaultMode(context)
        UPushNotificationChannel.getSilenceMode(context)
    }

    fun reportAppStart() {
        // Does nothing if preInit has not run.
        val appContext = context ?: return
        PushAgent.getInstance(appContext).onAppStart()
    }

    /**
     * Each override first calls the SDK default, then logs and wraps the message's extra, custom
     * and raw fields in a PushMessage for the listener; null fields pass through as null.
     */
    private class UmengPushClickHandler : UmengNotificationClickHandler() {
        override fun dealWithCustomAction(context: Context?, message: UMessage?) {
            // Custom actions are forwarded without being logged.
            super.dealWithCustomAction(context, message)

            listener?.onCustomAction(context, PushMessage(
                message?.extra, message?.custom, message?.raw
            ))
        }

        /**
         * A dismissal is only logged; the listener gets no callback for it.
         */
        override fun dismissNotification(context: Context?, message: UMessage?) {
            super.dismissNotification(context, message)
            Log.i(PushMetaData.tag, "dismissNotification：" + message?.raw)
        }

        override fun launchApp(context: Context?, message: UMessage?) {
            super.launchApp(context, message)
            Log.i(PushMetaData.tag, "launchApp：" + message?.raw)
            listener?.onLaunchApp(context, PushMessage(
                message?.extra, message?.custom, message?.raw
            ))
        }

        override fun openActivity(context: Context?, message: UMessage?) {
            super.openActivity(context, message)
            Log.i(PushMetaData.tag, "openActivity：" + message?.raw)
            listener?.onOpenActivity(context, PushMessage(
                message?.extra, message?.custom, message?.raw
            ))
        }

        override fun openUrl(context: Context?, message: UMessage?) {
            super.openUrl(context, message)
            Log.i(PushMetaData.tag, "openUrl：" + message?.raw)
            listener?.onOpenUrl(context, PushMessage(
                message?.extra, message?.custom, message?.raw
            ))
        }
    }

    /**
     * Changes in connection state are only logged.
     */
    internal class UmengPushConnectStateListener : UPushConnectStateListener {
        override fun onConnectStateChanged(connected: Boolean) {
            Log.i(PushMetaData.tag, "connect state changed: $connected")
        }
    }

    /**
     * In-app message show, click and dismiss events are only logged and never reach listener.
     */
    private class UmengPushInAppMessageCallback : UPushInAppMessageCallback {
        override fun onClick(context: Context, message: UMessage) {
            Log.i(PushMetaData.tag, "in app message click: ${message.raw}")
        }

        override fun onDismiss(context: Context, message: UMessage) {
            Log.i(PushMetaData.tag, "in app message dismiss: ${message.raw}")
        }

        override fun onShow(context: Context, message: UMessage) {
            Log.i(PushMetaData.tag, "in app message show: ${message.raw}")
        }
    }

    /**
     * Vendor-channel tokens are logged and passed to listener together with their push type.
     */
    private class UmengPushTokenCallback : UPushThirdTokenCallback {
        override fun onToken(pushType: String?, token: String?) {
            Log.i(PushMetaData.tag, "onToken push type: $pushType token:$token")
            listener?.onToken(pushType, token)
        }
    }

    internal class UmengPushRegisterCallback : UPushRegisterCallback {
        override fun onSuccess(deviceToken: String) {
            Log.i(PushMetaData.tag, "deviceToken: ${deviceToken}")
            // Vendor channels are registered only after Umeng registration succeeds; context is
            // non-null here because initPush returns early without it.
            registerVendorChannels(context!!) // 注册成功后注册三方通道
        }

        /**
         * A failure is only logged, so the vendor channels stay unregistered and nothing here
         * retries.
         */
        override fun onFailure(errCode: String, errDesc: String) {
            Log.e(PushMetaData.tag, "register failed! " + "code:" + errCode + ",desc:" + errDesc)
        }

    }
}
