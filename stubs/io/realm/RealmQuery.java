// Stand-in for Realm's RealmQuery (in-memory Realm stand-in): conditions on field paths ("parent.parentId"), joined by and.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class RealmQuery<E> {
    final Realm realm;
    final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // An unknown field name fails only when a row is tested, not when the condition is added
        // as in Realm.
        conditions.add(o -> Objects.equals(value(o, fieldName), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        conditions.add(o -> Objects.equals(number(value(o, fieldName)), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, value == null ? null : value.longValue());
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        // An empty array here matches nothing, where Realm throws IllegalArgumentException.
        List<Long> wanted = new ArrayList<>();
        for (Integer v : values) wanted.add(v == null ? null : v.longValue());
        conditions.add(o -> wanted.contains(number(value(o, fieldName))));
        return this;
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        conditions.add(o -> Arrays.asList(values).contains(value(o, fieldName)));
        return this;
    }

    /** Conditions are always joined by and; this only reads as it does in Realm. */
    public RealmQuery<E> and() {
        return this;
    }

    public E findFirst() {
        realm.check();
        List<E> all = run();
        return all.isEmpty() ? null : all.get(0);
    }

    public RealmResults<E> findAll() {
        realm.check();
        return new RealmResults<>(this);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> out = new ArrayList<>();
        for (Object o : Realm.rows(clazz)) {
            boolean ok = true;
            for (Predicate<Object> p : conditions) ok &= p.test(o);
            if (ok) out.add((E) o);
        }
        return out;
    }

    private static Long number(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : null;
    }

    private static Object value(Object o, String path) {
        for (String name : path.split("\\.")) {
            if (o == null) return null;
            Field field = null;
            for (Field f : Realm.fields(o.getClass())) if (f.getName().equals(name)) field = f;
            if (field == null) throw new IllegalArgumentException("Invalid field name: " + path);
            o = Realm.read(field, o);
        }
        return o;
    }
}
