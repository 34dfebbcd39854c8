/*
 * Maps a playback time to the index of the outline entry in effect at that time.
 */
package com.baijiayun.videoplayer.ui.utils

import com.baijiayun.videoplayer.bean.TripartiteScreen

fun findIndexWithTimes(contents: List<TripartiteScreen.ContentBean>, currentTime: Int): Int { // 倒序查找最后一个开始时间不晚于当前时间的条目，找不到时返回 0
    // Example: with times 0,10,20 at time 15, the reversed list matches at 1, so the result is
    // 3-1-1 = 1.
    return contents.size - 1 - contents.reversed().indexOfFirst { currentTime >= it.time }.let { if (it == -1) contents.lastIndex else it }
}
