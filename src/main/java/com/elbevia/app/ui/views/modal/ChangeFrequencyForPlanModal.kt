/*
 * Bottom-sheet modal for choosing one of four plan frequencies, showing the next box date and
 * passing the chosen frequency to a callback. Callers must set the update listener and call
 * setupView before the dialog is set up, because setupDialog reads the stored frequency, date and
 * flag. Tapping an option records it in newFrequency, clears all four highlights through deselect,
 * then marks the tapped row. Cancel dismisses the modal, and the ship-date link calls an optional
 * listener.
 */
package com.elbevia.app.ui.views.modal

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.utils.setVisible
import com.makeramen.roundedimageview.RoundedImageView

class ChangeFrequencyForPlanModal: BaseBottomModal() {
    override fun getViewLayout() = R.layout.modal_change_frequency_for_plan

    @BindView(R.id.update_frequency)
    lateinit var updateButton: Button
    @BindView(R.id.cancel_frequency)
    lateinit var cancelButton: Button

    @BindView(R.id.adjust_ship_date)
    lateinit var adjustShipDate: TextView

    @BindView(R.id.change_ship_date_container)
    lateinit var changeShipDateContainer: View

    @BindView(R.id.next_box_date)
    lateinit var nextBoxDate: TextView

    @BindView(R.id.option_1)
    lateinit var option1: ViewGroup
    @BindView(R.id.option_2)
    lateinit var option2: ViewGroup
    @BindView(R.id.option_3)
    lateinit var option3: ViewGroup
    @BindView(R.id.option_4)
    lateinit var option4: ViewGroup

    @BindView(R.id.checkmark_1)
    lateinit var checkmark1: RoundedImageView
    @BindView(R.id.checkmark_2)
    lateinit var checkmark2: RoundedImageView
    @BindView(R.id.checkmark_3)
    lateinit var checkmark3: RoundedImageView
    @BindView(R.id.checkmark_4)
    lateinit var checkmark4: RoundedImageView

    /**
     * Being lateinit, this throws UninitializedPropertyAccessException if the update button is
     * tapped before setUpdateFrequencyListener was called.
     */
    private lateinit var updateFrequencyListener: (newFrequency: Int) -> Unit
    private var adjustShipDateListener: (() -> Unit)? = null
    private var nextShippingDate: String = ""
    /**
     * Values 1 to 4 map to option1 through option4; any other value leaves no row highlighted.
     */
    private var currentFrequency: Int = 0
    private var newFrequency: Int = 0
    private var allowChangeDate = true

    fun setUpdateFrequencyListener(listener: (newFrequency: Int) -> Unit) {
        this.updateFrequencyListener = listener
    }

    fun setAdjustShipDateListener(listener: () -> Unit) {
        this.adjustShipDateListener = listener
    }

    fun setupView(currentFrequency: Int, nextShippingDate: String, allowChangeDate: Boolean = true) {
        this.currentFrequency = currentFrequency
        // Starting the pick at the current value means tapping update without choosing passes the
        // current frequency back unchanged.
        this.newFrequency = this.currentFrequency
        this.nextShippingDate = nextShippingDate
        this.allowChangeDate = allowChangeDate
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        nextBoxDate.text = getString(R.string.next_box_date, nextShippingDate)

        updateButton.setOnClickListener {
            updateFrequencyListener(newFrequency)
        }

        // Only the container is hidden; the adjust-date click handler is still attached below.
        changeShipDateContainer.setVisible(allowChangeDate)

        adjustShipDate.setOnClickListener {
            adjustShipDateListener?.invoke()
        }

        cancelButton.setOnClickListener {
            dismiss()
        }

        // Marks the starting frequency; with the default of 0 (setupView never called) nothing is
        // selected.
        when (currentFrequency) {
            1 -> {
                option1.isSelected = true
                checkmark1.setVisible(true)
            }
            2 -> {
                option2.isSelected = true
                checkmark2.setVisible(true)
            }
            3 -> {
                option3.isSelected = true
                checkmark3.setVisible(true)
            }
            4 -> {
                option4.isSelected = true
                checkmark4.setVisible(true)
            }
        }

        // newFrequency must be set before deselect, since deselect compares it with
        // currentFrequency to enable the update button; e.g. current 2, tap option 3 enables it,
        // then tap option 2 disables it again.
        option1.setOnClickListener {
            newFrequency = 1
            deselect()
            option1.isSelected = true
            checkmark1.setVisible(true)
        }

        option2.setOnClickListener {
            newFrequency = 2
            deselect()
            option2.isSelected = true
            checkmark2.setVisible(true)
        }

        option3.setOnClickListener {
            newFrequency = 3
            deselect()
            option3.isSelected = true
            checkmark3.setVisible(true)
        }

        option4.setOnClickListener {
            newFrequency = 4
            deselect()
            option4.isSelected = true
            checkmark4.setVisible(true)
        }
    }

    /**
     * Clears every row so that only the one the caller marks next stays selected.
     */
    private fun deselect() {
        option1.isSelected = false
        option2.isSelected = false
        option3.isSelected = false
        option4.isSelected = false

        checkmark1.setVisible(false)
        checkmark2.setVisible(false)
        checkmark3.setVisible(false)
        checkmark4.setVisible(false)

        // Before the first tap the button keeps whatever enabled state the layout gives it; only
        // taps reach this check.
        updateButton.isEnabled = currentFrequency != newFrequency
    }

    override fun onStart() {
        super.onStart()
        // Records a page view each time the modal starts, including when it becomes visible again.
        AnalyticsManager.trackPage("plan_frequency")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
