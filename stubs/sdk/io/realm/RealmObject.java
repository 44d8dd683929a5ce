// Stand-in for Realm, whose native library loads only on Android devices: base class of the models kept in
// the in-memory object store (see RealmStore). A managed object is the store's own copy of a model.
package io.realm;

public abstract class RealmObject {
    // Transient, so that neither the store's field copying nor Gson ever treat these as model data.
    transient RealmStore realm$store;
    transient boolean realm$deleted;
}
