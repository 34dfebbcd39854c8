/*
 * Final class with no members; it holds no constants.
 */
package com.baijiayun.videoplayer;

public final class VideoPlayerConstants {
}
