/*
 * Forwards each Unit signal to the activity's hideImage; the signal carries no data, so every
 * emission makes the same call.
 */
package com.alnora.yjy

import kotlinx.coroutines.flow.FlowCollector

internal class HideImageCollector(
    private val activity: AIYjyActivity,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        onHideImageSignal(value)
    }

    /**
     * 处理隐藏图片操作
     *
     * @param signal 传入的信号
     */
    private suspend fun onHideImageSignal(signal: Unit) {
        // 隐藏图片
        activity.hideImage()
    }
}
