/*
 * Gives Gson the generic type List<LPQuizModel> for parsing quiz lists, and keeps a reference to
 * the owning QuizManager.
 */
package com.baijiayun.livecore;

import com.baijiayun.livecore.models.LPQuizModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class QuizListToken extends TypeToken<List<LPQuizModel>> {

    public final QuizManager quizManager;

    public QuizListToken(QuizManager quizManager) {
        super();
        this.quizManager = quizManager;
    }
}
