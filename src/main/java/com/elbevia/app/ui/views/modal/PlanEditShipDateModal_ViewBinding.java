/*
 * Binds the calendar, two text views and two buttons of a PlanEditShipDateModal to its fields, and
 * nulls them again on unbind. Every lookup checks both id and type, so a mismatch in the layout
 * throws at bind time.
 */
package com.elbevia.app.ui.views.modal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class PlanEditShipDateModal_ViewBinding implements Unbinder {
  private PlanEditShipDateModal target;

  public PlanEditShipDateModal_ViewBinding(PlanEditShipDateModal target, View source) {
    this.target = target;

    // The calendar must be a MaterialCalendarView from the material calendar view library.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar'", MaterialCalendarView.class);
    target.nextBoxEvery = Utils.findRequiredViewAsType(source, R.id.next_box_ships_every, "field 'nextBoxEvery'", TextView.class);
    target.adjustFrequency = Utils.findRequiredViewAsType(source, R.id.adjust_frequency, "field 'adjustFrequency'", TextView.class);
    // cancelButton and updateButton take their views from the cancel_ship_date and ok_ship_date
    // ids.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_ship_date, "field 'cancelButton'", Button.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.ok_ship_date, "field 'updateButton'", Button.class);
  }

  @Override
  public void unbind() {
    PlanEditShipDateModal target = this.target;
    // Only the first unbind passes this check; it nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar = null;
    target.nextBoxEvery = null;
    target.adjustFrequency = null;
    target.cancelButton = null;
    target.updateButton = null;
  }
}
