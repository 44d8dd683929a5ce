/*
 * Turns each merged click from the bound referral view into a router call. It holds one click
 * subscription per binding and disposes of it when the view is destroyed.
 */
package com.elbevia.app.dle.referral

import com.elbevia.app.ui.presenters.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class ReferralPresenter : BasePresenter<ReferralModuleView>() {

    private var router: ReferralModuleRouter? = null
    private var disposable: Disposable? = null

    fun setRouter(router: ReferralModuleRouter) {
        this.router = router
    }

    override fun bindView(view: ReferralModuleView?) {
        super.bindView(view)
        disposable = view!!.getActionClickObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onReferralClick() },
                { Timber.e(it, "Error when click on action from DLE Referral") }
            )
    }

    /**
     * A missing router throws here; the subscription's error callback logs it, and then the stream
     * ends.
     */
    fun onReferralClick() = router?.openReferralScreen()
        ?: throw IllegalArgumentException("You should setUp router for navigation")

    override fun onViewDestroyed() {
        disposable?.dispose()
        // Cleared so that a later bindView starts a fresh subscription.
        disposable = null
        super.onViewDestroyed()
    }
}
