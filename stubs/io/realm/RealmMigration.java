// Stand-in for Realm's RealmMigration (in-memory Realm stand-in; no native database).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
