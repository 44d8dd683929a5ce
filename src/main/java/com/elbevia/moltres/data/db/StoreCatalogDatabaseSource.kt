/*
 * Caches the store catalog and the SKU tag map in the default Realm and reads them back as RxJava
 * Maybes. Each read opens and closes its own Realm instance inside Maybe.create and completes
 * empty when nothing is stored. Saves run through executeTransaction. Invalidate deletes the rows
 * of all four store Realm classes in one transaction.
 */
package com.elbevia.moltres.data.db

import com.elbevia.moltres.data.entity.store.StoreCatalog
import com.elbevia.moltres.data.entity.store.StoreCatalogResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.realm.Realm

class StoreCatalogDatabaseSource : StoreCatalogDatabaseSourceContract {
    override fun getStoreCatalog(): Maybe<StoreCatalog> {
        return Maybe.create { emitter ->
            Realm.getDefaultInstance().use { realm ->
                realm.where(RealmStoreCatalog::class.java).findFirst()?.let { realmStoreCatalog ->
                    emitter.onSuccess(realmStoreCatalog.mapTo())
                } ?: emitter.onComplete()
            }
        }
    }

    override fun save(storeCatalog: StoreCatalogResponse) {
        executeTransaction { realm ->
            realm.copyToRealmOrUpdate(RealmStoreCatalog.from(storeCatalog))
        }
    }

    override fun getStoreTagMap(): Maybe<Map<String, List<String>>> {
        return Maybe.create { emitter ->
            Realm.getDefaultInstance().use { realm ->
                val realmStoreTagMappings = realm.where(RealmStoreTagMapping::class.java).findAll()
                if (realmStoreTagMappings.isNotEmpty()) {
                    // Rows are copied into plain lists before the Realm closes; for example, rows
                    // A→[1,2] and B→[3] emit {A=[1,2], B=[3]}.
                    realmStoreTagMappings.map { realmStoreTagMapping ->
                        realmStoreTagMapping.id to
                            realmStoreTagMapping.skus.toList()
                    }.associate { it }.also { tagMap ->
                        emitter.onSuccess(tagMap)
                    }
                } else {
                    emitter.onComplete()
                }
            }
        }
    }

    override fun save(storeTagMap: Map<String, List<String>>) {
        executeTransaction { realm ->
            val mappings = storeTagMap.map {
                RealmStoreTagMapping(it.key, it.value)
            }
            // Keys already stored are overwritten, while stored keys absent from the new map stay,
            // since nothing is deleted here.
            realm.copyToRealmOrUpdate(mappings)
        }
    }

    override fun invalidate(): Completable {
        return Completable.fromAction {
            executeTransaction { realm ->
                realm.delete(RealmStoreCatalog::class.java)
                realm.delete(RealmStoreTagSet::class.java)
                realm.delete(RealmStoreTag::class.java)
                realm.delete(RealmStoreTagMapping::class.java)
            }
        }
    }
}
