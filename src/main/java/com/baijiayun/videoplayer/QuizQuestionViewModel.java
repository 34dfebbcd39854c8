/*
 * Bridges quiz, answer and question signals from the room server into subjects handed out by the
 * getObservableOf methods, and keeps a local list of published questions sorted by id. start(),
 * called from the constructor, creates the subjects and a disposable container, then subscribes to
 * four message types and to three question streams of the room server. Every question handler
 * changes questionList, re-sorts it by numeric id and pushes the whole list into
 * questionQueueSubject. destroy() completes every subject and disposes the container.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.utils.LPObservable;
import com.baijiayun.livebase.utils.LPWSResponseEmitter;
import com.baijiayun.playback.bean.models.LPAnswerEndModel;
import com.baijiayun.playback.bean.models.LPAnswerModel;
import com.baijiayun.playback.bean.models.LPQuestionPubModel;
import com.baijiayun.playback.bean.models.LPQuestionPullListItem;
import com.baijiayun.playback.bean.models.LPQuestionPullResItem;
import com.baijiayun.playback.bean.models.LPQuestionPullResModel;
import com.baijiayun.playback.bean.models.LPQuestionSendModel;
import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.viewmodel.ToolBoxVM;

import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizQuestionViewModel extends BaseViewModel implements ToolBoxVM {
    /**
     * The same list instance is passed to questionQueueSubject on every emission, so subscribers
     * hold the live list and see its later changes.
     */
    public List<LPQuestionPullResItem> questionList = new ArrayList<>();
    public io.reactivex.subjects.e<LPAnswerModel> answerStartSubject;
    public io.reactivex.subjects.e<LPAnswerEndModel> answerEndSubject;
    public io.reactivex.subjects.e<LPJsonModel> quizStartSubject;
    public io.reactivex.subjects.e<LPJsonModel> quizEndSubject;
    public io.reactivex.subjects.b<List<LPQuestionPullResItem>> questionQueueSubject;
    public io.reactivex.disposables.b disposables2;

    /**
     * Running start() here means the subjects exist once construction ends, so the getters can be
     * used immediately.
     */
    public QuizQuestionViewModel(LPSDKContext initModel) {
        super(initModel);
        start();
    }

    @Override
    public void start() {
        disposables2 = new io.reactivex.disposables.b();

        answerStartSubject = io.reactivex.subjects.e.k();
        answerEndSubject = io.reactivex.subjects.e.k();
        quizStartSubject = io.reactivex.subjects.e.k();
        quizEndSubject = io.reactivex.subjects.e.k();
        questionQueueSubject = io.reactivex.subjects.b.k();

        // The room server is cast to SignalWSServer, so the context must supply that type or the
        // cast throws ClassCastException.
        io.reactivex.z<LPAnswerModel> answerStartO = LPObservable.create(new LPWSResponseEmitter<>((SignalWSServer) getContext().getRoomServer(), LPAnswerModel.class, "answer_start"));
        io.reactivex.z<LPAnswerEndModel> answerEndO = LPObservable.create(new LPWSResponseEmitter<>((SignalWSServer) getContext().getRoomServer(), LPAnswerEndModel.class, "answer_end"));
        io.reactivex.z<LPJsonModel> quizStartO = LPObservable.create(new LPWSResponseEmitter<>((SignalWSServer) getContext().getRoomServer(), LPJsonModel.class, "quiz_start"));
        io.reactivex.z<LPJsonModel> quizEndO = LPObservable.create(new LPWSResponseEmitter<>((SignalWSServer) getContext().getRoomServer(), LPJsonModel.class, "quiz_end"));

        // Answer start and end events pass only while the room listener enables playback quiz and
        // answer; while it is off they are dropped, not held back.
        disposables2.c(answerStartO.observeOn(io.reactivex.android.schedulers.b.c())
                .filter(this::isAnswerStartAllowed)
                .subscribe(this::emitAnswerStart));

        disposables2.c(answerEndO.observeOn(io.reactivex.android.schedulers.b.c())
                .filter(this::isAnswerEndAllowed)
                .subscribe(this::emitAnswerEnd));

        // One filter instance serves both quiz start and quiz end, so both follow the same
        // enablePlaybackQuizAndAnswer switch.
        io.reactivex.functions.r<LPJsonModel> quizFilter = this::isQuizAllowed;
        disposables2.c(quizStartO.observeOn(io.reactivex.android.schedulers.b.c())
                .filter(quizFilter)
                .subscribe(this::emitQuizStart));

        disposables2.c(quizEndO.observeOn(io.reactivex.android.schedulers.b.c())
                .filter(quizFilter)
                .subscribe(this::emitQuizEnd));

        // A mock clear-cache event empties questionList, and only the latest pending event is kept
        // under backpressure. No queue emission follows the clear.
        disposables2.c(getContext().getGlobalVM()
                .getObservableOfMockClearCache()
                .toFlowable(BackpressureStrategy.LATEST)
                .k4(io.reactivex.android.schedulers.b.c())
                .subscribe(this::clearQuestions));

        // Pull responses are gated by enablePlaybackQuestionAnswer, while the published and
        // sent-question streams below pass no listener switch.
        disposables2.c(getContext().getRoomServer().getObservableOfQuestionPullRes()
                .observeOn(io.reactivex.android.schedulers.b.c())
                .filter(this::isQuestionPullAllowed)
                .subscribe(this::onQuestionPullRes));

        disposables2.c(getContext().getRoomServer().getObservableOfQuestionPub()
                .observeOn(io.reactivex.android.schedulers.b.c())
                .subscribe(this::onQuestionPublished));

        // Only sent questions whose status has bit 0 set are handled; for example, status 1 or 3
        // passes and status 0 or 2 is dropped.
        disposables2.c(getContext().getRoomServer().getObservableOfQuestionSendRes()
                .observeOn(io.reactivex.android.schedulers.b.c())
                .filter(lpQuestionSendModel -> (lpQuestionSendModel.status & 1) > 0)
                .subscribe(this::onQuestionSent));
    }

    @Override
    public void destroy() {
        // Subjects are completed before the subscriptions are disposed, and none is recreated
        // here.
        answerStartSubject.onComplete();
        answerEndSubject.onComplete();
        quizStartSubject.onComplete();
        quizEndSubject.onComplete();
        questionQueueSubject.onComplete();
        RxUtils.dispose(disposables2);
    }

    @Override
    public io.reactivex.z<LPAnswerModel> getObservableOfAnswerStart() {
        return answerStartSubject;
    }

    @Override
    public io.reactivex.z<LPAnswerEndModel> getObservableOfAnswerEnd() {
        return answerEndSubject;
    }

    @Override
    public io.reactivex.z<List<LPQuestionPullResItem>> getObservableOfQuestionQueue() {
        return questionQueueSubject;
    }

    @Override
    public io.reactivex.z<LPJsonModel> getObservableOfQuizStart() {
        return quizStartSubject;
    }

    @Override
    public io.reactivex.z<LPJsonModel> getObservableOfQuizEnd() {
        return quizEndSubject;
    }

    /**
     * The model is ignored; the decision rests only on the room listener's setting, read for each
     * event.
     */
    private boolean isAnswerStartAllowed(LPAnswerModel answerModel) throws Exception {
        return getContext().getRoomListener().enablePlaybackQuizAndAnswer();
    }

    private void emitAnswerStart(LPAnswerModel answerModel) throws Exception {
        answerStartSubject.onNext(answerModel);
    }

    private boolean isAnswerEndAllowed(LPAnswerEndModel answerEndModel) throws Exception {
        return getContext().getRoomListener().enablePlaybackQuizAndAnswer();
    }

    private void emitAnswerEnd(LPAnswerEndModel answerEndModel) throws Exception {
        answerEndSubject.onNext(answerEndModel);
    }

    private boolean isQuizAllowed(LPJsonModel quizModel) throws Exception {
        return getContext().getRoomListener().enablePlaybackQuizAndAnswer();
    }

    private void emitQuizStart(LPJsonModel quizStartModel) throws Exception {
        quizStartSubject.onNext(quizStartModel);
    }

    private void emitQuizEnd(LPJsonModel quizEndModel) throws Exception {
        quizEndSubject.onNext(quizEndModel);
    }

    private void clearQuestions(LPMockClearCacheModel lpMockClearCacheModel) throws Exception {
        // 清空本地问题列表
        questionList.clear();
    }

    // ========================================= question =========================================

    private boolean isQuestionPullAllowed(LPQuestionPullResModel lpQuestionPullResModel) throws Exception {
        return getContext().getRoomListener().enablePlaybackQuestionAnswer();
    }

    private void onQuestionPullRes(LPQuestionPullResModel lpQuestionPullResModel) throws Exception {
        // A null or empty list leaves the queue untouched and emits nothing.
        if (lpQuestionPullResModel.list == null || lpQuestionPullResModel.list.isEmpty()) {
            return;
        }
        // Items are appended without looking for an existing id, and the whole list is then sorted
        // and emitted once.
        for (LPQuestionPullResItem item : lpQuestionPullResModel.list) {
            if ((item.status & 1) > 0) { // 发布状态
                questionList.add(item);
            }
        }
        // Ids are compared as integers, so "10" sorts after "9"; a non-numeric id makes
        // Integer.parseInt throw NumberFormatException.
        Collections.sort(questionList, (o1, o2) -> Integer.parseInt(o1.id) - Integer.parseInt(o2.id));
        questionQueueSubject.onNext(questionList);
    }

    private void onQuestionSent(LPQuestionSendModel lpQuestionSendModel) throws Exception {
        // The sent question becomes a one-entry item, with its id and status on the item and its
        // content, sender and time on the single list entry.
        LPQuestionPullResItem item = new LPQuestionPullResItem();
        item.id = lpQuestionSendModel.id;
        item.status = lpQuestionSendModel.status;
        LPQuestionPullListItem itemListItem = new LPQuestionPullListItem();
        itemListItem.content = lpQuestionSendModel.content;
        itemListItem.from = lpQuestionSendModel.from;
        itemListItem.time = lpQuestionSendModel.time;
        List<LPQuestionPullListItem> list = new ArrayList<>();
        list.add(itemListItem);
        item.itemList = list;
        questionList.add(item);
        Collections.sort(questionList, (o1, o2) -> Integer.parseInt(o1.id) - Integer.parseInt(o2.id));
        questionQueueSubject.onNext(questionList);
    }

    private void onQuestionPublished(LPQuestionPubModel lpQuestionPubModel) throws Exception {
        LPQuestionPullResItem oldItem = null;
        // The first entry with the same id is removed. The break right after remove() keeps the
        // for-each iterator from failing with ConcurrentModificationException.
        for (LPQuestionPullResItem questionPullResItem : questionList) {
            if (lpQuestionPubModel.id.equals(questionPullResItem.id)) {
                oldItem = questionPullResItem;
                questionList.remove(questionPullResItem);
                break;
            }
        }

        LPQuestionPullResItem newItem = new LPQuestionPullResItem();
        newItem.id = lpQuestionPubModel.id;
        newItem.status = lpQuestionPubModel.status;

        // Non-empty new content replaces the entries. Otherwise the removed item's entries are
        // kept, or an empty list is used when the id was not present.
        if (lpQuestionPubModel.content != null && !lpQuestionPubModel.content.isEmpty()) {
            newItem.itemList = lpQuestionPubModel.content;
        } else {
            newItem.itemList = oldItem != null ? oldItem.itemList : new ArrayList<>();
        }

        // When bit 0 is clear, the old entry stays removed and questionQueueSubject gets no onNext
        // for this event.
        if ((newItem.status & 1) > 0) { // 发布状态
            questionList.add(newItem);
            Collections.sort(questionList, (o1, o2) -> Integer.parseInt(o1.id) - Integer.parseInt(o2.id));
            questionQueueSubject.onNext(questionList);
        }
    }
}
