/*
 * Serves as the Android application entry point: it sets up React Native and then starts the app's
 * SDKs in a fixed order from onCreate. React Native runs on the bridge architecture with Hermes,
 * and the update library picks the JS bundle path. The companion holds the instance and two flags
 * as static state for Java callers. jsBundleLoadingDone turns true once a React context exists.
 * Push and the TBS web settings also depend on the stored reminder setting and on AppEvent posts
 * that RxBus sends later.
 */
package com.dranevia

import android.app.Application
import android.util.Log
import cn.reactnative.modules.update.UpdateContext
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$download`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$public`
import com.dranevia.event.AppEvent
import com.dranevia.helper.config.AppConfigStore
import com.dranevia.helper.PreventAddictionHelper
import com.dranevia.manager.ActivityLifecycleDispatcher
import com.dranevia.module.AppReactPackage
import com.dranevia.network.HttpClientFactory
import com.dranevia.provider.DefaultNetProvider
import com.dranevia.provider.UploadNetProvider
import com.dranevia.push.PushHelper
import com.dranevia.utils.ReactBridgeUtils
import com.facebook.common.logging.FLog
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader
import com.nj.baijiayun.basic.network.NetworkManager
import com.nj.baijiayun.basic.rxbus.RxBus
import com.nj.baijiayun.basic.utils.ContextHolder
import com.nj.baijiayun.imageloader.loader.ImageManager
import com.nj.baijiayun.lib_http.retrofit.RetrofitManager
import com.nj.baijiayun.logger.log.AppLogger
import com.tencent.smtt.sdk.QbSdk
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MainApplication : Hilt_MainApplication(), ReactApplication {

    companion object {
        /**
         * Set at the start of onCreate. Because it is lateinit, calling getApplication before that
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var mainApplication: MainApplication

        @JvmField
        var ignoreMobile: Boolean = false

        @JvmField
        var jsBundleLoadingDone: Boolean = false

        @JvmStatic
        fun getApplication(): Application {
            return mainApplication
        }
    }

    override val reactNativeHost: ReactNativeHost = object : DefaultReactNativeHost(this) {
        override fun getPackages(): MutableList<ReactPackage> {
            // The autolinked packages come first, and the app's own AppReactPackage is appended
            // last.
            return PackageList(this).packages.apply {
                add(AppReactPackage())
            }
        }

        override fun getJSMainModuleName(): String {
            return "index"
        }

        override val isNewArchEnabled: Boolean = false
        override val isHermesEnabled: Boolean = true

        // With developer support off, the bundle is never fetched from a dev server. It always
        // comes from getJSBundleFile.
        override fun getUseDeveloperSupport(): Boolean {
            return false
        }

        override fun createReactInstanceManager(): ReactInstanceManager {
            val reactInstanceManager = super.createReactInstanceManager()
            // The manager is stored in ReactInstanceHolder before the listener is added and before
            // it is returned. Code elsewhere can then reach it without going through the host.
            ReactInstanceHolder.setReactInstanceManager(reactInstanceManager)
            // Mark the JS bundle as loaded once the React context is initialized
            reactInstanceManager.addReactInstanceEventListener { jsBundleLoadingDone = true }
            return reactInstanceManager
        }

        override fun getJSBundleFile(): String? {
            // The update library decides which bundle file this app loads.
            return UpdateContext.getBundleUrl(this@MainApplication)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This must run before initArouter, which reads it through getApplication(). Logging is
        // then set up ahead of push, network and the other steps so they can use AppLogger.
        mainApplication = this
        SoLoader.init(this, false)
        ContextHolder.setApplicationContext(this)
        ImageManager.createDefaultDiskCache(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher.getInstance())
        initLogger()
        initPush()
        initNetwork()
        initArouter()
        initPlaceholder()
        subscribeRxEvents()
        initVideoPlayer()
        initHelper()
        initUtils()
    }

    private fun subscribeRxEvents() {
        // Each AppEvent posted on RxBus resumes push and reapplies the TBS settings. TBS therefore
        // gets its settings only when such an event arrives, not during onCreate.
        RxBus.getInstance().register(this, AppEvent::class.java) {
            PushHelper.resumePush()
            initTbs()
        }
    }

    private fun initArouter() {
        // ARouter's own service routes (its interceptor and autowired services) and this app's route groups are
        // registered before init, as its build plugin (arouter-register), which this build has not, would do.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        LogisticsCenter.addRouteGroupDynamic("public", `ARouter$$Group$$public`())
        LogisticsCenter.addRouteGroupDynamic("download", `ARouter$$Group$$download`())
        ARouter.init(getApplication())
    }

    private fun initUtils() {
        // init is the analytics start the stored setting allows (initAnalyticsIfAllowed).
        ReactBridgeUtils.initAnalyticsIfAllowed()
    }

    private fun initPlaceholder() {
    }

    override val reactHost: ReactHost
        get() = getDefaultReactHost(applicationContext, reactNativeHost)

    private fun initLogger() {
        // Debug output is switched off while the level is set to VERBOSE. The tag and level are
        // set before AppLogger.init.
        AppLogger.setDebug(false)
        AppLogger.setLogLevel(Log.VERBOSE)
        AppLogger.setTag("[zywxApp]")
        AppLogger.init(this)
        // The live SDK's logger (every V5Logger call needs it) and its utilities, before any live class is used.
        com.alnora.v5live.v5log.V5Logger.init(this, com.alnora.v5live.v5log.BuildConfig.DEBUG)
        com.alnora.v5live.v5utils.Utils.init(this)
        // Only let Fresco log assertions
        FLog.setMinimumLoggingLevel(FLog.ASSERT)
    }

    private fun initNetwork() {
        // Any exception is logged at debug level and swallowed, so onCreate continues. A throw
        // partway through skips the later steps; for example, if the default provider fails, the
        // "upload" provider is never added.
        try {
            HttpClientFactory.initializeNetwork(applicationContext)
            RetrofitManager.getInstance().setDefaultProvider(DefaultNetProvider(false))
            // Requests can select this provider by the "upload" key. All others use the default
            // provider set on the line above.
            RetrofitManager.getInstance().addProvider("upload", UploadNetProvider(false))
            NetworkManager.getInstance().init(this)
        } catch (e: Exception) {
            val message = Log.getStackTraceString(e)
            Log.d("TaskDispatcher", "NetMgrERROR$message")
        }
    }

    private fun initVideoPlayer() {
        // The network event producer flag is set before PlayerLibrary.init. Play records are then
        // enabled and capped at 100 entries.
        com.kk.taurus.playerbase.config.PlayerConfig.setUseDefaultNetworkEventProducer(true)
        com.kk.taurus.playerbase.config.PlayerLibrary.init(this)
        com.kk.taurus.playerbase.config.PlayerConfig.playRecord(true)
        com.kk.taurus.playerbase.record.PlayRecordManager.setRecordConfig(
            com.kk.taurus.playerbase.record.PlayRecordManager.RecordConfig.Builder().setMaxRecordCount(100).build())
    }

    private fun initHelper() {
        // The helper's start is its lifecycle hook.
        PreventAddictionHelper.registerLifecycleCallbacks(this)
    }

    private fun initTbs() {
        // Two TBS flags, both true, are passed as a map. This runs only from the AppEvent
        // subscription.
        val map: HashMap<String, Any> = HashMap()
        map.put("use_speedy_classloader", true)
        map.put("use_dexloader_service", true)
        QbSdk.initTbsSettings(map)
    }

    private fun initPush() {
        // The push SDK is always initialised. Push is resumed right away only when the stored
        // config says no reminder is due; otherwise a later AppEvent resumes it.
        PushHelper.initPush(applicationContext)
        if (AppConfigStore.getInstance().shouldShowReminder()) {
            return
        }
        PushHelper.resumePush()
    }
}
