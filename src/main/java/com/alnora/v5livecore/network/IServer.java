package com.alnora.v5livecore.network;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnora.v5livecore.context.V5Error;
import com.alnora.v5livecore.model.CustomDataItem;
import com.alnora.v5livecore.model.UserModel;
import com.alnora.v5livecore.model.ws.request.RPCRequest;
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse;
import com.alnora.v5livecore.model.ws.response.RPCResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.i;
import kotlinx.coroutines.flow.i0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IServer {
    void disconnect();

    <T, Resp> boolean send(@NotNull RPCRequest<T> request, @Nullable ResponseCallback<Resp> responseCallback, boolean ignoreOutputToConsole);

    <T> boolean sendRequest(@NotNull RPCRequest<T> request, boolean ignoreOutputToConsole);

    <T> void sendCustomData(@NotNull CustomDataItem<T> customDataItem);

    void sendCustomBroadcast(@NotNull UserModel userModel, @Nullable String forward, @NotNull JsonObject params, @Nullable Function1<? super V5Error, Unit> errorBlock);

    @NotNull
    i<RPCResponse<JsonObject>> observeJsonMessages();

    @NotNull
    i<RPCResponse<JoinRoomResponse>> observeJoinRoom();

    void registerBroadcastInterceptor(@NotNull BroadcastInterceptor broadcastInterceptor, boolean addFirst);

    @NotNull
    <T> i0<RPCResponse<T>> registerBroadcastFlow(@NotNull String method, @NotNull TypeToken<RPCResponse<T>> typeToken, int replay);

    void unregisterMethod(@NotNull String method);

    @NotNull
    <T> i0<T> registerCustomDataFlow(@NotNull String method, @NotNull TypeToken<T> typeToken, int replay);

    void removeCustomDataKeys(@NotNull List<String> keyList);

    /**
     * 带默认参数的调用，defaultMask 标记哪些参数取默认值
     */
    final class DefaultImpls {

        /**
         * Each set bit in defaultMask replaces one argument with its default. Bit values follow
         * parameter order, starting at 1 for request. For example, mask 6 calls send(request,
         * null, false).
         */
        public static boolean send$default(IServer server, RPCRequest request, ResponseCallback responseCallback, boolean ignoreOutputToConsole, int defaultMask, Object marker) {
            // A non-null marker signals a super call, which this helper refuses.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: send");
            }
            if ((defaultMask & 2) != 0) {
                responseCallback = null;
            }
            if ((defaultMask & 4) != 0) {
                ignoreOutputToConsole = false;
            }
            return server.send(request, responseCallback, ignoreOutputToConsole);
        }

        /**
         * Bit 2 is ignoreOutputToConsole and defaults to false, so mask 2 calls
         * sendRequest(request, false).
         */
        public static boolean sendRequest$default(IServer server, RPCRequest request, boolean ignoreOutputToConsole, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: send");
            }
            if ((defaultMask & 2) != 0) {
                ignoreOutputToConsole = false;
            }
            return server.sendRequest(request, ignoreOutputToConsole);
        }

        /**
         * Bit 4 would be params, which has no default. Only forward (2) and errorBlock (8) are
         * ever replaced, both with null.
         */
        public static void sendCustomBroadcast$default(IServer server, UserModel userModel, String forward, JsonObject params, Function1 errorBlock, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendCustomBroadcast");
            }
            if ((defaultMask & 2) != 0) {
                forward = null;
            }
            if ((defaultMask & 8) != 0) {
                errorBlock = null;
            }
            server.sendCustomBroadcast(userModel, forward, params, errorBlock);
        }

        /**
         * When mask bit 2 is set, addFirst becomes false.
         */
        public static void registerBroadcastInterceptor$default(IServer server, BroadcastInterceptor broadcastInterceptor, boolean addFirst, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerBroadcastInterceptor");
            }
            if ((defaultMask & 2) != 0) {
                addFirst = false;
            }
            server.registerBroadcastInterceptor(broadcastInterceptor, addFirst);
        }

        /**
         * Bit values are method 1, typeToken 2 and replay 4. Mask 4 sets replay to 0.
         */
        public static i0 registerBroadcastFlow$default(IServer server, String method, TypeToken typeToken, int replay, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerBroadcastFlow");
            }
            if ((defaultMask & 4) != 0) {
                replay = 0;
            }
            return server.registerBroadcastFlow(method, typeToken, replay);
        }

        /**
         * The mask layout matches registerBroadcastFlow: bit 4 sets replay to 0.
         */
        public static i0 registerCustomDataFlow$default(IServer server, String method, TypeToken typeToken, int replay, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerCustomDataFlow");
            }
            if ((defaultMask & 4) != 0) {
                replay = 0;
            }
            return server.registerCustomDataFlow(method, typeToken, replay);
        }
    }
}
