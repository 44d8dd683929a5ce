/*
 * Shows password strength as four bar segments plus a coloured label, using an inflated layout.
 * Each constructor inflates view_password_strength into this frame, and onFinishInflate binds the
 * segment and label views, so setStrength needs that binding to have run. setStrength maps a value
 * from 0 to 1 onto one to four filled segments. Through applyColorFilter, filled segments get the
 * level colour and the rest get the empty colour.
 */
package com.elbevia.app.ui.views;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;

public class PasswordStrengthView extends FrameLayout {

  @BindView(R.id.strength_25_percent) protected View firstQuarter;
  @BindView(R.id.strength_50_percent) protected View secondQuarter;
  @BindView(R.id.strength_75_percent) protected View thirdQuarter;
  @BindView(R.id.strength_100_percent) protected View fourthQuarter;
  @BindView(R.id.strength_name) protected TextView strengthName;

  public PasswordStrengthView(@NonNull Context context) {
    super(context);
    initView(context, null);
  }

  public PasswordStrengthView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public PasswordStrengthView(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyle) {
    super(context, attrs, defStyle);
    initView(context, attrs);
  }

  @TargetApi(LOLLIPOP) public PasswordStrengthView(@NonNull Context context,
      @Nullable AttributeSet attrs, @AttrRes int defStyle, @StyleRes int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    initView(context, attrs);
  }

  /**
   * Runs after inflation; the bound fields are null until this point.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  private void initView(Context context, AttributeSet attrs) {
    // Passing this as the root adds the inflated children directly to the frame.
    LayoutInflater.from(context).inflate(R.layout.view_password_strength, this);
  }

  /**
   * Each range includes its upper bound: 0.25 gives one segment and weak, 0.6 gives three segments
   * and good, and 1 gives all four and strong. Values below 0 or above 1 clear the label and tint
   * every segment empty. NaN fails every comparison, so no branch runs and the view keeps its
   * previous state.
   */
  public void setStrength(float strength) {
    @ColorInt final int backgroundColor = ContextCompat.getColor(getContext(), R.color.password_strength_empty);

    if (strength < 0f || strength > 1f) {
      strengthName.setText("");
      strengthName.setTextColor(backgroundColor);
      applyColorFilter(backgroundColor, firstQuarter, secondQuarter, thirdQuarter, fourthQuarter);
    } else if (strength <= 0.25f) {
      @ColorInt final int fillColor = ContextCompat.getColor(getContext(), R.color.password_strength_1);
      strengthName.setText(getContext().getString(R.string.password_strength_weak));
      strengthName.setTextColor(fillColor);
      applyColorFilter(fillColor, firstQuarter);
      applyColorFilter(backgroundColor, secondQuarter, thirdQuarter, fourthQuarter);
    } else if (strength <= 0.5f) {
      @ColorInt final int fillColor = ContextCompat.getColor(getContext(), R.color.password_strength_2);
      strengthName.setText(getContext().getString(R.string.password_strength_fair));
      strengthName.setTextColor(fillColor);
      applyColorFilter(fillColor, firstQuarter, secondQuarter);
      applyColorFilter(backgroundColor, thirdQuarter, fourthQuarter);
    } else if (strength <= 0.75f) {
      @ColorInt final int fillColor = ContextCompat.getColor(getContext(), R.color.password_strength_3);
      strengthName.setText(getContext().getString(R.string.password_strength_good));
      strengthName.setTextColor(fillColor);
      applyColorFilter(fillColor, firstQuarter, secondQuarter, thirdQuarter);
      applyColorFilter(backgroundColor, fourthQuarter);
    } else if (strength <= 1f) {
      @ColorInt final int fillColor = ContextCompat.getColor(getContext(), R.color.password_strength_4);
      strengthName.setText(getContext().getString(R.string.password_strength_strong));
      strengthName.setTextColor(fillColor);
      applyColorFilter(fillColor, firstQuarter, secondQuarter, thirdQuarter, fourthQuarter);
    }
  }

  /**
   * SRC_IN replaces the background drawable's colours with fillColor while keeping its shape and
   * alpha. getBackground is used without a check, so every passed view needs a background. A null
   * array is skipped.
   */
  private void applyColorFilter(@ColorInt int fillColor, View... views) {
    if (views != null) {
      for (View view : views) {
        view.getBackground().setColorFilter(fillColor, PorterDuff.Mode.SRC_IN);
      }
    }
  }
}
