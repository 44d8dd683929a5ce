/*
 * Serves the store catalog and the store tag map from the local database. When the database has
 * nothing, it fetches from the network, saves the raw network result back to the database, and
 * then returns it. `invalidate` is left entirely to the database source.
 */
package com.elbevia.moltres.data.repository

import com.elbevia.moltres.data.db.StoreCatalogDatabaseSourceContract
import com.elbevia.moltres.data.entity.store.StoreCatalog
import com.elbevia.moltres.data.entity.store.StoreCatalogAudienceType
import com.elbevia.moltres.data.network.StoreCatalogNetworkSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class StoreCatalogRepository(
    private val db: StoreCatalogDatabaseSourceContract,
    private val network: StoreCatalogNetworkSource
) : StoreCatalogRepositoryContract {

    /**
     * The database lookup takes no audience type. `toSingle` ends the chain with an error if
     * neither source emits.
     */
    override fun getStoreCatalog(audienceType: StoreCatalogAudienceType): Single<StoreCatalog> =
        db.getStoreCatalog()
            .switchIfEmpty(
                network.getStoreCatalog(audienceType)
                    .toMaybe()
                    .doOnSuccess { db.save(it) }
                    .map {
                        // A missing audience type becomes UNKNOWN. Only the tags of the first
                        // filter tag set are used. A null SKU list, a null tag-set list, an empty
                        // tag-set list or null tags makes the Single fail.
                        StoreCatalog(
                            audienceType = it.audienceType ?: StoreCatalogAudienceType.UNKNOWN,
                            skuList = it.purchasableProductSkus!!,
                            tagList = it.availableFilterTagSets!![0].tags!!,
                        )
                    }
            )
            .toSingle()

    /**
     * The network map goes through the same save-then-return path, and it is returned unchanged.
     */
    override fun getStoreTagMap(): Single<Map<String, List<String>>> =
        db.getStoreTagMap()
            .switchIfEmpty(
                network.getStoreTagMap()
                    .toMaybe()
                    .doOnSuccess { db.save(it) }
            )
            .toSingle()

    override fun invalidate(): Completable =
        db.invalidate()
}
