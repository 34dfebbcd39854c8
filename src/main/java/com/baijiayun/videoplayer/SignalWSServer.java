/*
 * Carries signals from an SAEngine into the BJYWSServer message handling. The constructor
 * registers this object as the engine's signal listener. Plain signals go through onMessage;
 * signals tagged with a cancel key go to the response listener stored under that key, parsed into
 * its model class.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.network.BJYWSServer;
import com.baijiayun.playback.signalanalysisengine.SAEngine;
import com.baijiayun.playback.util.PBJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 信令 ws 服务
 */

public class SignalWSServer extends BJYWSServer implements SAEngine.OnSignalListener {

    public SAEngine saEngine;

    public final SAEngine getEngine() {
        return saEngine;
    }

    public SignalWSServer(SAEngine engine) {
        this.saEngine = engine;
        engine.setOnSignalListener(this);
        // Sets the inherited gson field to the shared PBJsonUtils instance.
        gson = PBJsonUtils.gson;
    }

    @Override
    public void onSignalRecv(SAEngine engine, List<? extends Signal> signalList) {
        for (Signal signal : signalList) {
            // Each payload is handled as an incoming message, with null as the first argument.
            onMessage(null, signal.getData());
        }
    }

    /**
     * Returns without doing anything when no listener is stored under cancelKey or that listener
     * has no model class. Otherwise each signal becomes one parsed model, in list order.
     */
    public final void dispatchResponse(List<? extends Signal> signalList, String cancelKey) {
        ResponseListener responseListener = responseListeners.get(cancelKey);
        if (null == responseListener) {
            return;
        }
        Class clz = responseListener.clazz;
        if (null == clz) {
            return;
        }
        List<Object> objects = new ArrayList<>();
        for (Signal signal : signalList) {
            objects.add((LPDataModel) PBJsonUtils.parseJsonObject(signal.getData(), clz));
        }
        if (responseListener.listener != null) {
            responseListener.listener.onResponseModel(objects);
        }
    }

    @Override
    public void onSignalRecv(SAEngine engine, List<? extends Signal> signalList, String cancelKey) {
        // Empty lists are dropped, so a response listener is never handed an empty list.
        if (!signalList.isEmpty()) {
            dispatchResponse(signalList, cancelKey);
        }
    }
}
