// Stand-in for Realm's Kotlin extensions (Realm's native library loads only on Android devices, so the
// in-memory Realm in io.realm replaces it): a query over the stored objects of the class T.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery

inline fun <reified T : RealmObject> Realm.where(): RealmQuery<T> = this.where(T::class.java)
