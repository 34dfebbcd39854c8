/*
 * Runs each captured frame through a list of VloudVideoProcessor stages in the order they were
 * added, then applies the frame adaptation parameters and forwards the result to the sink given to
 * setSink. Capture start and stop events go to every stage in the same order. Frames made by
 * intermediate stages are released once the next stage replaces them. The incoming frame is not
 * released by the stage loop.
 */
package org.jaltavia.webrtc.sdk.video;

import androidx.annotation.Nullable;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoFrameAdapter;
import com.baijiayun.VideoProcessor;
import com.baijiayun.VideoSink;

import java.util.LinkedList;
import java.util.List;

/**
 * 默认视频处理器，作为webrtc VideoProcessor的实现类，供VloudVideoProcessor使用
 */
public class DefaultVideoProcessor implements VideoProcessor {

    /**
     * The stages run in insertion order. The list has no synchronization, so adding or removing
     * stages while a frame is processed is not guarded here.
     */
    private List<VloudVideoProcessor> processors = new LinkedList<>();
    private VideoSink srcSink;

    public void addProcessor(VloudVideoProcessor processor) {
        processors.add(processor);
    }

    public void clearProcessor() {
        processors.clear();
    }

    @Override
    public void onCapturerStarted(boolean success) {
        for (VloudVideoProcessor processor : processors) {
            processor.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        for (VloudVideoProcessor processor : processors) {
            processor.onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame, FrameAdaptationParameters frameAdaptationParameters) {
        VideoFrame processFrame = videoFrame;
        for (VloudVideoProcessor processor : processors) {
            VideoFrame nextFrame = processor.processorVideoFrame(processFrame);
            // This frees the previous stage's output only if it is not the caller's frame, the new
            // stage did not pass it through unchanged, and it is not null. For example, input F0
            // goes to stage one, which gives F1, and stage two, which gives F2, so F1 is released.
            // If stage two returns F1 itself, F1 is kept.
            if (processFrame != videoFrame && processFrame != nextFrame && processFrame != null) {
                processFrame.release();
            }
            processFrame = nextFrame;
        }
        VideoFrame vBeuatyFrame = VideoFrameAdapter.applyFrameAdaptationParameters(processFrame, frameAdaptationParameters);
        if (vBeuatyFrame != null) {
            onFrameCaptured(vBeuatyFrame, true);
            // The adapted frame is released right after delivery, so a sink that keeps it must
            // retain it first.
            vBeuatyFrame.release();
        }
        // This releases the last stage's output if that stage made a new frame.
        if (processFrame != videoFrame && processFrame != null) {
            processFrame.release();
        }
    }

    public void removeProcessor(VloudVideoProcessor processor) {
        processors.remove(processor);
    }


    @Override
    public void setSink(@Nullable VideoSink videoSink) {
        this.srcSink = videoSink;
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame, boolean captureAlreadyFormated) {
        onFrameCaptured(videoFrame);
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        if (srcSink != null) {
            srcSink.onFrame(videoFrame);
        }
    }

}
