/*
 * Pairs one value of any type with a list of names; both fields are public, so setters and direct
 * field access change the same state.
 */
package com.dranevia.helper;

import java.util.Arrays;
import java.util.List;

public class ValueHolder<T> {

    public T value;

    public List<String> names;

    public ValueHolder() {

    }

    public List<String> getNames() {
        return names;
    }

    public T getValue() {
        return value;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public ValueHolder(T value, String... names) {
        this.value = value;
        // Arrays.asList gives a fixed-size list backed by the varargs array, so adding to or
        // removing from names throws.
        this.names = Arrays.asList(names);
    }

    public ValueHolder(T value, List<String> names) {
        this.value = value;
        this.names = names;
    }
}
