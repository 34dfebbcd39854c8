/*
 * Runs actions at once while the lifecycle owner is resumed, and otherwise holds them until its
 * next resume, dropping them if it is destroyed first. The constructor registers the observer,
 * post either runs or stores each runnable, and onResume runs the stored ones.
 */
package com.alnora.v5live.v5utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class DoWhenVisible(private val lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {

    private val cachedAction = mutableMapOf<String, Runnable>()
    private var unkeyedCount = 0L

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cachedAction.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Pending actions run in insertion order, and each is removed after it runs so later
        // resumes do not repeat it.
        val iter = cachedAction.iterator()
        while (iter.hasNext()) {
            iter.next().value.run()
            iter.remove()
        }
    }

    fun post(key: String = "", runnable: Runnable) {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            runnable.run()
        } else {
            // A keyed post replaces any pending action with that key; each unkeyed post is kept
            // under its own key, even in the same millisecond.
            if (key.isNotEmpty()) {
                cachedAction[key] = runnable
            } else {
                cachedAction["${System.currentTimeMillis()}_${unkeyedCount++}"] = runnable
            }
        }
    }
}
