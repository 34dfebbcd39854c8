/*
 * Calling it passes the stored url to r on the fragment router view model's
 * actionEnterRoomWithUrl.
 */
package com.baijiayun.liveuibase.user

class EnterRoomWithUrlAction(private val fragment: OnlineUserFragment, private val url: String) : () -> Unit {
    override fun invoke() {
        fragment.routerViewModel.actionEnterRoomWithUrl.r(url)
    }
}
