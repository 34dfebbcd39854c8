/*
 * Implements c by passing each result given to a straight to the supplied callback.
 */
package com.volcengine

import com.volcengine.model.tls.producer.c
import com.volcengine.model.tls.producer.e

class CompletionAdapter(private val onComplete: (e) -> Unit) : c {
    override fun a(result: e) {
        onComplete.invoke(result)
    }
}
