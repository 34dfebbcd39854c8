// Stand-in for Realm's RealmConfiguration (in-memory Realm stand-in; no native database).
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.ArrayList;
import java.util.List;

public final class RealmConfiguration {
    final long schemaVersion;
    final RealmMigration migration;
    final List<Class<?>> classes;

    private RealmConfiguration(Builder b) {
        schemaVersion = b.schemaVersion;
        migration = b.migration;
        classes = b.classes;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;
        /**
         * Without modules() this list stays empty; Realm would use its default module of all model
         * classes.
         */
        private final List<Class<?>> classes = new ArrayList<>();

        public Builder schemaVersion(long version) {
            schemaVersion = version;
            return this;
        }

        public Builder modules(Object module, Object... more) {
            List<Object> all = new ArrayList<>();
            all.add(module);
            for (Object m : more) all.add(m);
            for (Object m : all) {
                RealmModule ann = m.getClass().getAnnotation(RealmModule.class);
                if (ann == null) throw new IllegalArgumentException(m.getClass() + " is not a @RealmModule");
                for (Class<?> c : ann.classes()) classes.add(c);
            }
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
