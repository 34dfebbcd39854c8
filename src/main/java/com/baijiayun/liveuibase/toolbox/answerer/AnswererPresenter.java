/*
 * Drives an answer or vote window: it keeps the question model, runs a countdown, reacts to
 * answer-start and answer-end events from the room's toolbox, and decides when to show the
 * explanation, end the answer or dismiss the window through the router listener. setAnswererDatas
 * has to come first, because it stores the model and calls subscribe, which starts the countdown
 * and registers both event streams. The countdown and the close timer share remainTime,
 * hasShowAnswer and the two timer handles. Starting either timer disposes both old handles, and
 * destroy disposes everything and clears view and routerListener.
 */
package com.baijiayun.liveuibase.toolbox.answerer;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.liveuibase.base.RouterListener;

import io.reactivex.disposables.b;
import io.reactivex.disposables.c;
import io.reactivex.z;

import java.util.concurrent.TimeUnit;

public class AnswererPresenter implements AnswererContract.Presenter {

    private static final int CLOSE_DELAY = 5;//关闭倒计时

    private RouterListener routerListener;
    private AnswererContract.View view;
    private LPAnswerModel lpAnswerModel;
    private long remainTime;
    private io.reactivex.disposables.c countDownDisposable;//倒计时定时器
    private io.reactivex.disposables.c closeDisposable;
    private boolean hasShowAnswer = false;//是否已显示讲解
    /**
     * Holds the result of the last submitAnswers call and is cleared when a new answer starts. If
     * it is still false when the answer ends, the options are reset before the explanation is
     * shown.
     */
    private boolean hasSubmit = false; 

    /**
     * Holds the answer-end and answer-start subscriptions added by subscribe, so that destroy can
     * dispose them together.
     */
    private b disposables;

    public AnswererPresenter(AnswererContract.View view, RouterListener routerListener) {
        this.view = view;
        this.routerListener = routerListener;
        disposables = new b();
    }

    /**
     * Stops the main countdown, puts the view into its close state with the answer countdown at 0,
     * then counts f ticks down on the view. On the last tick it closes the window if the
     * explanation is showing, or ends the answer otherwise.
     */
    private void startCloseTimer() {
        RxUtils.dispose(closeDisposable);
        RxUtils.dispose(countDownDisposable);
        // Both call sites set hasShowAnswer to true just before calling here, so f is 10 there;
        // the tick callback captures the value read once here.
        int f = hasShowAnswer ? CLOSE_DELAY * 2 : CLOSE_DELAY;
        if (view != null) {
            view.doOnClose();
            view.timeDown(0);
            view.timeDownClose(f);
        }
        closeDisposable = io.reactivex.z.interval(1, TimeUnit.SECONDS)
                .take(f + 1)
                .map(aLong -> aLong + 1)
                .observeOn(io.reactivex.android.schedulers.b.c())
                .subscribe(time -> {
                    if (view == null) return;
                    view.timeDownClose(f - time);
                    // Each tick value is shifted up by one before it arrives, so with f = 10 the
                    // view is given 10 - time, and this branch runs when time reaches 11, after
                    // which the handle is disposed.
                    if (time == f + 1) {
                        if (hasShowAnswer) {
                            closeWindow();
                        } else {
                            view.endAnswer();
                        }
                        RxUtils.dispose(closeDisposable);
                    }
                });
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Unlike the tick callbacks, this step has no null check, so view must still be set when
        // startTimer runs.
        view.initView(lpAnswerModel);
        hasShowAnswer = false;
        RxUtils.dispose(closeDisposable);
        RxUtils.dispose(countDownDisposable);
        // Each tick decrements remainTime and reports it. Once remainTime is 0 or less, a vote or
        // a question without explanation ends the answer and stops ticking. A question with
        // explanation shows it once and, if the partner config asks, hands over to the close
        // timer.
        countDownDisposable = io.reactivex.z.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.b.c())
                .subscribe(aLong -> {
                    if (view == null) return;
                    if (remainTime <= 0) {//倒计时结束
                        if (lpAnswerModel.isVote) {//是投票，投票没有讲说，看结果，直接关闭
                            view.endAnswer();
                            RxUtils.dispose(countDownDisposable);
                            return;
                        }
                        if (!lpAnswerModel.isShowAnswer) {//不用显示讲解，直接关闭
                            view.endAnswer();
                            RxUtils.dispose(countDownDisposable);
                            return;
                        }
                        if (!hasShowAnswer) {//显示讲解
                            view.onShowAnswer(lpAnswerModel);
                            hasShowAnswer = true;
                            if (routerListener.getLiveRoom().getPartnerConfig().autoCloseAnswerResult) {
                                startCloseTimer();
                            }
                        }
                    }
                    // Also runs on ticks after the explanation is shown when no close timer
                    // replaced this one, so remainTime can drop below 0.
                    remainTime--;
                    view.timeDown(remainTime);
                });
    }

    @Override
    public void closeWindow() {
        routerListener.onDismissAnswerer();
    }

    @Override
    public void destroy() {
        // Disposes both timers and both event subscriptions, then drops the view and listener
        // references.
        RxUtils.dispose(countDownDisposable);
        RxUtils.dispose(closeDisposable);
        RxUtils.dispose(disposables);
        routerListener = null;
        view = null;
    }

    @Override
    public LPAnswerModel getAnswerDatas() {
        return lpAnswerModel;
    }

    @Override
    public boolean hasShowAnswer() {
        return hasShowAnswer;
    }

    @Override
    public boolean isVote() {
        return lpAnswerModel == null ? false : lpAnswerModel.isVote;
    }

    @Override
    public boolean reset() {
        // Clears every option's isActive flag in place on the current model; both lpAnswerModel
        // and view must be set.
        int size = lpAnswerModel.options.size();
        for (int i = 0; i < size; i++) {
            lpAnswerModel.options.get(i).isActive = false;
        }
        view.onReset(lpAnswerModel);
        return true;
    }

    @Override
    public void setAnswererDatas(LPAnswerModel lpAnswerModel) {
        this.lpAnswerModel = lpAnswerModel;
        // The model's duration seeds the countdown. subscribe then starts the timer and registers
        // the event streams, so each call here adds two more subscriptions to disposables.
        remainTime = lpAnswerModel.duration;
        subscribe();
    }

    @Override
    public boolean submitAnswers() {
        hasSubmit = routerListener.getLiveRoom().getToolBoxVM().submitAnswers(lpAnswerModel);
        return hasSubmit;
    }


    public void subscribe() {
        startTimer();
        disposables.c(routerListener.getLiveRoom().getToolBoxVM().getObservableOfAnswerEnd()
                .observeOn(io.reactivex.android.schedulers.b.c())
                .subscribe(lpAnswerEndModel -> {

                    if (view == null) return;
                    view.onAnswerEnd();

                    if (lpAnswerModel.isVote) {//是投票，投票没有讲说，看结果，直接关闭
                        closeWindow();
                        return;
                    }
                    if (lpAnswerEndModel.isRevoke) {//老师取消答题
                        closeWindow();
                        return;
                    }
                    if (lpAnswerModel.isShowAnswer) {
                        if (!hasShowAnswer) {

                            // A user who never submitted has their unsent selections cleared, so
                            // the explanation appears on a blank option set.
                            if (!hasSubmit) {
                                reset();//重置
                            }
                            view.onShowAnswer(lpAnswerModel);
                            hasShowAnswer = true;
                            if (routerListener.getLiveRoom().getPartnerConfig().autoCloseAnswerResult) {
                                startCloseTimer();
                            }
                        }
                    } else {
                        closeWindow();
                    }
                }));

        disposables.c(routerListener.getLiveRoom().getToolBoxVM().getObservableOfAnswerStart()
                .observeOn(io.reactivex.android.schedulers.b.c())
                .subscribe(lpAnswerModel -> {
                    // A new answer replaces the state: the submission flag clears, and the view is
                    // reset with the incoming model before the field changes. The countdown then
                    // restarts from the new duration, and startTimer re-initialises the view.
                    hasSubmit = false;
                    if (view != null) {
                        view.onReset(lpAnswerModel);
                    }
                    AnswererPresenter.this.lpAnswerModel = lpAnswerModel;
                    remainTime = lpAnswerModel.duration;
                    if (view != null) {
                        view.timeDown(remainTime);
                    }
                    startTimer();
                }));

    }
}
