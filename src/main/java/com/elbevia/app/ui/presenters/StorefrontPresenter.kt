/*
 * When it starts, it loads the storefront page and passes that page's sections to the fragment. A
 * failed load is only logged, so the fragment is not told about the error.
 */
package com.elbevia.app.ui.presenters

import com.elbevia.app.domain.interactors.products.BrandsUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.service.CreditsConfig
import com.elbevia.app.ui.fragments.StorefrontFragment
import timber.log.Timber

class StorefrontPresenter(
        private val brandsUseCase: BrandsUseCase,
        private val creditsConfig: CreditsConfig,
        private val userInfoUseCase: GetUserInfoUseCase
) : BasePresenter<StorefrontFragment>() {

    override fun onStart() {
        addPresenterDisposable(brandsUseCase.getStorefrontPage().subscribe({
            view?.showItems(it.sections)
        }) {
            Timber.e(it, "Error while getting storefront items")
        })
    }

}
