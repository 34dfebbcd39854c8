/*
 * An adapter whose check sends no request. Both URLs are empty, and handleProductType only shows a
 * long toast with the app's package name.
 */
package com.daldenix.lib.upgrade.adapters

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import okhttp3.OkHttpClient

class UnknownProductAdapter(context: Context, client: OkHttpClient) : BaseAdapter2<Any>(context, client) {
    override val downloadUrl: String
        get() = ""
    override val versionUrl: String
        get() = ""

    override fun handleProductType() {
        ToastUtils.showLong("未知产品类型: " + AppUtils.getAppPackageName())
    }
}
