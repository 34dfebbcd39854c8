/*
 * Exposes playback room and chat signals as RxJava streams on top of SignalWSServer. Each
 * getObservableOf method builds its stream on first call from this server, a model class and one
 * message-type key. It caches the stream in a field and returns that same instance on every later
 * call. Some streams are set to deliver on the Android main thread. The request methods forward to
 * the SAEngine given to the constructor, which getEngine returns.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.utils.LPFlowable;
import com.baijiayun.livebase.utils.LPObservable;
import com.baijiayun.livebase.utils.LPWSResponseEmitter;
import com.baijiayun.livebase.utils.LPWSResponseEmitterFlowable;
import com.baijiayun.playback.bean.models.LPMediaModel;
import com.baijiayun.playback.bean.models.LPMessageModel;
import com.baijiayun.playback.bean.models.LPPresenterChangeModel;
import com.baijiayun.playback.bean.models.LPQuestionPubModel;
import com.baijiayun.playback.bean.models.LPQuestionPullResModel;
import com.baijiayun.playback.bean.models.LPQuestionSendModel;
import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomDocListModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomNoticeModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomShapeListModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomUserListModel;
import com.baijiayun.playback.mockserver.ChatServer;
import com.baijiayun.playback.mockserver.RoomServer;
import com.baijiayun.playback.signalanalysisengine.SAEngine;

import io.reactivex.BackpressureStrategy;

import java.util.List;

public class WsRoomServer extends SignalWSServer implements RoomServer, ChatServer {

    /**
     * Streams for media and presenter events; each stays null until its getter first runs.
     */
    public io.reactivex.Observable<LPMediaModel> mediaObservable;
    public io.reactivex.Observable<LPMediaModel> mediaRepublishObservable;
    public io.reactivex.Observable<LPMediaModel> mediaExtObservable;
    public io.reactivex.Observable<LPPresenterChangeModel> presenterChangeObservable;
    /**
     * Notice streams, both delivered on the Android main thread.
     */
    public io.reactivex.Observable<LPResRoomNoticeModel> noticeChangeObservable;
    public io.reactivex.Observable<LPResRoomNoticeModel> noticeObservable;

    /**
     * Mock-clear and list streams; in the list streams each emitted item is a whole List.
     */
    public io.reactivex.Flowable<LPMockClearCacheModel> mockClearCacheFlowable;
    public io.reactivex.Flowable<LPMockClearCacheModel> mockClearMessageOnlyFlowable;
    public io.reactivex.Flowable<List<LPResRoomDocListModel>> docListFlowable;
    public io.reactivex.Flowable<List<LPResRoomShapeListModel>> shapeListFlowable;
    public io.reactivex.Flowable<List<LPResRoomUserListModel>> userListFlowable;
    public io.reactivex.Flowable<List<LPMessageModel>> messageListFlowable;

    /**
     * Question streams, built on first request like the others.
     */
    public io.reactivex.Observable<LPQuestionPullResModel> questionPullResObservable;
    public io.reactivex.Observable<LPQuestionSendModel> questionSendResObservable;
    public io.reactivex.Observable<LPQuestionPubModel> questionPubObservable;

    /**
     * Broadcast streams, split into a live receive stream and a cache response stream.
     */
    public io.reactivex.Flowable<LPJsonModel> broadcastCacheFlowable;
    public io.reactivex.Flowable<LPJsonModel> broadcastReceiveFlowable;

    public io.reactivex.Flowable<LPJsonModel> customCastCacheFlowable;
    public io.reactivex.Flowable<LPJsonModel> customCastReceiveFlowable;
    public io.reactivex.Flowable<LPJsonModel> docUpdateFlowable;

    /**
     * All signal wiring is done in SignalWSServer; the streams below are built only when first
     * requested.
     */
    public WsRoomServer(SAEngine mEngine) {
        super(mEngine);
    }

    /**
     * Built with Flowable.create and BackpressureStrategy.BUFFER, so "customcast_receive" items
     * queue without limit instead of being dropped when the subscriber falls behind.
     */
    @Override
    public io.reactivex.Flowable<LPJsonModel> getObservableOfCustomCastReceive() {
        if (customCastReceiveFlowable == null) {
            customCastReceiveFlowable = io.reactivex.Flowable.create(new LPWSResponseEmitterFlowable<>(this, LPJsonModel.class, "customcast_receive"), BackpressureStrategy.BUFFER);
        }
        return customCastReceiveFlowable;
    }

    /**
     * Same BUFFER setup as the live custom-cast stream, but keyed to the cache response message
     * "customcast_cache_res".
     */
    @Override
    public io.reactivex.Flowable<LPJsonModel> getObservableOfCustomCastCache() {
        if (customCastCacheFlowable == null) {
            customCastCacheFlowable = io.reactivex.Flowable.create(new LPWSResponseEmitterFlowable<>(this, LPJsonModel.class, "customcast_cache_res"), BackpressureStrategy.BUFFER);
        }
        return customCastCacheFlowable;
    }

    /**
     * Document updates arrive as raw LPJsonModel under "doc_update", buffered the same way.
     */
    @Override
    public io.reactivex.Flowable<LPJsonModel> getObservableOfDocUpdate() {
        if (docUpdateFlowable == null) {
            docUpdateFlowable = io.reactivex.Flowable.create(new LPWSResponseEmitterFlowable<>(this, LPJsonModel.class, "doc_update"), BackpressureStrategy.BUFFER);
        }
        return docUpdateFlowable;
    }

    /**
     * Unlike the custom-cast streams, this is built through LPFlowable.create and then k4 with the
     * Android main-thread scheduler.
     */
    @Override
    public io.reactivex.Flowable<LPJsonModel> getObservableOfBroadcastReceive() {
        if (broadcastReceiveFlowable == null) {
            broadcastReceiveFlowable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPJsonModel.class, "broadcast_receive"))
                    .k4(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return broadcastReceiveFlowable;
    }

    /**
     * Cache counterpart of the broadcast receive stream, built the same way under
     * "broadcast_cache_res".
     */
    @Override
    public io.reactivex.Flowable<LPJsonModel> getObservableOfBroadcastCache() {
        if (broadcastCacheFlowable == null) {
            broadcastCacheFlowable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPJsonModel.class, "broadcast_cache_res"))
                    .k4(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return broadcastCacheFlowable;
    }

    /**
     * Parsed as LPQuestionPubModel; no observeOn is applied here, unlike the notice streams.
     */
    @Override
    public io.reactivex.Observable<LPQuestionPubModel> getObservableOfQuestionPub() {
        if (questionPubObservable == null) {
            questionPubObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPQuestionPubModel.class, "question_pub"));
        }
        return questionPubObservable;
    }

    /**
     * Question pull responses, parsed as LPQuestionPullResModel, likewise without a scheduler.
     */
    @Override
    public io.reactivex.Observable<LPQuestionPullResModel> getObservableOfQuestionPullRes() {
        if (questionPullResObservable == null) {
            questionPullResObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPQuestionPullResModel.class, "question_pull_res"));
        }
        return questionPullResObservable;
    }

    /**
     * Results of sent questions, under "question_send_res".
     */
    @Override
    public io.reactivex.Observable<LPQuestionSendModel> getObservableOfQuestionSendRes() {
        if (questionSendResObservable == null) {
            questionSendResObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPQuestionSendModel.class, "question_send_res"));
        }
        return questionSendResObservable;
    }

    /**
     * The ext and republish streams below share LPMediaModel but use their own keys, so each media
     * event type gets its own stream.
     */
    @Override
    public io.reactivex.Observable<LPMediaModel> getObservableOfMedia() {
        if (mediaObservable == null) {
            mediaObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPMediaModel.class, "media_publish"));
        }
        return mediaObservable;
    }

    @Override
    public io.reactivex.Observable<LPMediaModel> getObservableOfMediaExt() {
        if (mediaExtObservable == null) {
            mediaExtObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPMediaModel.class, "media_publish_ext"));
        }
        return mediaExtObservable;
    }

    @Override
    public io.reactivex.Observable<LPMediaModel> getObservableOfMediaRepublish() {
        if (mediaRepublishObservable == null) {
            mediaRepublishObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPMediaModel.class, "media_republish"));
        }
        return mediaRepublishObservable;
    }

    @Override
    public io.reactivex.Observable<LPPresenterChangeModel> getObservableOfPresenterChange() {
        if (presenterChangeObservable == null) {
            presenterChangeObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPPresenterChangeModel.class, "presenter_change"));
        }
        return presenterChangeObservable;
    }

    /**
     * observeOn moves delivery of "notice_change" to the Android main thread, so subscribers can
     * update views directly.
     */
    @Override
    public io.reactivex.Observable<LPResRoomNoticeModel> getObservableOfNoticeChange() {
        if (noticeChangeObservable == null) {
            noticeChangeObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomNoticeModel.class, "notice_change")).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return noticeChangeObservable;
    }

    /**
     * Same main-thread delivery, keyed to "notice_res".
     */
    @Override
    public io.reactivex.Observable<LPResRoomNoticeModel> getObservableOfNotice() {
        if (noticeObservable == null) {
            noticeObservable = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomNoticeModel.class, "notice_res")).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return noticeObservable;
    }

    /**
     * Built through LPFlowable.create with no scheduler set; it carries the LPMockClearCacheModel
     * type that WhiteboardShapeReceiver's mock-clear handler accepts.
     */
    @Override
    public io.reactivex.Flowable<LPMockClearCacheModel> getObservableOfMockClearCache() {
        if (mockClearCacheFlowable == null) {
            mockClearCacheFlowable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPMockClearCacheModel.class, "mock_clear_cache"));
        }
        return mockClearCacheFlowable;
    }

    /**
     * Uses its own key "mock_clear_message_only" with the same model, so a message-only clear
     * reaches subscribers apart from a full clear.
     */
    @Override
    public io.reactivex.Flowable<LPMockClearCacheModel> getObservableOfMockClearMessageOnly() {
        if (mockClearMessageOnlyFlowable == null) {
            mockClearMessageOnlyFlowable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPMockClearCacheModel.class, "mock_clear_message_only"));
        }
        return mockClearMessageOnlyFlowable;
    }

    /**
     * The emitter is given the element class LPResRoomDocListModel while the stream carries lists
     * of it; k4 is given the main-thread scheduler.
     */
    @Override
    public io.reactivex.Flowable<List<LPResRoomDocListModel>> getObservableOfDocList() {
        if (docListFlowable == null) {
            docListFlowable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPResRoomDocListModel.class, "doc_list")).k4(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return docListFlowable;
    }


    /**
     * User lists are built the same way under "user_list".
     */
    @Override
    public io.reactivex.Flowable<List<LPResRoomUserListModel>> getObservableOfUserList() {
        if (userListFlowable == null) {
            userListFlowable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPResRoomUserListModel.class, "user_list")).k4(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return userListFlowable;
    }

    /**
     * Chat message lists under "message_list", built the same way.
     */
    @Override
    public io.reactivex.Flowable<List<LPMessageModel>> getObservableOfMessageList() {
        if (messageListFlowable == null) {
            messageListFlowable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPMessageModel.class, "message_list")).k4(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return messageListFlowable;
    }

    /**
     * Shape lists under "shape_list", carrying the model type that WhiteboardShapeReceiver works
     * on.
     */
    @Override
    public io.reactivex.Flowable<List<LPResRoomShapeListModel>> getObservableOfShapeList() {
        if (shapeListFlowable == null) {
            shapeListFlowable = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPResRoomShapeListModel.class, "shape_list")).k4(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return shapeListFlowable;
    }

    /**
     * The request methods do no work of their own; they forward to the engine returned by
     * getEngine.
     */
    @Override
    public void requestNotice() {
        getEngine().requestNotice();
    }

    /**
     * Asks the engine for all shapes on one document page.
     */
    @Override
    public void requestShapeAll(String docId, int page) {
        getEngine().requestShapeAll(docId, page);
    }

    /**
     * Forwards to the engine's requestUserMore, which takes no offset.
     */
    @Override
    public void requestUserMore(int offset) {
        getEngine().requestUserMore();
    }
}
