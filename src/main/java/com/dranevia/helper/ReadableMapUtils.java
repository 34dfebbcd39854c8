/*
 * Reads typed values from a React Native ReadableMap with fallbacks for a null map or a missing
 * key, and copies a Java string map into a new WritableMap.
 */
package com.dranevia.helper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

public class ReadableMapUtils {

    /**
     * 获取对应key对应的boolean值
     * @param map
     * @param key
     * @return
     */
    public static boolean getBooleanOrDefault(ReadableMap map,String key) {
        // The fallback covers only a null map or an absent key. A key that is present goes
        // straight to getBoolean, and the double, int and string getters below work the same way,
        // with 0.0, 0 and null as their fallbacks.
        if(map== null || !map.hasKey(key)) return  false;
        return map.getBoolean(key);
    }


    public  static Double getDoubleOrDefault(ReadableMap map,String key){
        if(map== null || !map.hasKey(key)) return  0D;
        return map.getDouble(key);
    };

    /***
     * 获取对应key的整型值
     */
    public  static  int getIntOrDefault(ReadableMap map,String key){
        if(map== null || !map.hasKey(key)) return  0;
        return map.getInt(key);
    };

    /**
     * 获取对应key的字符串值
     * @param map
     * @param key
     * @return
     */
    public static String getStringOrNull(ReadableMap map, String key) {
        if(map== null || !map.hasKey(key)) return  null;
        return  map.getString(key);
    }

    public static WritableMap toWritableMap(Map<String, String> map) {
        WritableMap nativeMap = Arguments.createMap();
        // A null input still yields an empty map, never null.
        if (map == null) {
            return nativeMap;
        }

        // 遍历所有键值对，填充进 WritableMap
        for (String key : map.keySet()) {
            // Each entry is copied as a string, so null values are passed to putString as they
            // are.
            nativeMap.putString(key, map.get(key));
        }

        return nativeMap;
    }
};
