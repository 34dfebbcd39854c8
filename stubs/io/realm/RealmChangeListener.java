// Stand-in for Realm's RealmChangeListener (in-memory Realm stand-in): called after each commit.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
