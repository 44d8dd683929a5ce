/*
 * Shows a list of past boxes and lets the user reorder a product from them into a box. onCreate
 * injects both presenters. onViewCreated binds the history presenter, which loads orders and hands
 * them back through setBoxes, then builds the count helper and binds the count presenter to it. A
 * product click checks the network and asks the count presenter to add the item. The success
 * callback then refreshes boxes on the host BoxActivity. onDestroyView undoes the bindings.
 */
package com.elbevia.app.box.history

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.store.DaggerBoxComponent
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherHelper
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherView
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.activities.BoxActivity
import com.elbevia.app.ui.views.DividerItemDecoration
import com.elbevia.app.utils.isNetworkAvailable

import javax.inject.Inject

import org.jetbrains.anko.dip

class HistoryBoxFragment : BaseFragment(), HistoryBoxView, ChangeBoxItemCountWithOtherHelper.HelperListener {

    @Inject lateinit var presenter: HistoryBoxPresenter
    @Inject lateinit var boxItemCountPresenter: ChangeBoxItemCountWithOtherPresenter
    private lateinit var boxItemCountHelper: ChangeBoxItemCountWithOtherHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injecting in onCreate makes both presenters available before onViewCreated binds them.
        inject()
    }

    private fun inject() {
        DaggerBoxComponent.builder()
                .dataLayerComponent((activity?.application as App).dataLayerComponent)
                .build()
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding starts the order history load, so setBoxes may be called any time after this
        // line.
        presenter.bindView(this)
        // The helper must exist before the next line, because the count presenter is bound to it.
        setupBoxChangeHelper()
        boxItemCountPresenter.bindView(boxItemCountHelper)
    }

    private fun setupBoxChangeHelper() {
        val helper = ChangeBoxItemCountWithOtherHelper(activity!!,
                boxItemCountPresenter,
                fragmentManager!!)
        // These flags are reversed in onDestroyView.
        helper.isAlive = true
        helper.listener = this
        helper.setReorderFromBox(true)
        boxItemCountHelper = helper
    }

    override fun getContentViewId(): Int =
        R.layout.fragment_history_box

    override fun setBoxes(boxes: List<Box>) {
        view!!.findViewById<RecyclerView>(R.id.box_list).layoutManager = LinearLayoutManager(activity)
        val decoration = buildItemDecorator()
        view!!.findViewById<RecyclerView>(R.id.box_list).addItemDecoration(decoration)
        // Each tap on a product in the adapter runs the lambda below with that product.
        view!!.findViewById<RecyclerView>(R.id.box_list).adapter = createBoxHistoryAdapter(boxes)
    }

    private fun createBoxHistoryAdapter(list: List<Box>) = BoxHistoryAdapter(list) { product ->
        contextAsActivity?.run {
            // A reorder is only sent and tracked with a network connection; otherwise just an
            // error dialog appears.
            if (isNetworkAvailable()) {
                boxItemCountPresenter.addToBox(product)
                AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.REORDER_CLICKED, product.sku)
            } else {
                // Inside run the receiver is the activity, so the fragment's getString is named
                // explicitly.
                DialogFactory.showErrorDialog(supportFragmentManager, this@HistoryBoxFragment.getString(R.string.reorder_network_error))
            }
        }
    }

    private fun buildItemDecorator() = DividerItemDecoration.Builder()
            .dividerHeight(requireActivity().dip(1))
            .orientation(2)
            .color(ContextCompat.getColor(activity!!, R.color.box_history_divider))
            .build()

    override fun onDestroyView() {
        // The helper's listener is cleared and isAlive turned off before either presenter releases
        // its view.
        boxItemCountHelper.listener = null
        boxItemCountHelper.isAlive = false
        boxItemCountPresenter.onViewDestroyed()
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun onSuccessfulAddToBox(boxType: ChangeBoxItemCountView.BoxType, boxItem: BoxItem, action: ChangeBoxItemCountWithOtherView.SuccessAction, nowBoxEmpty: Boolean) {
        hideLoader()
        // nowBoxEmpty refreshes every box. Otherwise only the NOW or NEXT box is refreshed, and any
        // other type refreshes nothing.
        if (nowBoxEmpty) {
            boxActivity.invalidate()
        } else {
            // A type other than NOW or NEXT refreshes nothing.
            if (boxType === ChangeBoxItemCountView.BoxType.NOW) boxActivity.invalidateCurrentBox() else if (boxType === ChangeBoxItemCountView.BoxType.NEXT) boxActivity.invalidateSubscriptionBox()
        }
    }

    /**
     * as? gives null when the context is not an AppCompatActivity, and a product click then does
     * nothing.
     */
    private val contextAsActivity get() = context as? AppCompatActivity

    /**
     * A hard cast, which throws if the host activity is not a BoxActivity.
     */
    private val boxActivity get() = activity as BoxActivity
}
