// Stand-in for Tencent MMKV (the real library loads native code): an in-memory key-value store per
// ID, with the per-entry expiry (in seconds) that encode(key, value, expireDurationInSecond) sets.
package com.tencent.mmkv;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static String rootDir;

    private final Map<String, String> values = new HashMap<>();
    /** Key to the time (ms) after which its value is gone; keys without expiry are absent. */
    private final Map<String, Long> deadlines = new HashMap<>();

    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    /**
     * cryptKey and mode are ignored in this stub, so values stay unencrypted in this process's
     * memory, unlike MMKV, which encrypts with cryptKey and shares data between processes in
     * MULTI_PROCESS_MODE.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        String key = (rootPath == null ? "" : rootPath) + "/" + mmapID;
        MMKV kv = INSTANCES.get(key);
        if (kv == null) {
            kv = new MMKV();
            INSTANCES.put(key, kv);
        }
        return kv;
    }

    public static MMKV mmkvWithID(String mmapID, String rootPath) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null, rootPath);
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE, null, rootDir);
    }

    public synchronized boolean encode(String key, String value) {
        values.put(key, value);
        deadlines.remove(key);
        return true;
    }

    public synchronized boolean encode(String key, String value, int expireDurationInSecond) {
        values.put(key, value);
        if (expireDurationInSecond > 0) {
            deadlines.put(key, System.currentTimeMillis() + expireDurationInSecond * 1000L);
        } else {
            deadlines.remove(key);
        }
        return true;
    }

    public synchronized String decodeString(String key) {
        Long deadline = deadlines.get(key);
        if (deadline != null && System.currentTimeMillis() >= deadline) {
            values.remove(key);
            deadlines.remove(key);
        }
        return values.get(key);
    }

    public String getString(String key, String defValue) {
        String v = decodeString(key);
        return v == null ? defValue : v;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }
}
