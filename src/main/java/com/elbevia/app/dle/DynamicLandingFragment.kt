/*
 * Shows a member home screen as a vertical list of modules that the presenter adds and removes,
 * and routes each module's taps to other screens. The fragment passes itself to the adapter and to
 * two box-quantity helpers, so their callbacks all return here and are answered by refreshing the
 * welcome and box-preview modules. Modules report when they finish loading through a subject that
 * the presenter reads as an observable. Dependencies are injected in onCreate, wired in
 * onViewCreated before the presenter starts, and released in onDestroy. Results from screens
 * started for a result come back through onActivityResult to the removal helper.
 */
package com.elbevia.app.dle

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.box.selectremovalreason.presentation.SelectRemovalReasonActivity
import com.elbevia.app.box.snooze.presentation.RemovalSuccessActivity
import com.elbevia.app.box.snooze.presentation.SnoozeActivity
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.dle.DaggerDLEComponent
import com.elbevia.app.dle.box_preview.DiscountViewModel
import com.elbevia.app.dle.oc.OCRouter
import com.elbevia.app.dle.referral.ReferralModuleRouter
import com.elbevia.app.dle.welcome.WelcomeModuleRouter
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity
import com.elbevia.app.full_service_checkout.guest_box.GuestBoxActivity
import com.elbevia.app.oc.model.Category
import com.elbevia.app.oc.ui.activity.ArticleActivity
import com.elbevia.app.oc.ui.activity.FollowTopicsActivity
import com.elbevia.app.oc.ui.activity.OriginalContentActivity
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherHelper
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalHelper
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.ModalFactory
import com.elbevia.app.ui.activities.BoxActivity
import com.elbevia.app.ui.activities.CheckoutActivity
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.ProductLightActivity
import com.elbevia.app.ui.views.DividerItemDecoration
import com.elbevia.app.ui.views.modal.MemberBoxConfirmationModal
import com.elbevia.app.ui.views.modal.add_flow.SuccessModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.QuickAddModal
import com.elbevia.app.ui.views.modal.bm2_add_flow.QuickAddRouter
import com.elbevia.app.ui.views.modal.boxinfo.BoxInfoModal
import com.elbevia.app.utils.isNetworkAvailable
import com.elbevia.app.utils.NavigationUtils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.android.synthetic.main.anko_fragment_dle.*

import org.jetbrains.anko.dip

/**
 * One instance serves as view, router and listener for the presenter, the adapter's modules, both
 * quantity helpers and the quick-add modal.
 */
class DynamicLandingFragment : BaseFragment(),
        BoxPreviewRouter,
        DynamicLandingView,
        ModuleLoadingFinishedListener,
        RecommendedProductRouter,
        OCRouter,
        ReferralModuleRouter,
        WelcomeModuleRouter,
        ChangeBoxItemCountWithOtherHelper.HelperListener,
        ChangeBoxItemCountWithRemovalHelper.HelperListener,
        ChangeBoxItemCountWithRemovalHelper.RemovalReasonsListener,
        QuickAddRouter {

    companion object;

    /**
     * Injected in onCreate, so it must not be used before that callback has run.
     */
    @Inject
    lateinit var presenter: DynamicLandingPresenter

    @Inject
    lateinit var boxItemCountPresenter: ChangeBoxItemCountWithOtherPresenter

    /**
     * Created in onViewCreated and acts as the view bound to boxItemCountPresenter, so it only
     * exists once the view has been created.
     */
    private lateinit var boxItemCountHelper: ChangeBoxItemCountWithOtherHelper

    @Inject
    lateinit var boxItemCountWithRemovalPresenter: ChangeBoxItemCountWithRemovalPresenter

    /**
     * Nullable, so every use goes through a safe call and does nothing while it is null, for
     * example an activity result that arrives before onViewCreated.
     */
    private var boxItemCountWithRemovalHelper: ChangeBoxItemCountWithRemovalHelper? = null

    /**
     * A PublishSubject only passes on events emitted after a subscriber attaches, so a module that
     * reports before the presenter subscribes is not replayed.
     */
    private val loadedEvents: PublishSubject<Pair<DLEModuleType, ModuleView.State>> = PublishSubject.create()

    /**
     * Built when the fragment is constructed, so it lives as long as the fragment instance. It
     * receives this fragment for each of its six constructor parameters.
     */
    private val adapter = DynamicModuleAdapter(
            this,
            this,
            this,
            this,
            this,
            this
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the application context to be App; any other type would make the cast throw.
        DaggerDLEComponent
                .builder()
                .dataLayerComponent((requireActivity().applicationContext as App).dataLayerComponent)
                .build()
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dle_recycler.layoutManager = LinearLayoutManager(activity)

        // The 1 dp divider height is converted to pixels for the current screen density.
        val itemDecoration = DividerItemDecoration.Builder()
                .dividerHeight(requireActivity().dip(1))
                .orientation(2)
                .color(ContextCompat.getColor(requireActivity(), R.color.colorDividerLight))
                .build()
        dle_recycler.addItemDecoration(itemDecoration)

        dle_recycler.adapter = adapter
        // Fixed size tells the RecyclerView that content changes do not resize it. The cache keeps
        // up to 10 off-screen module views before they are recycled.
        dle_recycler.setHasFixedSize(true)
        dle_recycler.setItemViewCacheSize(10)
        activity?.title = ""


        // The helper receives this fragment's activity, the count presenter and the parent
        // fragment manager, and becomes that presenter's view.
        boxItemCountHelper = ChangeBoxItemCountWithOtherHelper(requireActivity(), boxItemCountPresenter, parentFragmentManager)
        boxItemCountHelper.listener = this
        boxItemCountHelper.isAlive = true
        boxItemCountPresenter.bindView(boxItemCountHelper)

        // Wired to the removal presenter the same way, plus a second listener for removal-reason
        // and snooze screens.
        boxItemCountWithRemovalHelper = ChangeBoxItemCountWithRemovalHelper(boxItemCountWithRemovalPresenter,
                parentFragmentManager)
        boxItemCountWithRemovalHelper?.isAlive = true
        boxItemCountWithRemovalHelper?.let { boxItemCountWithRemovalPresenter.bindView(it) }
        boxItemCountWithRemovalHelper?.listener = this
        boxItemCountWithRemovalHelper?.removalReasonsListener = this
        // Quantity changes started from this screen act on the next box.
        boxItemCountWithRemovalPresenter.type = ChangeBoxItemCountView.BoxType.NEXT

        // Bound and started last, so the recycler, the adapter and both helpers already exist when
        // the presenter begins calling loadModule or removeModule.
        presenter.bindView(this)
        presenter.onStart()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so each return to this screen is tracked again.
        AnalyticsManager.trackPage("member_home")
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume and paired with onPause, which invalidates the welcome module.
        adapter.updateWelcomeModule()
        adapter.updateBoxPreviewModule()

        // Below Android 6.0 (API 23) the status bar uses colorPrimaryDark; from 6.0 on it uses
        // white_two.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setStatusBarColor(R.color.colorPrimaryDark)
        } else {
            setStatusBarColor(R.color.white_two)
        }
    }

    override fun onPause() {
        super.onPause()
        adapter.invalidateWelcomeModule()
    }

    override fun openArticleScreen(articleSlug: String) = ArticleActivity.start(activity, articleSlug)

    fun openFollowTopicsScreen() = FollowTopicsActivity.start(activity, FollowTopicsActivity.StartedFrom.DLE)

    /**
     * The three request codes are checked independently. A null data intent gives a null reason
     * slug, and the helper gets the raw result code to decide the outcome.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Follow Topics opens only when both the request code and the result code match.
        if (requestCode == 97 && resultCode == 110) {
            openFollowTopicsScreen()
        }

        if (requestCode == 101) {
            val reasonSlug = data?.getStringExtra("EXTRA_SLUG")
            boxItemCountWithRemovalHelper?.
                    onRemoveReasonResult(resultCode, reasonSlug)
        }

        // Same handling as above, except that the slug goes to the snooze result handler.
        if (requestCode == 201) {
            val reasonSlug = data?.getStringExtra("EXTRA_SLUG")
            boxItemCountWithRemovalHelper?.
                    onSnoozeResult(resultCode, reasonSlug)
        }
    }

    override fun openOriginalContentScreen() = OriginalContentActivity.start(activity, Category.ALL.categoryName)

    override fun openReferralScreen() = switchToMain("share", null)

    /**
     * Posted to the recycler's queue so that the adapter changes on the UI thread and never during
     * a layout pass already in progress.
     */
    override fun loadModule(module: DLEModuleType) {
        dle_recycler.post {
            adapter.addModule(module)
        }
    }

    override fun removeModule(module: DLEModuleType) {
        dle_recycler.post {
            adapter.removeModule(module)
        }
    }

    /**
     * Exposes the same subject that onModuleLoadingFinished feeds, typed as a plain Observable.
     */
    override val loadingModuleObservable: Observable<Pair<DLEModuleType, ModuleView.State>> get() = loadedEvents

    /**
     * Each module reports its own type and final state, and both are relayed as one pair.
     */
    override fun onModuleLoadingFinished(type: DLEModuleType, state: ModuleView.State) {
        loadedEvents.onNext(Pair(type, state))
    }

    override fun onFinishedChangingQuantity() {
    }

    /**
     * Refreshes the modules first, then tells the presenter which action was applied.
     */
    override fun onSuccessfulChangeOfQuantity(
            boxItem: BoxItem,
            action: ChangeBoxItemCountWithRemovalView.ActionType,
            boxType: ChangeBoxItemCountView.BoxType,
            isPlanUser: Boolean
    ) = onSuccess(boxItem, action, boxType, isPlanUser) { presenter.onBoxItemUpdated(action) }

    /**
     * Shared refresh: the welcome module is invalidated first, then the box preview and the
     * welcome module are updated.
     */
    private fun onSuccess() {
        adapter.invalidateWelcomeModule()
        adapter.updateBoxPreviewModule()
        adapter.updateWelcomeModule()
    }

    /**
     * Runs the shared refresh, then the follow-up that the caller supplied.
     */
    private fun onSuccess(
        boxItem: BoxItem?,
        action: ChangeBoxItemCountWithRemovalView.ActionType,
        boxType: ChangeBoxItemCountView.BoxType,
        isPlanUser: Boolean,
        onDone: () -> Unit
    ) {
        onSuccess()
        onDone()
    }

    /**
     * Unlike onSuccess, this invalidates the welcome module without updating it again.
     */
    override fun updateBox() {
        adapter.invalidateWelcomeModule()
        adapter.updateBoxPreviewModule()
    }

    /**
     * Shows nothing when the fragment is detached. Only AUTO_RESTOCK_ACTIVATED gets its own text
     * and type; every other action shows the default "product added" message.
     */
    override fun showSuccessModal(action: ChangeBoxItemCountWithRemovalView.ActionType) {
        activity?.let { activity ->
            val successModal = SuccessModal()
            val message: String
            val type: SuccessModal.ActionType
            when (action) {
                ChangeBoxItemCountWithRemovalView.ActionType.AUTO_RESTOCK_ACTIVATED -> {
                    message = getString(R.string.auto_restock_enabled)
                    type = SuccessModal.ActionType.AUTO_RESTOCK_ACTIVATED
                }
                else -> {
                    message = getString(R.string.product_added_successfully)
                    type = SuccessModal.ActionType.DEFAULT
                }
            }
            successModal.setUpModal(type, message)
            successModal.show(activity.supportFragmentManager, "SuccessModal")
            // Closes the modal after 1500 ms. The isLive check skips this once the fragment is
            // gone, and dismissAllowingStateLoss allows it even after state has been saved.
            Handler().postDelayed({
                if (isLive)
                    successModal.dismissAllowingStateLoss()
            }, 1500L)

        }
    }

    /**
     * Its result returns through onActivityResult and then to the removal helper.
     */
    override fun showRemovalReasonActivity(descriptionResId: Int) {
        SelectRemovalReasonActivity.startForResult(this, descriptionResId)
    }

    override fun showSnoozeActivity(boxItem: BoxItem, reasonSlug: String?) {
        SnoozeActivity.startForResult(this, boxItem, reasonSlug)
    }

    /**
     * After the refresh, the removal success screen is started for a result with the chosen reason
     * slug.
     */
    override fun onSuccessfulRemoval(boxItem: BoxItem,
                                     action: ChangeBoxItemCountWithRemovalView.ActionType,
                                     boxType: ChangeBoxItemCountView.BoxType,
                                     isPlanUser: Boolean,
                                     reasonSlug: String?) {

        onSuccess(boxItem, action, boxType, isPlanUser) { RemovalSuccessActivity.startForResult(this, reasonSlug) }
    }

    /**
     * Refreshes the modules but, unlike a quantity change, does not notify the presenter.
     */
    override fun onSuccessfulSnooze() {
        onSuccess()
    }

    override fun onSuccessfulUnSnooze() {
    }

    /**
     * Every add refreshes both modules. Only VIEW_BOX_OR_CHECKOUT also asks the user where to go
     * next.
     */
    override fun onSuccessfulAddToBox(boxType: ChangeBoxItemCountView.BoxType,
                                      boxItem: BoxItem,
                                      action: ChangeBoxItemCountWithOtherView.SuccessAction,
                                      nowBoxEmpty: Boolean) {

        adapter.invalidateWelcomeModule()
        adapter.updateWelcomeModule()
        adapter.updateBoxPreviewModule()
        if (action == ChangeBoxItemCountWithOtherView.SuccessAction.VIEW_BOX_OR_CHECKOUT) {
            val dialog = ModalFactory.getMemberBoxConfirmationModal()
            // Any button click or stream error dismisses the modal. View box opens BoxActivity,
            // and checkout opens CheckoutActivity with "checkout_subs".
            dialog.observeButtonsClick()
                    .subscribe(Consumer {
                        dialog.dismiss()
                        when (it.type) {
                            MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_VIEW_BOX -> {
                                BoxActivity.start(activity)
                            }
                            MemberBoxConfirmationModal.MemberBoxConfirmationEvent.TYPE_CHECKOUT -> {
                                CheckoutActivity.start(activity, "checkout_subs")
                            }
                        }
                    }, Consumer { dialog.dismiss() })
            // Clicks are subscribed before the modal is shown, and it is shown only while an
            // activity is attached.
            activity?.let { activity ->
                dialog.show(activity.supportFragmentManager, "confirm")
            }
        }
    }

    /**
     * Returns silently if the context is not an AppCompatActivity. When offline it shows a
     * no-connection error instead of adding.
     */
    override fun onAddProduct(product: Product) {
        val activity = context as? AppCompatActivity ?: return

        if (activity.isNetworkAvailable()) {
            boxItemCountPresenter.addToBox(product)
        } else {
            DialogFactory.showErrorDialog(activity.supportFragmentManager, getString(R.string.no_connection))
        }
    }

    override fun openProductLightScreen(product: Product, from: ProductLightActivity.StartedFrom) {
        NavigationUtils.startLightPage(requireActivity(), product, from)
    }

    override fun setTitle() {
        // Skipped once the fragment is no longer live.
        if (isLive) activity?.title = ""
    }

    /**
     * When the host is a MainActivity, the fragment is switched in place. Otherwise the cast gives
     * null and MainActivity is launched with the same destination and bundle.
     */
    private fun switchToMain(destination: String, bundle: Bundle?) {
        (activity as? MainActivity)?.startFragment(destination, bundle, false)
                ?: MainActivity.startActivity(activity, destination, bundle)
    }

    override fun getContentViewId(): Int = R.layout.anko_fragment_dle

    override fun isLightStatusBarIcons() = false

    override fun needToolbarShadow() = false

    override fun needTopPadding() = false

    /**
     * Reverses the wiring from onViewCreated: each helper loses its listener and is flagged not
     * alive before its presenter is released, and super runs last.
     */
    override fun onDestroy() {
        presenter.onViewDestroyed()
        boxItemCountWithRemovalHelper?.listener = null
        boxItemCountWithRemovalHelper?.isAlive = false
        boxItemCountWithRemovalPresenter.onViewDestroyed()
        boxItemCountHelper.listener = null
        boxItemCountHelper.isAlive = false
        boxItemCountPresenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun getToolbarColor() = ContextCompat.getColor(requireContext(), R.color.white_two)

    override fun getToolbarContentColor() = ContextCompat.getColor(requireContext(), R.color.colorElbeVia)

    /**
     * Does nothing without an activity. The modal routes its actions back to this fragment.
     */
    override fun showQuickAddModal() {
        val activity = activity ?: return

        val manager = activity.supportFragmentManager
        val quickAddModal = QuickAddModal()
        quickAddModal.setRouter(this)
        quickAddModal.show(manager, "QuickAddModal")
    }

    /**
     * Goes to the removal presenter, which was set to the next box in onViewCreated.
     */
    override fun showChangeQuantityDialog(boxItem: BoxItem) = boxItemCountWithRemovalPresenter.changeQuantityClicked(boxItem)

    override fun showBoxInfoDialog(discounts: List<DiscountViewModel>) {
        val activity = activity ?: return
        val manager = activity.supportFragmentManager

        val boxInfoModal = BoxInfoModal()
        boxInfoModal.setUpModal(discounts)
        boxInfoModal.show(manager, "boxInfoModal")
    }

    override fun showStoreFront() = switchToMain("storefront", null)

    override fun onChangeQuantityCancelled() {
    }

    /**
     * Members (isGuest false) open BoxActivity and guests open GuestBoxActivity; nothing opens
     * while the fragment is detached.
     */
    override fun showGuestBox(isGuest: Boolean) {
        context?.let {
            if (!isGuest) {
                BoxActivity.start(it)
            } else {
                GuestBoxActivity.start(it)
            }
        }
    }

    /**
     * Does nothing while the fragment is detached.
     */
    override fun openStarterSetSelection() {
        context?.let { StarterSetSelectionActivity.start(it) }
    }
}
