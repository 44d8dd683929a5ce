/*
 * Frame that inflates a toolbar action layout showing an action name and a completion overlay.
 * initLayout, called from every constructor, reads the actionName and actionCompleted attributes,
 * inflates and binds the layout, stretches its root to fill the frame and sets the background.
 * onFinishInflate then copies the stored name and flag into the bound views. setActionCompleted
 * changes the flag and the overlay at any time after that.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;

public class ToolbarActionButton extends FrameLayout {

  /**
   * Only applied to the overlay in onFinishInflate or setActionCompleted; a button built in code
   * without XML keeps the layout's own overlay visibility until setActionCompleted is called.
   */
  private boolean completed;
  @BindView(R.id.complete_img)
  protected ImageView completeOverlay;
  @BindView(R.id.action_name)
  protected TextView actionNameView;

  private String actionName;

  public ToolbarActionButton(
      Context context) {
    super(context);
    initLayout(context, null);
  }

  public ToolbarActionButton(
      Context context, AttributeSet attrs) {
    super(context, attrs);
    initLayout(context, attrs);
  }

  public ToolbarActionButton(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initLayout(context, attrs);
  }

  public ToolbarActionButton(
      Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initLayout(context, attrs);
  }

  /**
   * Runs inside the superclass constructor chain, so a subclass override executes before the
   * subclass's own constructor body.
   */
  protected void initLayout(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray typedArray =
          context.obtainStyledAttributes(attrs, R.styleable.ToolbarActionButton);
      actionName = typedArray.getString(R.styleable.ToolbarActionButton_actionName);
      completed = typedArray.getBoolean(R.styleable.ToolbarActionButton_actionCompleted, false);
      typedArray.recycle();
    }

    LayoutInflater.from(context).inflate(R.layout.toolbar_action_button_layout, this, true);
    ButterKnife.bind(this);

    // The first child is the root of the inflated layout; it is forced to MATCH_PARENT in both
    // directions so it fills this frame whatever its XML size.
    LayoutParams layoutParams = (LayoutParams) getChildAt(0).getLayoutParams();
    layoutParams.width = LayoutParams.MATCH_PARENT;
    layoutParams.height = LayoutParams.MATCH_PARENT;
    getChildAt(0).setLayoutParams(layoutParams);

    // Set last so it wins over any background; subclasses that call super first can then replace
    // it.
    setBackgroundResource(R.drawable.clickable_background_mask_dark);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // The fields are bound in initLayout as well as here, so setActionCompleted works either way.
    ButterKnife.bind(this);

    // A missing or empty attribute keeps the text from the layout.
    if (!TextUtils.isEmpty(actionName)) {
      actionNameView.setText(actionName);
    }

    completeOverlay.setVisibility(completed ? VISIBLE : GONE);
  }

  /**
   * Needs the views to be bound, which initLayout does during construction.
   */
  public void setActionCompleted(boolean completed) {
    this.completed = completed;
    completeOverlay.setVisibility(completed ? VISIBLE : GONE);
  }
}
