/*
 * Looks up each bound view of a BaseHolder in the given source view and assigns it to the holder's
 * fields, then clears those fields again on unbind. Required views must exist with the right type.
 * The three price views are optional and may be left null. A binding can be unbound only once.
 */
package com.elbevia.app.ui.holders.product_page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.JustifiedTextView;
import com.elbevia.app.ui.views.PriceView;
import com.elbevia.app.ui.views.ScrollViewWithListener;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same holder's fields.
   */
  private BaseHolder target;

  @UiThread
  public BaseHolder_ViewBinding(BaseHolder target, View source) {
    this.target = target;

    // Required lookups fail with an error naming the field when the id is missing or the view has
    // the wrong type.
    target.productImageView = Utils.findRequiredViewAsType(source, R.id.frag_product_image, "field 'productImageView'", SimpleDraweeView.class);
    target.productBlocker = Utils.findRequiredView(source, R.id.frag_product_blocker, "field 'productBlocker'");
    target.brandNameTextView = Utils.findRequiredViewAsType(source, R.id.frag_product_prod_brand, "field 'brandNameTextView'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.frag_product_prod_name, "field 'nameTV'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.frag_product_prod_description, "field 'descriptionTextView'", JustifiedTextView.class);
    target.galleryOpen = Utils.findRequiredViewAsType(source, R.id.gallery_open, "field 'galleryOpen'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sticky_scroll, "field 'scrollView'", ScrollViewWithListener.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ViewGroup.class);
    target.underlayContainer = Utils.findRequiredView(source, R.id.underlay_container, "field 'underlayContainer'");
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // Optional lookups leave the field null when the layout has no such view, which is why
    // BaseHolder marks these fields nullable.
    target.regularPriceLabelView = Utils.findOptionalViewAsType(source, R.id.frag_product_regular_price_label, "field 'regularPriceLabelView'", TextView.class);
    target.regularPriceView = Utils.findOptionalViewAsType(source, R.id.frag_product_regular_old_price, "field 'regularPriceView'", PriceView.class);
    target.regularPriceLayout = Utils.findOptionalViewAsType(source, R.id.frag_product_regular_price_layout, "field 'regularPriceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHolder target = this.target;
    // The target is cleared before the fields, so a second unbind hits this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views, so the views are not held
    // after unbinding.
    target.productImageView = null;
    target.productBlocker = null;
    target.brandNameTextView = null;
    target.nameTV = null;
    target.descriptionTextView = null;
    target.galleryOpen = null;
    target.scrollView = null;
    target.contentContainer = null;
    target.underlayContainer = null;
    target.progressBar = null;
    target.regularPriceLabelView = null;
    target.regularPriceView = null;
    target.regularPriceLayout = null;
  }
}
