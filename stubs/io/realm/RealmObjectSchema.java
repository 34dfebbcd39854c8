// Stand-in for Realm's RealmObjectSchema (in-memory Realm stand-in): the field names and types of one class.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RealmObjectSchema {
    final String className;
    final Map<String, Class<?>> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className, Class<?> type) {
        this.className = className;
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    fields.put(f.getName(), f.getType());
                }
            }
        }
    }

    public String getClassName() {
        return className;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (hasField(fieldName)) throw new IllegalArgumentException("Field already exists: " + fieldName);
        // Only this map changes; each migration rebuilds the schema from the classes, unlike
        // Realm, which stores the field.
        fields.put(fieldName, fieldType);
        return this;
    }
}
