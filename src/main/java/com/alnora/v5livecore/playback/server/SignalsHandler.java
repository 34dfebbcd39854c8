/*
 * Declares how playback signals are handled: dispatching a seek time range through a
 * BroadcastDispatcher with optional SeekInfo, appending one signal, and teardown. A static helper
 * fills in a default for the append flag and then delegates.
 */
package com.alnora.v5livecore.playback.server;

import com.alnora.v5livecore.playback.player.model.SeekInfo;
import com.alnora.v5livecore.playback.server.signals.LocalSignalModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SignalsHandler {
    void onDestroy();

    void dispatchSeekRange(long startTime, long endTime, @NotNull BroadcastDispatcher dispatcher, @Nullable SeekInfo seekInfo);

    boolean appendSignal(@NotNull LocalSignalModel signal, boolean append);

    public static final class DefaultImpls {
        // Supplies the default value (false) for the "append" argument when its mask bit is set
        public static boolean appendSignal(SignalsHandler handler, LocalSignalModel signal, boolean append, int mask, Object marker) {
            // A non-null marker cannot be served here, so the helper throws instead of delegating.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoad");
            } else {
                // Bit 2 marks append as omitted. For example, mask 2 forces append to false, while
                // mask 0 passes the caller's value through.
                if ((mask & 2) != 0) {
                    append = false;
                }
                return handler.appendSignal(signal, append);
            }
        }
    }
}
