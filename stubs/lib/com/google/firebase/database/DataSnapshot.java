// Stand-in for Firebase Realtime Database: a node of the JSON tree, its children in query order and its value as an object.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DataSnapshot {
    private final String key;
    private final Object value;
    private final String orderBy;

    DataSnapshot(String key, Object value, String orderBy) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
        this.orderBy = orderBy;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String k = keys.next();
                children.add(new DataSnapshot(k, ((JSONObject) value).opt(k), null));
            }
        }
        // Child keys are compared as plain strings here, so "10" sorts before "9"; Firebase puts
        // keys that parse as integers first, in numeric order.
        Collections.sort(children, (a, b) -> {
            Object x = a.child(orderBy), y = b.child(orderBy);
            int r = Integer.compare(rank(x), rank(y));
            if (r == 0 && x instanceof Number) {
                r = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            } else if (r == 0 && (x instanceof String || x instanceof Boolean)) {
                r = x.toString().compareTo(y.toString());
            }
            return r != 0 ? r : a.key.compareTo(b.key);
        });
        return children;
    }

    private Object child(String name) {
        Object v = name != null && value instanceof JSONObject ? ((JSONObject) value).opt(name) : null;
        return v == JSONObject.NULL ? null : v;
    }

    // Firebase order: missing, false/true, numbers, strings, objects.
    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    public <T> T getValue(Class<T> type) {
        // A scalar value gives null in this stub, while Firebase converts it to the requested
        // type, so getValue(String.class) on a string node returns that string.
        if (!(value instanceof JSONObject)) return null;
        try {
            T t = type.getConstructor().newInstance();
            // Only public fields are filled here; Firebase also fills objects through their
            // setters.
            for (Field f : type.getFields()) {
                Object v = child(f.getName());
                Class<?> c = f.getType();
                if (v == null) continue;
                if (c == long.class || c == Long.class) v = ((Number) v).longValue();
                else if (c == int.class || c == Integer.class) v = ((Number) v).intValue();
                else if (c == double.class || c == Double.class) v = ((Number) v).doubleValue();
                f.set(t, v);
            }
            return t;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
