// Stand-in for Realm's RealmObjectProxy (Realm's native library loads only on Android devices, so the
// in-memory Realm in io.realm replaces it). The in-memory store manages the model classes themselves and
// generates no proxy subclasses, so no object ever implements this interface.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
