/*
 * Contract through which HowItWorksPresenter delivers the mapped tip list.
 */
package com.elbevia.app.ui.how_it_works

import com.elbevia.app.ui.MVPView

interface HowItWorksView : MVPView {
    fun showHowItWorksTips(data: List<HowItWorksTipViewModel>)
}
