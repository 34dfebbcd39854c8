/*
 * Handles the master WebSocket connection that is asked for live-server information before a class
 * starts. requestServerInfo builds a server_info_req payload from the class, codec, proxy and user
 * settings and sends it through sendLoginRequest. Replies of type server_info_res are decoded into
 * LPLoginModel on a cached stream that delivers them on the main thread. On a connection failure
 * it tries each backup address in turn and reports error -1034 once they are used up.
 */
package com.baijiayun.livecore;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPIpAddress;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.livebase.utils.LPObservable;
import com.baijiayun.livebase.utils.LPWSResponseEmitter;
import com.baijiayun.livecore.models.LPLoginModel;
import com.baijiayun.livecore.network.LPWSServer;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.network.webscoket.BJNetworkClientState;
import com.baijiayun.network.webscoket.IBJNetworkClient;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

import okio.ByteString;

public class MasterServer extends LPWSServer {
    /**
     * 请求直播服务器信息
     */
    public static final String SERVER_INFO_REQ = "server_info_req";
    /**
     * 响应直播服务器信息
     */
    public static final String SERVER_INFO_RES = "server_info_res";

    /**
     * Created on first call of getServerInfoObservable and reused afterwards.
     */
    public Observable<LPLoginModel> serverInfoObservable;

    public MasterServer(String serverHost, List<LPIpAddress> backupIpAddrs) {
        super(serverHost, backupIpAddrs);
        setClientName(MasterServer.class.getSimpleName());
    }

    public void requestServerInfo(String uid,
                                  String parentClassId,
                                  int classType,
                                  int linkCapability,
                                  int udpForeignProxy,
                                  int tcpForeignProxy,
                                  int audioCodec,
                                  int videoCodec,
                                  Map<Object, Object> msConfig,
                                  String partnerId,
                                  LPUserModel userModel) {
        JsonObject params = new JsonObject();
        params.addProperty("message_type", SERVER_INFO_REQ);
        // The uid parameter is sent as class_id, and the user's number is sent as teacher_number.
        params.addProperty("class_id", uid);
        params.addProperty("teacher_number", userModel.getNumber());
        params.addProperty("user_type", userModel.getType().getType());
        params.addProperty("class_type", classType);
        params.addProperty("end_type", LPConstants.LPEndType.Android.getType());
        params.addProperty("link_capability", linkCapability);
        params.addProperty("udp_foreign_proxy", udpForeignProxy);
        params.addProperty("tcp_foreign_proxy", tcpForeignProxy);
        params.addProperty("audio_codec", audioCodec);
        // The videoCodec argument is sent under the key webrtc_type.
        params.addProperty("webrtc_type", videoCodec);
        params.addProperty("partner_id", partnerId);
        // parent_class_id is added only for a non-empty value, and ms_config only when the map is
        // not null.
        if (!TextUtils.isEmpty(parentClassId)) {
            params.addProperty("parent_class_id", parentClassId);
        }
        if (msConfig != null) {
            params.add("ms_config", LPJsonUtils.jsonParser.parse(LPJsonUtils.gson.toJson(msConfig)));
        }
        params.add("user", LPJsonUtils.toJsonObject(userModel));
        String paramsString = LPJsonUtils.toString(params);
        sendLoginRequest(paramsString);
        AliYunLogHelper.getInstance().addVerboseLog(getWSServerName() + " 登录参数：" + paramsString);
    }

    @Override
    public void onMessage(IBJNetworkClient client, ByteString bytes) {

    }

    @Override
    public void onStateChanged(IBJNetworkClient client, BJNetworkClientState state) {

    }

    @Override
    public void onClose(IBJNetworkClient client) {

    }

    @Override
    public void onFailure(IBJNetworkClient client, Throwable t) {
        // Each failure advances backupIndex cyclically and reconnects while reconnectCount is
        // below the number of backups. With 2 backups and backupIndex at -1, the first two
        // failures connect to indexes 0 and 1. The third failure reports LPError -1034 through
        // subjectOfFailure, if one is set, and the counter is not reset.
        if (reconnectCount < backupIpAddrs.size()) {
            if (backupIpAddrs.size() > 0) {
                backupIndex = ++backupIndex % backupIpAddrs.size();
            }
            reconnectCount++;
            connect();
            AliYunLogHelper.getInstance().addErrorLog(getWSServerName() + " onFailure 重连次数=" + reconnectCount + ", 当前备用地址下标=" + backupIndex + ", 备用地址个数：" + backupIpAddrs.size());
        } else {
            if (subjectOfFailure != null) {
                subjectOfFailure.onNext(new LPError(-1034, t));
            }
        }
    }

    @Override
    public String getWSServerName() {
        return "LPMasterServer";
    }

    public Observable<LPLoginModel> getServerInfoObservable() {
        if (serverInfoObservable == null) {
            // observeOn moves delivery of each decoded server-info reply to the Android main
            // thread.
            serverInfoObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPLoginModel.class, SERVER_INFO_RES))
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return serverInfoObservable;
    }
}
