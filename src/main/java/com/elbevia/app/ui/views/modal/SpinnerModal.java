/*
 * Drop-down panel that lists storefront sections as tappable rows, built by setBrands, and reports
 * the tapped section to a SpinnerSelectionListener. It replaces the base slide and tint behaviour
 * with a vertical scale animation that runs right away. A tap hides the panel and calls the
 * listener, then blocks further taps for 500 ms through the base debounce helpers.
 */
package com.elbevia.app.ui.views.modal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevia.app.R;
import com.elbevia.app.data.entity.storefront.StorefrontPageSection;

import java.util.List;

public class SpinnerModal extends BaseModalDialog {

    /**
     * Parent of the section rows; setBrands clears and refills it.
     */
    @BindView(R.id.brands_container)
    protected LinearLayout brandContainer;

    private SpinnerSelectionListener selectionListener;
    /**
     * Row text colour; init sets it to white, and setSpinnerItemTextColor changes it only for rows
     * built by later setBrands calls.
     */
    private int spinnerItemColor;

    public interface SpinnerSelectionListener {
        void onSpinnerItemSelected(StorefrontPageSection storefrontPageSection);
    }

    public SpinnerModal(Context context) {
        super(context);
    }

    public SpinnerModal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerModal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs from the base constructor, so this white default is in place before any setBrands
        // call.
        spinnerItemColor = ContextCompat.getColor(getContext(), android.R.color.white);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.modal_spinner;
    }


    @OnClick(R.id.spinner_touch_container)
    protected void onTouchOutside() {
        // The touch area outside the list closes the panel only while it is marked as showing.
        if (isShowing()) {
            hide();
        }
    }

    public void setBrands(List<StorefrontPageSection> targetBrands) {

        // Removes old rows, so each call replaces the list instead of adding to it.
        brandContainer.removeAllViews();

        for (StorefrontPageSection target : targetBrands) {
            // Inflated with attachToRoot false, so the row takes its layout params from the
            // container but is added explicitly below.
            LinearLayout v = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_brand, brandContainer, false);
            TextView textView = v.findViewById(R.id.text1);
            textView.setText(target.getHeader());
            textView.setAllCaps(false);
            textView.setTextColor(spinnerItemColor);
            // The badge shows only for a non-null, non-empty badge text.
            if (target.getBadgeText() != null && !target.getBadgeText().isEmpty()) {
                ImageView newBadge = v.findViewById(R.id.new_badge);
                newBadge.setVisibility(VISIBLE);
            }

            v.setOnClickListener(item -> {
                // Taps do nothing until a listener is set, or while the 500 ms block from an
                // earlier tap is in force.
                if (selectionListener!=null && isClickAllowed()) {
                    hide();
                    selectionListener.onSpinnerItemSelected(target);
                    // Clicks are blocked after the listener returns; the posted debounceHandler
                    // lifts the block 500 ms later.
                    allowClick(false);
                    postDelayed(debounceHandler,500 );
                }
            });
            brandContainer.addView(v);
        }

    }

    public void setSpinnerItemTextColor(int color){
        spinnerItemColor = color;
    }

    @Override
    public void show() {
        // Does nothing if already visible, so repeated calls do not restart the animation.
        if (getVisibility() == VISIBLE) {
            return;
        } else {
            // Scales Y from 0 to full height over 300 ms. Unlike the base show, this starts no
            // slide-up, so no background tint follows.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1);
            scaleAnimation.setDuration(300);
            startAnimation(scaleAnimation);
            setVisibility(VISIBLE);
            isShowing = true;
        }
    }

    @Override
    public void hide() {
        // Runs at once, without the base 120 ms delay, the untint or the keyboard hide, and scales
        // Y from full height to 0 over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, 0);
        scaleAnimation.setDuration(300);
        startAnimation(scaleAnimation);
        setVisibility(GONE);
        isShowing = false;
    }

    public void setSelectionListener(SpinnerSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public LinearLayout getBrandContainer() {
        return brandContainer;
    }
}
