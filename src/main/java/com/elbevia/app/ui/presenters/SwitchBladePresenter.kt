package com.elbevia.app.ui.presenters

import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase
import com.elbevia.app.domain.interactors.products.BladesUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase
import com.elbevia.app.presentation.blades.BaseBladesPresenter
import com.elbevia.app.ui.views.SwitchBladeView

/**
 * Generic over V so any view extending SwitchBladeView can use it. The shared use cases are
 * forwarded to BaseBladesPresenter in its parameter order. The subscription-box and
 * manage-subscription use cases are held only by this class.
 */
class SwitchBladePresenter<V: SwitchBladeView>(
        currentBoxUseCase: CurrentBoxUseCase,
        bladesUseCase: BladesUseCase,
        selectedBladeUseCase: GetSelectedBladeUseCase,
        private val subscriptionBoxUseCase: SubscriptionBoxUseCase,
        private val manageSubscriptionUseCase: ManageSubscriptionUseCase,
        customerUseCase: CustomerUseCase,
        standaloneCartUseCase: StandaloneCartUseCase,
        starterSetUseCase: StarterSetUseCase
) : BaseBladesPresenter<V>(currentBoxUseCase, bladesUseCase, selectedBladeUseCase, customerUseCase,
        standaloneCartUseCase, starterSetUseCase) {


}
