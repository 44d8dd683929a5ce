// Stand-in for Realm, whose native library loads only on Android devices: the list type of model fields.
// A plain list; when its owner is copied into the in-memory store, the store copies the list and the models
// in it (see RealmStore).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
