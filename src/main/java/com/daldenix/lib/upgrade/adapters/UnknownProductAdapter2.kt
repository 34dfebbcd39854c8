/*
 * A fallback adapter whose version check only shows a long toast with the app's package name; the
 * download address is empty, so downloadApk returns without downloading.
 */
package com.daldenix.lib.upgrade.adapters

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import okhttp3.OkHttpClient

/**
 * 未知产品类型适配器，仅提示用户。
 */
class UnknownProductAdapter2(context: Context, client: OkHttpClient) : BaseAdapter2<Any>(context, client) {

    override val versionUrl: String
        get() = ""

    override fun handleProductType() {
        val productType = AppUtils.getAppPackageName()
        ToastUtils.showLong("未知产品类型: $productType")
    }

    override val downloadUrl: String?
        get() = ""
}
