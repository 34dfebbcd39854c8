/*
 * Preloads a list of page images one at a time and reports the outcome through resultCallback.
 * Each request is sized from the screen and the document aspect ratio. start sets status to
 * Loading and calls downloadNext, which launches one preload on a main-thread scope. The success
 * listener advances currIndex and chains the next download, while the error listener either
 * retries after a delay or destroys the task. pause, stop and destroy change status and dispose
 * the pending request, and because downloadNext checks status first, the chain ends there. pause
 * keeps currIndex so resume continues from that page, while stop and destroy rewind it to zero.
 */
package com.alnora.v5livecore.ppt

import android.content.Context
import coil3.request.Disposable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5live.v5utils.util.ScreenUtils
import com.alnora.v5livecore.utils.getResizeImageUrl
import com.alnora.v5livecore.utils.launchWithHandler
import com.alnora.v5livecore.utils.preload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

/**
 * 预加载任务
 * @param context 上下文
 * @param pageList 图片唯一地址 全路径
 * @param docAspectRation PPT页面宽高比
 * @param retryMacCount < 0 则不停重试，= 0 不重试，失败则任务停止
 * @param disableMemory 是否禁用内存缓存
 * @param taskName task命名, log打印TAG使用
 * @param resultCallback 预加载任务回调
 */
class PreloadTask(val context: Context,
                  val pageList: List<String>,
                  val docAspectRation: Float,     // PPT页面宽高比
                  val retryMacCount: Int = -1,  // < 0 则不停重试，= 0 不重试，失败则任务停止
                  val disableMemory: Boolean = false,
                  val taskName: String = "",
                  val resultCallback: ((result: Boolean, message: String) -> Unit)? = null) {

    /**
     * 下载任务Scope
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * 当前任务状态
     */
    private var status: TaskStatus = TaskStatus.Idle

    /**
     * 下载task
     */
    private var currDownloadTask: Disposable? = null

    /**
     * 下一个待下载的图片索引
     */
    private var currIndex = 0

    /**
     * 下载失败重试次数，如果下载成功，此值重置为0
     */
    private var retryCount = 0

    /**
     * 删除task, 不可再使用
     */
    fun destroy() {
        // Destroy is terminal: every public method checks it first and returns, so a destroyed
        // task can never load again.
        if (status == TaskStatus.Destroy) {
            V5Logger.debug(getLogTag(), "destroy return, task already destroy")
            return
        }

        V5Logger.debug(getLogTag(), "destroy")
        status = TaskStatus.Destroy
        reset()
        // Cancelling the scope also ends any pending retry delay, since retries run in coroutines
        // launched on it.
        coroutineScope.cancel()
    }

    /**
     * @suppress 下载下一张图片
     */
    private fun downloadNext() {
        // A success or retry arriving after pause, stop or destroy ends here without launching
        // another request.
        if (status != TaskStatus.Loading) {
            V5Logger.debug(getLogTag(), "download stop: $status")
            return
        }
        // An empty list is reported as a failure, not a success, each time the chain runs while
        // Loading.
        if (pageList.isEmpty()) {
            val errorMsg = "download fail, pages is null"
            V5Logger.debug(getLogTag(), "download fail: pages is null")
            resultCallback?.invoke(false, errorMsg)
            return
        }
        // Status stays Loading after completion, so a later start returns early instead of
        // repeating the callback.
        if (currIndex >= pageList.size) {
            V5Logger.debug(getLogTag(), "download success")
            resultCallback?.invoke(true, "download success")
            return
        }
        // Allows only one request at a time: a pending, undisposed request makes duplicate calls
        // return.
        currDownloadTask?.let {
            if (!it.isDisposed) {
                V5Logger.debug(getLogTag(), "already download task $currIndex")
                return
            }
        }
        coroutineScope.launchWithHandler {
            val resId = pageList[currIndex]
            // Only the height (second) is passed to getResizeImageUrl.
            val imgSize = calculateImageSize(docAspectRation)
            V5Logger.debug(getLogTag(), "start download image. $currIndex / $resId / $retryCount")
            currDownloadTask = context.preload(
                url = getResizeImageUrl(resId, imgSize.second, true),
                disableMemory = disableMemory,
                listener = object : ImageRequest.Listener {

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        V5Logger.debug(getLogTag(), "image download error($currIndex) : ${request.data}")

                        // Relaunched on the scope so the 2000 ms delay suspends instead of
                        // blocking the listener, and so it is cancelled with the scope.
                        coroutineScope.launchWithHandler {
                            currDownloadTask = null

                            // With retryMacCount 2, the first two errors retry (retryCount goes 0
                            // to 1, then 1 to 2), and the third finds 2 < 2 false and gives up. A
                            // negative value retries forever, and 0 gives up on the first error.
                            if (retryMacCount < 0 || retryCount < retryMacCount) {
                                retryCount++
                                delay(2000)
                                downloadNext()
                            } else {
                                // The task is destroyed before the failure callback runs, so the
                                // callback cannot restart it.
                                destroy()
                                resultCallback?.invoke(false, "download fail, retry failed")
                            }
                        }
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        V5Logger.debug(getLogTag(), "image download success($currIndex) : ${request.data}")
                        currDownloadTask = null
                        // Resetting here makes the retry limit count consecutive failures of one
                        // page rather than failures across the whole list.
                        currIndex++
                        retryCount = 0
                        downloadNext()
                    }

                    override fun onCancel(request: ImageRequest) {
                        super.onCancel(request)
                        V5Logger.debug(getLogTag(), "image download cancel($currIndex) : ${request.data}")
                        // Cancellation neither advances nor chains, so the same index is requested
                        // again on resume.
                        currDownloadTask = null
                    }
                }
            )
        }
    }

    /**
     * 计算PPT图片大小，根据页面宽高比例、屏幕大小计算图片宽高，最终大小小于屏幕大小
     * 宽度先取75%屏幕宽，高度继续总屏幕高
     * @param docAspectRation PPT页面宽高比
     * @return Pair<Int, Int> => Pair(width, height)
     * */
    private fun calculateImageSize(docAspectRation: Float): Pair<Int, Int> {
        // For a 1080x2340 screen, the box is 810x2340 and the device ratio is about 0.346. A 16:9
        // document (ratio about 1.778) is wider than that, so it fits the width: 810 by 455 after
        // truncation.
        val screenWidth = ScreenUtils.getScreenWidth() * 0.75f
        val screenHeight = ScreenUtils.getScreenHeight().toFloat()
        val imgWidth: Float
        val imgHeight: Float

        val deviceAspectRatio = screenWidth / screenHeight

        // A document wider than the box fills its width, otherwise it fills its height, so neither
        // side exceeds the box.
        if (docAspectRation >= deviceAspectRatio) {
            imgWidth = screenWidth
            imgHeight = imgWidth / docAspectRation
        } else {
            imgHeight = screenHeight
            imgWidth = imgHeight * docAspectRation
        }

        return imgWidth.toInt() to imgHeight.toInt()
    }

    private fun getLogTag(): String {
        return if (taskName.isBlank()) {
            this.tag()
        } else {
            "${this.tag()}[$taskName]"
        }
    }

    /**
     * 暂停任务，取消当前下载
     */
    fun pause() {
        if (status == TaskStatus.Destroy) {
            V5Logger.debug(getLogTag(), "pause return, task already destroy")
            return
        }
        // Only a running task can pause. Idle, Stop and Pause all return unchanged.
        if (status != TaskStatus.Loading) {
            V5Logger.debug(getLogTag(), "pause return, task status no loading: $status")
            return
        }

        V5Logger.debug(getLogTag(), "pause")
        status = TaskStatus.Pause

        cancelCurrentDownload()
    }

    /**
     * 取消当前下载，重置相关字段
     * */
    private fun cancelCurrentDownload() {
        currDownloadTask?.dispose()
        currDownloadTask = null
        // Resetting retryCount gives a resumed download a fresh retry budget.
        retryCount = 0 //重置重试次数
    }

    /**
     * 恢复任务，从页面索引继续下载
     */
    fun resume() {
        if (status == TaskStatus.Destroy) {
            V5Logger.debug(getLogTag(), "resume return, task already destroy")
            return
        }
        // Only a paused task resumes, continuing from the kept currIndex.
        if (status != TaskStatus.Pause) {
            V5Logger.debug(getLogTag(), "resume return, task status no pause: $status")
            return
        }

        V5Logger.debug(getLogTag(), "resume")
        status = TaskStatus.Loading

        downloadNext()
    }

    /**
     * 启动下载任务
     */
    fun start() {
        if (status == TaskStatus.Destroy) {
            V5Logger.debug(getLogTag(), "start return, task already destroy")
            return
        }
        // start works from Idle, Pause or Stop. From Pause it acts like resume, and from Stop it
        // begins at page 0 because stop reset the index.
        if (status == TaskStatus.Loading) {
            V5Logger.debug(getLogTag(), "start return, task already running")
            return
        }

        V5Logger.debug(getLogTag(), "start")
        status = TaskStatus.Loading

        downloadNext()
    }

    /**
     * 停止当前下载任务，重置状态
     */
    fun stop() {
        if (status == TaskStatus.Destroy) {
            V5Logger.debug(getLogTag(), "stop return, task already destroy")
            return
        }

        V5Logger.debug(getLogTag(), "stop")
        status = TaskStatus.Stop

        // Unlike destroy, stop leaves the scope alive so start can run again.
        reset()
    }

    /**
     * 重置参数
     * */
    private fun reset() {
        currDownloadTask?.dispose()
        currIndex = 0
        currDownloadTask = null
        retryCount = 0
    }
}
