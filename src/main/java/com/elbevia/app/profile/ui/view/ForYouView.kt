/*
 * Contract the presenter uses to drive the recommendations page: it shows the list with a has-more
 * flag and requests product, questions or add-to-box navigation.
 */
package com.elbevia.app.profile.ui.view

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.profile.ui.viewmodel.RecommendationViewModel
import com.elbevia.app.ui.MVPView

interface ForYouView : MVPView {

	fun showProductView(product: Product)

	fun goToQuestions(questionSlug: String?, groupSlug: String)

	fun showRecommendations(recommendations: List<RecommendationViewModel>, hasMore: Boolean)

	fun showAddToBoxDialog(product: Product)
}
