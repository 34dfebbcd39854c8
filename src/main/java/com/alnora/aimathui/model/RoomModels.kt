package com.alnora.aimathui.model

import android.os.Parcel
import android.os.Parcelable
import com.alnora.aimathui.MathEnvironment

/** Body of the init-room request: the period (course) and its module. */
data class InitRoomRequestModel(val periodId: String = "", val moduleId: String = "") : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(periodId)
        dest.writeString(moduleId)
    }

    companion object CREATOR : Parcelable.Creator<InitRoomRequestModel> {
        override fun createFromParcel(p: Parcel) = InitRoomRequestModel(p.readString() ?: "", p.readString() ?: "")
        override fun newArray(size: Int) = arrayOfNulls<InitRoomRequestModel>(size)
    }
}

/** What the loading fragment needs to open an AI-math room (argument "mathJoinRoomParams"). */
data class MathJoinRoomParams(
    val packageName: String,
    val environment: MathEnvironment,
    val token: String,
    var initRoomRequestModel: InitRoomRequestModel
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeString(environment.name)
        dest.writeString(token)
        initRoomRequestModel.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<MathJoinRoomParams> {
        override fun createFromParcel(p: Parcel) = MathJoinRoomParams(
            p.readString() ?: "", MathEnvironment.valueOf(p.readString()!!), p.readString() ?: "",
            InitRoomRequestModel.createFromParcel(p)
        )
        override fun newArray(size: Int) = arrayOfNulls<MathJoinRoomParams>(size)
    }
}

/** Init-room answer: the session, the layout and the RTC room to join; the two flags come from the gray lookup. */
data class InitRoomResponseModel(
    val sessionId: String = "",
    val loginVersion: String? = null,
    val layoutType: Int = 0,
    val classRoomInfo: ClassRoomInfo = ClassRoomInfo(),
    var newMicStyle: Boolean = false,
    var hideMask: Boolean = false
) {
    /** stream: the VT video comes as an RTC stream (videoTid) rather than a URL. */
    data class ClassRoomInfo(
        val stream: Boolean = false,
        val dhumanTid: String = "",
        val videoTid: String = "",
        val token: String = "",
        val loginRoomInfo: LoginRoomInfo = LoginRoomInfo()
    )

    data class LoginRoomInfo(
        val appID: String = "",
        val roomID: String = "",
        val roomName: String = "",
        val roomType: Int = 0,
        val userID: String = "",
        val userName: String = "",
        val userAvatar: String = "",
        val userRole: Int = 0
    )
}
