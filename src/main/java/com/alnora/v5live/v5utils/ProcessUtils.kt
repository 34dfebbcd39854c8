/*
 * Finds the current process's name: on Android P and later from Application, before that by
 * matching this process id in ActivityManager's running processes.
 */
package com.alnora.v5live.v5utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {

    fun Context.getMyProcessName(): String? {
        return getProcessName(this)
    }

    /** 得到当前进程的名字 */
    fun getProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns null when the system gives no list or no entry matches.
        val runningApps = am.runningAppProcesses ?: return null
        return runningApps.find {
            it.pid == Process.myPid()
        }?.processName
    }
}
