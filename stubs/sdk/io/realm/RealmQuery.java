// Stand-in for Realm, whose native library loads only on Android devices: a query over one class of the
// in-memory store. Conditions are field-name comparisons (no link paths), all of which must hold.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<RealmObject>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addCondition(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> accepted = Arrays.asList(values);
        return addCondition(fieldName, accepted::contains);
    }

    /** Conditions are joined with AND already; this only mirrors Realm's fluent API. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (RealmObject row : realm.store.rows(clazz)) {
            if (matches(row)) {
                found.add(clazz.cast(row));
            }
        }
        // These results are a copy taken now, unlike Realm's live results.
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        for (RealmObject row : realm.store.rows(clazz)) {
            if (matches(row)) {
                return clazz.cast(row);
            }
        }
        return null;
    }

    private boolean matches(RealmObject row) {
        for (Predicate<RealmObject> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the field name is checked: a value whose type does not fit the field matches nothing
     * here, where Realm throws IllegalArgumentException for the type mismatch.
     */
    private RealmQuery<E> addCondition(String fieldName, Predicate<Object> test) {
        realm.checkOpen();
        RealmStore.Schema schema = RealmStore.schema(clazz);
        java.lang.reflect.Field field = schema.field(fieldName);
        conditions.add(row -> test.test(RealmStore.read(field, row)));
        return this;
    }

    private static boolean sameNumber(Object fieldValue, Long value) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        return fieldValue instanceof Number && !(fieldValue instanceof Float || fieldValue instanceof Double)
                && ((Number) fieldValue).longValue() == value;
    }
}
