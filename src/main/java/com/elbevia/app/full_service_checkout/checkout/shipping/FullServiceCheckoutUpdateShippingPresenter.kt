/*
 * Loads the user's stored shipping address when the presenter starts and shows it in the view,
 * then saves an edited address when save is called. Both flows are reactive subscriptions whose
 * results go back through FullServiceUpdateShippingView. Each subscription is passed to
 * addPresenterDisposable. Every callback goes through the nullable view, so results that arrive
 * while no view is attached are dropped.
 */
package com.elbevia.app.full_service_checkout.checkout.shipping

import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.utils.withLoadingStates

class FullServiceCheckoutUpdateShippingPresenter constructor(private val getUserInfoUseCase: GetUserInfoUseCase,
                                                             private val updateUserInfoUseCase: UpdateUserInfoUseCase
) : BasePresenter<FullServiceUpdateShippingView>() {

    override fun onStart() {
        super.onStart()

        getUserInfoUseCase.getUserInfo()
                .withLoadingStates(view)
                .subscribe({ userInfo ->
                    userInfo.shippingAddress?.let {
                        // A user with no shipping address gets no showCurrentAddress call, so the
                        // view keeps whatever it already showed.
                        view?.showCurrentAddress(it)
                    }
                }, { e ->
                    view?.showError(e)
                })
                .addPresenterDisposable()
    }

    /**
     * Only done() signals a successful save. A failure goes to showError and leaves the view on
     * the form.
     */
    fun save(address: Address) {
        updateUserInfoUseCase.changeShippingAddress(address)
                .doOnSubscribe {
                    view?.showLoader()
                }
                .doAfterTerminate {
                    view?.hideLoader()
                }
                .subscribe({
                    view?.done()
                }, { e ->
                    view?.showError(e)
                })
                .addPresenterDisposable()
    }
}
