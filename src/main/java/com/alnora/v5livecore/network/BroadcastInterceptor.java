package com.alnora.v5livecore.network;

import com.alnora.v5livecore.model.ws.response.RPCResponse;

import org.jetbrains.annotations.NotNull;

/**
 * An interceptor gets both the raw JSON and the parsed response, plus a dispatcher to forward the
 * broadcast itself.
 */
public interface BroadcastInterceptor {
    /**
     * 拦截方法
     * @param broadcastJson 广播的Json字符串
     * @param response 广播转化后的Response对象
     * @param dispatcher 广播调度器
     * @return 是否拦截
     */
    boolean intercept(@NotNull String broadcastJson,
                      @NotNull RPCResponse<Object> response,
                      @NotNull BroadcastDispatcher dispatcher);
}
