/*
 * Shows an ordered list of home-screen modules in a RecyclerView, with one full-width view per
 * module type. Callers add or remove module types, and the adapter builds the matching view and
 * gives it its router. It then forwards each view's loaded or failed events to the listener. The
 * welcome and box preview views are also kept here, so callers can refresh them directly.
 */
package com.elbevia.app.dle

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.dle.billboard.MarketingModuleView
import com.elbevia.app.dle.box_preview.BoxPreviewModuleView
import com.elbevia.app.dle.brand.BrandModuleView
import com.elbevia.app.dle.favorites.FavoritesModuleView
import com.elbevia.app.dle.oc.OCRouter
import com.elbevia.app.dle.oc.views.widget.OCModuleView
import com.elbevia.app.dle.profile.MemberProfileModuleView
import com.elbevia.app.dle.referral.ReferralModuleRouter
import com.elbevia.app.dle.referral.ReferralModuleView
import com.elbevia.app.dle.trial_kit.TrialKitModuleView
import com.elbevia.app.dle.welcome.WelcomeModuleRouter
import com.elbevia.app.dle.welcome.WelcomeModuleView
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class DynamicModuleAdapter(
    private val ocRouter: OCRouter,
    private val referralRouter: ReferralModuleRouter,
    private val moduleLoadingFinishedListener: ModuleLoadingFinishedListener,
    private val recommendedProductRouter: RecommendedProductRouter,
    private val boxPreviewRouter: BoxPreviewRouter,
    private val welcomeModuleRouter: WelcomeModuleRouter
) : RecyclerView.Adapter<DynamicModuleAdapter.ModuleViewHolder>() {

    /**
     * The order here is display order, and getItemViewType reads each entry's type code, so each
     * entry is one row.
     */
    private val modules = ArrayList<DLEModuleType>()
    /**
     * Holds the last box preview view created. It stays null until that type has been created, and
     * until then updateBoxPreviewModule does nothing.
     */
    private var boxPreviewModuleView: BoxPreviewModuleView? = null
    /**
     * Holds the last welcome view created. While it is null, the welcome update and invalidate
     * calls do nothing.
     */
    private var welcomeModuleView: WelcomeModuleView? = null

    /**
     * Appends at the end, so the announced position is the old size: with three modules already
     * present, the new one is announced at position 3.
     */
    fun addModule(module: DLEModuleType) {
        modules.add(module)
        notifyItemInserted(modules.size - 1)
    }

    /**
     * Only the first equal entry is removed, and indexOf finds that same entry, so the announced
     * position matches. A module that isn't in the list leaves both the list and the view
     * untouched.
     */
    fun removeModule(module: DLEModuleType) {
        val position = modules.indexOf(module)
        if (position >= 0) {
            modules.remove(module)
            notifyItemRemoved(position)
        }
    }

    /**
     * viewType is a DLEModuleType code from getItemViewType, and any code outside the listed types
     * throws. The holder's loaded events are subscribed here, so there is one subscription per
     * created view rather than one per bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder {
        val view = when (viewType) {
            DLEModuleType.WELCOME.type -> WelcomeModuleView(parent.context).apply {
                setRouter(welcomeModuleRouter)
                welcomeModuleView = this
            }
            DLEModuleType.FAVORITES.type -> FavoritesModuleView(parent.context).apply {
                setRouter(recommendedProductRouter)
            }
            DLEModuleType.TRIAL_KIT.type -> TrialKitModuleView(parent.context).apply {
                setRouter(recommendedProductRouter)
            }
            DLEModuleType.MEMBER_PROFILE.type -> MemberProfileModuleView(parent.context).apply {
                setRouter(recommendedProductRouter)
            }
            DLEModuleType.BRAND.type -> BrandModuleView(parent.context)
            DLEModuleType.ORIGINAL_CONTENT.type -> OCModuleView(parent.context).apply {
                setRouter(ocRouter)
            }
            DLEModuleType.BILLBOARD.type -> MarketingModuleView(parent.context)
            DLEModuleType.REFERRAL.type -> ReferralModuleView(parent.context).apply {
                setRouter(referralRouter)
            }
            DLEModuleType.BOX_PREVIEW.type -> BoxPreviewModuleView(parent.context).apply {
                setRouter(boxPreviewRouter)
                boxPreviewModuleView = this
            }
            else -> throw IllegalArgumentException("No view to display")
        }
        // Each module spans the list's width and sizes its own height to its content.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ModuleViewHolder(view).apply {
            loadedEventsObservable.subscribe({
                // Maps the numeric view type back to its module type, so the listener knows which
                // module reported.
                moduleLoadingFinishedListener.onModuleLoadingFinished(DLEModuleType.fromType(viewType), it)
            }, {
                Timber.e(it, "Error when getting loaded events from ${DLEModuleType.fromType(viewType)} in DynamicModuleAdapter")
            })
        }
    }

    /**
     * Nothing is passed from the list to the holder. Each view was set up for its type when it was
     * created and handles its own content.
     */
    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        Timber.d("DLE onBindViewHolder")
    }

    override fun getItemViewType(position: Int) = modules[position].type

    override fun getItemCount() = modules.size

    fun updateBoxPreviewModule() {
        boxPreviewModuleView?.updateModule()
    }

    fun updateWelcomeModule() {
        welcomeModuleView?.updateModule()
    }

    fun invalidateWelcomeModule() {
        welcomeModuleView?.invalidateView()
    }

    class ModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A view that doesn't implement ModuleView yields an empty stream, so no loading event
         * reaches the listener from it.
         */
        val loadedEventsObservable: Observable<ModuleView.State>
            get() = (itemView as? ModuleView)?.getLoadedObservable() ?: Observable.empty()
    }
}
