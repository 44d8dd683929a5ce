/*
 * Keeps the state shared by presenters that change a box item's count: the targeted box type, the
 * item, and flags about the customer's plans and user kind. The box use case is chosen from type
 * on every call, so changing type redirects all later calls. boxItem is lateinit and throws if it
 * is read before a subclass assigns it.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.BoxUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.ui.presenters.BasePresenter

abstract class ChangeBoxItemCountPresenter<T : ChangeBoxItemCountView>(
    protected val currentBoxUseCase: CurrentBoxUseCase,
    protected val subscriptionBoxUseCase: SubscriptionBoxUseCase,
    protected val customerUseCase: CustomerUseCase,
    protected val planUseCase: PlanUseCase,
    internal val standaloneCartUseCase: StandaloneCartUseCase,
    protected val starterSetUseCase: StarterSetUseCase,
    protected val productUseCase: ProductUseCase
) : BasePresenter<T>() {

    /**
     * Defaults to NOW, so useCase() returns currentBoxUseCase until another type is assigned.
     */
    var type = ChangeBoxItemCountView.BoxType.NOW
    internal lateinit var boxItem: BoxItem
    internal var hasAnyPlan = false
    protected var isNSRQUser = false
    private var isGuestOrShellUser = false

    // Current box for NOW, the subscription box otherwise
    internal fun useCase(): BoxUseCase =
        if (type == ChangeBoxItemCountView.BoxType.NOW) currentBoxUseCase else subscriptionBoxUseCase

    /**
     * The guest/shell flag is private, so subclasses can set it only through this method; it
     * starts as false.
     */
    protected fun setGuestOrShellUser(isGuestOrShellUser: Boolean) {
        this.isGuestOrShellUser = isGuestOrShellUser
    }

    abstract fun shipSoonerClicked()

    companion object Const
}
