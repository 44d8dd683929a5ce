// Stand-in for Realm, whose native library loads only on Android devices: the in-memory object store behind
// the Realm stand-in. One table (a list of managed objects) per model class. Copying an object in stores a
// managed copy of it and of every object it links to (fields and RealmList elements), found by reflection
// over the model's fields: static and transient fields and fields marked @Ignore are not stored, a field
// marked @PrimaryKey identifies the stored object (a second copy with the same key updates it).
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    /** The one store that every Realm opens. */
    static final RealmStore DEFAULT = new RealmStore();
    private static final Map<Class<?>, Schema> SCHEMAS = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Snapshot snapshot;

    static Schema schema(Class<?> clazz) {
        return SCHEMAS.computeIfAbsent(clazz, Schema::new);
    }

    // ---- write transactions ----

    boolean isWriteLockedByCurrentThread() {
        return writeLock.isHeldByCurrentThread();
    }

    void beginWrite() {
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    void endWrite(boolean commit) {
        try {
            synchronized (this) {
                if (!commit) {
                    snapshot.restore();
                }
                snapshot = null;
            }
        } finally {
            writeLock.unlock();
        }
    }

    // ---- reading ----

    synchronized List<RealmObject> rows(Class<?> clazz) {
        // Reads see changes from a transaction still open on another thread, unlike Realm, where
        // other threads see only committed data.
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    // ---- writing ----

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E copy(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) copyObject(object, new IdentityHashMap<>());
    }

    private RealmObject copyObject(RealmObject source, Map<RealmObject, RealmObject> copies) {
        if (source.realm$deleted) {
            throw new IllegalArgumentException("Only valid objects can be copied into Realm.");
        }
        if (source.realm$store == this) {
            return source;
        }
        RealmObject copy = copies.get(source);
        if (copy != null) {
            return copy;
        }
        Schema schema = schema(source.getClass());
        if (schema.primaryKey != null) {
            Object key = read(schema.primaryKey, source);
            for (RealmObject row : table(schema.clazz)) {
                if (Objects.equals(read(schema.primaryKey, row), key)) {
                    copy = row;
                    break;
                }
            }
        }
        if (copy == null) {
            copy = schema.newInstance();
            copy.realm$store = this;
            table(schema.clazz).add(copy);
        }
        copies.put(source, copy);
        for (Field field : schema.fields) {
            write(field, copy, copyValue(read(field, source), copies));
        }
        return copy;
    }

    private Object copyValue(Object value, Map<RealmObject, RealmObject> copies) {
        if (value instanceof RealmObject) {
            return copyObject((RealmObject) value, copies);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, copies));
            }
            return list;
        }
        if (value instanceof java.util.Date) {
            return new java.util.Date(((java.util.Date) value).getTime());
        }
        return value;
    }

    /** Removes the objects from their tables, marks them invalid and drops every link to them. */
    synchronized void delete(List<? extends RealmObject> objects) {
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject object : objects) {
            if (object.realm$store == this && !object.realm$deleted) {
                gone.add(object);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<RealmObject> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        for (RealmObject object : gone) {
            object.realm$deleted = true;
        }
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject row : table) {
                for (Field link : schema(row.getClass()).links) {
                    Object value = read(link, row);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(gone::contains);
                    } else if (value != null && gone.contains(value)) {
                        write(link, row, null);
                    }
                }
            }
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    static Object read(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored fields of one model class. */
    static final class Schema {
        final Class<?> clazz;
        final List<Field> fields = new ArrayList<>();
        final List<Field> links = new ArrayList<>();
        final Field primaryKey;

        Schema(Class<?> clazz) {
            this.clazz = clazz;
            Field key = null;
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                    if (RealmObject.class.isAssignableFrom(field.getType())
                            || RealmList.class.isAssignableFrom(field.getType())) {
                        links.add(field);
                    }
                }
            }
            primaryKey = key;
        }

        Field field(String name) {
            for (Field field : fields) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException(
                    "Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
        }

        RealmObject newInstance() {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(clazz.getName() + " needs a no-argument constructor to be stored", e);
            }
        }
    }

    /** Tables and field values at beginTransaction, put back when the transaction is cancelled. */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmObject>> savedTables = new LinkedHashMap<>();
        private final Map<RealmObject, Object[]> savedValues = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (RealmObject row : entry.getValue()) {
                    List<Field> fields = schema(row.getClass()).fields;
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        Object value = read(fields.get(i), row);
                        values[i] = value instanceof RealmList ? new RealmList<>(((RealmList<?>) value).toArray()) : value;
                    }
                    savedValues.put(row, values);
                }
            }
        }

        void restore() {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject row : table) {
                    if (!savedValues.containsKey(row)) {
                        row.realm$deleted = true;
                    }
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmObject, Object[]> entry : savedValues.entrySet()) {
                RealmObject row = entry.getKey();
                List<Field> fields = schema(row.getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    write(fields.get(i), row, entry.getValue()[i]);
                }
                row.realm$deleted = false;
            }
        }
    }
}
