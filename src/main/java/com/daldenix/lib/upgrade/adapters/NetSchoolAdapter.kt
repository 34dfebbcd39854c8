/*
 * Checks this product's version endpoint and decodes the JSON reply into ResponseData. When data
 * is present, it stores it as entry and passes it to handleLatestEntry, which compares versions
 * and posts showUpdateDialog to the main thread. The dialog's update action calls the base
 * downloadApk, and the overridden callbacks then update the dialog's progress, install on success
 * and toast on failure. downloadApk does nothing until downloadUrl and apkFile are set;
 * showUpdateDialog sets both. When the entry has pureState 1 and guide images, cancelling the
 * dialog opens a bottom sheet of those images with a button to the system settings.
 */
package com.daldenix.lib.upgrade.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldenix.lib.upgrade.R
import com.daldenix.lib.upgrade.UpgradeHelper
import com.daldenix.lib.upgrade.dialog.GuideView
import java.io.File
import java.io.IOException
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 网校产品的升级适配器。
 */
class NetSchoolAdapter(
    private val context: Context,
    private val client: OkHttpClient
) : BaseAdapter2<NetSchoolEntry>(context, client) {

    /**
     * Kept even when the dialog is not shown; the progress and success callbacks update it if it
     * exists.
     */
    private var updateDialog: UpgradeDialog? = null

    /**
     * Null until showUpdateDialog copies it from the entry, so downloadApk returns early before
     * that.
     */
    override var downloadUrl: String? = null

    override val versionUrl: String
        get() = baseUrl + "api/app/version/latest/2"

    override fun handleProductType() {
        val url = versionUrl
        // toHttpUrl throws on a malformed URL, such as one built from an empty baseUrl.
        val httpUrl = url.toHttpUrl().newBuilder()
        // A null value adds the parameter name with no value.
        params.forEach { (k, v) -> httpUrl.addQueryParameter(k, v?.toString()) }
        val request = Request.Builder().url(httpUrl.build()).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showShortToast("检查更新失败（${e.message}）")
                UpgradeHelper.log("try check fail = ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val body = response.body
                    val json = body?.string() ?: "{}"
                    UpgradeHelper.log(json)
                    try {
                        // Unknown fields in the reply are ignored; any decoding error ends in a
                        // failure toast.
                        val jsonParser = Json { ignoreUnknownKeys = true }
                        val net = jsonParser.decodeFromString(ResponseData.serializer(), json)
                        val dataValue = net.data
                        if (dataValue != null) {
                            // entry is stored before the dialog is built because prepareApkFile
                            // reads it with !!.
                            entry = dataValue
                            handleLatestEntry(dataValue)
                        } else {
                            showShortToast("检查更新失败（${net.msg}）")
                        }
                    } catch (e: Exception) {
                        showShortToast("检查更新失败（${e.message}）")
                    }
                } else {
                    UpgradeHelper.log("try check fail")
                    showShortToast("检查更新失败（${response.code}:${response.message}）")
                }
            }
        })
    }

    override fun onDownloadProgress(bytesRead: Long, contentLength: Long) {
        updateDialog?.let {
            val progress = if (contentLength > 0) (100 * bytesRead / contentLength).toInt() else 0
            // The last argument false keeps the dialog in its downloading state; onDownloadSuccess
            // passes true with 100.
            it.updateProgress(progress, false)
        }
    }

    override fun onDownloadSuccess(bytesRead: Long, contentLength: Long) {
        updateDialog?.updateProgress(100, true)
        installApk()
    }

    override fun onDownloadFail(code: Int, msg: String) {
        showShortToast("$msg($code)")
    }

    /**
     * Raises the free-space requirement to 262,144,000 bytes.
     */
    override val requiredSpace: Int
        get() = 250 * 1024 * 1024

    fun prepareApkFile() {
        // Runs only while apkFile is null, so the first entry's version sets the apk path for the
        // rest of this adapter's life.
        apkFile ?: run {
            val cacheDir = context.externalCacheDir ?: context.cacheDir
            val apkDir = File(cacheDir, "upgrade_apk")
            if (!apkDir.exists()) {
                apkDir.mkdirs()
            }
            val nonNullEntry = entry!!
            val apkFileName = "${nonNullEntry.version}.apk"
            val candidate = File(apkDir, apkFileName)
            // The version becomes the file name; a name that resolves outside apkDir, such as one
            // containing "../", leaves apkFile null.
            if (candidate.canonicalFile.parentFile != apkDir.canonicalFile) {
                UpgradeHelper.log("invalid apk file name $apkFileName")
                return
            }
            this.apkFile = candidate
            UpgradeHelper.log("download apk path ${this.apkFile!!.path}")
        }
    }

    private fun showUpdateDialog(entry: NetSchoolEntry, hasUpdate: Boolean) {
        val dialog = UpgradeDialog(context, entry)
        // Set before the listener is attached so that a click downloads from this entry.
        downloadUrl = entry.downloadUrl
        dialog.setUpdateListener { downloadApk() }

        if (entry.pureState == 1 && !entry.pureImages.isNullOrEmpty()) {
            dialog.setupTipText()
            dialog.setCancelListener {
                showGuideDialog(context, entry.pureImages!!)
            }
        }

        this.updateDialog = dialog

        // With quiet on and no newer version, nothing is shown and no apk path is prepared.
        if (!quiet || hasUpdate) {
            dialog.setupActions(hasUpdate, entry.downloadSet == 2)
            dialog.show()
            UpgradeHelper.log("show dialog")
            prepareApkFile()
        }
    }

    fun showGuideDialog(context: Context, images: List<String>) {
        // Needs an Activity for its layoutInflater; any other Context shows nothing.
        if (context !is Activity) return

        val bottomSheet = BottomSheetDialog(context, R.style.Upgrade_BottomSheetDialogTheme)
        val guideView = context.layoutInflater.inflate(R.layout.net_school_bottom_sheet_layout, null)
        guideView.setBackgroundResource(R.drawable.upgrade_dialog_bottom_sheet_bg)

        val guide = guideView.findViewById<GuideView>(R.id.setting_guide_view)
        val settingBtn = guideView.findViewById<Button>(R.id.setting_button)

        guide.setImageList(images)
        guide.setOnCloseListener { bottomSheet.dismiss() }
        settingBtn.setOnClickListener { context.startActivity(Intent(Settings.ACTION_SETTINGS)) }
        bottomSheet.setContentView(guideView)

        // The peek height is set to the full screen height only when the sheet is not
        // edge-to-edge, the parent is a View and the height is at least 100. Every early return or
        // error still reaches finally, which shows the sheet.
        try {
            if (bottomSheet.edgeToEdgeEnabled) {
                return
            }
            val parent = guideView.parent
            if (parent !is View) {
                return
            }

            if (ScreenUtils.getScreenHeight() < 100) {
                return
            }

            val sheetBehavior = BottomSheetBehavior.from(parent)
            sheetBehavior.peekHeight = ScreenUtils.getScreenHeight()
        } catch (ignored: Throwable) {
        } finally {
            bottomSheet.show()
        }
    }

    private fun handleLatestEntry(entry: NetSchoolEntry) {
        // Only a strictly newer remote version counts; equal, older or blank versions give false.
        val needUpdate = compareVersion(entry.version) == 1
        // This writes the shared companion flag, which every adapter instance sees.
        hasNewVersion = needUpdate

        UpgradeHelper.log("has new ver = $needUpdate , new ver = ${entry.version}")
        UpgradeHelper.log("entry = $entry")

        // Runs on the OkHttp thread, so the dialog is built on the main thread.
        Handler(Looper.getMainLooper()).post {
            showUpdateDialog(entry, needUpdate)
        }
    }
}
