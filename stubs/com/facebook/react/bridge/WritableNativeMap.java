// Stand-in for React Native's WritableNativeMap (no JavaScript engine): a map that holds its values in Java.
// Numbers are kept as Double, as JavaScript numbers are.
package com.facebook.react.bridge;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class WritableNativeMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private Object value(String name) {
        // A missing key throws NoSuchElementException here; React Native's map throws its own
        // NoSuchKeyException instead.
        if (!values.containsKey(name)) throw new NoSuchElementException(name);
        return values.get(name);
    }

    static ReadableType typeOf(Object v) {
        return v == null ? ReadableType.Null : v instanceof Boolean ? ReadableType.Boolean
                : v instanceof Number ? ReadableType.Number : v instanceof String ? ReadableType.String
                : v instanceof ReadableMap ? ReadableType.Map : ReadableType.Array;
    }

    static Object plain(Object v) {
        return v instanceof ReadableMap m ? m.toHashMap() : v instanceof ReadableArray a ? a.toArrayList() : v;
    }

    @Override public boolean hasKey(String name) { return values.containsKey(name); }
    @Override public ReadableType getType(String name) { return typeOf(value(name)); }
    @Override public boolean getBoolean(String name) { return (Boolean) value(name); }
    @Override public double getDouble(String name) { return (Double) value(name); }
    @Override public int getInt(String name) { return ((Double) value(name)).intValue(); }
    @Override public String getString(String name) { return (String) value(name); }
    @Override public ReadableMap getMap(String name) { return (ReadableMap) value(name); }
    @Override public ReadableArray getArray(String name) { return (ReadableArray) value(name); }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        Iterator<String> keys = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override public boolean hasNextKey() { return keys.hasNext(); }
            @Override public String nextKey() { return keys.next(); }
        };
    }

    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        return Collections.unmodifiableMap(values).entrySet().iterator();
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        values.forEach((k, v) -> map.put(k, plain(v)));
        return map;
    }

    @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
    @Override public void putDouble(String key, double value) { values.put(key, value); }
    @Override public void putInt(String key, int value) { values.put(key, (double) value); }
    @Override public void putString(String key, String value) { values.put(key, value); }
    @Override public void putMap(String key, ReadableMap value) { values.put(key, value); }
    @Override public void putArray(String key, ReadableArray value) { values.put(key, value); }

    @Override
    public String toString() {
        return values.toString();
    }
}
