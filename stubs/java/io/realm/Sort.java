/*
 * Stand-in for io.realm.Sort (Realm Java), used by the stand-in RealmResults.sort.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
