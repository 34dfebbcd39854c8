// Stand-in for Realm's RealmSchema (in-memory Realm stand-in): the object schemas of the configured modules, by name.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RealmSchema {
    final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
