/*
 * Turns a stack trace into tree-drawn text with one frame per line, for the XLog configuration
 * that V5Logger builds in debug mode.
 */
package com.alnora.v5live.v5log

import com.elvishew.xlog.formatter.stacktrace.StackTraceFormatter
import com.elvishew.xlog.internal.SystemCompat

class MyStackTraceFormatter : StackTraceFormatter {
    override fun format(stackTrace: Array<StackTraceElement>): String {

        val builder = StringBuilder(256)

        if (0 == stackTrace.size) {
            return ""
        }

        if (1 == stackTrace.size) {
            return "\t─ " + stackTrace[0].toString()
        }

        // With more than two frames, the first two are dropped, while exactly two frames are both
        // kept. For example, five frames print only the last three.
        val st = if (stackTrace.size > 2) stackTrace.copyOfRange(2, stackTrace.size) else stackTrace
        for (i in st.indices) {
            if (i != (st.size - 1)) {
                builder.append("\t├ ").append(st[i].toString()).append(SystemCompat.lineSeparator)
            } else {
                builder.append("\t└ ").append(st[i].toString())
            }
        }
        return builder.toString()
    }
}
