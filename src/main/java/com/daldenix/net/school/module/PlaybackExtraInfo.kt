/*
 * Holds playback details that Gson maps to and from JSON: app, room and user IDs, course and
 * period identity, names, cover and types, an expiry value, a tag and a limit.
 */
package com.daldenix.net.school.module

import com.google.gson.annotations.SerializedName

/**
 * Each field binds to the JSON key in its annotation, so the limit field reads and writes the key
 * "limt".
 */
data class PlaybackExtraInfo(
	@SerializedName("appID") val appId: String,
	@SerializedName("roomID") val roomId: String,
	@SerializedName("userId") val userId: String,
	@SerializedName("courseId") val courseId: String,
	@SerializedName("courseName") val courseName: String,
	@SerializedName("courseCover") val courseCover: String,
	@SerializedName("courseType") val courseType: String,
	@SerializedName("periodId") val periodId: String,
	@SerializedName("periodName") val periodName: String,
	@SerializedName("periodType") val periodType: String,
	@SerializedName("validEndTime") val validEndTime: Long,
	@SerializedName("showTag") val showTag: String,
	@SerializedName("limt") val limit: Long
)
