/*
 * Bottom modal that shows a starter set's image, name and product count. Its remove and
 * change-selection controls forward to an EditStarterSetListener. setUpModal supplies the data and
 * the listener, and setupDialog fills the views and wires the clicks.
 */
package com.elbevia.app.ui.views.modal

import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.facebook.drawee.view.SimpleDraweeView

class EditStarterSetModal : BaseBottomModal() {

    /**
     * ButterKnife fills these from the layout ids; setupDialog reads them.
     */
    @BindView(R.id.edit_starter_set_modal_image)
    protected lateinit var starterSetImage: SimpleDraweeView

    @BindView(R.id.edit_starter_set_modal_title)
    protected lateinit var starterSetTitle: TextView

    @BindView(R.id.edit_starter_set_modal_components_info)
    protected lateinit var starterSetComponentsInfo: TextView

    @BindView(R.id.edit_starter_set_modal_remove)
    protected lateinit var removeStarterSet: TextView

    @BindView(R.id.edit_starter_set_modal_change_selection)
    protected lateinit var changeSelection: Button

    private lateinit var starterSet: StarterSetViewModel
    private lateinit var editStarterSetListener: EditStarterSetListener

    override fun getViewLayout(): Int {
        return R.layout.modal_edit_starter_set
    }

    /**
     * Must run before setupDialog, whose lateinit reads would otherwise throw
     * UninitializedPropertyAccessException.
     */
    fun setUpModal(starterSet: StarterSetViewModel, editStarterSetListener: EditStarterSetListener) {
        this.starterSet = starterSet
        this.editStarterSetListener = editStarterSetListener
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        starterSetImage.setImageURI(starterSet.image)
        starterSetTitle.text = starterSet.name
        // The product count fills the format argument; with no context attached the text becomes
        // null.
        starterSetComponentsInfo.text = context?.getString(R.string.starter_set_components_info, starterSet.products.size)

        removeStarterSet.setOnClickListener {
            // Passes the set back so the listener knows which one to remove.
            editStarterSetListener.onRemoveClick(starterSet)
        }

        changeSelection.setOnClickListener {
            editStarterSetListener.onChangeSelectionClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
