/*
 * Manages the comment list of one video by sending fetch, post, like and delete requests through
 * PlayerDataLoader and pushing the results to the view. Each kind of request keeps its own
 * Disposable, so starting a new request of that kind disposes the previous one, and unSubscribe
 * disposes all four. Successful responses edit the shared comments list, which getComments
 * returns, and then tell the view which update to make. subscribe starts with refreshComments, and
 * a successful sendComment reloads from page 1.
 */
package com.baijiayun.videoplayer.ui.videoplayer

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.playback.bean.models.LPCommentDataModel
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.videoplayer.ui.activity.PBRoomRouterListener
import io.reactivex.disposables.Disposable

class CommentPresenter(val view: CommentContract.View, val videoId: String,
                       private val loginToken: String, private var avatar: String? = null)
    : CommentContract.Presenter {

    private var disposeOfSendComment: Disposable? = null
    /**
     * Lazy, so view.viewContext is read only on the first request, not while the presenter is
     * being built.
     */
    private val playerDataLoader by lazy {
        PlayerDataLoader.getInstance(view.viewContext)
    }
    private var page = 1
    private val PAGE_SIZE = 10
    /**
     * Positions that the view passes to delete and like are indexes into this list.
     */
    private val comments = arrayListOf<LPCommentDataModel.LPCommentItemModel>()
    private var disposeOfGetComments: io.reactivex.disposables.Disposable? = null
    private var disposeOfLikeComment: io.reactivex.disposables.Disposable? = null
    private var disposeOfDeleteComment: io.reactivex.disposables.Disposable? = null
    private var expressions: List<LPExpressionModel>? = null
    /**
     * Starts false, is set true only by refreshComments and is cleared only by loadMoreComments.
     */
    private var hasMore = false

    override fun deleteComment(commentId: String?, position: Int) {
        RxUtils.dispose(disposeOfDeleteComment)
        disposeOfDeleteComment = playerDataLoader.deleteComment("Bearer $loginToken", videoId, commentId)
                .subscribe({ success ->
                    if (success && comments.size > position) {
                        comments.removeAt(position)
                        // Once the last comment is gone, the whole list is redrawn instead of
                        // removing a single row.
                        if (comments.size == 0) {
                            view.updateList()
                        } else {
                            view.updateDelete(position)
                        }
                    }
                }, { view.showMessage(it.message) })
    }

    override fun getExpressions(): List<LPExpressionModel>? {
        return expressions
    }

    override fun hasMore(): Boolean {
        return hasMore
    }

    override fun likeComment(commentId: String?, isLike: Boolean, position: Int) {
        RxUtils.dispose(disposeOfLikeComment)
        disposeOfLikeComment = playerDataLoader.likeComment("Bearer $loginToken", videoId, commentId, isLike)
                .subscribe({ success ->
                    if (success && comments.size > position) {
                        comments[position].isLike = isLike
                        view.updateLike(position)
                    }
                }, { view.showMessage(it.message) })
    }

    /**
     * 获取评论列表
     */
    override fun loadMoreComments() {
        // The call asks for the page after the ones already held; the counter moves on only
        // once that page arrives.
        val nextPage = page + 1
        RxUtils.dispose(disposeOfGetComments)
        disposeOfGetComments = playerDataLoader.getVideoCommentList("Bearer $loginToken", videoId, nextPage, PAGE_SIZE)
                .subscribe({
                    page = nextPage
                    // With total 25, loading page 2 gives 20, which is below 25, so hasMore stays
                    // as it is. Loading page 3 gives 30, which is at least 25, so hasMore becomes
                    // false.
                    if (it.total <= page * PAGE_SIZE) {
                        hasMore = false
                    }
                    // An empty page still moves the page counter forward but does not update the
                    // view.
                    if (it.comments.isNotEmpty()) {
                        comments.addAll(it.comments)
                        view.updateList()
                    }
                }, { view.showMessage(it.message) })
    }

    /**
     * 刷新数据
     */
    override fun refreshComments() {
        page = 1
        hasMore = true
        // The view is updated before the request is sent, using the reset paging state.
        view.updateView()
        RxUtils.dispose(disposeOfGetComments)
        disposeOfGetComments = playerDataLoader.getVideoCommentList("Bearer $loginToken", videoId, page, PAGE_SIZE)
                .subscribe({
                    // The list is replaced only on success. On failure the old comments stay while
                    // page is already back to 1.
                    comments.clear()
                    comments.addAll(it.comments)
                    view.updateList()
                }, { view.showMessage(it.message) })

    }

    override fun sendComment(comment: String) {
        RxUtils.dispose(disposeOfSendComment)
        disposeOfSendComment = playerDataLoader.postComment("Bearer $loginToken", videoId, comment, avatar)
                .subscribe({
                    if (it)
                        // Reloading from the first page is how the newly posted comment appears in
                        // the list.
                        refreshComments()
                }, { view.showMessage(it.message) })

    }

    override fun setRouter(pbRoomRouterListener: PBRoomRouterListener?) {
    }

    override fun subscribe() {
        refreshComments()
    }

    override fun unSubscribe() {
        RxUtils.dispose(disposeOfGetComments)
        RxUtils.dispose(disposeOfSendComment)
        RxUtils.dispose(disposeOfLikeComment)
        RxUtils.dispose(disposeOfDeleteComment)
    }

    override fun getComments(): ArrayList<LPCommentDataModel.LPCommentItemModel> {
        // Returns the same list instance, so later changes here are visible to the caller.
        return comments
    }

    override fun destroy() {
    }

}
