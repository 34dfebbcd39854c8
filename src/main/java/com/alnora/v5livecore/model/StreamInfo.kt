/*
 * Describes one media stream and chooses its current line and its crop regions. The mutable
 * currLinkIndex selects the current line. getCurrLinkInfo resets it to 0 when it is out of range,
 * getNextLinkInfo advances it with wraparound, and getLinkInfo jumps to a matching type. getRtmUrl
 * and getCropRegion read the line it selects, and crop regions stay cached until force is true.
 */
package com.alnora.v5livecore.model

import com.daldenix.v5live.CropRegion
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCType

/**
 * 通用流信息
 */
data class StreamInfo(
    val streamID: String,
    val userID: String,
    val mediaType: V5RTCStreamType,
    val providerType:Int,
    val mediaProtocol:Int,
    val video: Boolean,
    val audio: Boolean,
    val width: Int,
    val height: Int,
    val mobileRtm: Map<String, Map<String, UrlInfo>>? = null,
    val liveLink: List<LiveLinkInfo>? = null,
    val ext: ExtInfo? = null,
) {

    /**
     * Audio with video gives BOTH and audio alone gives AUDIO. Any other case, including neither
     * flag, gives VIDEO.
     */
    fun convert(): V5RTCMediaStatusType {
        return if (audio && video) {
            V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_BOTH
        } else if (audio) {
            V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO
        } else {
            V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO
        }
    }
    /**
     * Holds the courseware region first and the camera region second. Declared in the class body,
     * so it is left out of the data class equals and copy.
     */
    private var cropRegions: Pair<CropRegion, CropRegion?>? = null
    fun getCropRegion(force: Boolean = false): Pair<CropRegion,CropRegion?> {
        if (cropRegions == null || force) {
            // The region flag is fixed from the current line's type at computation time, so a
            // later line change is seen only with force = true.
            val isAgora = this.getCurrLinkInfo()?.type == V5RTCType.BYTE_RTC.type
            //都满足要求才满足
            val profileCamera = ext?.trimProfile?.firstOrNull() { it.name == "camera" }
            val profileCourseware = ext?.trimProfile?.firstOrNull() { it.name == "courseware" }

            // If either profile is missing or out of bounds, this returns the full frame (0, 0, 1,
            // 1) with no second region. That result is not cached, so the check runs again on
            // every call.
            if (!checkProfile(profileCamera) || !checkProfile(profileCourseware)) {
                val defRegion = CropRegion(0f, 0f, 1f, 1f, width, height, isAgora)
                return defRegion to null
            }

            // The !! cannot fail because checkProfile rejected null profiles.
            val crCourseware = createCropRegion(profileCourseware!!, isAgora)
            val crCamera = createCropRegion(profileCamera!!, isAgora)

            cropRegions = crCourseware to crCamera
        }
        return cropRegions!!
    }

    /**
     * Converts a pixel rectangle to fractions of the stream size. For example, x = 960 on a
     * 1920-wide stream gives 0.5.
     */
    private fun createCropRegion(profile: TrimProfile, isAgora: Boolean): CropRegion {
        return CropRegion(
            profile.position.x.toFloat() / width,
            profile.position.y.toFloat() / height,
            profile.width.toFloat() / width,
            (profile.height).toFloat() / height,
            width,
            height,
            isAgora
        )
    }

    /**
     * Accepts rectangles fully inside the frame, with zero size allowed. On a 1920-wide stream, x
     * = 1280 with width 640 passes, but width 641 fails.
     */
    private fun checkProfile(profile: TrimProfile?):Boolean{
        return profile != null
                && profile.position.x >= 0 && profile.position.x <= width
                && profile.position.y >= 0 && profile.position.y <= height
                && profile.width >= 0 && profile.position.x + profile.width <= width
                && profile.height >= 0 && profile.position.y + profile.height <= height
    }

    internal var currLinkIndex = 0

    /**
     * 返回当前的线路
     */
    fun getCurrLinkInfo(): LiveLinkInfo? {
        //控制线路
        if (liveLink.isNullOrEmpty()) {
            return null
        }
        // An out-of-range index is stored back as 0, not just ignored.
        if (currLinkIndex < 0 || currLinkIndex >= (liveLink?.size ?: 0)) {
            currLinkIndex = 0
        }
        val targetUrl = liveLink?.get(currLinkIndex)
        return targetUrl
    }

    fun getLinkInfo(rtcType: V5RTCType): LiveLinkInfo? {
        // Sets currLinkIndex to the first line whose type matches and returns that line. With no
        // match or no list, the index is unchanged and the result is null.
        return liveLink?.withIndex()?.firstOrNull { (i, link)->
            println("索引 $i → 元素 $link")
            (rtcType.type == link.type).also { if (it) currLinkIndex = i }
        }?.value
    }

    fun getNextLinkInfo(): LiveLinkInfo? {
        //控制线路
        if (liveLink.isNullOrEmpty()) {
            return null
        }
        // Wraps around: with three lines, index 2 moves to 0.
        currLinkIndex++
        if (currLinkIndex >= (liveLink?.size ?: 0)) {
            currLinkIndex = 0
        }
        val targetUrl = liveLink?.get(currLinkIndex)
        return targetUrl
    }

    /**
     * Returns the URL of the first rtm entry of the current line with an equal resolution. It
     * returns null if there is no line or no match.
     */
    fun getRtmUrl(resolution: Int): String? {
        val currLinkInfo = getCurrLinkInfo()

        return currLinkInfo?.rtm?.firstOrNull { it.resolution == resolution }?.url

    }

}
