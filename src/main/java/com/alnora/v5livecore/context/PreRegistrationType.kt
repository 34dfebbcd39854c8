/*
 * Maps integer codes to pre-registration choice kinds, single or multiple, and decodes codes back
 * into them.
 */
package com.alnora.v5livecore.context

import kotlin.jvm.JvmStatic

enum class PreRegistrationType(val value: Int) {
    SINGLE_CHOICE(0),
    MULTIPLE_CHOICE(1);

    /**
     * Java callers can use from statically, which scans entries linearly and returns the first
     * value match.
     */
    companion object {
        // Unknown values fall back to SINGLE_CHOICE
        @JvmStatic
        fun from(value: Int): PreRegistrationType = entries.firstOrNull { it.value == value } ?: SINGLE_CHOICE
    }
}
