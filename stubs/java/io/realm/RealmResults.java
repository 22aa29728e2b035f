/*
 * Stand-in for io.realm.RealmResults (Realm Java): the rows a query of the stand-in Realm found,
 * with get/size and sorting by a field.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    /**
     * A fixed snapshot that never changes after the query, unlike Realm's live results, which
     * update as the store changes.
     */
    private final List<E> rows;

    RealmResults(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** A new result sorted by the field; null values come first in ascending order, as in Realm. */
    public RealmResults<E> sort(String fieldName, final Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E left, E right) {
                Comparable<Object> a = (Comparable<Object>) Realm.read(field, left);
                Comparable<Object> b = (Comparable<Object>) Realm.read(field, right);
                int order;
                if (a == null || b == null) {
                    order = a == null ? (b == null ? 0 : -1) : 1;
                } else {
                    order = a.compareTo(b);
                }
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        });
        return new RealmResults<>(clazz, sorted);
    }
}
