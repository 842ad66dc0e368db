// Stand-in for the Firebase Realtime Database (not served): an in-memory tree in this process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    // The whole database: null, a leaf value, or a TreeMap of children ordered like Firebase keys.
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /**
     * No registration is ever cancelled here, so onCancelled never reaches a listener, while the
     * real database calls it when, for example, its security rules deny the read.
     */
    synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        registration.fire(this, get(path));
    }

    synchronized void set(List<String> path, Object value) {
        List<Object> before = new ArrayList<>();
        for (Registration registration : registrations) {
            before.add(get(registration.path));
        }
        root = put(root, path, 0, normalize(value));
        for (int i = 0; i < registrations.size(); i++) {
            Object now = get(registrations.get(i).path);
            if (!Objects.equals(before.get(i), now)) {
                registrations.get(i).fire(this, now);
            }
        }
    }

    private Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> children = new TreeMap<>(FirebaseDatabase::compareKeys);
        if (node instanceof Map) {
            children.putAll((Map<String, Object>) node);
        }
        Object child = put(children.get(path.get(depth)), path, depth + 1, value);
        if (child == null) {
            children.remove(path.get(depth));
        } else {
            children.put(path.get(depth), child);
        }
        return children.isEmpty() ? null : children;
    }

    // Maps and lists become trees keyed by strings (a list by its indexes), numbers become Long or
    // Double, and empty maps vanish, as in the real database.
    private static Object normalize(Object value) {
        Map<String, Object> children = null;
        if (value instanceof Map) {
            children = new TreeMap<>(FirebaseDatabase::compareKeys);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof List) {
            children = new TreeMap<>(FirebaseDatabase::compareKeys);
            for (int i = 0; i < ((List<?>) value).size(); i++) {
                children.put(String.valueOf(i), ((List<?>) value).get(i));
            }
        }
        if (children != null) {
            for (Map.Entry<String, Object> entry : new ArrayList<>(children.entrySet())) {
                Object child = normalize(entry.getValue());
                if (child == null) {
                    children.remove(entry.getKey());
                } else {
                    entry.setValue(child);
                }
            }
            return children.isEmpty() ? null : children;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double) {
            return value;
        }
        // Any other class, such as a plain Java object with getters, is refused here with a
        // DatabaseException, while the real SDK serializes such an object through its public
        // fields and getters.
        throw new DatabaseException("Failed to parse node with class " + value.getClass());
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> children = new TreeMap<>(FirebaseDatabase::compareKeys);
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            children.put(entry.getKey(), copy(entry.getValue()));
        }
        return children;
    }

    // Firebase order: integer keys first, by value, then the other keys as strings.
    static int compareKeys(String a, String b) {
        Long x = asInteger(a);
        Long y = asInteger(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Long asInteger(String key) {
        try {
            return String.valueOf(Long.parseLong(key)).equals(key) ? Long.parseLong(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }

        // Listeners hear about every change on the main thread, as with the real SDK.
        void fire(FirebaseDatabase database, Object value) {
            final DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(database, path), value);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(snapshot);
                }
            });
        }
    }
}
