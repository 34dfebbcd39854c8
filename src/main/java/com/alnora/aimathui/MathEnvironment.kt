/*
 * Resolves an integer code to a deployment environment constant.
 */
package com.alnora.aimathui

enum class MathEnvironment(val type: Int) {

    TEST(1), PRO(2), DEV(3);

    companion object{
        @JvmStatic
        fun from(type: Int): MathEnvironment {
            // An unknown code such as 0 resolves to PRO, not TEST.
            return MathEnvironment.entries.firstOrNull {
                it.type == type
            } ?: PRO
        }
    }
}
