/*
 * Provides a base for full-screen activities whose layout comes from a ViewBinding built by the
 * constructor's inflater function, and shows an error dialog when the network drops. onCreate sets
 * up the window, removes saved fragment state, registers the network listener and inflates the
 * binding; onDestroy unregisters the listener. A disconnect that arrives after state is saved only
 * sets pendingDisconnectError, and onStart shows the dialog later. A reconnect dismisses the last
 * dialog and clears the flag before calling the subclass hook.
 */
package com.alnora.v5baseui

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.alnora.v5baseui.utils.toFriendlyError
import com.alnora.v5baseui.widget.CommonDialog
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.DoWhenVisible
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5live.v5utils.tag
import com.alnora.v5live.v5utils.util.NetworkUtils
import com.alnora.v5livecore.context.V5Error

abstract class BaseActivity <T : ViewBinding>(val inflater: (inflater: LayoutInflater) -> T) :
    AppCompatActivity() {

    protected val doWhenVisible: DoWhenVisible by lazy { DoWhenVisible(this) }

    /**
     * Bundle key for saved fragment state; onCreate removes it so fragments are not restored.
     */
    private val FRAGMENTS_TAG = "android:support:fragments"

    // Public: the collectors of the live screens (separate classes) read it.
    lateinit var viewBinding: T

    /**
     * Last disconnect dialog, kept so onConnected can dismiss it; the field is not cleared after
     * dismissal.
     */
    private var networkDisconnectDialog: CommonDialog? = null

    /**
     * Set when a disconnect arrives after state is saved; cleared by onStart or by a later
     * reconnect.
     */
    private var pendingDisconnectError = false

    /**
     * Optional subclass hooks, run after the base handling of each network event.
     */
    protected var onNetworkConnectBlock: (() -> Unit)? = null
    protected var onNetworkDisconnectBlock: (() -> Unit)? = null

    protected val networkChangeListener: NetworkUtils.OnNetworkStatusChangedListener by lazy {
        object: NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                V5Logger.instance.debug(
                    this@BaseActivity.tag(),
                    "OnNetworkStatusChangedListener onConnected networkType=$networkType"
                )
                networkDisconnectDialog?.dismissAllowingStateLoss()
                pendingDisconnectError = false
                onNetworkConnectBlock?.invoke()
            }

            override fun onDisconnected() {
                V5Logger.instance.error(this@BaseActivity.tag(), "OnNetworkStatusChangedListener onDisconnected")
                // Showing the dialog through the fragment manager after state is saved would
                // commit too late, so the error is deferred to onStart.
                if (supportFragmentManager.isStateSaved) {
                    pendingDisconnectError = true
                } else {
                    networkDisconnectDialog = showError(
                        V5Error(
                            1000,
                            "网络断开连接"
                        )
                    )
                }
                // Runs in both branches, so the hook fires even when the dialog is deferred.
                onNetworkDisconnectBlock?.invoke()
            }
        }
    }

    /**
     * 重新启动activity
     */
    abstract fun restartActivity()

    /**
     * Called from onCreate before super.onCreate and setContentView, because a window feature must
     * be requested before content is added.
     */
    private fun initFullScreen() {
        // 无标题全屏，并隐藏状态栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val controller = WindowCompat.getInsetsController(
            window,
            window.decorView
        )
        controller.hide(WindowInsetsCompat.Type.statusBars())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.init(application)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFormat(PixelFormat.TRANSLUCENT)
        initFullScreen()
        // 不恢复系统保存的Fragment状态
        savedInstanceState?.run {
            remove(FRAGMENTS_TAG)
            getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.apply {
                remove(FRAGMENTS_TAG)
            }
        }

        super.onCreate(savedInstanceState)
        V5Logger.instance.verbose(tag(), "onCreate")
        // The lazy listener is created here on first access; onDestroy unregisters the same
        // instance.
        NetworkUtils.registerNetworkStatusChangedListener(networkChangeListener)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // viewBinding is set before setContentView, so subclasses can use it once super.onCreate
        // returns.
        setContentView(inflater(layoutInflater).also {
            viewBinding = it
        }.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        V5Logger.instance.verbose(tag(), "onDestroy")
        NetworkUtils.unregisterNetworkStatusChangedListener(networkChangeListener)
    }

    override fun onPause() {
        super.onPause()
        V5Logger.instance.verbose(tag(), "onPause")
    }

    override fun onResume() {
        super.onResume()
        V5Logger.instance.verbose(tag(), "onResume")
    }

    override fun onStart() {
        super.onStart()
        V5Logger.instance.verbose(tag(), "onStart")
        if (pendingDisconnectError) {
            // The flag is cleared first so the deferred dialog is shown only once.
            pendingDisconnectError = false
            networkDisconnectDialog = showError(V5Error(1000, "网络断开连接"))
        }
    }

    /**
     * The button action is chosen by comparing positiveText with string resources: the settings
     * text opens system settings, the reload text calls restartActivity, and any other text
     * finishes the activity.
     */
    open fun showError(error: V5Error): CommonDialog {
        val error = error.toFriendlyError(this)
        return CommonDialog.Builder()
            .setTitle(error.title)
            .setMessage(error.message)
            .setCancelable(false)
            .setPositiveButton(error.positiveText) {
                when(error.positiveText) {
                    getString(R.string.go_to_setting) -> {
                        //用于开启设置页面
                        startActivity(Intent().apply {
                            action = Settings.ACTION_SETTINGS
                        })
                    }

                    getString(R.string.reload) -> {
                        restartActivity()
                    }

                    else -> {
                        finish()
                    }
                }
            }
            .setNegativeButton(error.negativeText) {
                finish()
            }
            .build().apply {
                show(supportFragmentManager, "error_dialog")
            }
    }
}
