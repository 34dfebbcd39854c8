/*
 * Maps integer codes to question kinds.
 */
package com.alnora.v5livecore.context

enum class QuestionType(
    val value: Int
) {

    // 单选题
    SINGLE_CHOICE(0),

    // 多选题
    MULTIPLE_CHOICE(1),

    // 判断题
    TRUE_FALSE(2);

    companion object{
        @JvmStatic
        fun from(value: Int): QuestionType {
            // Unknown codes fall back to SINGLE_CHOICE, the same as code 0.
            return entries.find { it.value == value } ?: SINGLE_CHOICE
        }
    }
}
