/*
 * Captures the generic type List<QuestionModel> so Gson can deserialize question lists despite
 * erasure.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.question.QuestionModel

class QuestionHistoryTypeToken : TypeToken<List<QuestionModel>>()
