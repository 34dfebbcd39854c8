/*
 * Keeps an in-memory chat list for playback. The constructor creates the two subjects and the
 * parser, then subscribes to the room server's message stream and to a clear signal. Each incoming
 * batch is parsed, appended and trimmed to the pool size. It is then pushed twice: as the whole
 * list to data-change listeners and as a copy of the new batch to receive listeners. A second
 * subscription, built from the global view model and the room server's mock-clear stream, empties
 * the list. destroy() completes both subjects, ends both subscriptions and clears the list.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.utils.LPChatMessageParser;
import com.baijiayun.playback.bean.models.LPMessageModel;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.viewmodel.ChatVM;

import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatViewModelImpl extends BaseViewModel implements ChatVM {

    /**
     * Emits the live messages list itself, not a copy, after each batch, clear or release, so
     * receivers see any later changes to it.
     */
    public io.reactivex.subjects.e<List<IMessageModel>> notifyDataChangeSubject;
    /**
     * Emits only the newest batch, wrapped in a fresh ArrayList.
     */
    public io.reactivex.subjects.e<List<IMessageModel>> messageReceivedSubject;
    /**
     * Default cap on retained messages; setMessagePoolSize clamps later values into 100 to 1000.
     */
    public int messagePoolSize = 500;
    public ArrayList<IMessageModel> messages = new ArrayList<>();
    public LPChatMessageParser messageParser;

    public io.reactivex.disposables.c messageSubscription;
    public io.reactivex.disposables.c mockClearSubscription;

    public ChatViewModelImpl(LPSDKContext context) {
        super(context);
        initSubjects();
        subscribeToRoom();
    }

    private void onMessageList(List<LPMessageModel> lpMessageModels) throws Exception {
        for (LPMessageModel model : lpMessageModels) {
            // 私聊且非虚拟的消息不做解析
            if (model.isPrivateChat() && !model.isVirtual) {
                continue;
            }
            model.parse(messageParser);
        }
        // The whole batch is appended, unparsed private messages included, and trimmed before
        // notifying, so listeners never see more than messagePoolSize entries.
        messages.addAll(lpMessageModels);
        trimMessages();
        notifyDataChangeSubject.onNext(messages);
        messageReceivedSubject.onNext(new ArrayList<>(lpMessageModels));
    }

    @Override
    public void destroy() {
        disposeAll();
        messages.clear();
    }

    public final void trimMessages() {
        if (messages.size() <= messagePoolSize) {
            return;
        }

        // Drops from the front, oldest first: with 520 messages and a pool of 500 the loop runs 20
        // times, each removing index 0.
        for (int i = messages.size() - messagePoolSize; i > 0; i--) {
            messages.remove(0);
        }
    }

    public final void disposeAll() {
        // Completes both subjects before releasing the subscriptions; nothing here re-creates the
        // subjects afterwards.
        notifyDataChangeSubject.onComplete();
        messageReceivedSubject.onComplete();
        RxUtils.dispose(messageSubscription);
        RxUtils.dispose(mockClearSubscription);
    }

    @Override
    public HashMap<String, String> getExpressions() {
        return messageParser.getHmEmojiServer();
    }

    @Override
    public IMessageModel getMessage(int position) {
        // An out-of-range position, negative included, yields null instead of throwing.
        if (position < 0 || position >= messages.size()) {
            return null;
        }
        return messages.get(position);
    }

    @Override
    public int getMessageCount() {
        return messages.size();
    }

    @Override
    public io.reactivex.z<List<IMessageModel>> getObservableOfMessageReceived() {
        return messageReceivedSubject;
    }

    @Override
    public io.reactivex.z<List<IMessageModel>> getObservableOfNotifyDataChange() {
        return notifyDataChangeSubject;
    }

    @Override
    public void release() {
        // Unlike destroy, the subjects stay open, and listeners receive the now-empty list.
        messages.clear();

        if (notifyDataChangeSubject != null) {
            notifyDataChangeSubject.onNext(messages);
        }
    }

    @Override
    public void setExpressions(List<LPExpressionModel> expressionModels) {
        if (messageParser != null) {
            messageParser.setExpressions(expressionModels);
        }
    }

    @Override
    public void setMessagePoolSize(int poolSize) {
        // Examples: 50 becomes 100, 2000 becomes 1000, 300 is kept. A smaller pool only shrinks
        // the list when the next batch is trimmed.
        messagePoolSize = Math.max(100, Math.min(poolSize, 1000));
    }

    public final void initSubjects() {
        notifyDataChangeSubject = io.reactivex.subjects.e.k();
        messageReceivedSubject = io.reactivex.subjects.e.k();
        messageParser = new LPChatMessageParser();
    }

    public final void subscribeToRoom() {
        // Each emitted batch goes through onMessageList.
        messageSubscription = getContext().getRoomServer().getObservableOfMessageList()
                .subscribe(this::onMessageList);
        mockClearSubscription = getContext().getGlobalVM().d()
                .toFlowable(BackpressureStrategy.LATEST)
                .i4(getContext().getRoomServer().getObservableOfMockClearMessageOnly())
                .k4(io.reactivex.android.schedulers.b.c())
                .subscribe(this::onMockClear);
    }


    private void onMockClear(LPMockClearCacheModel clearCacheModel) throws Exception {
        messages.clear();
        notifyDataChangeSubject.onNext(messages);
    }
}
