/*
 * Runs a device check screen: it asks for READ_PHONE_STATE, then shows the prepare fragment, and
 * switches to the testing and result fragments as the view model's test step changes. Network and
 * headset broadcasts are turned into view model LiveData values. The view model must exist before
 * the receivers are registered in onCreate, because both receivers write to it; they are
 * unregistered in onDestroy. Leaving through back or the give-up text always goes through a
 * confirm dialog.
 */
package com.baijiayun.liveuibase.devicetesting

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseScreenActivity
import com.baijiayun.liveuibase.devicetesting.fragment.DeviceTestingDialogFragment
import com.baijiayun.liveuibase.devicetesting.fragment.DeviceTestingFragment
import com.baijiayun.liveuibase.devicetesting.fragment.DeviceTestingPrepareFragment
import com.baijiayun.liveuibase.devicetesting.fragment.DeviceTestingResultFragment

class DeviceTestingActivity : BaseScreenActivity() {
    companion object {
        /**
         * Starts the screen with a plain explicit intent, no extras and no options bundle.
         */
        fun launch(context: Context) {
            val intent = Intent(context, DeviceTestingActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    private lateinit var deviceTestingViewModel: DeviceTestingViewModel
    /**
     * Each fragment is built on first use and the same instance is reused on every later add or
     * replace.
     */
    private val prepareFragment by lazy { DeviceTestingPrepareFragment() }
    private val giveUpDialog by lazy { DeviceTestingDialogFragment() }
    private val testingFragment by lazy { DeviceTestingFragment() }
    private val testingResultFragment by lazy { DeviceTestingResultFragment() }
    /**
     * Inner receivers so they can write to the view model; they exist from construction but only
     * receive once onCreate registers them.
     */
    private val netWorkStateReceiver = NetWorkStateReceiver()
    private val earphoneStateReceiver = EarphoneStateReceiver()

    private fun initAction() {
        // Bound to the activity lifecycle, so updates stop after destruction; the give-up text is
        // hidden only at TestEnd and shown for every other step.
        deviceTestingViewModel.testStepChange.observe(this, Observer {
            if (it == DeviceTestingViewModel.TestStep.TestEnd) {//检测结束后隐藏放弃按钮
                findViewById<TextView>(R.id.bjy_base_device_testing_give_up_tv).visibility = View.INVISIBLE
            } else {
                findViewById<TextView>(R.id.bjy_base_device_testing_give_up_tv).visibility = View.VISIBLE
            }
            // No else branch: steps other than Start and TestEnd keep whatever fragment is
            // showing.
            when (it) {
                DeviceTestingViewModel.TestStep.Start -> {
                    replaceFragment(R.id.bjy_base_device_testing_fragment_container, testingFragment)
                }
                DeviceTestingViewModel.TestStep.TestEnd -> {
                    replaceFragment(R.id.bjy_base_device_testing_fragment_container, testingResultFragment)
                }
            }
        })
    }

    /**
     * The same dialog instance is reconfigured and its listener replaced on each call; negative
     * closes the whole activity, positive only dismisses so the test goes on.
     */
    private fun showGiveUpDialog() {
        giveUpDialog.setTitle(getString(R.string.bjy_base_device_testing_quit_give_up))
        giveUpDialog.setContent(getString(R.string.bjy_base_device_testing_quit_tip))
        giveUpDialog.setNegativeButtonText(getString(R.string.bjy_base_device_testing_give_up))
        giveUpDialog.setPositiveButtonText(getString(R.string.bjy_base_device_testing_continue))
        giveUpDialog.setButtonClickedListener(object : DeviceTestingDialogFragment.OnButtonClickedListener {
            override fun onNegative() {
                finish()
            }

            override fun onPositive() {
                giveUpDialog.dismissAllowingStateLoss()
            }
        })
        giveUpDialog.show(supportFragmentManager, DeviceTestingDialogFragment::class.simpleName)
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_activity_device_testing
    }

    /**
     * Back never reaches super, so it can only leave the screen through the dialog's negative
     * button.
     */
    override fun onBackPressed() {
        showGiveUpDialog()
    }

    /**
     * Activity.requestPermissions used below exists only from API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing translucency and drawing bar backgrounds is what lets the white status bar
        // color take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.base_white)
        // The factory lambda only runs when no stored view model exists, so a recreated activity
        // gets the same instance back.
        deviceTestingViewModel = ViewModelProvider(
            this,
            BaseViewModelFactory {
                DeviceTestingViewModel()
            }
        )[DeviceTestingViewModel::class.java]
        deviceTestingViewModel.setContext(this)
        val intent = IntentFilter()
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netWorkStateReceiver, intent)

        val earPhoneOutFilter = IntentFilter()
        earPhoneOutFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        earPhoneOutFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        registerReceiver(earphoneStateReceiver, earPhoneOutFilter)

        initAction()
        findViewById<TextView>(R.id.bjy_base_device_testing_give_up_tv).setOnClickListener {
            showGiveUpDialog()
        }
        // Request code 0 must match the check in onRequestPermissionsResult; without the
        // permission, the prepare fragment is only added after it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 0)
        } else {
            addFragment(R.id.bjy_base_device_testing_fragment_container, prepareFragment, DeviceTestingPrepareFragment::class.simpleName)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(netWorkStateReceiver)
        unregisterReceiver(earphoneStateReceiver)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grant array, as on an interrupted request, falls to the else branch and closes
        // the screen like a denial.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addFragment(R.id.bjy_base_device_testing_fragment_container, prepareFragment, DeviceTestingPrepareFragment::class.simpleName)
        } else if (requestCode == 0) {//退出
            finish()
        }
    }

    inner class NetWorkStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Wi-Fi wins when both are connected; for example, Wi-Fi disconnected and mobile
            // connected gives Mobile, and both disconnected gives None.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            // If both the Wi-Fi and the mobile NetworkInfo are missing, the state is None.
            if (wifiNetworkInfo == null && mobileNetworkInfo == null) {
                deviceTestingViewModel.netState.value = DeviceTestingViewModel.NetState.None
                return
            }
            // A null NetworkInfo counts as not connected, since null != true holds.
            if (wifiNetworkInfo?.isConnected != true && mobileNetworkInfo?.isConnected != true) {
                deviceTestingViewModel.netState.value = DeviceTestingViewModel.NetState.None
            } else if (wifiNetworkInfo?.isConnected == true) {
                deviceTestingViewModel.netState.value = DeviceTestingViewModel.NetState.Wifi
            } else if (mobileNetworkInfo?.isConnected == true) {
                deviceTestingViewModel.netState.value = DeviceTestingViewModel.NetState.Mobile
            }
        }
    }

    inner class EarphoneStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED == action) {
                // Reads the current headset profile state from the default adapter instead of the
                // broadcast extras; connecting or disconnecting states leave the earphone value
                // unchanged.
                val btProfileState = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET)
                if (BluetoothAdapter.STATE_CONNECTED == btProfileState) {
                    deviceTestingViewModel.earphoneState.value = true
                }
                if (btProfileState == BluetoothAdapter.STATE_DISCONNECTED) {
                    deviceTestingViewModel.earphoneState.value = false
                }
            } else if (Intent.ACTION_HEADSET_PLUG == action) {
                // The hasExtra check means the default 0 below is never used as a fake unplug.
                if (intent != null && intent.hasExtra("state")) {
                    // State 0 means unplugged and 1 plugged; any other value leaves the earphone
                    // state as it was.
                    if (intent.getIntExtra("state", 0) == 0) {
                        deviceTestingViewModel.earphoneState.value = false
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        deviceTestingViewModel.earphoneState.value = true
                    }
                }
            }
        }
    }
}
