/*
 * Light variant of ToolbarActionButton: it swaps in a light click mask as the background and sets
 * the action text to white whenever setEnabled is called. Its only hook into construction is the
 * initLayout override, which the parent constructors invoke.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elbevia.app.R;

public class ToolbarActionButtonLight extends ToolbarActionButton {

  public ToolbarActionButtonLight(
      Context context) {
    super(context);
  }

  public ToolbarActionButtonLight(
      Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ToolbarActionButtonLight(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ToolbarActionButtonLight(
      Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void initLayout(Context context, AttributeSet attrs) {
    super.initLayout(context, attrs);

    // Runs after the parent has set the dark mask, so the light one replaces it.
    setBackgroundResource(R.drawable.clickable_background_mask_light);
  }

  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    // The colour is white for both true and false, so the enabled flag does not change the text
    // colour here.
    actionNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
  }
}
