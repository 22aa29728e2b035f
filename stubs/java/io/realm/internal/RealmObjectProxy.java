/*
 * Stand-in for io.realm.internal.RealmObjectProxy (Realm Java), the interface of the generated
 * proxy subclasses. The stand-in Realm stores plain copies and makes no proxies.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
