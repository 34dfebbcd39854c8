package com.dranevia.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One observable value per class. put(cls, value, names...) stores it and tells the observers
 * that watch one of the names (all of them when no name is given) with a ValueHolder.
 */
public final class ValueRegistry<T> {
    public interface Observer<T> {
        void onChanged(ValueHolder<T> holder);
    }

    private static final Map<Class<?>, ValueRegistry<?>> REGISTRY = new ConcurrentHashMap<>();
    private final List<Object[]> observers = new ArrayList<>();
    private volatile T value;

    @SuppressWarnings("unchecked")
    public static <T> ValueRegistry<T> get(Class<T> cls) {
        return (ValueRegistry<T>) REGISTRY.computeIfAbsent(cls, c -> new ValueRegistry<>());
    }

    public static <T> void put(Class<T> cls, T value, String... names) {
        get(cls).set(value, names);
    }

    public T getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public synchronized void set(T value, String... names) {
        this.value = value;
        ValueHolder<T> holder = new ValueHolder<>(value, names);
        for (Object[] o : new ArrayList<>(observers)) {
            List<String> watched = (List<String>) o[2];
            if (names.length == 0 || watched.isEmpty() || !java.util.Collections.disjoint(watched, holder.names)) {
                ((Observer<T>) o[1]).onChanged(holder);
            }
        }
    }

    /** owner ties the observer to a lifetime; removeObservers(owner) drops it. */
    public synchronized void observe(Object owner, Observer<T> observer, String... names) {
        observers.add(new Object[]{owner, observer, Arrays.asList(names)});
    }

    public synchronized void removeObservers(Object owner) {
        observers.removeIf(o -> o[0] == owner);
    }
}
