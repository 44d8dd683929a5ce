/*
 * Lets the user pick a new ship date on a calendar that opens a few days after today and closes at
 * the end of the third month ahead. The host must call setupView before the dialog is set up,
 * because setupDialog reads the frequency and current ship date it stores. Both listener setters
 * must be called before the buttons are pressed. Selecting a day moves the highlight and enables
 * the update button only when that day differs from the current ship date. Pressing update hands
 * the selected date to the ship date listener.
 */
package com.elbevia.app.ui.views.modal

import android.app.Dialog
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

class PlanEditShipDateModal : BaseBottomModal() {
    @BindView(R.id.next_box_ships_every) lateinit var nextBoxEvery: TextView
    @BindView(R.id.calendar_view) lateinit var calendar: MaterialCalendarView
    @BindView(R.id.ok_ship_date) lateinit var updateButton: Button
    @BindView(R.id.cancel_ship_date) lateinit var cancelButton: Button
    @BindView(R.id.adjust_frequency) lateinit var adjustFrequency: TextView

    /**
     * Month count shown in the header. It also picks the plural form, so in English 1 selects the
     * singular word and 2 the plural.
     */
    private var frequency: Int = 0
    private lateinit var adjustFrequencyListener: () -> Unit
    private lateinit var currentShipDate: DateTime
    private lateinit var newShipDate: DateTime
    private lateinit var shipDateListener: (DateTime) -> Unit
    override fun getViewLayout(): Int =
        R.layout.modal_plan_edit_ship_date

    companion object {
        /**
         * Number of days after today before the first selectable date.
         */
        private const val LOCK_PERIOD = 3
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        setupFrequencyText()
        setupCalendar()
        setupClickListeners()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("plan_ship_date")
    }

    fun setShipDateListener(listener: (DateTime) -> Unit) {
        shipDateListener = listener
    }

    fun setupView(nextShippingDate: DateTime, frequency: Int) {
        this.currentShipDate = nextShippingDate
        this.frequency = frequency
    }

    private fun setupFrequencyText() {
        val wordFormat = getString(R.string.ships_every)
        // The count and the plural word are passed separately, so the word always agrees with the
        // number.
        nextBoxEvery.text = String.format(wordFormat, frequency,
                resources.getQuantityString(R.plurals.frequency_month, frequency))
    }

    private fun setupCalendar() {
        val maxDay = Calendar.getInstance()
        val minDay = Calendar.getInstance()
        // For example, on the 10th the earliest selectable day is the 13th, and earlier days are
        // disabled.
        minDay.add(Calendar.DAY_OF_MONTH, LOCK_PERIOD)

        val newDateDecorator = NewDayDecorator()

        calendar.setSelectedDate(currentShipDate.toDate())
        // Latest selectable day is the last day of the third month from now
        maxDay.add(Calendar.MONTH, 4)
        maxDay.set(Calendar.DAY_OF_MONTH, 1)
        // Worked example: on 10 January, adding 4 months gives 10 May, setting day 1 gives 1 May,
        // and subtracting one day gives 30 April.
        maxDay.add(Calendar.DAY_OF_MONTH, -1)

        calendar.state().edit()
                .setMinimumDate(minDay.time)
                .setMaximumDate(maxDay.time)
                .commit()

        // Seeding the highlight with the existing ship date marks it before the user picks
        // anything.
        newDateDecorator.setDate(currentShipDate.toDate())
        calendar.addDecorators(newDateDecorator, CurrentDayDecorator(), TodayDayDecorator())
        calendar.setOnDateChangedListener(object : OnDateSelectedListener {
            override fun onDateSelected(widget: MaterialCalendarView, day: CalendarDay, selected: Boolean) {
                newShipDate = DateTime(day.date)
                // Both dates are compared as local calendar days, so re-picking the current ship
                // date at any time of day keeps update disabled.
                updateButton.isEnabled = currentShipDate.withTimeAtStartOfDay().toLocalDate().compareTo(
                        newShipDate.withTimeAtStartOfDay().toLocalDate()) != 0
                newDateDecorator.setDate(day.date)
                // Decorators are only re-evaluated when invalidated, so without this call the
                // highlight would stay on the previously chosen day.
                widget.invalidateDecorators()
            }
        })
    }

    private fun setupClickListeners() {
        // Sends the calendar's current selection rather than newShipDate. The modal is not
        // dismissed here, so it stays open unless the listener closes it.
        updateButton.setOnClickListener { shipDateListener(DateTime(calendar.selectedDate.date)) }
        adjustFrequency.setOnClickListener { adjustFrequencyListener() }
        cancelButton.setOnClickListener { dismiss() }
    }

    fun setAdjustFrequencyListener(listener: () -> Unit) {
        this.adjustFrequencyListener = listener
    }

    inner class CurrentDayDecorator : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay): Boolean {
            // CalendarDay.from drops the time of day, so the match is by date only.
            return CalendarDay.from(currentShipDate.toDate()) == day
        }

        override fun decorate(view: DayViewFacade) {
            val color = ContextCompat.getColor(context!!, R.color.calendar_text_accent_gray)
            view.addSpan(ForegroundColorSpan(color))
        }
    }

    inner class NewDayDecorator : DayViewDecorator {
        private var date: CalendarDay? = null

        /**
         * Nothing is highlighted until setDate has been called at least once.
         */
        override fun shouldDecorate(day: CalendarDay): Boolean {
            return date != null && day == date!!
        }

        override fun decorate(view: DayViewFacade) {
            val accentSelectionBackground = ContextCompat.getDrawable(context!!, R.drawable.calendar_accent_circle_selector)
            view.setSelectionDrawable(accentSelectionBackground!!)
            val color = ContextCompat.getColor(context!!, R.color.ui_white)
            view.addSpan(ForegroundColorSpan(color))
        }

        fun setDate(date: Date) {
            this.date = CalendarDay.from(date)
        }
    }

    inner class TodayDayDecorator : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay): Boolean {
            // A new Date is taken on every check, so the marker follows the device's current day.
            return CalendarDay.from(Date()) == day
        }

        override fun decorate(view: DayViewFacade) {
            val accentSelectionBackground = ContextCompat.getDrawable(context!!, R.drawable.calendar_lightgray_circle_selector)
            view.setSelectionDrawable(accentSelectionBackground!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
