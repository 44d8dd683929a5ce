/*
 * Adds no members: it fixes the view type to MainView and forwards its four use cases, in the same
 * order, to CurrentBoxCountChangedPresenter, which supplies all its behaviour.
 */
package com.elbevia.app.ui.presenters

import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.presentation.boxes.presenters.CurrentBoxCountChangedPresenter
import com.elbevia.app.ui.views.MainView

class MainPresenter(
    currentBoxUseCase: CurrentBoxUseCase,
    customerUseCase: CustomerUseCase,
    standaloneCartUseCase: StandaloneCartUseCase,
    starterSetUseCase: StarterSetUseCase
) : CurrentBoxCountChangedPresenter<MainView>(
    currentBoxUseCase,
    customerUseCase,
    standaloneCartUseCase,
    starterSetUseCase
)
