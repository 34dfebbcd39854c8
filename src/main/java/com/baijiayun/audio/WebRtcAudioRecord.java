/*
 * Captures microphone audio for a native WebRTC audio module by filling fixed 10 ms PCM chunks in
 * a direct ByteBuffer whose address the native side caches. Native code calls initRecording to
 * size and bind the buffer, then startRecording. That call starts a real or fake IAudioRecordWrap,
 * falling back to the other kind if the first fails, and launches AudioRecordThread to read
 * chunks, zero them when muted and signal nativeDataIsRecorded. switchRecordLock guards swapping
 * the active wrapper, which setRealRecordEnable or a failed read can trigger while the thread
 * runs. A pre-create mode starts capture before native setup and keeps the record running across
 * stopRecording until release forces a full stop.
 */
package com.baijiayun.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.AudioRouting;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.baijiayun.CalledByNative;
import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;

class WebRtcAudioRecord {
    private static final String TAG = "WebRtcAudioRecord";
    /**
     * Number of 10 ms chunks per second: 1000 / 10 = 100, so sampleRate / BUFFERS_PER_SECOND is
     * the frame count of one chunk, e.g. 480 at 48000 Hz.
     */
    private static final int BUFFERS_PER_SECOND = 1000 / WebRtcAudioRecord.CALLBACK_BUFFER_SIZE_MS;
    private static final long AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS = 2000L;
    private static final int AUDIO_RECORD_START = 0;
    private static final int AUDIO_RECORD_STOP = 1;
    /**
     * Shared by every scheduler built by newDefaultScheduler, so thread names differ across
     * instances.
     */
    private static final AtomicInteger nextSchedulerId = new AtomicInteger(0);
    private final Context context;
    private final ScheduledExecutorService executor;
    private final AudioManager audioManager;
    private final int audioSource;
    private final int audioFormat;
    private final WebRtcAudioEffects effects = new WebRtcAudioEffects();
    private final boolean isAcousticEchoCancelerSupported;
    private final boolean isNoiseSuppressorSupported;
    private final boolean isAutomaticGainControlSupported;
    /**
     * Native handle passed back on each native call; set by setNativeAudioRecord.
     */
    private long nativeAudioRecord;
    /**
     * Set by preCreateAudioRecord; makes a second initRecording rebind the buffer instead of
     * failing, and makes stopRecording(false) keep the record open.
     */
    private boolean wantToPreCreateAudioRecord;
    /**
     * True only after preCreateAudioRecord passes its permission check; initRecording then skips
     * binding the buffer to native, leaving that to the next initRecording call.
     */
    private boolean isPreCreatedAudioRecord;
    private JavaAudioDeviceModule.AudioModeMaintainer audioModeMaintainer;
    @Nullable
    private ByteBuffer byteBuffer;

    /**
     * Volatile because it is set from the caller's thread and read on every loop of
     * AudioRecordThread.
     */
    private volatile boolean microphoneMute;
    /**
     * Zero-filled array the size of byteBuffer, copied over the samples while muted.
     */
    private byte[] emptyBytes;
    @Nullable
    private IAudioRecordWrap audioRecord;
    @Nullable
    private AudioRecordThread audioThread;
    @Nullable
    private AudioDeviceInfo preferredDevice;
    /**
     * Created lazily by initAudioRecordWrap and reused until stopRecording(true) clears them.
     */
    private VloudAudioRecord realAudioRecord;
    private VloudFakeAudioRecord fakeAudioRecord;
    /**
     * Format saved by initRecording and reused for every start, switch and restart.
     */
    private int sampleRate;
    private int channels;
    private int bufferSize;
    @Nullable
    private final JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback;
    @Nullable
    private final JavaAudioDeviceModule.AudioRecordStateCallback stateCallback;
    @Nullable
    private final JavaAudioDeviceModule.SamplesReadyCallback audioSamplesReadyCallback;
    /**
     * Static, so one listener receives route changes from all instances.
     */
    @Nullable
    private static AudioRecordRouteCallback recordRouteCallback = null;
    /**
     * Which kind of wrapper the next start or switch uses; flipped when a start falls back to the
     * other kind.
     */
    private boolean isRealRecord = false;
    /**
     * Guards audioRecord and isRealRecord between the native caller, setRealRecordEnable and the
     * read thread.
     */
    private final Object switchRecordLock = new Object();
    private AudioManager.AudioRecordingCallback recordingCallback;
    /**
     * Wall-clock ms of the first read in a run of zero-byte reads; 0 means no such run is active.
     */
    private long lastReadZeroTime;
    /**
     * Set once nativeCacheDirectBufferAddress has been called; startNewAudioThread refuses to
     * start a thread before it.
     */
    private boolean isAudioBufferBinded;

    public static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    public static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    // 10ms
    private static final int CALLBACK_BUFFER_SIZE_MS = 10;

    /**
     * Native entry point using the default scheduler, source and format, no callbacks, and the
     * effect support the device reports.
     */
    @CalledByNative
    public WebRtcAudioRecord(
            Context context,
            AudioManager audioManager
    ) {
        this(context, WebRtcAudioRecord.newDefaultScheduler(), audioManager,
             DEFAULT_AUDIO_SOURCE, DEFAULT_AUDIO_FORMAT, null, null,
             null, WebRtcAudioEffects.isAcousticEchoCancelerSupported(),
             WebRtcAudioEffects.isNoiseSuppressorSupported(),
             WebRtcAudioEffects.isAutomaticGainControlSupported());
    }

    /**
     * Rejects a request to use a hardware effect the device lacks, stores the settings, and on API
     * 24+ registers a recording callback that release unregisters.
     */
    public WebRtcAudioRecord(Context context, ScheduledExecutorService executor, AudioManager audioManager,
            int audioSource, int audioFormat,
            @Nullable JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback,
            @Nullable JavaAudioDeviceModule.AudioRecordStateCallback stateCallback,
            @Nullable JavaAudioDeviceModule.SamplesReadyCallback audioSamplesReadyCallback,
            boolean isAcousticEchoCancelerSupported, boolean isNoiseSuppressorSupported,
            boolean isAutomaticGainControlSupported) {
        if (isAcousticEchoCancelerSupported && !WebRtcAudioEffects.isAcousticEchoCancelerSupported()) {
            throw new IllegalArgumentException("HW AEC not supported");
        }
        if (isNoiseSuppressorSupported && !WebRtcAudioEffects.isNoiseSuppressorSupported()) {
            throw new IllegalArgumentException("HW NS not supported");
        }
        if (isAutomaticGainControlSupported && !WebRtcAudioEffects.isAutomaticGainControlSupported()) {
            throw new IllegalArgumentException("HW AGC not supported");
        }
        this.context = context;
        this.executor = executor;
        this.audioManager = audioManager;
        this.audioSource = audioSource;
        this.audioFormat = audioFormat;
        this.errorCallback = errorCallback;
        this.stateCallback = stateCallback;
        this.audioSamplesReadyCallback = audioSamplesReadyCallback;
        this.isAcousticEchoCancelerSupported = isAcousticEchoCancelerSupported;
        this.isNoiseSuppressorSupported = isNoiseSuppressorSupported;
        this.isAutomaticGainControlSupported = isAutomaticGainControlSupported;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createRecordingCallback();
            audioManager.registerAudioRecordingCallback(recordingCallback, null);
        }
        LogUtil.i(TAG, "Ctor" + WebRtcAudioUtils.getThreadInfo() + ", source:"
                + WebRtcAudioUtils.audioSourceToString(audioSource) + ", format:" + audioFormat);
    }

    /**
     * Label for log lines; any value other than the two states gives INVALID.
     */
    private static String audioStateToString(int state) {
        switch (state) {
            case AUDIO_RECORD_START:
                return "START";
            case AUDIO_RECORD_STOP:
                return "STOP";
            default:
                return "INVALID";
        }
    }

    /**
     * Builds the listener that tells stateCallback whether this client's capture is silenced. Only
     * the real wrapper has a session id; with none (-1) configs are ignored, and below API 29
     * nothing is reported because isClientSilenced needs that level.
     */
    @RequiresApi(24)
    private void createRecordingCallback() {
        recordingCallback = new AudioManager.AudioRecordingCallback() {
            @Override
            public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                int sessionId = WebRtcAudioRecord.this.getSessionId();
                if (sessionId == -1) {
                    return;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        for (AudioRecordingConfiguration config : configs) {
                            // Matches only configs for this client's session; other recordings are
                            // skipped.
                            if (config.getClientAudioSessionId() == sessionId) {
                                if (config.isClientSilenced()) {
                                    if (stateCallback != null) {
                                        stateCallback.onAudioRecordSilenced();
                                    }
                                } else {
                                    if (stateCallback != null) {
                                        stateCallback.onAudioRecordSilenceCancelled();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };


    }


    /**
     * Maps 0 and 1 to the start and stop callbacks; the read thread passes these when it begins
     * and after it stops the record.
     */
    private void doAudioRecordStateCallback(int audioState) {
        LogUtil.d(TAG, "doAudioRecordStateCallback: " + WebRtcAudioRecord.audioStateToString(audioState));
        if (stateCallback != null) {
            switch (audioState) {
                case AUDIO_RECORD_START:
                    stateCallback.onWebRtcAudioRecordStart();
                    break;
                case AUDIO_RECORD_STOP:
                    stateCallback.onWebRtcAudioRecordStop();
                    break;
                default:
                    LogUtil.e(TAG, "Invalid audio state");
            }
        }
    }


    /**
     * Receives the device capture was routed to; the routing listeners below always pass 1 as the
     * first argument.
     */
    public interface AudioRecordRouteCallback {
        void onAudioRecordRouteNotify(int i, AudioDeviceInfo audioDeviceInfo);
    }

    public static void setRecordRouteCallback(AudioRecordRouteCallback recordRouteCallback) {
        LogUtil.d(TAG, "setRecordRouteCallback");
        WebRtcAudioRecord.recordRouteCallback = recordRouteCallback;
    }

    /**
     * Forwards to the shared WebRtcAudioEffects and returns its result; NS and AGC below work the
     * same way.
     */
    @CalledByNative
    private boolean enableBuiltInAEC(boolean enable) {
        LogUtil.i(TAG, "enableBuiltInAEC(" + enable + ')');
        return this.effects.setAEC(enable);
    }

    @CalledByNative
    private boolean enableBuiltInNS(boolean enable) {
        LogUtil.i(TAG, "enableBuiltInNS(" + enable + ')');
        return this.effects.setNS(enable);
    }

    @CalledByNative
    private boolean enableBuiltInAGC(boolean enable) {
        LogUtil.i(TAG, "enableBuiltInAGC(" + enable + ')');
        return this.effects.setAGC(enable);
    }

    /**
     * Byte width of one sample per channel, e.g. PCM float gives 4, so a stereo float frame takes
     * 8 bytes; unknown formats throw.
     */
    private static int getBytesPerSample(int audioFormat) {
        switch (audioFormat) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return 1;
            case AudioFormat.ENCODING_PCM_16BIT:
            case AudioFormat.ENCODING_IEC61937:
            case AudioFormat.ENCODING_DEFAULT:
                return 2;
            case AudioFormat.ENCODING_PCM_FLOAT:
                return 4;
            default:
                throw new IllegalArgumentException("Bad audio format " + audioFormat);
        }
    }

    /**
     * Returns the cached real or fake wrapper, creating it on first use; the fake one is given the
     * 10 ms chunk size and the format.
     */
    private IAudioRecordWrap initAudioRecordWrap(boolean isRealRecord) {

        if (isRealRecord) {
            if (realAudioRecord == null) {
                realAudioRecord = new VloudAudioRecord(context, executor, audioManager,
                                                       audioSource,
                                                       audioFormat,
                                                       errorCallback,
                                                       stateCallback,
                                                       effects);
            }
            return realAudioRecord;
        } else {
            if (fakeAudioRecord == null) {
                fakeAudioRecord = new VloudFakeAudioRecord(CALLBACK_BUFFER_SIZE_MS, audioFormat);
            }
            return fakeAudioRecord;
        }
    }

    /**
     * Sizes the chunk buffer and returns frames per chunk, or -1 on error. For 48000 Hz, 2
     * channels and 16-bit PCM: 2 bytes x 2 channels = 4 bytes per frame, 48000 / 100 = 480 frames,
     * so a 1920-byte buffer and a result of 480.
     */
    @CalledByNative
    private int initRecording(int sampleRate, int channels) {
        LogUtil.i(TAG, "initRecording(sampleRate=" + sampleRate + ", channels=" +
              channels + ", audioSource=" + WebRtcAudioUtils.audioSourceToString(this.audioSource) + ')');
        if (this.audioRecord != null) {
            // In pre-create mode the record already exists, so a second call only hands the
            // existing buffer to native and reports the stored frame count.
            if (wantToPreCreateAudioRecord && byteBuffer != null) {
                LogUtil.i(TAG, "Pre-created audio record mode, set buffer address only.");
                nativeCacheDirectBufferAddress(nativeAudioRecord, byteBuffer);
                isAudioBufferBinded = true;
                return this.sampleRate / BUFFERS_PER_SECOND;
            }
            this.reportVloudAudioRecordInitError("InitRecording called twice without StopRecording.");
            return -1;
        } else {
            int bytesPerSample = getBytesPerSample(this.audioFormat);
            int bytesPerFrame = channels * bytesPerSample;

            this.byteBuffer = ByteBuffer.allocateDirect(bytesPerFrame * (sampleRate / BUFFERS_PER_SECOND));
            // The read thread copies byteBuffer.array() for the samples callback, so a buffer
            // without a backing array is rejected.
            if (!this.byteBuffer.hasArray()) {
                this.reportVloudAudioRecordInitError("ByteBuffer does not have backing array.");
                return -1;
            } else {
                BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,
                                          "initRecording, sampleRate=" + sampleRate + ", channels=" +
                                          channels + ", byteBuffer.capacity=" + byteBuffer.capacity());
                this.emptyBytes = new byte[byteBuffer.capacity()];
                // When pre-creating, binding is left to the later initRecording call that takes
                // the branch above.
                if (!isPreCreatedAudioRecord) {
                    nativeCacheDirectBufferAddress(this.nativeAudioRecord, this.byteBuffer);
                    isAudioBufferBinded = true;
                }
                this.sampleRate = sampleRate;
                this.channels = channels;

                // Byte capacity, e.g. 1920, passed to every wrapper start.
                this.bufferSize = byteBuffer.capacity();

                return sampleRate / BUFFERS_PER_SECOND;
            }
        }
    }

    private String audioThreadName = "AudioRecordJavaThread";

    /**
     * Random suffix 0 to 999, also kept in audioThreadName for the join-timeout log.
     */
    private String makeRandomThreadName() {
        return audioThreadName = "AudioRecordTh-" + new Random().nextInt(1000);

    }

    /**
     * Switches between real and fake capture. The flag is flipped under the lock; if nothing is
     * recording, that only picks the kind for the next startRecording. Otherwise the new wrapper
     * is started, the flag is reverted if that fails, and the wrappers are swapped under the lock.
     */
    private void maybeSwitchRecord(boolean isRealRecord) {
        LogUtil.d(TAG, "maybeSwitchRecord " + isRealRecord);
        synchronized (switchRecordLock) {
            if (this.isRealRecord == isRealRecord) {
                LogUtil.d(TAG, "Current record type("+this.isRealRecord+") not changed, skip");
                return;
            }
            this.isRealRecord = isRealRecord;

            if (audioRecord == null) {
                return;
            }
        }

        // The start runs outside the lock, so the read thread's samples callback, which takes the
        // same lock, is not held up by it.
        IAudioRecordWrap newRecord = initAudioRecordWrap(isRealRecord);
        if (!newRecord.startRecording(sampleRate, channels, bufferSize, preferredDevice)) {
            newRecord.stopRecording();
            synchronized (switchRecordLock){
                this.isRealRecord = !isRealRecord;
            }
            BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_ADM,
                                      "maybeSwitchRecord(" + isRealRecord + ")"
                                      + " switch failed");
            return;
        }

        IAudioRecordWrap oldRecord = audioRecord;
        synchronized (switchRecordLock) {
            // stopRecording may have cleared audioRecord while the new wrapper was starting; then
            // the new one is stopped instead of being installed.
            if (audioRecord == null) {
                newRecord.stopRecording();
                return;
            }
            audioRecord = newRecord;
        }

        // The old wrapper is stopped only after the swap, so the read thread moves to the new
        // record before the old one stops.
        if (oldRecord != null) {
            oldRecord.stopRecording();
        }

        // A read thread that has already ended, for example after the 30 s zero-read limit, is
        // joined, cleared and replaced so capture resumes on the new wrapper.
        if (audioThread != null && !audioThread.isAlive()) {
            LogUtil.w(TAG, "Audio thread is not alive, current state is " + audioThread.getState());
            try {
                stopAndClearAudioThread();
                startNewAudioThread();
            } catch (IllegalThreadStateException e) {
                LogUtil.e(TAG, "Audio thread restart failed: " + e.getMessage());
            }
        }
        BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,
                                  "maybeSwitchRecord(" + isRealRecord + ") done");
    }

    /**
     * Thread pool with no core threads; each thread it creates takes the next value of both the
     * global scheduler counter and this pool's thread counter for its name.
     */
    public static ScheduledExecutorService newDefaultScheduler() {
        final AtomicInteger nextThreadId = new AtomicInteger(0);
        return Executors.newScheduledThreadPool(0, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = Executors.defaultThreadFactory().newThread(r);
                thread.setName(
                        String.format("VloudAudioRecordScheduler-%s-%s", nextSchedulerId.getAndIncrement(),
                                      nextThreadId.getAndIncrement()));
                return thread;
            }
        });
    }

    /**
     * Logs, dumps audio state and forwards to errorCallback when one was given; the two variants
     * below differ only in message prefix and callback method.
     */
    private void reportVloudAudioRecordError(String errorMessage) {
        BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_ADM,
                                  "Run-time recording error: " + errorMessage);
        WebRtcAudioUtils.logAudioState(TAG, this.context, this.audioManager);
        if (this.errorCallback != null) {
            this.errorCallback.onWebRtcAudioRecordError(errorMessage);
        }
    }

    private void reportVloudAudioRecordInitError(String errorMessage) {
        BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_ADM,
                                  "Init recording error: " + errorMessage);
        WebRtcAudioUtils.logAudioState(TAG, this.context, this.audioManager);
        if (this.errorCallback != null) {
            this.errorCallback.onWebRtcAudioRecordInitError(errorMessage);
        }
    }

    private void reportVloudAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode,
            String errorMessage) {
        BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_ADM,
                                  "Start recording error: " + errorCode + ", " + errorMessage);
        WebRtcAudioUtils.logAudioState(TAG, this.context, this.audioManager);
        if (this.errorCallback != null) {
            this.errorCallback.onWebRtcAudioRecordStartError(errorCode, errorMessage);
        }
    }

    /**
     * Starts the read thread only once native has the buffer address and no thread exists, so
     * repeated calls start at most one thread.
     */
    private void startNewAudioThread() {
        if (isAudioBufferBinded && audioThread == null) {
            this.audioThread = new AudioRecordThread(makeRandomThreadName());
            LogUtil.i(TAG, "Create a new audio thread named " + audioThreadName);
            this.audioThread.start();
        }
    }

    /**
     * Tries the wrapper kind chosen by isRealRecord, then the other kind; the flag follows
     * whichever started. Returns false, leaving audioRecord unchanged, only when both fail. The
     * read thread starts afterwards, and only if the buffer is bound.
     */
    @CalledByNative
    private boolean startRecording() {
        BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,
                                  "WebRtcAudioRecord.startRecording, isRealRecord=" + isRealRecord);
        synchronized (switchRecordLock) {
            if (audioModeMaintainer != null) {
                audioModeMaintainer.onAudioRecordPreCreate();
            }
            IAudioRecordWrap newRecord = initAudioRecordWrap(isRealRecord);
            if (!newRecord.startRecording(sampleRate, channels, bufferSize, preferredDevice)) {
                newRecord.stopRecording();
                newRecord = initAudioRecordWrap(!isRealRecord);
                if (!newRecord.startRecording(sampleRate, channels, bufferSize, preferredDevice)) {
                    newRecord.stopRecording();
                    return false;
                }
                isRealRecord = !isRealRecord;

            }
            audioRecord = newRecord;
        }
        BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,
                                  "AudioRecord is " + ((audioRecord instanceof VloudAudioRecord) ? "real" : "fake"));

        startNewAudioThread();
        return true;
    }

    /**
     * Signals the thread and waits up to 2 s; on timeout it is logged and the reference is dropped
     * anyway, so a new thread can be started.
     */
    private void stopAndClearAudioThread() {
        if (this.audioThread != null) {
            this.audioThread.stopThread();
            if (!ThreadUtils.joinUninterruptibly(this.audioThread, 2000L)) {
                LogUtil.e(TAG, "Join of " + audioThreadName + " timed out");
                WebRtcAudioUtils.logAudioState(TAG, this.context, this.audioManager);
            }
            audioThread = null;
        }
    }

    @CalledByNative
    private boolean stopRecording() {
        return stopRecording(false);
    }

    /**
     * forceStop is true only from release. Without it, pre-create mode stops just the read thread
     * and restarts the current wrapper, because the thread stops the record as it exits; otherwise
     * effects are released and all wrappers are stopped and dropped.
     */
    private boolean stopRecording(boolean forceStop) {
        BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,
                                  "WebRtcAudioRecord.stopRecording");

        stopAndClearAudioThread();
        
        if (wantToPreCreateAudioRecord && !forceStop) {
            LogUtil.w(TAG, "Pre-created audio record mode, do not stop recording. "
                        + "Current audio record is physical? "
                        + (this.audioRecord instanceof VloudAudioRecord));
            if (this.audioRecord != null) {
                this.audioRecord.startRecording(sampleRate, channels, bufferSize, preferredDevice);
            }
            return true;
        }

        this.effects.release();

        synchronized (switchRecordLock) {
            if (this.audioRecord != null) {
                this.audioRecord.stopRecording();
                this.audioRecord = null;
            }

            if (this.realAudioRecord != null) {
                this.realAudioRecord.stopRecording();
                this.realAudioRecord = null;
            }

            if (this.fakeAudioRecord != null) {
                this.fakeAudioRecord.stopRecording();
                this.fakeAudioRecord = null;
            }
        }

        return true;
    }

    public int getRecordVolume() {
        return nativeGetRecordVolume(nativeAudioRecord);
    }

    public void setRecordVolume(int volume) {
        nativeSetRecordVolume(nativeAudioRecord, volume);
    }

    /**
     * Session id of the real wrapper even while fake capture is active; -1 when none exists, which
     * the recording callback treats as no session.
     */
    public int getSessionId() {
        if (realAudioRecord != null) {
            return realAudioRecord.getSessionId();
        }
        return -1;
    }

    @CalledByNative
    public boolean isAcousticEchoCancelerSupported() {
        return this.isAcousticEchoCancelerSupported;
    }

    @CalledByNative
    public boolean isAutomaticGainControlSupported() {
        return this.isAutomaticGainControlSupported;
    }

    @CalledByNative
    public boolean isNoiseSuppressorSupported() {
        return this.isNoiseSuppressorSupported;
    }

    /**
     * Null from the wrapper means the check has not run yet; that and having no wrapper both give
     * false.
     */
    @CalledByNative
    public boolean isAudioSourceMatchingRecordingSession() {
        Boolean isAudioSourceMatchingRecordingSession =
                this.audioRecord != null ? this.audioRecord.getAudioSourceMatchingRecordingSession() : null;
        if (isAudioSourceMatchingRecordingSession == null) {
            LogUtil.w(TAG, "Audio configuration has not yet been verified");
            return false;
        } else {
            return isAudioSourceMatchingRecordingSession;
        }
    }

    /**
     * True once the active wrapper has a verification result, whatever its value.
     */
    @CalledByNative
    public boolean isAudioConfigVerified() {
        return this.audioRecord != null && this.audioRecord.getAudioSourceMatchingRecordingSession() != null;
    }

    private native void nativeCacheDirectBufferAddress(long nativeAudioRecord, ByteBuffer buffer);

    private native void nativeDataIsRecorded(long nativeAudioRecordJni, int bytes);

    @CalledByNative
    public void setNativeAudioRecord(long nativeAudioRecord) {
        this.nativeAudioRecord = nativeAudioRecord;
    }

    public void setAudioModeMaintainer(JavaAudioDeviceModule.AudioModeMaintainer audioModeMaintainer) {
        this.audioModeMaintainer = audioModeMaintainer;
    }

    private native int nativeGetRecordVolume(long nativeAudioRecord);

    private native void nativeSetRecordVolume(long nativeAudioRecord, int recordVolume);


    /**
     * Mute zeroes the samples in the read thread instead of stopping capture, so the native side
     * keeps receiving chunks.
     */
    public void setMicrophoneMute(boolean mute) {
        LogUtil.w(TAG, "setMicrophoneMute(" + mute + ")");
        this.microphoneMute = mute;
    }

    /**
     * Stored for later starts and switches, and applied to the active wrapper at once; null is
     * stored and passed on as well.
     */
    @TargetApi(23)
    @RequiresApi(23)
    public void setPreferredDevice(@Nullable AudioDeviceInfo preferredDevice) {
        if (preferredDevice != null) {
            BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_ADM,
                                      "setPreferredDevice: (" + preferredDevice.getId() + ", " + WebRtcAudioUtils.deviceTypeToString(preferredDevice.getType()) + ")");
        }
        this.preferredDevice = preferredDevice;
        if (this.audioRecord != null && !this.audioRecord.setPreferredDevice(preferredDevice)) {
            LogUtil.e(TAG, "setPreferredDevice failed");
        }
    }

    public void setRealRecordEnable(boolean enable) {
        maybeSwitchRecord(enable);
    }

    /**
     * Opens the real record ahead of native setup. Returns false only without microphone
     * permission; past that check it returns true even if initRecording or startRecording fails.
     * wantToPreCreateAudioRecord is set before the check, so it stays set on that failure too.
     */
    public boolean preCreateAudioRecord(JavaAudioDeviceModule.PrecreateAudioRecordParam param) {
        LogUtil.i(TAG, "Pre-create audio record with " + param.sampleRate + "Hz, "
                   + param.channelCount + " channels");
        this.wantToPreCreateAudioRecord = true;
        if (!BRTCUtils.hasMicPhonePermission(context)) {
            BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.WARNING, BRTCCoreLogModuleTag.LM_ADM,
                                      "No micphone permission, cannot pre-create audio record");
            return false;
        }
        this.isPreCreatedAudioRecord = true;
        int result = initRecording(param.sampleRate, param.channelCount);
        if (result > 0) {
            // Real capture is tried first; startRecording falls back to fake if it fails.
            isRealRecord = true;
            if (startRecording()) {
                LogUtil.i(TAG, "Success to pre-create AudioRecord");
            }
        }
        return true;
    }

    /**
     * Unregisters the API 24+ recording callback and forces a full stop, even in pre-create mode.
     */
    public void release() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (this.recordingCallback != null) {
                this.audioManager.unregisterAudioRecordingCallback(this.recordingCallback);
            }
        }
        stopRecording(true);
    }

    @RequiresApi(api = 24)
    public class AudioRecordRoutingListener implements AudioRouting.OnRoutingChangedListener {
        private AudioRecordRoutingListener() {
        }

        @Override
        public void onRoutingChanged(AudioRouting router) {
            AudioDeviceInfo preferredDevice = router.getPreferredDevice();
            int preferredDeviceType = preferredDevice == null ? -1 : preferredDevice.getType();
            AudioDeviceInfo routedDevice = router.getRoutedDevice();
            if (routedDevice != null && preferredDeviceType == -1) {
                preferredDeviceType = routedDevice.getType();
            }
            LogUtil.d(TAG, "[AudioRecord-audioRouting] onRoutingChanged: " + WebRtcAudioUtils.deviceTypeToString(preferredDeviceType));
            if (routedDevice != null && WebRtcAudioRecord.recordRouteCallback != null) {
                WebRtcAudioRecord.recordRouteCallback.onAudioRecordRouteNotify(1, routedDevice);
            }
        }
    }

    @RequiresApi(api = 23)
    public class AudioRecordRoutingListenerForAPI23 implements AudioRecord.OnRoutingChangedListener {
        private AudioRecordRoutingListenerForAPI23() {
        }

        @Override
        public void onRoutingChanged(AudioRecord audioRecord) {
            AudioDeviceInfo preferredDevice = audioRecord.getPreferredDevice();
            int preferredDeviceType = preferredDevice == null ? -1 : preferredDevice.getType();
            AudioDeviceInfo routedDevice = audioRecord.getRoutedDevice();
            if (routedDevice != null && preferredDeviceType == -1) {
                preferredDeviceType = routedDevice.getType();
            }
            LogUtil.d(TAG, "[AudioRecord-audioRecord] onRoutingChanged: " + WebRtcAudioUtils.deviceTypeToString(preferredDeviceType));
            if (routedDevice != null && WebRtcAudioRecord.recordRouteCallback != null) {
                WebRtcAudioRecord.recordRouteCallback.onAudioRecordRouteNotify(1, routedDevice);
            }
        }


        @Override
        @RequiresApi(api = 24)
        public void onRoutingChanged(AudioRouting router) {
            AudioDeviceInfo preferredDevice = router.getPreferredDevice();
            int preferredDeviceType = preferredDevice == null ? -1 : preferredDevice.getType();
            AudioDeviceInfo routedDevice = router.getRoutedDevice();
            if (routedDevice != null && preferredDeviceType == -1) {
                preferredDeviceType = routedDevice.getType();
            }
            LogUtil.d(TAG, "[AudioRecord-audioRouting] onRoutingChanged: " + WebRtcAudioUtils.deviceTypeToString(preferredDeviceType));
            if (routedDevice != null && WebRtcAudioRecord.recordRouteCallback != null) {
                WebRtcAudioRecord.recordRouteCallback.onAudioRecordRouteNotify(1, routedDevice);
            }
        }
    }

    /**
     * Reads one chunk per loop into byteBuffer while keepAlive holds, reporting start and stop
     * through doAudioRecordStateCallback.
     */
    public class AudioRecordThread extends Thread {
        private volatile boolean keepAlive = true;

        public AudioRecordThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(-19);
            LogUtil.d(TAG, "AudioRecordThread" + WebRtcAudioUtils.getThreadInfo());
            WebRtcAudioRecord.this.doAudioRecordStateCallback(0);

            while (this.keepAlive) {
                // Reads the active wrapper without the lock, so after a switch the next read
                // already comes from the new one.
                int bytesRead = audioRecord.read(byteBuffer, byteBuffer.capacity());
                // Only a full chunk counts as data; any shorter result falls to the error branch.
                if (bytesRead == byteBuffer.capacity()) {
                    lastReadZeroTime = 0;
                    // clear() moves the position to 0 so the zero bytes overwrite the whole chunk.
                    if (microphoneMute) {
                        ((Buffer) byteBuffer).clear();
                        byteBuffer.put(emptyBytes);
                    }

                    // Skip the native call if the thread was stopped during the read.
                    if (this.keepAlive) {
                        nativeDataIsRecorded(nativeAudioRecord, bytesRead);
                    }
                    // The copy is taken before the lock; a null audioRecord under the lock means
                    // recording was stopped, which ends the loop.
                    if (audioSamplesReadyCallback != null) {
                        // Copy the whole backing array of the byte buffer.
                        byte[] data = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.arrayOffset(),
                                                         byteBuffer.capacity() + byteBuffer.arrayOffset());

                        synchronized (switchRecordLock) {
                            if (audioRecord != null) {
                                audioSamplesReadyCallback.onWebRtcAudioRecordSamplesReady(
                                        new JavaAudioDeviceModule.AudioSamples(audioRecord.getAudioFormat(),
                                                                               audioRecord.getChannelCount(), audioRecord.getSampleRate(), data));
                            } else {
                                break;
                            }
                        }
                    }
                } else {
                    String errorMessage = "AudioRecord.read failed: " + bytesRead;
                    Log.e(TAG, errorMessage);
                    // Zero-byte reads are timed: the first stamps lastReadZeroTime, and a run
                    // lasting over 30000 ms ends the loop with an error; any full read resets it.
                    if (bytesRead == 0) {
                        if (lastReadZeroTime == 0) {
                            lastReadZeroTime = Calendar.getInstance().getTimeInMillis();
                        } else if (Calendar.getInstance().getTimeInMillis() - lastReadZeroTime > 30 * 1000) {
                            this.keepAlive = false;
                            reportVloudAudioRecordError("Not capture any audio data about 30 seconds");
                        }
                    }
                    // -3 ends the loop with a run-time error; like every negative result it also
                    // requests a switch to fake capture.
                    if (bytesRead == -3) {
                        this.keepAlive = false;
                        reportVloudAudioRecordError(errorMessage);
                    }
                    // Called on this thread, which is still alive, so no new thread is started;
                    // the loop goes on with the fake wrapper unless keepAlive was cleared above.
                    if (bytesRead < 0) {
                        maybeSwitchRecord(false);
                    }
                }
            }

            try {
                // Stops whichever wrapper is active when the loop ends; in pre-create mode
                // stopRecording starts it again afterwards.
                if (audioRecord != null) {
                    audioRecord.stop();
                    WebRtcAudioRecord.this.doAudioRecordStateCallback(1);
                }

            } catch (IllegalStateException e) {
                BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.ERROR, BRTCCoreLogModuleTag.LM_ADM,
                                          "AudioRecord.stop failed: " + e.getMessage());
            }

        }

        /**
         * Only clears the flag; the loop exits after its current read, and stopAndClearAudioThread
         * waits for that.
         */
        public void stopThread() {
            LogUtil.d(TAG, "stopThread");
            this.keepAlive = false;
        }
    }

    /**
     * Common surface of the real and fake records so the start, switch and read paths treat them
     * alike. read returns the bytes read or a negative error;
     * getAudioSourceMatchingRecordingSession returns null until checked.
     */
    public interface IAudioRecordWrap {
        boolean startRecording(int sampleRate, int channelCount, int bufferSize, AudioDeviceInfo preferredDevice);
        Boolean getAudioSourceMatchingRecordingSession();
        int read(ByteBuffer buffer, int bufferCount);
        void stop();
        void stopRecording();
        int getSampleRate();
        int getChannelCount();
        int getAudioFormat();
        int getSessionId();
        boolean setPreferredDevice(AudioDeviceInfo preferredDevice);
        AudioDeviceInfo getPreferredDevice();
        AudioDeviceInfo getRoutedDevice();
        void addOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener, Handler handler);
        void removeOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener);
    }

    /**
     * Summarises the mute and effect-support flags for logging.
     */
    @Override
    public String toString() {
        return "VloudAudioRecord:[micMute:" + microphoneMute
                + ", isAcousticEchoCancelerSupported:" + isAcousticEchoCancelerSupported
                + ", isNoiseSuppressorSupported:" + isNoiseSuppressorSupported
                + ", isAutomaticGainControlSupported:" + isAutomaticGainControlSupported + ']';
    }

}
