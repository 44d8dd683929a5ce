/*
 * A sort control for a review list: a review count, plus a sort button that shows or hides a list
 * of four sort options. Tapping sort toggles the list with a vertical scale animation. Tapping an
 * option closes the list; if the choice differs from currentSortType, it stores the choice,
 * restyles the options and notifies the ReviewSortListener. changeTypeFace marks the current
 * option by removing the font span from every option and adding it to the chosen one. Views are
 * bound in onFinishInflate, so calls that touch them need inflation to have finished.
 */
package com.elbevia.app.ui.views;

import static com.elbevia.app.service.ReviewService.SortType.HIGH_2_LOW;
import static com.elbevia.app.service.ReviewService.SortType.LOW_2_HIGH;
import static com.elbevia.app.service.ReviewService.SortType.MOST_RECENT;
import static com.elbevia.app.service.ReviewService.SortType.RELEVANCE;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.elbevia.app.R;
import com.elbevia.app.service.ReviewService.SortType;

import java.util.List;

public class ReviewsSortView extends RelativeLayout {

  /**
   * Order matters: changeTypeFace picks options by index, with 0 relevance, 1 high to low, 2 low
   * to high and 3 recent.
   */
  @BindViews({
      R.id.most_relevant, R.id.high_2_low, R.id.low_2_high, R.id.recent
  }) protected List<TextView> buttons;
  @BindView(R.id.reviews_count) protected TextView reviewsCount;
  @BindView(R.id.sorting_list) protected LinearLayout sortingList;
  @BindView(R.id.sort) protected Button sort;

  private Animation collapseAnimation;
  private Animation expandAnimation;

  /**
   * Becomes true as soon as expansion starts, but false only when the collapse animation ends.
   */
  private boolean expanded;
  private ReviewSortListener reviewSortListener;
  /**
   * Starts at MOST_RECENT, so the recent option is styled once the views are bound.
   */
  private SortType currentSortType = MOST_RECENT;

  public ReviewsSortView(Context context) {
    super(context);
    inflate(context);
  }

  public ReviewsSortView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context);
  }

  public ReviewsSortView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context);
  }

  public ReviewsSortView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inflate(context);
  }

  private void inflate(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_reviews_sort, this);
    // Both animations scale only vertically, between full and zero height, over 200 ms. With the
    // default pivot, the list shrinks toward and grows from its top edge.
    collapseAnimation = new ScaleAnimation(1f, 1f, 1f, 0f);
    expandAnimation = new ScaleAnimation(1f, 1f, 0f, 1f);
    collapseAnimation.setDuration(200);
    expandAnimation.setDuration(200);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    changeTypeFace();
  }

  public void setReviewsCount(int reviewsCount) {
    // %,d groups digits with the default locale's separator, so 1234 becomes 1,234, followed by a
    // space and the reviews string.
    this.reviewsCount.setText(String.format("%,d %s", reviewsCount, getContext().getString(
        R.string.reviews)));
  }

  /**
   * Unlike the option click handlers, this restyles the options without notifying the listener. It
   * needs the option views to be bound.
   */
  public void setCurrentSortType(SortType currentSortType) {
    this.currentSortType = currentSortType;
    changeTypeFace();
  }

  @OnClick(R.id.most_relevant) protected void mostRelevant() {
    // Collapsing first closes the list even when the tapped option is already selected and the
    // method returns early.
    collapseSortingList();
    if (currentSortType == RELEVANCE) return;
    currentSortType = RELEVANCE;
    changeTypeFace();
    if (reviewSortListener != null) {
      reviewSortListener.sortTypeChanged(RELEVANCE);
    }
  }

  @OnClick(R.id.high_2_low) protected void highToLow() {
    collapseSortingList();
    if (currentSortType == HIGH_2_LOW) return;
    currentSortType = HIGH_2_LOW;
    changeTypeFace();
    if (reviewSortListener != null) {
      reviewSortListener.sortTypeChanged(HIGH_2_LOW);
    }
  }

  @OnClick(R.id.low_2_high) protected void lowToHigh() {
    collapseSortingList();
    if (currentSortType == LOW_2_HIGH) return;
    currentSortType = LOW_2_HIGH;
    changeTypeFace();
    if (reviewSortListener != null) {
      reviewSortListener.sortTypeChanged(LOW_2_HIGH);
    }
  }

  @OnClick(R.id.recent) protected void recent() {
    collapseSortingList();
    if (currentSortType == MOST_RECENT) return;
    currentSortType = MOST_RECENT;
    changeTypeFace();
    if (reviewSortListener != null) {
      reviewSortListener.sortTypeChanged(MOST_RECENT);
    }
  }

  @OnClick(R.id.sort) protected void sortClick() {
    if (expanded) {
      collapseSortingList();
    } else {
      expandSortingList();
    }
  }

  private void expandSortingList() {
    sort.setSelected(true);
    sortingList.startAnimation(expandAnimation);
    sortingList.setVisibility(VISIBLE);
    expanded = true;
  }

  private void collapseSortingList() {
    sort.setSelected(false);
    sortingList.startAnimation(collapseAnimation);
    // A listener is attached on every collapse and replaces the previous one. It hides the list
    // and clears expanded once the animation has run.
    collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        sortingList.setVisibility(View.GONE);
        expanded = false;
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  private void changeTypeFace() {
    // Only Spannable texts can carry the span from an earlier selection, so other texts are
    // skipped.
    Stream.of(buttons)
        .filter(view -> view.getText() instanceof Spannable)
        .forEach(prevCheckedButton -> {
          Spannable buttonText = (Spannable) prevCheckedButton.getText();

          Stream.of(buttonText.getSpans(0, prevCheckedButton.getText().length(), Object.class))
              .filter(span -> span instanceof CustomTypefaceSpan)
              .forEach(span -> buttonText.removeSpan(span));
        });

    TextView checkedButton = null;

    switch (currentSortType) {
      case RELEVANCE:
        checkedButton = buttons.get(0);
        break;
      case HIGH_2_LOW:
        checkedButton = buttons.get(1);
        break;
      case LOW_2_HIGH:
        checkedButton = buttons.get(2);
        break;
      case MOST_RECENT:
        checkedButton = buttons.get(3);
        break;
      default:
        break;
    }

    // The selected text is copied into a builder and spanned over its full length.
    // BufferType.SPANNABLE keeps it Spannable, so the next call can find and remove the span.
    SpannableStringBuilder checkedText = new SpannableStringBuilder(checkedButton.getText());
    Typeface typeFace;
    // API 26 and later load elbevia_regular directly; older releases load elbevia_regular_compat
    // through ResourcesCompat.
    typeFace =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getResources().getFont(R.font.elbevia_regular)
            : ResourcesCompat.getFont(getContext(), R.font.elbevia_regular_compat);
    checkedText.setSpan(new CustomTypefaceSpan(typeFace), 0, checkedButton.getText().length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    checkedButton.setText(checkedText, TextView.BufferType.SPANNABLE);
  }

  public void setReviewSortListener(ReviewSortListener reviewSortListener) {
    this.reviewSortListener = reviewSortListener;
  }

  public interface ReviewSortListener {

    void sortTypeChanged(SortType sortType);
  }
}
