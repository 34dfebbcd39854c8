/*
 * Formats epoch milliseconds with the default locale and time zone, using a new formatter per
 * call.
 */
package com.alnora.v5live.v5utils.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun millis2String(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
