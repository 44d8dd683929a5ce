/*
 * Persists a store catalog response as a Realm object and converts it back into the domain
 * StoreCatalog. The audience enum is kept as its id string, since Realm cannot store it directly.
 * from() copies the response's SKUs and the tags of its first tag set into Realm lists, and
 * mapTo() reads them back.
 */
package com.elbevia.moltres.data.db

import com.elbevia.moltres.data.entity.store.StoreCatalog
import com.elbevia.moltres.data.entity.store.StoreCatalogAudienceType
import com.elbevia.moltres.data.entity.store.StoreCatalogResponse
import com.elbevia.moltres.data.entity.store.StoreTag
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmStoreCatalog : RealmObject() {
    var audienceType: StoreCatalogAudienceType?
        get() = StoreCatalogAudienceType.values().firstOrNull { it.id == this.audienceTypeString }
        set(value) {
            // A null audience is stored as "unknown"; the getter returns null whenever no enum
            // entry's id matches the stored string.
            this.audienceTypeString = value?.id ?: "unknown"
        }
    // hack because you can't have an enum or custom type as a Realm property
    private var audienceTypeString: String? = null

    @PrimaryKey var shopCode: String? = null

    var skuList: RealmList<String>

    var tags: RealmList<RealmStoreTag>

    init {
        audienceTypeString = StoreCatalogAudienceType.NON_SUBSCRIBER.id
        // from() never changes this key, so every saved catalog shares it and copyToRealmOrUpdate
        // replaces the single stored row.
        shopCode = "www"
        skuList = RealmList()
        tags = RealmList()
    }

    fun mapTo(): StoreCatalog {
        return StoreCatalog(
            audienceType = audienceType ?: StoreCatalogAudienceType.UNKNOWN,
            skuList = skuList.toList(),
            tagList = tags.map { StoreTag(it.title, it.slug) }
        )
    }

    companion object {
        fun from(storeCatalogResponse: StoreCatalogResponse): RealmStoreCatalog =
            RealmStoreCatalog().apply {
                audienceType = storeCatalogResponse.audienceType
                skuList =
                    RealmList<String>().apply {
                        // Throws if the response has no SKU list or no tag sets, and an empty tag
                        // set list fails at index 0.
                        addAll(storeCatalogResponse.purchasableProductSkus!!)
                    }
                // only the first filter tag set is kept
                tags =
                    RealmList<RealmStoreTag>().apply {
                        addAll(
                            storeCatalogResponse.availableFilterTagSets!![0].tags!!.map {
                                RealmStoreTag(it.slug, it.title)
                            }
                        )
                    }
            }
    }
}
