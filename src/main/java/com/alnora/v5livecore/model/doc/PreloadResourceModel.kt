/*
 * Describes one downloadable resource archive, filled by Gson from JSON where the URL and size
 * arrive under the keys "zip" and "zipSize", and passed between Android components as a
 * Parcelable. Equality and hashing ignore preload, downloadUrl and totalSize, so a hash set or map
 * treats entries that differ only in those fields as duplicates.
 */
package com.alnora.v5livecore.model.doc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 资源的预加载类
 * @property resourceID 资源ID
 * @property version 版本
 * @property hash 哈希
 * @property preload 是否预加载
 * @property downloadUrl 下载/解压路径
 * @property totalSize 下载总大小(zip)
 * @property type 预加载类型
 */
@Parcelize
data class PreloadResourceModel(
    var resourceID: String,
    val version: String,
    val hash: String,
    val preload: Boolean,
    @SerializedName("zip")
    val downloadUrl: String,
    @SerializedName("zipSize")
    val totalSize: Long = 0L,
    var type: Int = 1,
) : Parcelable {
    /**
     * True when either resourceID or downloadUrl is empty; version and hash are not checked.
     */
    fun isInvalid(): Boolean {
        return resourceID.isEmpty() || downloadUrl.isEmpty()
    }

    // 只比较 resourceID、version、hash 和 type
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreloadResourceModel) return false
        if (resourceID != other.resourceID) return false
        if (version != other.version) return false
        if (hash != other.hash) return false
        return type == other.type
    }

    /**
     * Mixes the same four fields that equals compares, so equal objects always hash alike; type,
     * already an Int, is added directly.
     */
    override fun hashCode(): Int {
        var result = resourceID.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + hash.hashCode()
        result = 31 * result + type
        return result
    }

    /**
     * Prints all seven properties, including the three that equals ignores.
     */
    override fun toString(): String {
        return "PreloadResourceModel(resourceID='$resourceID', version='$version', hash='$hash', preload=$preload, downloadUrl='$downloadUrl', totalSize=$totalSize, type=$type)"
    }
}
