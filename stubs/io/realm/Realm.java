// Stand-in for Realm (io.realm.Realm): an in-memory object store shared by all instances in the process; no native
// database, no files. Objects are copied in by copyToRealm (then "managed"), read by queries, copied out by
// copyFromRealm; each commit tells every change listener (results, objects) to look again.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class Realm {
    private static final Map<Class<?>, List<Object>> STORE = new ConcurrentHashMap<>();
    private static final List<Object[]> LISTENERS = new CopyOnWriteArrayList<>(); // {owner, class, Runnable}
    private static final ReentrantLock WRITE = new ReentrantLock();
    private static RealmConfiguration defaultConfiguration;
    private static long storedVersion = -1;
    private static boolean initialized;

    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Opens the default configuration; an older stored schema version is first raised by its migration. */
    public static synchronized Realm getDefaultInstance() {
        if (!initialized || defaultConfiguration == null) throw new IllegalStateException("Call Realm.init() and setDefaultConfiguration() first");
        RealmConfiguration c = defaultConfiguration;
        // With a higher configured version and no migration, this stub just goes on, where Realm
        // throws RealmMigrationNeededException.
        if (storedVersion >= 0 && storedVersion < c.schemaVersion && c.migration != null) {
            RealmSchema schema = new RealmSchema();
            for (Class<?> k : c.classes) schema.classes.put(schemaName(k), new RealmObjectSchema(schemaName(k), k));
            c.migration.migrate(new DynamicRealm(schema), storedVersion, c.schemaVersion);
        }
        storedVersion = c.schemaVersion;
        // A new instance on every call, unlike Realm, which hands back the cached instance of the
        // thread.
        return new Realm();
    }

    static String schemaName(Class<?> k) {
        RealmClass rc = k.getAnnotation(RealmClass.class);
        return rc != null && !rc.name().isEmpty() ? rc.name() : k.getSimpleName();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        check();
        return new RealmQuery<>(this, clazz);
    }

    static List<Object> rows(Class<?> clazz) {
        return STORE.computeIfAbsent(clazz, k -> new CopyOnWriteArrayList<>());
    }

    static boolean contains(Object o) {
        for (Object x : rows(o.getClass())) if (x == o) return true;
        return false;
    }

    public void beginTransaction() {
        check();
        // The same thread can begin again while in a transaction, where Realm throws
        // IllegalStateException.
        WRITE.lock();
    }

    public void commitTransaction() {
        WRITE.unlock();
        // Every listener runs at once on the committing thread, unlike Realm, which notifies each
        // Realm on its own looper thread.
        for (Object[] l : LISTENERS) ((Runnable) l[2]).run();
    }

    public void cancelTransaction() {
        // Objects already added by copyToRealm stay stored; Realm rolls them back.
        WRITE.unlock();
    }

    public boolean isInTransaction() {
        return WRITE.isHeldByCurrentThread();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** Stores a managed copy (nested objects copied along) and returns it; a taken primary key is refused. */
    public <E> E copyToRealm(E object) {
        if (!isInTransaction()) throw new IllegalStateException("copyToRealm outside a transaction");
        Field pk = primaryKey(object.getClass());
        if (pk != null) {
            Object key = read(pk, object);
            for (Object x : rows(object.getClass())) {
                if (Objects.equals(read(pk, x), key)) throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
        E managed = copy(object, true);
        rows(object.getClass()).add(managed);
        return managed;
    }

    public <E> E copyFromRealm(E object) {
        // Unmanaged objects are copied too, where Realm throws IllegalArgumentException.
        return copy(object, false);
    }

    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E e : objects) out.add(copy(e, false));
        return out;
    }

    public void close() {
        closed = true;
        LISTENERS.removeIf(l -> l[0] == this);
    }

    public boolean isClosed() {
        return closed;
    }

    void check() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }

    static void listen(Object owner, Class<?> clazz, Runnable r) {
        LISTENERS.add(new Object[]{owner, clazz, r});
    }

    static void unlisten(Object owner) {
        LISTENERS.removeIf(l -> l[0] == owner);
    }

    private static Field primaryKey(Class<?> c) {
        for (Field f : fields(c)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E o, boolean managed) {
        if (o == null) return null;
        try {
            java.lang.reflect.Constructor<?> ctor = o.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            E c = (E) ctor.newInstance();
            for (Field f : fields(o.getClass())) {
                if (Modifier.isTransient(f.getModifiers())) continue;
                Object v = f.get(o);
                // Nested objects are marked managed but not added to the store, so queries miss
                // them and isValid() on them gives false, unlike Realm.
                f.set(c, v instanceof RealmObject ? copy(v, managed) : v);
            }
            if (c instanceof RealmObject) ((RealmObject) c).managed = managed;
            return c;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy " + o.getClass(), e);
        }
    }
}
