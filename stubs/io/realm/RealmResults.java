// Stand-in for Realm's RealmResults (in-memory Realm stand-in): a live list, re-read after each commit
// until its Realm is closed.
package io.realm;

import java.util.AbstractList;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public final class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private volatile List<E> rows;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        rows = query.run();
        Realm.listen(query.realm, query.clazz, () -> rows = query.run());
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean isValid() {
        return !query.realm.isClosed();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Realm.listen(query.realm, query.clazz, () -> {
            rows = query.run();
            listener.onChange(this);
        });
    }

    /** Emits the results now and after each commit, until cancelled. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            Object owner = new Object();
            Realm.listen(owner, query.clazz, () -> {
                rows = query.run();
                emitter.onNext(this);
            });
            emitter.setCancellable(() -> Realm.unlisten(owner));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }
}
