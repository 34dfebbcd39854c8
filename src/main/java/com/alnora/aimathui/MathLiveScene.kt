/*
 * Translates integer scene codes, which start at 0, into live scene constants.
 */
package com.alnora.aimathui

enum class MathLiveScene(val type: Int) {
    STUDY_TOPICS(0), QUESTION(1), MEMORIZE(2), INTELLIGENT_QUESTION(3);

    companion object {
        @JvmStatic
        fun from(type: Int): MathLiveScene {
            // Negative or out-of-range codes, such as 4, default to STUDY_TOPICS.
            return MathLiveScene.entries.firstOrNull {
                it.type == type
            } ?: STUDY_TOPICS
        }
    }
}
