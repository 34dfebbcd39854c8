/*
 * Applies a GPU filter chain to texture-backed frames. An OES input filter is followed by a
 * beautify filter, which renders into an offscreen frame buffer, and the output is wrapped as a
 * new RGB texture frame. An optional IVideoFrameListener sees each frame first and may replace it,
 * and it is also told of capture start and stop. Filtering runs only while onEnabled has turned it
 * on, and beauty and whiteness levels go straight to the beautify filter. stop takes the same lock
 * as frame processing, turns filtering off and releases the frame buffer and the YUV converter.
 */
package org.jaltavia.webrtc.sdk.video;

import android.opengl.GLES20;
import android.os.Handler;

import com.baijiayun.RendererCommon;
import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvConverter;
import com.baijiayun.gpuimage.FrameBuffer;
import com.baijiayun.gpuimage.GPUImageBeautifyFilter;
import com.baijiayun.gpuimage.GPUImageFilterGroup;
import com.baijiayun.gpuimage.GPUImageOesInputFilter;
import com.baijiayun.gpuimage.OpenGlUtils;
import com.baijiayun.gpuimage.TextureRotationUtil;
import com.baijiayun.utils.LogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * VloudVideoProcessor实现类，美颜视频处理器。
 */
public class GPUImageProcessor implements VloudVideoProcessor, IBeautyObserver {

    private static final String TAG = "GPUImageProcessor";

    /**
     * This holds the vertex positions for the draw call, and textureBuffer holds unrotated texture
     * coordinates.
     */
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    /**
     * It is set by the first init and never cleared, so the filter objects are built once per
     * instance.
     */
    private boolean isInit;
    /**
     * It serialises stop against filtering, so the frame buffer and converter are not released in
     * the middle of a draw.
     */
    private final Object startLock = new Object();

    private GPUImageFilterGroup gpuImageGroup;
    private GPUImageBeautifyFilter beautifyFilter;
    private FrameBuffer frameBuffer;
    /**
     * This is the size of the current frame buffer. Zero means no buffer exists, so the next frame
     * allocates one.
     */
    private int frameWidth;
    private int frameHeight;
    private Handler toI420Handler;
    private boolean enableVpp;
    private YuvConverter yuvConverter;
    private IVideoFrameListener videoFrameListener;

    public GPUImageProcessor(Handler toI420Handler) {
        this.toI420Handler = toI420Handler;
        // Four bytes per float are needed. GL reads vertex data from direct buffers in native byte
        // order.
        cubeBuffer = ByteBuffer.allocateDirect(OpenGlUtils.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        cubeBuffer.put(OpenGlUtils.CUBE).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION).position(0);
        this.yuvConverter = new YuvConverter();
        init();
    }

    private void init() {
        if (isInit) {
            return;
        }
        LogUtil.i(TAG, "Initialize GPUImageProcessor");
        gpuImageGroup = new GPUImageFilterGroup();
        gpuImageGroup.addFilter(new GPUImageOesInputFilter());
        beautifyFilter = new GPUImageBeautifyFilter();
        gpuImageGroup.addFilter(beautifyFilter);
        isInit = true;
    }


    @Override
    public void onCapturerStarted(boolean success) {
        // This is a no-op when the constructor has already run init. ifNeedInit is left to the
        // filter group.
        init();
        if (gpuImageGroup != null) {
            gpuImageGroup.ifNeedInit();
        }
        if (videoFrameListener != null) {
            videoFrameListener.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        if (videoFrameListener != null) {
            videoFrameListener.onCapturerStopped();
        }
        // The listener is notified before the frame buffer is freed. release also zeroes the
        // stored size, so a restart allocates a new buffer.
        release();
    }

    @Override
    public void onEnabled(boolean enabled) {
        LogUtil.d(TAG, "set enabled: " + enabled);
        this.enableVpp = enabled;
    }

    @Override
    public void onBeautyLevelUpdated(float beautyLevel) {
        LogUtil.d(TAG, "set beauty level: " + beautyLevel);
        if (beautifyFilter != null) {
            beautifyFilter.setBeautyLevel(beautyLevel);
        }
    }

    @Override
    public void onWhitenessLevelupdated(float whitenessLevel) {
        LogUtil.d(TAG, "set whiteness level: " + whitenessLevel);
        if (beautifyFilter != null) {
            beautifyFilter.setWhitenessLevel(whitenessLevel);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        synchronized (startLock) {
            // Clearing the flag inside the lock means a frame waiting on the lock sees it off and
            // passes through unfiltered.
            enableVpp = false;
            release();
            toI420Handler = null;
            if (yuvConverter != null) {
                yuvConverter.release();
            }
            yuvConverter = null;
        }
    }

    @Override
    public VideoFrame processorVideoFrame(VideoFrame videoFrame) {
        VideoFrame processorFrame = videoFrame;
        if (videoFrameListener != null) {
            // The listener may return a different frame. That frame is released at the end once
            // the filtered copy exists.
            processorFrame = videoFrameListener.onProcessVideoFrame(videoFrame);
        }
        // This is an unlocked fast path. The flag is checked again under the lock because stop may
        // clear it in between.
        if (!enableVpp) {
            return processorFrame;
        }
        synchronized (startLock) {
            if (enableVpp) {
                // Only texture buffers are filtered. Any other buffer type is returned as it is.
                if (processorFrame.getBuffer() instanceof VideoFrame.TextureBuffer) {
                    VideoFrame result = processTextureFrame(processorFrame);
                    if (processorFrame != videoFrame) {
                        processorFrame.release();
                    }
                    return result;
                } else {
                    //暂时不支持I420
                    return processorFrame;
                }
            } else {
                return processorFrame;
            }
        }
    }


    private VideoFrame processTextureFrame(VideoFrame videoFrame) {
        if (gpuImageGroup == null) {
            return null;
        }
        TextureBufferImpl buffer = (TextureBufferImpl) videoFrame.getBuffer();
        // The frame buffer follows the input size. For example, a first 640x480 frame finds the
        // stored size 0x0 and allocates one. A later 1280x720 frame destroys that buffer and
        // allocates a new one.
        if (frameWidth != buffer.getWidth() || frameHeight != buffer.getHeight()) {
            frameWidth = buffer.getWidth();
            frameHeight = buffer.getHeight();
            gpuImageGroup.onOutputSizeChanged(frameWidth, frameHeight);
            if (frameBuffer != null) {
                frameBuffer.destroy();
            }
            frameBuffer = new FrameBuffer(frameWidth, frameHeight);
            frameBuffer.init();
        }
        // The input texture's transform matrix is handed to the filters, so sampling of the source
        // texture follows it.
        gpuImageGroup.setTextureTransform(RendererCommon.convertMatrixFromAndroidGraphicsMatrix(buffer.getTransformMatrix()));
        gpuImageGroup.draw(buffer.getTextureId(), frameBuffer.getFrameBufferId(),cubeBuffer,textureBuffer);
        // This blocks until the GPU finishes, so the output texture is complete before anyone else
        // reads it.
        GLES20.glFinish();
        // The new buffer wraps the frame buffer's own texture with no release callback. Releasing
        // the returned frame therefore leaves the texture alone, and the next frame of the same
        // size draws into it again. The handler and converter let this buffer be converted to
        // I420.
        TextureBufferImpl resultBuffer = new TextureBufferImpl(frameWidth, frameHeight, VideoFrame.TextureBuffer.Type.RGB,
                frameBuffer.getTextureId(), buffer.getTransformMatrix(), toI420Handler, yuvConverter, (Runnable) null);
        // Rotation and timestamp are copied from the input frame.
        videoFrame = new VideoFrame(resultBuffer, videoFrame.getRotation(), videoFrame.getTimestampNs());
        return videoFrame;
    }


    private void release() {
        LogUtil.d(TAG, "Release GPUImageProcessor frame buffer");
        if (frameBuffer != null) {
            frameBuffer.destroy();
            frameBuffer = null;
        }
        // Zero sizes force the next processed frame to allocate a fresh frame buffer.
        frameWidth = frameHeight = 0;
    }

    public void setVideoFrameListener(IVideoFrameListener videoFrameListener) {
        this.videoFrameListener = videoFrameListener;
    }

    /**
     * This returns null after stop.
     */
    public YuvConverter getYuvConverter() {
        return yuvConverter;
    }
}
