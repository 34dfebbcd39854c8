package com.alnora.v5live.v5log

import com.elvishew.xlog.formatter.message.`object`.ObjectFormatter

/** Formats any object logged through xLog's object forms as its class name and toString. */
class AnyClassObjectFormatter : ObjectFormatter<Any> {
    override fun format(data: Any): String = "${data.javaClass.name}: $data"
}
