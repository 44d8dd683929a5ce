package com.elbevia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The topic picker of the contact form. It is opened from the form's issue field, which shows the
 * hint and the chosen topic.
 */
public class HintSpinner extends AppCompatSpinner {

  public HintSpinner(Context context) {
    super(context);
  }

  public HintSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HintSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
