/*
 * Stand-in for io.realm.RealmQuery (Realm Java): filters the in-memory store of the stand-in
 * Realm by field value (read by reflection).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            boolean matches = true;
            for (int i = 0; i < fields.size(); i++) {
                Object stored = Realm.read(fields.get(i), row);
                Object wanted = values.get(i);
                // Here a value whose type differs from the field's never matches, whereas Realm
                // rejects such a query with IllegalArgumentException.
                if (wanted == null ? stored != null : !wanted.equals(stored)) {
                    matches = false;
                }
            }
            if (matches) {
                found.add(row);
            }
        }
        return new RealmResults<>(clazz, found);
    }
}
