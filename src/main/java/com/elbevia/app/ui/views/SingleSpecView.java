/*
 * A row that inflates a spec layout and shows one text, taken from the specText XML attribute or
 * set later with setText. setup reads the attribute, inflates, and then calls onFinishInflate
 * itself outside edit mode, so binding and the initial text happen during construction.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;

public class SingleSpecView extends LinearLayoutCompat {

  @BindView(R.id.specText)
  TextView textView;

  private String specText;

  public SingleSpecView(
      Context context) {
    super(context);
    setup(context, null);
  }

  public SingleSpecView(
      Context context, AttributeSet attrs) {
    super(context, attrs);
    setup(context, attrs);
  }

  public SingleSpecView(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setup(context, attrs);
  }

  private void setup(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SingleSpecView);
      specText = ta.getString(R.styleable.SingleSpecView_specText);
      ta.recycle();
    }

    LayoutInflater.from(context).inflate(R.layout.spec_view, this);

    // In the layout editor onFinishInflate is left to the framework. Otherwise it runs here and
    // runs again when the framework inflates this view from XML, so binding and text are applied
    // twice.
    if (!isInEditMode()) {
      onFinishInflate();
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    ButterKnife.bind(this);

    // A missing or empty attribute leaves the layout's own text in place.
    if (!TextUtils.isEmpty(specText)) {
      textView.setText(specText);
    }
  }

  public void setText(String text) {
    // Relies on textView having been bound, which setup ensures outside edit mode.
    textView.setText(text);
  }
}
