/*
 * A frame that shows an unselected view until it is pressed, then reveals the selected view with a
 * circular animation centred on the touch point and reports the press to its listener. State lives
 * in isSelected together with the two views' visibility; setSelectedState and setUnselectedState
 * change both at once without animating. Touches are caught in dispatchTouchEvent, so the listener
 * fires on every press-down, selected or not, and the event still continues through normal
 * dispatch.
 */
package com.elbevia.app.ui.views;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealFrameLayout;

/**
 * A selectable button. The first touch reveals the selected view over the unselected one, and it
 * then stays selected until setUnselectedState.
 */
public class SelectButton extends RevealFrameLayout {

  private boolean isSelected;
  @BindView(R.id.unselected_textview)
  protected TextView unselectedTextView;
  @BindView(R.id.selected_textview)
  protected TextView selectedTextView;
  @BindView(R.id.unselected_view)
  protected View unselectedView;
  @BindView(R.id.selected_view)
  protected View selectedView;
  /**
   * Stored here instead of being passed to super, so the View's own click handling never calls it;
   * dispatchTouchEvent calls it on press-down instead.
   */
  private OnClickListener listener;

  public SelectButton(
      Context context) {
    super(context);
    setup(context, null);
  }

  public SelectButton(
      Context context, AttributeSet attrs) {
    super(context, attrs);
    setup(context, attrs);
  }

  public SelectButton(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setup(context, attrs);
  }

  private void setup(Context context, AttributeSet attrs) {
    // The layout is inflated as children of this frame, so ButterKnife.bind must follow it to find
    // the ids.
    inflate(context, R.layout.select_boxes_button, this);
    setBackgroundResource(R.drawable.selectable_button_bg);
    ButterKnife.bind(this);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectButton);
    unselectedTextView.setText(ta.getText(R.styleable.SelectButton_unselectedText));
    selectedTextView.setText(ta.getText(R.styleable.SelectButton_selectedText));
    ta.recycle();
  }

  public void setSelectedState() {
    unselectedView.setVisibility(GONE);
    selectedView.setVisibility(VISIBLE);
    isSelected = true;
  }

  public void setUnselectedState() {
    selectedView.setVisibility(GONE);
    unselectedView.setVisibility(VISIBLE);
    isSelected = false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      // A button that is already selected skips the reveal but still notifies the listener.
      if (!isSelected) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
          // The reveal radius is twice the unselected text width, for example 120 px of text gives
          // 240 px; on older platforms the library animator reveals the unselected view for 800
          // ms, and show then swaps the views.
          int finalRadius = unselectedTextView.getWidth()*2;
          SupportAnimator anim =
              ViewAnimationUtils.createCircularReveal(
                  unselectedView, (int) ev.getX(), (int) ev.getY(), 0, finalRadius);
          anim.setInterpolator(new AccelerateDecelerateInterpolator());
          anim.setDuration(800);
          anim.start();
        }
        show(
            selectedView, (int) ev.getX(), (int) ev.getY(), unselectedTextView.getWidth() * 2);
      }
      if (listener != null) {
        listener.onClick(SelectButton.this);
      }
      // isSelected ends up true after every press-down, whatever the listener did.
      isSelected = true;
    }
    return super.dispatchTouchEvent(ev);
  }

  private void show(View view, int x, int y, int revealRadius) {
    // On Lollipop and later the platform reveal grows from radius 0 at the touch point; the target
    // is made visible right before start so the animation clips it from the first frame.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      unselectedView.setVisibility(GONE);
      Animator anim =
          android.view.ViewAnimationUtils.createCircularReveal(
              view, x, y, 0, revealRadius);
      anim.setInterpolator(new AccelerateDecelerateInterpolator());

      view.setVisibility(VISIBLE);
      anim.start();
    } else {
      unselectedView.setVisibility(GONE);
      view.setVisibility(VISIBLE);
    }
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    listener = l;
  }
}
