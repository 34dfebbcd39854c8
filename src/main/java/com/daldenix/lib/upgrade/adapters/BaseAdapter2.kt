/*
 * Runs an app self-update: a subclass checks the version in handleProductType and sets entry,
 * apkFile and downloadUrl, and then downloadApk either installs an apk already on disk or streams
 * a new one through OkHttp into a temp file next to apkFile. Progress and the final rename are
 * posted to the main thread. The temp file then replaces apkFile, and onDownloadSuccess or
 * onDownloadFail runs. finishDownload resets state and clears the other files in the apk's folder
 * on a background thread. downloadCall and hasNewVersion live in the companion, so every adapter
 * instance shares them, while the downloading flag belongs to one instance.
 */
package com.daldenix.lib.upgrade.adapters

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.daldenix.lib.upgrade.UpgradeHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 升级适配器模板。
 * 抽象版本检查、下载、安装流程，子类提供版本检查地址、下载地址和版本检查处理。
 */
abstract class BaseAdapter2<T>(
    private val context: Context,
    private val client: OkHttpClient
) {

    /**
     * Set before the enqueue and cleared only in finishDownload, so a second downloadApk on this
     * instance meanwhile just shows a toast.
     */
    private var downloading = false
    /**
     * The temp file is created in this file's parent directory, and clearOldFiles deletes every
     * other file there, so the directory should hold nothing but upgrade files.
     */
    var apkFile: File? = null
    /**
     * When set, it replaces the constructor client for the apk download only.
     */
    var customClient: OkHttpClient? = null
    /**
     * Silences showShortToast and showLongToast only; downloadApk calls ToastUtils directly, so
     * its toasts still appear.
     */
    var quiet = false
    var entry: T? = null
    var baseUrl: String = ""
    /** Sent with the version check as query parameters. */
    var params: Map<String, Any?> = emptyMap()

    /**
     * A companion of a generic class is a single object, so these values are shared by all
     * adapters of every type argument.
     */
    companion object {
        var hasNewVersion = false
        var downloadCall: Call? = null
        private var autoUpgrade = false
        fun setAutoUpgradeEnabled(enabled: Boolean) { autoUpgrade = enabled }
        fun isAutoUpgradeEnabled(): Boolean = autoUpgrade
    }

    abstract val versionUrl: String

    abstract fun handleProductType()
    abstract val downloadUrl: String?

    open fun isApkValid(): Boolean {
        val apkFileNonNull = apkFile
        if (apkFileNonNull == null) {
            UpgradeHelper.log("validate apk = false")
            return false
        }
        // Only an existing regular file larger than 20,971,520 bytes (20 MiB) counts as valid;
        // anything smaller leads downloadApk to download again.
        val result = apkFileNonNull.exists()
                && apkFileNonNull.isFile
                && apkFileNonNull.length() > 20 * 1024 * 1024

        UpgradeHelper.log("validate apk = $result , path = ${apkFileNonNull.path}")
        return result
    }

    fun setQuietMode(quietFlag: Boolean) {
        this.quiet = quietFlag
        UpgradeHelper.log("be quiet = ${quietFlag}")
    }

    fun cancelLastDownload() {
        // Cancels the shared call, which may have been started by another adapter instance; any
        // exception from cancel is swallowed.
        val callInstance = downloadCall ?: return
        try {
            UpgradeHelper.log("try cancel last download")
            if (!callInstance.isCanceled()) {
                callInstance.cancel()
            }
        } catch (ignored: Exception) {
        }
    }

    fun clearOldFilesAsync() {
        // Returns before starting the thread because clearOldFiles dereferences apkFile with !!.
        apkFile ?: return
        Thread { clearOldFiles(this) }.start()
    }

    /**
     * Returns 1 when the remote version is newer, 0 when it is equal and -1 when it is older, null
     * or blank. For example, remote "1.10" against local "1.9" gives parts [1,10] against [1,9],
     * so the result is 1; "2.0" against "2" pads the missing part with 0 and gives 0.
     */
    open fun compareVersion(version: String?): Int {
        if (version == null || version.isBlank()) {
            return -1
        }

        val currentVersion: String = AppUtils.getAppVersionName()

        if (version.isBlank()) {
            return -1
        }

        if (currentVersion == version) {
            return 0
        }

        // A part that is not a plain number (such as "0-beta") counts as 0 instead of throwing.
        val remoteParts = version.split(".").map { it.toIntOrNull() ?: 0 }
        val localParts = currentVersion.split(".").map { it.toIntOrNull() ?: 0 }

        for (i in 0 until maxOf(remoteParts.size, localParts.size)) {
            val remotePart = remoteParts.getOrElse(i) { 0 }
            val localPart = localParts.getOrElse(i) { 0 }
            if (remotePart < localPart) return -1
            if (remotePart > localPart) return 1
        }
        return 0
    }

    fun downloadApk() {
        UpgradeHelper.log("try download file")

        val urlNonNull = downloadUrl
        if (urlNonNull.isNullOrBlank()) {
            return
        }
        val apkFileNonNull = apkFile ?: return

        // An apk that is already valid is installed at once, with no network call and no space
        // check.
        if (isApkValid()) {
            installApk()
            return
        }

        if (downloading) {
            ToastUtils.showLong("正在下载中...")
            return
        }

        // With the default requiredSpace of 209,715,200 bytes, any less free space stops the
        // download.
        val diskSpace = availableSpace
        if (diskSpace < requiredSpace) {
            ToastUtils.showLong("手机存储空间不足")
            return
        }

        downloading = true
        // Cancels any earlier shared call before this one replaces downloadCall.
        cancelLastDownload()

        val request = Request.Builder().url(urlNonNull).build()

        val apkPath = apkFileNonNull
        // The apk "3.2.0.apk" downloads as "temp_3.2.0.apk" in the same directory, so the later
        // renameTo stays in one folder.
        val tempApkFileName = "temp_${apkPath.name}"
        val tempApkFilePath = File(apkPath.parentFile, tempApkFileName)
        // The OkHttp callbacks run on a background thread; this handler moves the UI callbacks
        // onto the main thread.
        val mainLooper = Handler(Looper.getMainLooper())
        val adapterInstance = this

        val call = (customClient ?: client).newCall(request)
        // Stored in the shared slot so that cancelLastDownload from any adapter can stop it.
        downloadCall = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A failed download ends like any other, so downloading is cleared and a later
                // attempt can start again.
                e.printStackTrace()
                // -10002 marks a network or stream failure; -10001 marks a failed rename.
                onDownloadFail(-10002, "下载安装包失败")
                finishDownload()
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx reply closes the response and ends the attempt without writing any
                // file.
                if (!response.isSuccessful) {
                    UpgradeHelper.log("download apk fail")
                    onDownloadFail(response.code, response.message)
                    response.close()
                    finishDownload()
                    return
                }

                val body = response.body
                if (null != body) {
                    val progressResponseBody = ProgressResponseBody(body) { bytesRead, contentLength, done ->
                        if (done) {
                            UpgradeHelper.log("download apk done")
                            // When the listener reports done, the rename and the success or fail
                            // callback are posted to the main thread 200 ms later.
                            mainLooper.postDelayed(
                                { renameAndFinish(adapterInstance, tempApkFilePath, bytesRead, contentLength) },
                                200
                            )
                        } else {
                            mainLooper.post { reportProgress(adapterInstance, bytesRead, contentLength) }
                        }
                    }
                    // A download broken off mid-body goes to onFailure, which clears downloading, so
                    // the update button can try again.
                    try {
                        FileOutputStream(tempApkFilePath).use { fos ->
                            progressResponseBody.byteStream().use { inputStream ->
                                inputStream.copyTo(fos)
                            }
                        }
                    } catch (e: IOException) {
                        // Reuses onFailure, so a broken stream gets the same fail callback and
                        // cleanup as a network error.
                        onFailure(call, e)
                    }
                }
            }

            private fun renameAndFinish(adapter: BaseAdapter2<*>, tempFile: File, bytesRead: Long, contentLength: Long) {
                UpgradeHelper.log("download success, try rename")
                // The existing apk is deleted before the temp file is moved onto its path. On
                // failure both files are removed, so a retry starts empty. finishDownload runs in
                // either branch.
                adapter.deleteFile(adapter.apkFile)
                val apk = adapter.apkFile!!
                if (adapter.renameFile(tempFile, apk)) {
                    UpgradeHelper.log("rename success, and callback")
                    adapter.onDownloadSuccess(bytesRead, contentLength)
                } else {
                    UpgradeHelper.log("rename fail, and callback")
                    adapter.onDownloadFail(-10001, "下载安装包失败")
                    adapter.deleteFile(adapter.apkFile)
                    adapter.deleteFile(tempFile)
                }
                UpgradeHelper.log("download complete, and callback")
                adapter.finishDownload()
            }

            private fun reportProgress(adapter: BaseAdapter2<*>, bytesRead: Long, contentLength: Long) {
                adapter.onDownloadProgress(bytesRead, contentLength)
            }
        })
    }

    protected fun deleteFile(file: File?): Boolean {
        return try {
            // Any Throwable becomes false, so callers never see an exception from deletion.
            FileUtils.delete(file)
        } catch (ignored: Throwable) {
            false
        }
    }

    protected fun renameFile(oldFile: File, newFile: File): Boolean {
        return try {
            oldFile.renameTo(newFile)
        } catch (t: Throwable) {
            false
        }
    }

    val availableSpace: Long
        get() {
            // Measures the app data directory on API 24 and above, and the files directory below
            // that.
            val stat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StatFs(context.dataDir.absolutePath)
            } else {
                StatFs(context.filesDir.absolutePath)
            }
            val available = stat.availableBytes
            // A reported value below 1 becomes 2,147,483,647, which exceeds the default
            // requiredSpace, so the space check passes.
            return if (available < 1) Int.MAX_VALUE.toLong() else available
        }

    /**
     * Subclasses can raise it; downloadApk compares it against availableSpace.
     */
    open val requiredSpace: Int
        get() = 200 * 1024 * 1024

    fun showShortToast(msg: String?, vararg args: Any?) {
        if (quiet) return
        ToastUtils.showShort(msg, *args)
    }

    fun showLongToast(msg: String?, vararg args: Any?) {
        if (quiet) return
        ToastUtils.showLong(msg, *args)
    }

    fun installApk() {
        // Does nothing when apkFile is null; otherwise it hands the file to AppUtils.installApp.
        val apkFileNonNull = apkFile ?: return
        AppUtils.installApp(apkFileNonNull)
        UpgradeHelper.log("try install apk, path = ${apkFileNonNull.path}")
    }

    open fun onDownloadSuccess(bytesRead: Long, contentLength: Long) {
        UpgradeHelper.log("download apk success")
    }

    open fun onDownloadFail(code: Int, msg: String) {
        UpgradeHelper.log("download apk fail")
    }

    open fun onDownloadProgress(bytesRead: Long, contentLength: Long) {
        // For example, 5,242,880 of 20,971,520 bytes gives 25; an unknown length (0 or -1) reports
        // 0.
        val progress = if (contentLength > 0) (100 * bytesRead / contentLength).toInt() else 0
        UpgradeHelper.log("download apk progress: ${progress}%")
    }

    open fun onDownloadComplete() {
        UpgradeHelper.log("download apk complete")
    }

    /**
     * The flag and the shared call are cleared before onDownloadComplete, so that hook can start a
     * new download.
     */
    private fun finishDownload() {
        downloading = false
        downloadCall = null
        onDownloadComplete()
        clearOldFilesAsync()
    }

    private fun clearOldFiles(adapter: BaseAdapter2<*>) {
        val apkFileName = adapter.apkFile!!.name
        val apkFile = adapter.apkFile!!
        val files = apkFile.parentFile?.listFiles() ?: return
        // Deletes every sibling of apkFile, including a temp_ file left by a failed download.
        for (file in files) {
            if (file.name != apkFileName) {
                UpgradeHelper.log("try clear file = ${file.path}")
                adapter.deleteFile(file)
            }
        }
    }
}
