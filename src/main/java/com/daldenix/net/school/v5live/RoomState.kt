/*
 * Sealed set of room states, from initial through switching to finished or error.
 */
package com.daldenix.net.school.v5live

sealed class RoomState {
    object InitialState : RoomState()
    object FinishedState : RoomState()
    /**
     * info is nullable, so a switch may carry no extra detail.
     */
    data class SwitchRoom(val roomID: String, val info: String?) : RoomState()
    data class Error(val code: Int, val message: String = "") : RoomState()
}
