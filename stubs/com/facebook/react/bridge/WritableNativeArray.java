// Stand-in for React Native's WritableNativeArray (no JavaScript engine): an array that holds its values in
// Java. Numbers are kept as Double, as JavaScript numbers are.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its values in a plain Java list, unlike React Native, which keeps them in native memory;
 * pushInt stores a Double, so getDouble reads ints back.
 */
public class WritableNativeArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    @Override public int size() { return values.size(); }
    @Override public ReadableType getType(int index) { return WritableNativeMap.typeOf(values.get(index)); }
    @Override public boolean getBoolean(int index) { return (Boolean) values.get(index); }
    @Override public double getDouble(int index) { return (Double) values.get(index); }
    @Override public String getString(int index) { return (String) values.get(index); }
    @Override public ReadableMap getMap(int index) { return (ReadableMap) values.get(index); }
    @Override public ReadableArray getArray(int index) { return (ReadableArray) values.get(index); }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object v : values) list.add(WritableNativeMap.plain(v));
        return list;
    }

    @Override public void pushBoolean(boolean value) { values.add(value); }
    @Override public void pushDouble(double value) { values.add(value); }
    @Override public void pushInt(int value) { values.add((double) value); }
    @Override public void pushString(String value) { values.add(value); }
    @Override public void pushMap(ReadableMap value) { values.add(value); }
    @Override public void pushArray(ReadableArray value) { values.add(value); }

    @Override
    public String toString() {
        return values.toString();
    }
}
