/*
 * Bottom modal that lays out discount tiers side by side, with an optional button for adding more.
 * The caller first passes the tiers, the button flag and its callback to setUpModal, which only
 * stores them. setupDialog later builds one DiscountInfoView per tier and adds each to
 * discountsList. So setUpModal must run before the dialog is set up.
 */
package com.elbevia.app.ui.views.modal.boxinfo

import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import butterknife.BindView
import com.elbevia.app.R
import com.elbevia.app.dle.box_preview.DiscountViewModel
import com.elbevia.app.ui.views.modal.BaseBottomModal
import com.elbevia.app.utils.setVisible
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent

class BoxInfoModal: BaseBottomModal() {

    @BindView(R.id.discounts_list)
    lateinit var discountsList: LinearLayout

    @BindView(R.id.add_more_button)
    lateinit var addMoreButton: Button

    /**
     * Late-initialised, so setupDialog throws if setUpModal was never called before it.
     */
    private lateinit var discountTiers: List<DiscountViewModel>
    private var shouldShowAddButton = false
    private var addMoreListener: (() -> Unit)? = null

    fun setUpModal(
            discountTiers: List<DiscountViewModel>,
            shouldShowAddButton: Boolean = false,
            addMoreListener: (() -> Unit)? = null
    ) {
        this.discountTiers = discountTiers
        this.shouldShowAddButton = shouldShowAddButton
        this.addMoreListener = addMoreListener
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        discountTiers.forEach { discount ->
            val discountView = DiscountInfoView(context)
            discountView.setUpView(discount)
            // Zero size plus weight 1 gives every tier an equal share of the list's space along
            // its orientation; with three tiers, each takes a third.
            discountsList.addView(discountView, LinearLayout.LayoutParams(requireActivity().dip(0), matchParent).apply {
                weight=1f
            })
            if(shouldShowAddButton) {
                addMoreButton.setVisible(true)
                // The callback is read at click time, so a null listener makes the tap do nothing.
                addMoreButton.setOnClickListener { addMoreListener?.invoke() }
            } else {
                addMoreButton.setVisible(false)
            }
        }
    }

    override fun getViewLayout() = R.layout.modal_box_info

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
