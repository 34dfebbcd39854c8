package com.daldenix.lib.upgrade.adapters

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 升级信息条目。
 *
 * SerialName 注解用于处理 API 返回的 snake_case 字段名到 camelCase 字段名的映射。
 * 这样在 Kotlin 代码中可以使用 camelCase 命名，而 JSON 解析时自动转换。
 *
 * @property version 版本名称
 * @property versionCode 版本码
 * @property content 版本内容/更新日志
 * @property downloadUrl 下载地址
 * @property downloadSet 下载设置
 * @property createdAt 创建时间
 * @property updatedAt 更新时间
 * @property pureModel 纯模型
 * @property pureState 纯状态
 * @property pureImages 纯图片列表
 */
@Serializable
data class NetSchoolEntry(
  var version: String? = null,
  @SerialName("version_code") var versionCode: Int? = null,
  var content: String? = null,
  @SerialName("download_url") var downloadUrl: String? = null,
  @SerialName("download_set") var downloadSet: Int? = null,
  @SerialName("created_at") var createdAt: String? = null,
  @SerialName("updated_at") var updatedAt: String? = null,
  @SerialName("pure_model") var pureModel: String? = null,
  @SerialName("pure_state") var pureState: Int? = null,
  @SerialName("pure_images") var pureImages: List<String>? = null,
)
