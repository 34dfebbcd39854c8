// Stand-in for Realm's RealmObject (in-memory Realm stand-in): an object is managed once stored by copyToRealm.
package io.realm;

public abstract class RealmObject {
    transient boolean managed;

    public final boolean isManaged() {
        return managed;
    }

    public final boolean isValid() {
        return !managed || Realm.contains(this);
    }

    /** The listener hears every commit while the object is stored. */
    @SuppressWarnings("unchecked")
    public final <E> void addChangeListener(RealmChangeListener<E> listener) {
        if (!managed) throw new IllegalStateException("only managed objects can have listeners");
        Realm.listen(this, getClass(), () -> {
            if (isValid()) listener.onChange((E) this);
        });
    }

    /** Removes the stored object (inside a transaction). */
    public final void deleteFromRealm() {
        Realm.rows(getClass()).removeIf(x -> x == this);
    }

    public final void removeAllChangeListeners() {
        Realm.unlisten(this);
    }
}
