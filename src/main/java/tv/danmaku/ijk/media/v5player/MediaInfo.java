/*
 * Holds public, mutable fields that name the player, its audio and video decoders, and the media
 * metadata.
 */
package tv.danmaku.ijk.media.v5player;

public class MediaInfo {
    public String mMediaPlayerName;

    public String mVideoDecoder;
    public String mVideoDecoderImpl;

    public String mAudioDecoder;
    public String mAudioDecoderImpl;

    public IjkMediaMeta mMeta;
}
