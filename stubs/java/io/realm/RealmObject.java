/*
 * Stand-in for io.realm.RealmObject (Realm Java), the base class of the app's stored models.
 */
package io.realm;

public abstract class RealmObject {
}
