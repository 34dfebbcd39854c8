/*
 * Maps integer reward codes to reward kinds.
 */
package com.alnora.v5livecore.context

enum class RewardType(
    val value: Int
) {

    // 赠送鲜花
    FLOWER(0),

    // 点赞
    LIKE(1),

    // 赠送勋章
    MEDAL(2);

    companion object {
        @JvmStatic
        fun from(type: Int): RewardType {
            // Unmatched codes, e.g. 3, resolve to FLOWER, like code 0.
            return entries.firstOrNull { it.value == type } ?: FLOWER
        }
    }
}
