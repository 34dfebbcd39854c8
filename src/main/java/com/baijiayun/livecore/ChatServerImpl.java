/*
 * Runs the chat WebSocket connection. It builds JSON signals for login, heartbeat, public and
 * whisper messages, translation, revoke, mute, whisper-list, pull, group and user-update requests,
 * and sends each through sendJson, which signs it and hands it to the client. Server replies are
 * exposed as lazily created, cached streams, each keyed to one reply message type. Reaching
 * Connected starts a heartbeat timer, and any other state disposes it. On failure a delayed timer
 * calls retryConnect, which reconnects and re-sends the login with the class, partner and user
 * saved by sendLogin, so sendLogin must have run before any retry.
 */
package com.baijiayun.livecore;

import android.text.TextUtils;

import com.baijiayun.bjyutils.encrypt.MD5Utils;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.livebase.utils.LPFlowable;
import com.baijiayun.livebase.utils.LPObservable;
import com.baijiayun.livebase.utils.LPWSResponseEmitter;
import com.baijiayun.livebase.utils.LPWSResponseEmitterFlowable;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.LPMessageTranslateModel;
import com.baijiayun.livecore.models.LPRoomForbidAllModel;
import com.baijiayun.livecore.models.LPSignalUserModel;
import com.baijiayun.livecore.models.LPWhisperListModel;
import com.baijiayun.livecore.models.chatresponse.LPResChatKickOutModel;
import com.baijiayun.livecore.models.chatresponse.LPResChatLoginModel;
import com.baijiayun.livecore.models.chatresponse.LPResMessagePullModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomForbidChatModel;
import com.baijiayun.livecore.network.ChatServer;
import com.baijiayun.livecore.network.LPWSServer;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.network.webscoket.BJMessageBody;
import com.baijiayun.network.webscoket.BJNetworkClientState;
import com.baijiayun.network.webscoket.IBJNetworkClient;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

public class ChatServerImpl extends LPWSServer implements ChatServer {
    public static final String CHAT_SERVER_NAME = "LPChatServer";
    public static final String LOGIN_REQ = "login_req";
    public static final String LOGIN_RES = "login_res";
    public static final String HEART_BEAT = "heart_beat";
    public static final String MESSAGE_SEND = "message_send";
    public static final String MESSAGE_RECEIVE = "message_receive";
    public static final String MESSAGE_WHISPER_SEND = "message_whisper_send";
    public static final String MESSAGE_WHISPER_RECEIVE = "message_whisper_receive";
    public static final String MESSAGE_TRANSLATE_SEND = "message_translate_send";
    public static final String MESSAGE_TRANSLATE_RECEIVE = "message_translate_receive";
    public static final String MESSAGE_REVOKE_REQ = "message_revoke_req";
    public static final String MESSAGE_REVOKE_RES = "message_revoke_res";
    public static final String MESSAGE_REVOKE = "message_revoke";
    public static final String MESSAGE_SEND_FORBID_TRIGGER = "message_send_forbid_trigger";
    //全体禁言
    public static final String MESSAGE_SEND_FORBID_ALL_TRIGGER = "message_send_forbid_all_trigger";
    public static final String MESSAGE_WHISPER_LIST_REQ = "message_whisper_list_req";
    public static final String MESSAGE_WHISPER_LIST_RES = "message_whisper_list_res";
    public static final String MESSAGE_PULL_REQ = "message_pull_req";
    public static final String MESSAGE_PULL_RES = "message_pull_res";
    public static final String MESSAGE_WHISPER_GROUP_REQ = "message_whisper_group_req";
    //被踢出班级了
    public static final String KICK_OUT = "kick_out";
    //用户信息更新
    public static final String USER_UPDATE_TRIGGER = "user_update_trigger";
    //互动墙状态更新
    public static final String MESSAGE_UPDATE_WALL_STATE = "message_update_wall_state";
    /**
     * Seconds to wait before retryConnect runs; reset to 1 on Connected and raised by one per
     * backup-address retry, capped at 5.
     */
    public int retryDelaySeconds = 1;
    /**
     * Handle of the running heartbeat timer; disposed whenever the connection state is anything
     * other than Connected.
     */
    public Disposable heartBeatDisposable;
    /**
     * Pending retry timer; onFailure schedules a new one only while this is null or disposed, so
     * repeated failures do not stack several retries.
     */
    public Disposable reconnectDisposable;
    /**
     * Minimum gap in milliseconds between two translation sends; a send passes only when strictly
     * more than this has elapsed.
     */
    public static final int THROTTLE_INTERVAL_MS = 1000;

    /**
     * Created on first request and reused afterwards, like the other stream fields below, so every
     * caller shares one source per reply type.
     */
    public Flowable<LPResChatLoginModel> loginObservable;
    public Flowable<LPMessageModel> receiveMessageObservable;
    public Flowable<LPMessageTranslateModel> receiveTranslateObservable;
    public Flowable<LPMessageRevoke> msgRevokeObservable;
    public Flowable<LPMessageRevoke> msgRevokeResObservable;
    public Flowable<LPWhisperListModel> whisperListObservable;
    public Observable<LPResMessagePullModel> messagePullObservable;
    public Observable<LPResChatKickOutModel> chatKickOutObservable;
    public Observable<LPMessageModel> updateWallStateObservable;
    //上次发送翻译消息的时间
    public long lastTranslateSendTime;
    public LPSDKContext sdkContext;
    //当前classId、partnerId、用户信息 重连时使用
    public String classId;
    public String partnerId;
    public LPUserModel loginUser;

    /**
     * The last public or whisper chat payload as built, before sendJson signs it;
     * attachCachedMessage copies it into a kick-out reply.
     */
    public String lastMessageJson;

    public ChatServerImpl(LPSDKContext sdkContext) {
        setClientName(ChatServerImpl.class.getSimpleName());
        this.sdkContext = sdkContext;
    }

    @Override
    public void onSentMessageFailure(IBJNetworkClient client, BJMessageBody bjMessageBody) {
        super.onSentMessageFailure(client, bjMessageBody);
        // A failed login request is moved to index 0 of the request queue, ahead of every other
        // pending message, since the other signals depend on the session being logged in.
        if (bjMessageBody.getContent().contains("login_req")) {
            wsClient.getRequestQueue().remove(bjMessageBody);
            wsClient.getRequestQueue().add(0, bjMessageBody);
        }
    }

    @Override
    public void onMessage(IBJNetworkClient client, ByteString bytes) {

    }

    @Override
    public void onClose(IBJNetworkClient client) {

    }

    @Override
    public void onReconnect(IBJNetworkClient client) {
        // Tears the connection down instead of letting the client reconnect on its own; disconnect
        // here also cancels any pending retry timer.
        disconnect();
    }

    @Override
    public void onFailure(IBJNetworkClient client, Throwable t) {
        // Schedules one retryConnect after retryDelaySeconds on the main thread; if a retry is
        // already pending, this failure only adds the error log.
        if (reconnectDisposable == null || reconnectDisposable.isDisposed()) {
            reconnectDisposable = Observable
                    .timer(retryDelaySeconds, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::retryConnect);
        }
        AliYunLogHelper.getInstance().addErrorLog(getWSServerName() + " onFailure");
    }

    @Override
    public void onStateChanged(IBJNetworkClient client, BJNetworkClientState state) {
        super.onStateChanged(client, state);
        // A successful connection resets the retry delay to 1 second and starts a new heartbeat
        // timer.
        if (state == BJNetworkClientState.Connected) {
            retryDelaySeconds = 1;
            heartBeatDisposable = startHeartBeat();
        } else {
            if (heartBeatDisposable != null && !heartBeatDisposable.isDisposed()) {
                heartBeatDisposable.dispose();
            }
        }
    }

    @Override
    public void disconnect() {
        super.disconnect();
        RxUtils.dispose(reconnectDisposable);
    }

    @Override
    public String getWSServerName() {
        return CHAT_SERVER_NAME;
    }

    public Flowable<LPResChatLoginModel> getObservableOfLogin() {
        if (loginObservable == null) {
            loginObservable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPResChatLoginModel.class, LOGIN_RES));
        }
        return loginObservable;
    }

    @Override
    public Flowable<LPMessageModel> getObservableOfReceiveMessage() {
        if (receiveMessageObservable == null) {
            // Built from two emitters, one keyed to MESSAGE_RECEIVE and one to
            // MESSAGE_WHISPER_RECEIVE, passed through i4, so public and whisper messages arrive as
            // LPMessageModel on the same stream.
            receiveMessageObservable = LPFlowable
                    .create(new LPWSResponseEmitterFlowable<>(this, LPMessageModel.class, MESSAGE_RECEIVE))
                    .i4(LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPMessageModel.class, MESSAGE_WHISPER_RECEIVE)));
        }
        return receiveMessageObservable;
    }

    @Override
    public Observable<LPMessageTranslateModel> getObservableOfReceiveTranslateMessage() {
        if (receiveTranslateObservable == null) {
            receiveTranslateObservable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPMessageTranslateModel.class, MESSAGE_TRANSLATE_RECEIVE));
        }
        // The field holds a Flowable; C7 adapts it to the Observable type that this method must
        // return.
        return receiveTranslateObservable.C7();
    }

    @Override
    public Observable<LPMessageRevoke> getObservableOfMsgRevoke() {
        if (msgRevokeObservable == null) {
            msgRevokeObservable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPMessageRevoke.class, MESSAGE_REVOKE));
        }
        return msgRevokeObservable.C7();
    }

    @Override
    public Observable<LPMessageRevoke> getObservableOfMsgRevokeRes() {
        if (msgRevokeResObservable == null) {
            msgRevokeResObservable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPMessageRevoke.class, MESSAGE_REVOKE_RES));
        }
        return msgRevokeResObservable.C7();
    }

    @Override
    public Observable<LPWhisperListModel> getObservableOfWhisperList() {
        if (whisperListObservable == null) {
            whisperListObservable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPWhisperListModel.class, MESSAGE_WHISPER_LIST_RES));
        }
        return whisperListObservable.C7();
    }

    @Override
    public Observable<LPResMessagePullModel> getObservableOfMessagePull() {
        if (messagePullObservable == null) {
            messagePullObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPResMessagePullModel.class, MESSAGE_PULL_RES));
        }
        return messagePullObservable;
    }

    @Override
    public Observable<LPResChatKickOutModel> getObservableOfChatKickOut() {
        if (chatKickOutObservable == null) {
            chatKickOutObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPResChatKickOutModel.class, KICK_OUT));
        }
        // The map and doOnNext steps are added on every call rather than cached, so each
        // subscriber's kick-out event fills in the cached message and then tears down the
        // connection.
        return chatKickOutObservable
                .map(this::attachCachedMessage)
                .doOnNext(this::onKickedOut);
    }

    @Override
    public Observable<LPMessageModel> getObservableOfMsgUpdateWallState() {
        if (updateWallStateObservable == null) {
            updateWallStateObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPMessageModel.class, MESSAGE_UPDATE_WALL_STATE));
        }
        return updateWallStateObservable;
    }

    public void sendLogin(String classId, LPUserModel userModel, String partnerId) {
        // The class id, user and partner id are kept so that retryConnect can repeat this exact
        // login after a reconnect.
        this.classId = classId;
        this.loginUser = userModel;
        this.partnerId = partnerId;
        JsonObject params = new JsonObject();
        params.addProperty("message_type", LOGIN_REQ);
        params.addProperty("class_id", classId);
        params.addProperty("partner_id", partnerId);
        //登录信息中去掉 webrtc 字段
        JsonObject user = (JsonObject) LPJsonUtils.jsonParser.parse(LPJsonUtils.toString(userModel));
        // The WebRTC info is removed under both its snake_case and camelCase keys, so it is left
        // out whichever naming the serializer produced.
        user.remove("webrtc_info");
        user.remove("webrtcInfo");
        params.add("user", user);
        sendJson(LPJsonUtils.toString(params));
    }

    public void sendHeartBeat() {
        JsonObject params = new JsonObject();
        params.addProperty("message_type", HEART_BEAT);
        sendJson(LPJsonUtils.toString(params));
    }

    /**
     * Passes 10 seconds and TimeUnit.SECONDS to o3 and the Android main-thread scheduler to k4;
     * each Long the chain emits triggers onHeartBeatTimer, which sends one heartbeat signal.
     */
    public final Disposable startHeartBeat() {
        return Flowable
                .o3(10L, TimeUnit.SECONDS)
                .w4()
                .k4(AndroidSchedulers.mainThread())
                .subscribe(this::onHeartBeatTimer);
    }

    @Override
    public void sendMessage(String text,
                            LPUserModel fromUser,
                            IUserModel toUser,
                            String channel,
                            LPMessageReferenceModel replyMsg,
                            Set<LPMessageAtUserModel> atUsers) {
        // Delegates with a null data model, so no "data" field is added to the payload.
        this.sendMessage(text, null, fromUser, toUser, channel, replyMsg, atUsers);
    }

    @Override
    public void sendMessage(String text,
                            LPMessageDataModel data,
                            LPUserModel fromUser,
                            IUserModel toUser,
                            String channel,
                            LPMessageReferenceModel replyMsg,
                            Set<LPMessageAtUserModel> atUsers) {
        // In audition mode nothing is sent and nothing is recorded in lastMessageJson.
        if (sdkContext.isAudition()) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("content", text);
        if (!TextUtils.isEmpty(channel)) {
            params.addProperty("channel", channel);
        }
        //从哪个小组发的
        params.addProperty("group", fromUser.groupId);
        // In a NewSmallGroup room where group chat is not public, group_send_to holds the sender's
        // group id as well.
        if (sdkContext.getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup && !sdkContext.getRoomInfo().enableGroupChatPublic) {
            params.addProperty("group_send_to", fromUser.groupId);
        }
        // A null recipient means a broadcast: "to" is "-1" and the type is MESSAGE_SEND; otherwise
        // the message is a whisper, carrying the recipient's id, number and serialized user.
        if (toUser == null) {
            //发给所有人的消息
            params.addProperty("to", "-1");
            // A reply reference is attached only to broadcasts; a replyMsg passed with a whisper
            // recipient is ignored.
            if (replyMsg != null) {
                params.add("reference", LPJsonUtils.toJsonObject(replyMsg));
            }
            params.addProperty("message_type", MESSAGE_SEND);
        } else {
            //发给特定人的消息
            params.addProperty("to", toUser.getUserId());
            params.addProperty("to_num", toUser.getNumber());
            //接收方信息
            params.add("to_user", LPJsonUtils.jsonParser.parse(LPJsonUtils.toString(LPSignalUserModel.newLPUserModel(toUser))));
            params.addProperty("message_type", MESSAGE_WHISPER_SEND);
        }
        //发送方信息
        params.add("from", LPJsonUtils.jsonParser.parse(LPJsonUtils.toString(LPSignalUserModel.newLPUserModel(fromUser))));

        if (data != null) {
            params.add("data", LPJsonUtils.jsonParser.parse(LPJsonUtils.toString(data)));
        }
        // The class id comes from the room info in the SDK context, not from the classId saved at
        // login.
        params.addProperty("class_id", String.valueOf(sdkContext.getRoomInfo().roomId));
        if (atUsers != null && !atUsers.isEmpty()) {
            params.add("at", LPJsonUtils.toJsonArray(atUsers));
        }
        // Cached before signing so that a later kick-out reply can carry the original unsigned
        // payload.
        lastMessageJson = LPJsonUtils.toString(params);
        sendJson(lastMessageJson);
    }

    @Override
    public void sendTranslateMessage(String text, String targetLanguage,
                                     String classId, String userId, String toUserNumber, String lastModel) {
        if (sdkContext.isAudition()) {
            return;
        }
        long now = Calendar.getInstance().getTimeInMillis();
        // Throttles translation. Because lastTranslateSendTime starts at 0, the first call always
        // passes. If the last send was at 10000 ms, a call at 10800 ms (gap 800) is dropped with a
        // warning, while one at 11001 ms (gap 1001) is sent.
        if (now - lastTranslateSendTime > THROTTLE_INTERVAL_MS) {
            lastTranslateSendTime = now;
            JsonObject params = new JsonObject();
            params.addProperty("message_type", MESSAGE_TRANSLATE_SEND);
            params.addProperty("class_id", classId);
            params.addProperty("user_id", userId);
            // The wire keys differ from the parameter names: "id" carries the target language,
            // "from" carries toUserNumber and "to" carries lastModel.
            params.addProperty("id", targetLanguage);
            params.addProperty("content", text);
            params.addProperty("from", toUserNumber);
            params.addProperty("to", lastModel);
            sendJson(LPJsonUtils.toString(params));
        } else {
            LPLogger.w("sendTranslateMessage must be invoked only once in one seconds");
        }
    }

    @Override
    public void requestForbidAll(long classId, LPUserModel opoUserModel, int group, int duration) {
        LPRoomForbidAllModel forbidModel = new LPRoomForbidAllModel();
        forbidModel.from = opoUserModel;
        forbidModel.group = group;
        forbidModel.duration = duration;
        forbidModel.classId = String.valueOf(classId);
        // The model is serialized first and message_type is added afterwards; sendJson then signs
        // the resulting string like every other signal.
        JsonObject params = LPJsonUtils.toJsonObject(forbidModel);
        params.addProperty("message_type", MESSAGE_SEND_FORBID_ALL_TRIGGER);
        sendJson(params.toString());
    }

    @Override
    public void requestForbidChat(long classId, LPUserModel from, LPUserModel to, long duration) {
        LPRoomForbidChatModel forbidModel = new LPRoomForbidChatModel();
        forbidModel.duration = duration;
        forbidModel.from = from;
        forbidModel.to = to;
        forbidModel.classId = String.valueOf(classId);
        JsonObject params = LPJsonUtils.toJsonObject(forbidModel);
        params.addProperty("message_type", MESSAGE_SEND_FORBID_TRIGGER);
        sendJson(params.toString());
    }

    @Override
    public void requestMsgRevoke(String id, String fromUid, String classId, String userId) {
        if (sdkContext.isAudition()) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("message_type", MESSAGE_REVOKE_REQ);
        params.addProperty("class_id", classId);
        params.addProperty("user_id", userId);
        params.addProperty("id", id);
        params.addProperty("from_uid", fromUid);
        sendJson(LPJsonUtils.toString(params));
    }

    @Override
    public void requestWhisperList(String classId, String userId, String toUserNumber, int start, int step) {
        JsonObject params = new JsonObject();
        params.addProperty("message_type", MESSAGE_WHISPER_LIST_REQ);
        params.addProperty("class_id", classId);
        // userId is sent under user_num and toUserNumber under talker_num; start and step set the
        // window of whisper history requested.
        params.addProperty("user_num", userId);
        params.addProperty("talker_num", toUserNumber);
        params.addProperty("start", start);
        params.addProperty("count", step);
        sendJson(params.toString());
    }

    @Override
    public void requestMessagePullReq() {
        JsonObject params = new JsonObject();
        params.addProperty("message_type", MESSAGE_PULL_REQ);
        // Pulls with fixed values: next is -1 and count is 30.
        params.addProperty("next", -1);
        params.addProperty("count", 30);
        sendJson(params.toString());
    }

    @Override
    public void requestMessageWhisperGroupReq(long classId, String userId) {
        JsonObject params = new JsonObject();
        params.addProperty("message_type", MESSAGE_WHISPER_GROUP_REQ);
        params.addProperty("class_id", String.valueOf(classId));
        params.addProperty("user_id", userId);
        sendJson(params.toString());
    }

    @Override
    public void requestUserUpdate(long classId, LPUserModel user) {
        JsonObject params = new JsonObject();
        params.addProperty("message_type", USER_UPDATE_TRIGGER);
        params.addProperty("class_id", String.valueOf(classId));
        params.add("user", (JsonObject) LPJsonUtils.jsonParser.parse(LPJsonUtils.toString(user)));
        sendJson(params.toString());
    }

    public void sendJson(String json) {
        // Every outgoing signal is signed first, so the duplicate check below compares the signed
        // string against the queued entries.
        json = signMessage(json);
        //请求队列中相同的登录请求只保留一条
        Iterator<BJMessageBody> iterator = wsClient.getRequestQueue().iterator();
        int sameLoginCount = 0;
        while (iterator.hasNext()) {
            // For a login request, queued entries that are exactly equal to it are counted and
            // every one after the first is removed; the new copy is still sent below. The
            // comparison is exact string equality, so payloads that differ in any field, such as
            // ts, count as distinct.
            if (iterator.next().getContent().equals(json) && json.contains(LOGIN_REQ) && ++sameLoginCount > 1) {
                iterator.remove();
            }
        }
        // Heartbeats are not logged, because they fire on every timer tick.
        if (!json.contains(HEART_BEAT)) {
            LPLogger.v(CHAT_SERVER_NAME, "send signal" + json);
        }
        wsClient.sendMessage(json);
    }

    private void onHeartBeatTimer(Long aLong) throws Exception {
        sendHeartBeat();
    }

    private void retryConnect(Long aLong) throws Exception {
        // While retries remain, each one advances backupIndex cyclically. With 3 backups and
        // backupIndex at -1, successive retries use indexes 0, 1 and 2, and the delay grows
        // 1→2→3→4. On the fourth retry the count and index are reset and the connection is retried
        // with the delay left as it is.
        if (reconnectCount < backupIpAddrs.size()) {
            if (backupIpAddrs.size() > 0) {
                backupIndex = ++backupIndex % backupIpAddrs.size();
            }
            reconnectCount++;
            connect();
            // The login is sent straight after connect; sendJson queues it on the client, and
            // onSentMessageFailure keeps a failed login at the head of that queue.
            sendLogin(classId, loginUser, partnerId);
            retryDelaySeconds = Math.min(5, retryDelaySeconds + 1);
        } else {
            //重试次数重置，backupIndex 置为 -1 后重新连接
            reconnectCount = 0;
            backupIndex = -1;
            connect();
            sendLogin(classId, loginUser, partnerId);
        }
    }

    /**
     * Disconnects and also disposes the retry timer, so a kicked-out user is not logged back in
     * automatically.
     */
    private void onKickedOut(LPResChatKickOutModel lpResChatKickOutModel) throws Exception {
        disconnect();
        RxUtils.dispose(reconnectDisposable);
    }

    private LPResChatKickOutModel attachCachedMessage(LPResChatKickOutModel lpResChatKickOutModel) throws Exception {
        // The cached payload is attached only when the kicked-out request was a public or whisper
        // chat send; for any other origin type, messageCache is left unset.
        if (MESSAGE_SEND.equals(lpResChatKickOutModel.originMessageType) ||
                MESSAGE_WHISPER_SEND.equals(lpResChatKickOutModel.originMessageType)) {
            lpResChatKickOutModel.messageCache = lastMessageJson;
        }
        return lpResChatKickOutModel;
    }

    //给请求加上签名
    public final String signMessage(String rawData) {
        // Signing is turned off when the partner's chatCheckExpireTimeMS is zero or negative, and
        // the raw JSON is then returned unchanged.
        if (sdkContext.getPartnerConfig().chatCheckExpireTimeMS <= 0) return rawData;
        String classId = String.valueOf(sdkContext.getRoomInfo().roomId);
        String userNum = String.valueOf(sdkContext.getCurrentUser().getNumber());
        String userName = String.valueOf(sdkContext.getCurrentUser().getName());
        String userUserId = String.valueOf(sdkContext.getCurrentUser().getUserId());
        //得到一个与服务器同步的时间
        long chatServerTimeMillis = System.currentTimeMillis() + sdkContext.getDiffNTP();
        // The signature is an MD5 of ts, user number, user name, user id and a fixed key string,
        // joined in that order with no separators; changing the order changes the sign.
        StringBuilder signText = new StringBuilder();
        signText.append(chatServerTimeMillis);
        signText.append(userNum);
        signText.append(userName);
        signText.append(userUserId);
        signText.append("CHAT_SIGN_KEY_PLACEHOLDER");
        String sign = MD5Utils.getMD5(signText.toString());
        JsonObject params = LPJsonUtils.parseString(rawData, JsonObject.class);
        // An existing class_id is kept, and the room id is added only when the payload has no
        // class_id.
        if (params.get("class_id") == null) {
            params.addProperty("class_id", classId);
        }
        params.addProperty("sign", sign);
        // The payload gains sign, version 1 and ts, where ts is the same server-adjusted time that
        // went into the signature.
        params.addProperty("version", 1);
        params.addProperty("ts", chatServerTimeMillis);
        return LPJsonUtils.toString(params);
    }
}
