/*
 * Binds the extra views of ProductDetailsHolder on top of those bound by the parent binding, and
 * clears both sets on unbind. The two packaging views are optional; the rest must exist in the
 * layout.
 */
package com.elbevia.app.ui.holders.product_page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.fragments.BenefitsView;
import com.elbevia.app.ui.views.StarsRatingBar;

public class ProductDetailsHolder_ViewBinding extends BaseHolder_ViewBinding {
  /**
   * Own reference to the holder, since the parent's target field is private.
   */
  private ProductDetailsHolder target;

  @UiThread
  public ProductDetailsHolder_ViewBinding(ProductDetailsHolder target, View source) {
    // Parent views are bound first, so the base fields are set before these.
    super(target, source);

    this.target = target;

    target.sizeTV = Utils.findRequiredViewAsType(source, R.id.frag_product_prod_size, "field 'sizeTV'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.reviewsBtn = Utils.findRequiredViewAsType(source, R.id.reviews, "field 'reviewsBtn'", RadioButton.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", ViewGroup.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.stars_rating, "field 'ratingBar'", StarsRatingBar.class);
    target.totalReviewCount = Utils.findRequiredViewAsType(source, R.id.total_reviews_count, "field 'totalReviewCount'", TextView.class);
    target.benefitsView = Utils.findRequiredViewAsType(source, R.id.frag_product_benefits_view, "field 'benefitsView'", BenefitsView.class);
    // Optional: layouts without the new packaging notice leave these two fields null.
    target.newPackagingLayout = Utils.findOptionalViewAsType(source, R.id.frag_product_new_packaging_layout, "field 'newPackagingLayout'", LinearLayout.class);
    target.packagingText = Utils.findOptionalViewAsType(source, R.id.frag_product_new_packaging_text, "field 'packagingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsHolder target = this.target;
    // Throws on a second unbind before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sizeTV = null;
    target.radioGroup = null;
    target.reviewsBtn = null;
    target.fragmentContainer = null;
    target.ratingBar = null;
    target.totalReviewCount = null;
    target.benefitsView = null;
    target.newPackagingLayout = null;
    target.packagingText = null;

    // The parent's fields are cleared last, and the parent runs its own once-only check.
    super.unbind();
  }
}
