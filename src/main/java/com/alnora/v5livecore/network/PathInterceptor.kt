/*
 * Rewrites outgoing OkHttp requests so that, for the two listed hosts, a fixed path segment is
 * inserted right after the host, while requests to any other host pass through unchanged.
 */
package com.alnora.v5livecore.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class PathInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response  {
        // 1. 根据环境获取对应的 Path Segment
        val pathSegment = when (chain.request().url.host) { // 判断传进来的主域名
            "https://api-test.example/".toHttpUrlOrNull()?.host -> "ahhcvyf6pmv"
            "https://api-dev.example/".toHttpUrlOrNull()?.host -> "ahhcvyf6pmv"
            else -> ""
        }
        // 2. 判断是否添加Path
        if (pathSegment.isEmpty()) {
            return chain.proceed(chain.request()) // 执行原请求
        } else {
            val originalRequest = chain.request()
            val originalUrl = originalRequest.url.toString()
            // 创建新的 URL
            val pathStart = originalUrl.indexOf("/", originalUrl.indexOf("//") + 2) + 1 // 计算路径开始位置
            val urlPrefix = originalUrl.substring(0, pathStart) // 获取协议和域名部分（含末尾的 "/"）
            val pathEnd = originalUrl.substring(pathStart) // 获取除去域名部分的路径
            // 在域名和路径之间插入路径段
            val newUrl = "$urlPrefix$pathSegment/$pathEnd"
            val newRequest = originalRequest.newBuilder()
                .url(newUrl)
                .build()
            return chain.proceed(newRequest) // 执行带有新路径的请求
        }
    }
}
