/*
 * Keeps an offset against server time and serves the current time from it. It falls back to the
 * device wall clock until syncServerTime has been called. The offset is measured against
 * elapsedRealtime, so later changes to the device clock don't shift it.
 */
package com.dranevia.helper;

import android.os.SystemClock;

import com.nj.baijiayun.basic.manager.AppActivityManager;

public class ServerTimeManager {
    public static ServerTimeManager instance;
    public long serverTimeOffset;
    public boolean synced=false;
    public static ServerTimeManager getInstance() {
        if (instance == null) {
            synchronized (AppActivityManager.class) {
                if (instance == null) {
                    instance = new ServerTimeManager();
                }
            }
        }
        return instance;
    }

    public synchronized long currentTimeMillis() {
        if (!synced) {
            // 未同步服务器时间时使用本地时间
            return System.currentTimeMillis();
        }
        // E.g. a server time of 1,000,000 at elapsedRealtime 200 gives an offset of 999,800; at
        // elapsedRealtime 500 this returns 1,000,300.
        return serverTimeOffset+SystemClock.elapsedRealtime();
    }

    public synchronized long currentTimeSeconds() {
        return currentTimeMillis()/1000;
    }

    public synchronized long syncServerTime(long serverTimeMillis) {
        serverTimeOffset = serverTimeMillis - SystemClock.elapsedRealtime();
        synced = true;
        return serverTimeMillis;
    }

}
