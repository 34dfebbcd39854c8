// Stand-in for Realm's DynamicRealm (in-memory Realm stand-in): only the schema, as a migration sees it.
package io.realm;

public final class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
