/*
 * Declares what a live room view model offers: commands that start, pause and end a class, switch
 * screens and change stream state, plus flows a UI collects for room state, joins, rewards, recess
 * and announcements. Nearly every member has a default that does nothing or returns emptyFlow(),
 * which completes at once without emitting, so an implementation overrides only what it supports.
 * observeReward is the one member with no body, so every implementer must provide it.
 * Callback-based requests such as requestUploadUrl give their answer only through the callback
 * that an override invokes.
 */
package com.alnora.v5livecore.viewmodels

import com.alnora.v5livecore.context.ScreenType
import com.alnora.v5livecore.model.AnnouncementModel
import com.alnora.v5livecore.model.BackUpInfo
import com.alnora.v5livecore.model.MainScreenModel
import com.alnora.v5livecore.model.NextRoomInfo
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.preregistration.PreRegistration
import com.alnora.v5livecore.model.ws.RecessModel
import com.alnora.v5livecore.model.ws.response.ControlMediaModel
import com.alnora.v5livecore.model.ws.response.GiveRewardResponse
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.utils.upload.SignedInfo
import com.alnora.v5livecore.utils.upload.UploadUrlRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface RoomVM {
    fun setStreamState(
        to: String,
        video: Boolean,
        audio: Boolean
    ) {
    }

    fun reset() {
    }
    /**
     * Defaults to false, so a class counts as not started unless an implementation tracks that
     * state.
     */
    fun isClassStarted(): Boolean {
        return false
    }

    fun observeRoomState(): Flow<Any> {
        return emptyFlow()
    }

    fun observeRoomEvents(): Flow<Any> {
        return emptyFlow()
    }
    fun observeJoinRoomSuccess(): Flow<JoinRoomResponse> {
        return emptyFlow()
    }
    /**
     * Elements are nullable, so collectors must handle a null media control as well as a model.
     */
    fun observeControlMedia(): Flow<ControlMediaModel?> {
        return emptyFlow()
    }
    fun observeJoinRoomFailure(): Flow<JoinRoomResponse> {
        return emptyFlow()
    }
    fun leaveRoom() {
    }

    fun updateStreamState(
        to: String,
        video: Boolean,
        audio: Boolean
    ) {
    }

    fun endClass() {
    }

    /** Teacher or assistant: the class begins ("startClass"). */
    fun startClass() {
    }
    fun observeBackUpInfo(): Flow<BackUpInfo> {
        return emptyFlow()
    }
    fun observeNextRoom(): Flow<NextRoomInfo> {
        return emptyFlow()
    }

    fun switchScreen(type: ScreenType, user: UserModel) {
    }

    /**
     * The default body never invokes callback, so a caller gets a SignedInfo, or null, only from
     * an overriding implementation.
     */
    fun requestUploadUrl(uploadUrlRequest: UploadUrlRequest, callback: (SignedInfo?) -> Unit) {

    }

    /**
     * By default callback is never called, so no Boolean result arrives unless an implementation
     * overrides this check.
     */
    fun checkTeachers(teachers: MutableList<String>, callback: (Boolean) -> Unit) {

    }

    /** Submits the teachers a student pre-registers for ("submitPreRegister"). */
    fun preRegistration(teachers: List<String>, callback: (Boolean) -> Unit) {
    }

    fun switchToSmallClass() {
    }

    /** True while the teacher's window is hidden. */
    val hiddenTeacherWindowFlow: Flow<Boolean> get() = emptyFlow()

    fun observePreRegistration(): Flow<PreRegistration> = emptyFlow()

    fun showAnnouncement(announcementModel: AnnouncementModel) {

    }

    fun observeMainScreen(): Flow<MainScreenModel> = emptyFlow()

    fun observeAnnouncement(): Flow<AnnouncementModel?> = emptyFlow()

    fun observeReward(): Flow<GiveRewardResponse>

    fun observeRoomClosed(): Flow<Any> = emptyFlow()

    fun observeReadyState(): Flow<Boolean> = emptyFlow()

    fun observeRecess(): Flow<RecessModel> = emptyFlow()

    fun pauseClass() {
    }


}
