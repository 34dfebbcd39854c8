package com.alnora.v5livecore

import android.content.Context
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.viewmodels.ChatVM
import com.alnora.v5livecore.viewmodels.PreRegistrationVM
import com.alnora.v5livecore.viewmodels.RoomVM
import com.alnora.v5livecore.viewmodels.UserVM
import kotlinx.coroutines.flow.Flow

/** A live room session: join, state, errors and the view models that screens use. */
interface V5Room {
    /** The join result (empty until the join-room info arrived). */
    val roomInfo: JoinRoomResult
    val currentUser: UserModel

    /** The join result, each time the room server accepted the join (first join and rejoins). */
    val joinRoomResults: Flow<JoinRoomResult>
    val errors: Flow<V5Error>

    val roomVM: RoomVM
    val chatVM: ChatVM
    val userVM: UserVM
    val preRegistrationVM: PreRegistrationVM

    /** Asks for the join-room info, then connects to the room server it names. */
    fun joinRoom(context: Context, joinRoomParams: JoinRoomParams)

    /** Join progress in percent (25 asked, 50 info, 75 connecting, 100 joined). */
    fun joinRoomProgress(): Flow<Int>

    fun quitRoom()
}
