/*
 * Declares the quiz contract: streams for quiz start, end, result and solution, lookups and a
 * cache list, and calls to create, start, submit, end, delete, import and export quizzes. Fetches
 * come in two forms. Some, like requestQuizCacheList, return void beside a matching stream, while
 * others return a stream or an LPError directly.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livecore.models.LPQuizCacheModel;
import com.baijiayun.livecore.models.LPQuizModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface QuizVM {

    Observable<LPJsonModel> getObservableOfQuizSolution();

    Observable<LPJsonModel> getObservableOfQuizStart();

    Observable<LPJsonModel> getObservableOfQuizEnd();

    Observable<LPJsonModel> getObservableOfQuizRes();

    /**
     * Takes the last quiz id as a long, while submit and control calls take quiz ids as String.
     */
    Observable<LPQuizModel> getObservableOfQuizInfo(long lastQuizId);

    Observable<List<LPQuizModel>> getObservableOfListQuiz();

    Observable<LPQuizCacheModel> getObservableOfQuizCacheList();

    Observable<List<LPQuizModel>> getObservableOfRoomQuiz();

    Observable<Boolean> deleteQuiz(long quizId);

    /**
     * The LPExamQuizType argument tells quiz kinds apart for both detail lookup and export.
     */
    Observable<LPQuizModel> getObservableOfQuizDetail(long id,LPConstants.LPExamQuizType lpExamQuizType);

    Observable<Boolean> importExcel(String filename);

    Observable<String> getObservableOfExportUrl(long quizId,LPConstants.LPExamQuizType lpExamQuizType);

    void requestQuizCacheList();

    void requestRoomQuiz();

    LPQuizCacheModel getQuizCacheList();

    String getRoomToken();

    void sendQuizReq();

    void destroy();

    /**
     * Marked deprecated. The two submit calls below take a quiz id and a map of answer values
     * instead of one result string.
     */
    @Deprecated
    void sendSubmit(String result);

    void submitQuiz(String quizId, Map<String, Object> selectModel);

    void submitQuizToSuper(String quizId, Map<String, Object> selectModel);

    /**
     * These control calls return an LPError at once rather than a stream, so the caller checks the
     * returned value.
     */
    LPError saveQuiz(LPQuizModel lpQuizModel);

    LPError requestQuizStart(String id, boolean isOnceClass);

    LPError requestQuizSolution(String quizId, Map<String, Object> result);

    LPError requestQuizEnd(String quizId);
}
