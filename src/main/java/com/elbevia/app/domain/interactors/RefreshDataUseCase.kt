/*
 * Refreshes cached app data in two chains, one for the signed-in user and one for catalogue data.
 * Each chain runs its steps one after another through concatArray, so a step that fails ends its
 * chain and the later steps are never subscribed. The catalogue chain starts with the bootstrap
 * load, so DSCShop is filled from the remote bootstrap response and the shipping fee config before
 * the storefront and product stores are invalidated.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.data.LocalStorageDataStoreContract
import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.data.sources.storefront.StorefrontDataStoreContract
import com.elbevia.app.data.sources.survey.SurveyDataStoreContract
import com.elbevia.app.shop.BootstrapAPI
import com.elbevia.app.shop.BootstrapData
import com.elbevia.app.shop.DSCShop
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.Singles
import timber.log.Timber

class RefreshDataUseCase(
    private val productsDataStore: ProductsDataStoreContract,
    private val usersDataStoreContract: UsersDataStoreContract,
    private val customerDataStore: CustomerDataStoreContract,
    private val bootstrapAPI: BootstrapAPI,
    private val storefrontDataStoreContract: StorefrontDataStoreContract,
    private val localStorageDataStoreContract: LocalStorageDataStoreContract,
    private val surveyDataStoreContract: SurveyDataStoreContract,
) {

    fun refreshUser(): Completable {
        // Users are invalidated before surveys, and the survey step is only subscribed once the
        // user step completes.
        return Completable.concatArray(
            usersDataStoreContract.invalidate(false),
            surveyDataStoreContract.invalidate()
        )
            .doOnComplete {
                // Runs only when both invalidations complete; on an error the customer store is
                // left untouched.
                customerDataStore.invalidate()
            }
    }

    fun refreshProducts() = Completable.concatArray(
        bootstrap(),
        storefrontDataStoreContract.invalidate(),
        productsDataStore.invalidate()
    )

    // Loads the remote bootstrap data together with the local shipping fee config and stores both in DSCShop.
    private fun bootstrap(): Completable {
        // zip waits for both sources; if either fails nothing is stored, the error is logged and
        // passed on, and refreshProducts stops before any store is invalidated. Null lists are
        // stored as empty ones.
        return Singles.zip(
            bootstrapAPI.getMobileBootstrapData().toV3Single(),
            localStorageDataStoreContract.loadShippingFeeConfigFormAssets()
        ) { bootstrapData, shippingData ->
            DSCShop.setBootstrapData(
                BootstrapData(
                    bootstrapData.dimensions,
                    bootstrapData.android,
                    bootstrapData.links.orEmpty(),
                    bootstrapData.rules.orEmpty(),
                    bootstrapData.switches.orEmpty(),
                    bootstrapData.translations.orEmpty(),
                    shippingData
                )
            )
        }.subscribeOn(Schedulers.io())
            .doOnError { e -> Timber.e(e, "Error while getting bootstrap data") }
            .ignoreElement()
    }

}
