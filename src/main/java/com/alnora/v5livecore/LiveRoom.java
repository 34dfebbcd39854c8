package com.alnora.v5livecore;

import androidx.lifecycle.m;

import com.google.gson.JsonObject;
import com.alnora.v5livecore.context.V5Error;
import com.alnora.v5livecore.model.RtcConfigModel;
import com.alnora.v5livecore.model.SEIMessageModel;
import com.alnora.v5livecore.model.UserModel;
import com.alnora.v5livecore.model.ws.response.RPCResponse;
import com.alnora.v5livecore.monitor.BehaviorMonitor;
import com.alnora.v5livecore.network.Status;
import com.alnora.v5livecore.rtc.V5RTCEngineDecorator;
import com.alnora.v5livecore.viewmodels.DocVM;
import com.alnora.v5livecore.viewmodels.ShapeVM;
import com.alnora.v5livecore.viewmodels.SpeakVM;
import com.daldenix.v5live.enums.V5RTCStreamType;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LiveRoom extends V5Room, m {
  /**
   * RTC 引擎
   */
  @NotNull
  public V5RTCEngineDecorator getRtcEngine();

  /**
   * RPC 事件可观察
   */
  @NotNull
  public Flow<RPCResponse<JsonObject>> getRpcResponses();

  /**
   * 文档
   */
  @NotNull
  public DocVM getDocVM();

  /**
   * 图形
   */
  @NotNull
  public ShapeVM getShapeVM();

  /**
   * 行为监测，可提供房间的行为监测数据
   */
  @NotNull
  public BehaviorMonitor getBehaviorMonitor();

  /**
   * 连接事件
   */
  @NotNull
  public Flow<Unit> getConnectionEvents();

  /**
   * 发言状态查询
   */
  @NotNull
  public SpeakVM getSpeakVM();

  @NotNull
  public Flow<SEIMessageModel> getSeiMessages();

  @Nullable
  public RtcConfigModel getRtcConfig();

  public void onStatusChanged(@NotNull Function1<? super Status, Unit> block);

  public void leave();

  public void sendSEIMessage(@NotNull V5RTCStreamType streamType, @NotNull String message, int repeatCount);

  public void sendCustomBroadcast(
      @NotNull UserModel from,
      @Nullable String forward,
      @NotNull JsonObject params,
      @Nullable Function1<? super JsonObject, Unit> successBlock,
      @Nullable Function1<? super V5Error, Unit> errorBlock,
      @Nullable Function0<Unit> timeoutBlock,
      boolean ignoreLog,
      long timeout
  );

  @Metadata(k = 3, mv = {2, 0, 0}, xi = 48)
  public static final class DefaultImpls {
    // Fills defaults for each parameter whose bit is set in mask: value 1 selects MAIN_CAMERA and
    // value 4 sets repeatCount to 2. Value 2 is message, which has no default and is always passed
    // as given.
    public static void sendSEIMessage(
        LiveRoom $this,
        V5RTCStreamType streamType,
        String message,
        int repeatCount,
        int mask,
        Object handler
    ) {
      // A non-null handler is rejected, so defaults are only applied through this static path.
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendSEIMessage");
      } else {
        if ((mask & 1) != 0) {
          streamType = V5RTCStreamType.MAIN_CAMERA;
        }

        if ((mask & 4) != 0) {
          repeatCount = 2;
        }

        $this.sendSEIMessage(streamType, message, repeatCount);
      }
    }

    // Mask values map to parameters in order: 2 is forward, 8 successBlock, 16 errorBlock, 32
    // timeoutBlock, 64 ignoreLog and 128 timeout. Values 1 and 4 (from, params) are never
    // defaulted. For example, mask 248 keeps from, forward and params but clears all callbacks,
    // turns logging on and uses a timeout of 5000.
    public static void sendCustomBroadcast(
        LiveRoom $this,
        UserModel from,
        String forward,
        JsonObject params,
        Function1 successBlock,
        Function1 errorBlock,
        Function0 timeoutBlock,
        boolean ignoreLog,
        long timeout,
        int mask,
        Object handler
    ) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendCustomBroadcast");
      } else {
        if ((mask & 2) != 0) {
          forward = null;
        }

        if ((mask & 8) != 0) {
          successBlock = null;
        }

        if ((mask & 16) != 0) {
          errorBlock = null;
        }

        if ((mask & 32) != 0) {
          timeoutBlock = null;
        }

        if ((mask & 64) != 0) {
          ignoreLog = false;
        }

        if ((mask & 128) != 0) {
          timeout = 5000L;
        }

        $this.sendCustomBroadcast(from, forward, params, successBlock, errorBlock, timeoutBlock, ignoreLog, timeout);
      }
    }
  }
}
