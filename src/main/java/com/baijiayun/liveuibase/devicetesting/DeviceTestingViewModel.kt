/*
 * Holds the state and measurements for a device self-check: network upload and download speed, the
 * client IP returned by the upload, earphone connection and the current test step, all exposed as
 * LiveData for the UI to observe. setContext must run before either network test, because it
 * creates the web server that both tests use. The download reports its speed on the main thread,
 * while the upload posts its results from whatever thread the request finishes on.
 */
package com.baijiayun.liveuibase.devicetesting

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import com.baijiayun.livecore.network.LPWebServer
import com.baijiayun.liveuibase.base.BaseViewModel
import com.uber.autodispose.autoDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.math.BigDecimal
import okio.buffer
import okio.sink

class DeviceTestingViewModel : BaseViewModel() {
    private val baseUrl = "http://www.livecloud.example"
    private lateinit var webServer: LPWebServer
    private var context: Context? = null

    val uploadSpeed by lazy { MutableLiveData<Float>() }
    val downloadSpeed by lazy { MutableLiveData<Float>() }
    /**
     * Kept private so that only setTestStep writes it; observers read it through testStepChange.
     */
    private val testStep by lazy { MutableLiveData<TestStep>() }
    val netState by lazy { MutableLiveData<NetState>() }
    val netIp by lazy { MutableLiveData<String>() }
    val earphoneState by lazy { MutableLiveData<Boolean>() }
    val testStepChange: MutableLiveData<TestStep>
        get() {
            return testStep
        }
    var isRepeatCheck = false

    // 测试结果
    var netResult = true
    var cameraResult = true
    var speakerResult = true
    var micResult = true
    var netType = ""

    enum class TestStep {
        Start, TestCamera, TestSpeaker, TestMic, TestEnd;
    }

    enum class NetState {
        None, Wifi, Mobile
    }

    /**
     * Converts MiB moved in a span of milliseconds into whole megabits per second, using integer
     * math throughout. For example, 25 MiB in 4000 ms gives 209715200 bits / 4 = 52428800, then /
     * 1000000 = 52, returned as 52.0. Elapsed time is rounded down to whole seconds with a floor
     * of 1, so runs under two seconds divide by 1.
     */
    private fun getSpeed(startTime: Long, endTime: Long, size: Int): Float {
        var speed = (1024 * 1024 * size * 8) / ((endTime - startTime) / 1000).coerceAtLeast(1)
        speed /= 1000000
        return BigDecimal(speed).setScale(2).toFloat()
    }

    /**
     * 下载
     */
    fun downloadTest(filePath: String) {
        var file = File(filePath)
        if (file.exists()) {
            file.delete()
        }

        // 26214400 bytes is 25 MiB, which is why the speed is computed with size 25.
        val url = "$baseUrl/appapi/detection/download?size=26214400"
        val startTime = System.currentTimeMillis()
        // Fails with an uninitialized-property error if setContext has not been called.
        webServer
            .downloadFile(url, file)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(this)
            .subscribe({
                // Earlier emissions are progress updates; only the completed one yields a speed.
                if (it.isComplete) {
                    val endTime = System.currentTimeMillis()
                    downloadSpeed.postValue(getSpeed(startTime, endTime, 25))
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * A wired headset wins. Otherwise the result is true only if Bluetooth is enabled and an A2DP,
     * headset or health profile is connected. Assigning value requires the main thread.
     */
    fun getEarphoneStatus(context: Context) {
        val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (mAudioManager.isWiredHeadsetOn) {
            earphoneState.value = true
            return
        }

        var mAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mAdapter != null && mAdapter.isEnabled){
            val a2dp = mAdapter.getProfileConnectionState(BluetoothProfile.A2DP)
            val headset = mAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
            val health = mAdapter.getProfileConnectionState(BluetoothProfile.HEALTH)
            val newState =
                if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                    a2dp
                } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                    headset
                } else if (health == BluetoothProfile.STATE_CONNECTED) {
                    health
                } else {
                    earphoneState.value = false
                    return
                }
            if (newState != -1) {
                earphoneState.value = true
                return
            }
        }
        earphoneState.value = false
    }

    fun setContext(context: Context) {
        this.context = context
        webServer = LPWebServer(context, baseUrl)
    }

    fun setTestStep(step: TestStep) {
        testStep.value = step
    }

    /**
     * 上传
     */
    fun uploadNetTest(filePath: String) {
        var startTime = System.currentTimeMillis()
        // Creates the upload payload on first use: 10 MiB of zero bytes written as 1280 chunks of
        // 8192. An existing file is reused as it is.
        Observable.create<File> {
            val file = File(filePath)
            if (!file.exists()) {
                val sink = file.sink().buffer()
                try {
                    var required = 10
                    val mb = 1024 * 1024 * required
                    val byteArray = ByteArray(1024 * 8)
                    required = mb / byteArray.size
                    for (i in 0 until required) {
                        sink.write(byteArray)
                    }
                } finally {
                    sink.close()
                }
            }

            it.onNext(file)
        }.flatMap {
            // The clock restarts here, so the time spent writing the file is left out of the
            // measured upload time.
            startTime = System.currentTimeMillis()
            webServer.testUploadNetSpeed(it)
        }
            .autoDisposable(this)
            .subscribe({
                val endTime = System.currentTimeMillis()
                uploadSpeed.postValue(getSpeed(startTime, endTime, 10))
                // The upload response string is published as the client IP.
                netIp.postValue(it)
            }, {
                it.printStackTrace()
            })

    }
}
