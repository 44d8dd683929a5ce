/*
 * Contract the store presenter drives: it reads paging signals, then pushes product pages, the
 * product count, store tags and reset requests back.
 */
package com.elbevia.moltres.presentation.store

import com.elbevia.app.ui.MVPView
import com.elbevia.moltres.data.entity.store.StoreTag

import io.reactivex.rxjava3.core.Observable

interface StoreView : MVPView {
    fun showProducts(products: List<StoreProductViewModel>, clear: Boolean)
    fun setProductCount(count: Int)
    fun setStoreTags(storeTagList: List<StoreTag>)
    fun getPagingObservable(): Observable<Int>
    fun reset()
}
