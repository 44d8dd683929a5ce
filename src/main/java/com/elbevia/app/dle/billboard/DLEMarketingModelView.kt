/*
 * Adds a CTA click stream and view-model setter to styleable views.
 */
package com.elbevia.app.dle.billboard

import io.reactivex.rxjava3.core.Observable

interface DLEMarketingModelView : CATStyleableView {

    fun ctaClickObservable(): Observable<Unit>

    fun setViewModel(viewModel: MarketingModuleViewModel)
}
