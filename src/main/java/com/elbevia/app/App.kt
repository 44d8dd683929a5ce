package com.elbevia.app

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.analytics.halo.HaloAPI
import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.di.component.DaggerAnalyticsComponent
import com.elbevia.app.di.component.DaggerAppComponent
import com.elbevia.app.di.component.DaggerDataLayerComponent
import com.elbevia.app.di.component.DataLayerComponent
import com.elbevia.app.di.component.GiftingComponent
import com.elbevia.app.di.module.AnalyticsModule
import com.elbevia.app.di.module.ApplicationModule
import com.elbevia.app.di.module.oc.OCNetModule
import com.elbevia.app.domain.interactors.analytics.AdjustUseCase
import com.elbevia.app.domain.interactors.products.BrandsUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.OrderUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.network.push.RegistrationIntentService
import com.elbevia.app.push.BrazeManager
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.ProductionTree
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import io.realm.Realm
import javax.inject.Inject
import timber.log.Timber

/**
 * The application. It builds the data layer, which every screen's component depends on, and
 * starts what must run before the first screen: logging, Realm, the image pipeline, analytics,
 * Braze and the image cache housekeeping.
 */
class App : Application() {

    lateinit var dataLayerComponent: DataLayerComponent

    /** Built by the gifting page the first time it opens, then kept for later visits. */
    var giftingComponent: GiftingComponent? = null

    var trayViewed: Boolean = false

    @Inject
    lateinit var getUserInfoUseCase: GetUserInfoUseCase

    @Inject
    lateinit var brandsUseCase: BrandsUseCase

    @Inject
    lateinit var haloAPI: HaloAPI

    @Inject
    lateinit var planUseCase: PlanUseCase

    @Inject
    lateinit var orderUseCase: OrderUseCase

    @Inject
    lateinit var productsDataStoreContract: ProductsDataStoreContract

    @Inject
    lateinit var customerUseCase: CustomerUseCase

    @Inject
    lateinit var adjustUseCase: AdjustUseCase

    override fun onCreate() {
        super.onCreate()
        if (BuildConfig.FLAVOR == "production") Timber.plant(ProductionTree()) else Timber.plant(Timber.DebugTree())

        Realm.init(this)
        // Java memory chunks and no native code, so the pipeline runs where Fresco's native
        // libraries are absent.
        Fresco.initialize(
            this,
            ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .apply { experiment().setNativeCodeDisabled(true) }
                .build(),
            null,
            false
        )

        dataLayerComponent = DaggerDataLayerComponent.builder()
            .applicationModule(ApplicationModule(this))
            .oCNetModule(OCNetModule(BuildConfig.SERVER_URL))
            .build()
        // Sets up the shop from the device locale before any Retrofit asks DSCShop for its URL.
        dataLayerComponent.provideDSCShop()
        DaggerAppComponent.builder().dataLayerComponent(dataLayerComponent).build().inject(this)

        val haloSessionUseCase = DaggerAnalyticsComponent.builder()
            .analyticsModule(AnalyticsModule(this))
            .dataLayerComponent(dataLayerComponent)
            .build()
            .getHaloSessionUseCase()
        AnalyticsManager.init(this, getUserInfoUseCase, haloAPI, haloSessionUseCase)

        if (DSCShop.isBrazeEnabled()) {
            BrazeManager.init(this, true, true)
        }
        startService(Intent(this, RegistrationIntentService::class.java))

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(FirebaseJobDispatcher(GooglePlayDriver(this))))
    }
}
