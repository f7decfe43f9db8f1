// Stand-in for the Cloud Firestore SDK class (not served by the registry), written for this app:
// the documents a query found.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuerySnapshot {

    private final List<Map<String, Object>> documents;

    QuerySnapshot(List<Map<String, Object>> documents) {
        this.documents = documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    /** One object per document: each field goes to the class's field of the same name. */
    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            for (Map<String, Object> doc : documents) {
                T object = constructor.newInstance();
                for (Map.Entry<String, Object> e : doc.entrySet()) {
                    Field field;
                    try {
                        // Sets only fields declared on the class itself, private ones too, and
                        // never calls setters; the SDK maps public fields and setters, inherited
                        // ones included.
                        field = clazz.getDeclaredField(e.getKey());
                    } catch (NoSuchFieldException unknown) {
                        continue; // Firestore also skips fields the class does not have
                    }
                    field.setAccessible(true);
                    field.set(object, convert(e.getValue(), field.getType()));
                }
                list.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot map documents to " + clazz.getName(), e);
        }
        return list;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        // An out-of-range Long wraps silently here; the SDK throws.
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        return value;
    }
}
