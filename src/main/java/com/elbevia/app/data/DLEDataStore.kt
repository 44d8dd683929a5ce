/*
 * Loads brand module items and ordering entries from the static API and keeps each list in memory
 * after its first successful load. Network work runs on the IO scheduler and results arrive on the
 * Android main thread. Cached results return at once, without any scheduler change.
 */
package com.elbevia.app.data

import com.elbevia.app.data.entity.dle.DLEBrandModuleItem
import com.elbevia.app.data.entity.dle.DLEOrdering
import com.elbevia.app.data.entity.dle.DLEOrderingMapper
import com.elbevia.app.data.network.DLEStaticAPI
import com.elbevia.base.utils.toV3Single

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class DLEDataStore(private val api: DLEStaticAPI) : DLEDataStoreContract {

    override fun getBrandItems(): Single<List<DLEBrandModuleItem>> {
        // The cache is checked when the method is called, not on subscription, so two calls made
        // before the first load succeeds both reach the network.
        brandItems?.let {
            return Single.just(it)
        }
        return api.getBrandItems()
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                brandItems = it
            }
    }

    override fun getOrdering(): Single<List<DLEOrdering>> {
        ordering?.let {
            return Single.just(it)
        }
        return api.getOrdering()
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map<List<DLEOrdering>> { response ->
                val list = ArrayList<DLEOrdering>()
                // only the "bm2" ordering entries are used
                response.filter { it.name == "bm2" }
                    .forEach {
                        list.addAll(DLEOrderingMapper.toDLEOrdering(it))
                    }
                list
            }
            .doOnSuccess {
                ordering = it
            }
    }

    private var brandItems: List<DLEBrandModuleItem>? = null
    private var ordering: List<DLEOrdering>? = null
}
