package com.alnora.v5livecore.model

import com.alnora.v5livecore.context.BackupType
import com.alnora.v5livecore.context.ClassType
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.context.ScreenType
import com.google.gson.JsonElement

/** A room notice ("sendNotice"/"queryNotices"). */
data class AnnouncementModel(val content: String? = null, val link: String? = null, val title: String? = null)

/** "toggleBJY": the class type (small/large class) now in force. */
data class BJYInfo(val classType: ClassType = ClassType.SMALL_CLASS)

/** Where to go when the room falls back to a backup room: after seconds, by actionType. */
data class BackUpInfo(val seconds: Int = 0, val actionType: BackupType? = null, val url: String? = null)

/** Payload of join error 5001. */
data class ErrorBackUpInfo(val backUpInfo: BackUpInfo? = null)

/** A room the class continues in ("switchRoom", JoinRoomResult.nextRoomList). */
data class NextRoomInfo(
    val roomID: String = "",
    val parentRoomID: String? = null,
    val token: String? = null,
    val seconds: Int = 0,
)

/** What LiveSDK.onSwitchRoomCallback hands to the host app. */
data class RoomInfo(val roomID: String, val parentRoomID: String?, val roomType: RoomType, val userModel: UserModel)

/** A message carried in the RTC video stream (SEI). */
data class SEIMessageModel(val userID: String = "", val message: String = "")

/** A custom data item as the server keeps it: key and JSON value. */
data class CustomData(val key: String = "", val value: JsonElement? = null)

/** A custom data item to set ("customData"). */
data class CustomDataItem<T>(val key: String, val value: T)

data class DisableChangePageModel(val disable: Boolean = false) {
    @Transient
    var duringToggleClass: Boolean = false
}

data class DisableRaiseHandModel(val disable: Boolean = false)

/** What the main screen shows (custom data "main_screen"). */
data class MainScreenModel(val type: ScreenType = ScreenType.CAMERA, val userID: String = "", val user: UserModel? = null)

/** RTC defaults: audio profile 0..2, video heights for students and teachers. */
data class RtcConfigModel(val audioProfile: Int = 1, val default: Int = 540, val teacherDefault: Int = 720)

data class VideoResolution(val resolution: Int = 540)

data class ExtInfo(val trimProfile: List<TrimProfile>? = null)

data class Position(val x: Int = 0, val y: Int = 0)

data class TrimProfile(val name: String = "", val position: Position = Position(), val width: Int = 0, val height: Int = 0)

data class RtmUrl(val resolution: Int = 0, val url: String = "")

data class LiveLinkInfo(val type: Int = 0, val rtm: List<RtmUrl>? = null)

data class UrlInfo(val url: String = "", val resolution: Int = 0)
