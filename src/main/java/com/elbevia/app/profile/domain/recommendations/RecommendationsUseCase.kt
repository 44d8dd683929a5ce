/*
 * Builds the list of recommended products, each with its display text, as one RxJava Single. With
 * the CMS survey flag on, survey recommendations are matched against the customer's answers, each
 * one kept is tied to an answered option, and products are fetched by SKU. Otherwise a legacy path
 * uses profile-store recommendations and fetches products by id. Both paths use hasAnyPlan to
 * decide whether prices are recalculated, and both yield an empty list when no recommendations or
 * no products come back.
 */
package com.elbevia.app.profile.domain.recommendations

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.sources.survey.SurveyDataStoreContract
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.profile.data.ProfileDataStoreContract
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.containsAtLeastOne
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import java.util.Locale

class RecommendationsUseCase(
    private val profileDataStore: ProfileDataStoreContract,
    private val customerUseCase: CustomerUseCase,
    internal val productUseCase: ProductUseCase,
    private val surveyDataStoreContract: SurveyDataStoreContract,
) {

    fun getRecommendations(): Single<List<Pair<Product, String>>> {
        return if (DSCShop.isCmsSurveyEnabled()) {
            // The inner zip waits for both survey calls and the outer zip adds hasAnyPlan; an
            // error from any of the three fails the whole Single.
            Singles.zip(
                Singles.zip(
                    surveyDataStoreContract.getMemberProfileRecommendations(),
                    surveyDataStoreContract.getCustomerAnswers()
                ) { recommendations, answers ->
                    val answeredOptionIds = answers.customerAnswers.map { it.optionContentfulId }
                    // containsAtLeastOne alone decides which recommendations pass here; a null
                    // option list counts as empty.
                    val recommendationsToProcess = recommendations.recommendations.orEmpty().filter { recommendation ->
                        answeredOptionIds.containsAtLeastOne(
                            recommendation
                                .requiredQuestionOptions.orEmpty()
                                .map { it.contentfulEntryId }
                        )
                    }
                    // The selected option is the first of the recommendation's own required
                    // options whose id was answered; first throws if none matches.
                    recommendationsToProcess.map { recommendation ->
                        val requiredQuestionOption = recommendation.requiredQuestionOptions.orEmpty().first { requiredQuestionOption ->
                            answeredOptionIds.contains(requiredQuestionOption.contentfulEntryId)
                        }
                        RecommendationSelectedOption(
                            recommendation = recommendation,
                            requiredQuestionOption = requiredQuestionOption
                        )
                    }
                },
                customerUseCase.hasAnyPlan()
            )
                .flatMap { (recommendationsSelectedOptions, hasAnyPlan) ->
                    if (recommendationsSelectedOptions.isNotEmpty()) {
                        // Recommendations without a recommended product SKU add nothing to the
                        // request.
                        productUseCase.getProductsBySku(
                            skus = recommendationsSelectedOptions.mapNotNull { it.recommendation.recommendedProduct?.recommendedProductSku },
                            shouldRecalculatePrice = hasAnyPlan
                        ).map { regularProducts ->
                            if (regularProducts.isNotEmpty()) {
                                // Results follow the order of the selected options; first throws
                                // NoSuchElementException, failing the Single, if no fetched
                                // product has the SKU.
                                recommendationsSelectedOptions.map { (recommendation, requiredQuestionOption) ->
                                    val regularProductForRecommendation = regularProducts.first { regularProduct ->
                                        regularProduct.sku == recommendation.recommendedProduct?.recommendedProductSku
                                    }
                                    // With several required options the answer is appended in
                                    // lower case, e.g. "Great for _ANSWER_" and option "Dry Skin"
                                    // give "Great for dry skin"; a null option text throws.
                                    val displayText = if (recommendation.requiredQuestionOptions.orEmpty().size > 1) {
                                        "${workaroundForDisplayText(recommendation.displayText.orEmpty())} ${requiredQuestionOption.text!!.lowercase(Locale.getDefault())}"
                                    } else {
                                        recommendation.displayText.orEmpty()
                                    }
                                    Pair(
                                        regularProductForRecommendation,
                                        displayText
                                    )
                                }
                            } else {
                                listOf()
                            }
                        }
                    } else {
                        Single.just(listOf())
                    }
                }
        } else {
            legacyGetRecommendedProducts()
        }
    }

    // Strips the trailing " _ANSWER_" placeholder from the CMS display text
    internal fun workaroundForDisplayText(text: String) = text.removeSuffix(" _ANSWER_")

    /**
     * Same shape as the survey path, but keyed by product id and using each recommendation's
     * reason as its text.
     */
    private fun legacyGetRecommendedProducts(): Single<List<Pair<Product, String>>> =
        profileDataStore.getRecommendations()
            .zipWith(customerUseCase.hasAnyPlan()) { recommendations, hasAnyPlan ->
                Pair(recommendations, hasAnyPlan)
            }
            .flatMap { (recommendations, hasAnyPlan) ->
                if (recommendations.isNotEmpty()) {
                    // A null productId throws inside flatMap, so the Single fails before products
                    // are requested.
                    productUseCase.getProducts(
                        ids = recommendations.map { it.productId!!.toLong() },
                        shouldRecalculatePrice = hasAnyPlan,
                    ).map { products ->
                        if (products.isNotEmpty()) {
                            recommendations.map { rec ->
                                val product = products.first { product -> product.productId == rec.productId!!.toLong() }
                                Pair(product, rec.reason.orEmpty())
                            }
                        } else {
                            listOf()
                        }
                    }
                } else {
                    Single.just(listOf())
                }
            }
}
