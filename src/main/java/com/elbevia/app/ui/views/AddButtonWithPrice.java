/*
 * Custom horizontal button that shows a label next to a price, with a divider between them and a
 * progress bar that can take the price's place. Construction reads the XML attributes into fields
 * and inflates the child layout into itself. onFinishInflate later binds the children and pushes
 * the stored text, size and colour values onto them, and every other method relies on that binding
 * having happened. The public setters switch the button between add, update, remove, continue,
 * sold-out and loading looks by changing its background, its label and which children are visible.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;

public class AddButtonWithPrice extends LinearLayout {

    @BindView(R.id.price)
    protected PriceView priceView;
    @BindView(R.id.price_progress_bar)
    protected ProgressBar progressbar;
    @BindView(R.id.button_text)
    protected TextView buttonText;
    @BindView(R.id.prices_separator)
    protected View divider;

    /**
     * The sizes hold pixel values from getDimension, and textSize is applied to the label as
     * pixels. When the button is built without attrs, only text is set, so these fields keep their
     * defaults of 0 and false.
     */
    protected float priceSize;
    protected float dollarSignSize;
    protected float textSize;
    protected int priceColor;
    protected String text;
    /**
     * When true, onMeasure gives the price view a layout weight of 1.
     */
    protected boolean wideButton;

    public AddButtonWithPrice(Context context) {
        super(context);
        initViews(context, null);
    }

    public AddButtonWithPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public AddButtonWithPrice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AddButtonWithPrice(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    protected void initViews(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // obtainStyledAttributes must be paired with the recycle below once the values have
            // been copied into fields.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AddButtonWithPrice);
            // A missing dimension falls back to the given pixel value, e.g. 30 for the price size.
            text = ta.getString(R.styleable.AddButtonWithPrice_buttonText);
            priceColor = ta.getColor(R.styleable.AddButtonWithPrice_priceColor, Color.WHITE);
            priceSize = ta.getDimension(R.styleable.AddButtonWithPrice_priceSize, 30f);
            dollarSignSize = ta.getDimension(R.styleable.AddButtonWithPrice_dollarSignSize, 10f);
            textSize = ta.getDimension(R.styleable.AddButtonWithPrice_buttonTextSize, 10f);
            wideButton = ta.getBoolean(R.styleable.AddButtonWithPrice_wideButton, false);
            // recycle returns the array to a shared pool, so ta must not be read after this.
            ta.recycle();
        } else {
            // Without attrs, only the label gets a default, the add string; the remaining fields
            // stay at their field defaults.
            text = context.getString(R.string.add);
        }

        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing this as the root attaches the inflated views under this LinearLayout.
        inflater.inflate(R.layout.add_button_with_price, this);

        // When the view comes from XML, the parent's addView later replaces these params with ones
        // built from the XML, so they mostly matter for instances created in code.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);

        // In edit mode, or when built in code without attrs (onFinishInflate is then never
        // called), bind and apply the attributes right away.
        if (isInEditMode() || attrs == null) {
            onFinishInflate();
        }

    }

    /**
     * The weight is written after this pass has already measured, so it takes effect on a later
     * layout pass. While wideButton is true, the params are rewritten on every measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (wideButton) {
            // The cast requires priceView's direct parent to be a LinearLayout.
            LayoutParams params = (LayoutParams) priceView.getLayoutParams();
            params.weight = 1;
            priceView.setLayoutParams(params);
        }
    }

    /**
     * Binds the children and copies the stored attribute values onto them. It is reached either
     * from the framework after XML inflation or directly from initViews.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        buttonText.setText(text);
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        priceView.setColorInt(priceColor);
        priceView.setPriceSize(priceSize);
        priceView.setDollarSignSize(dollarSignSize);
    }

    /**
     * Like every setter here, this needs the children bound by onFinishInflate first.
     */
    public void setPrice(float price) {
        priceView.setPrice(price);
    }

    /**
     * Takes resource IDs, not resolved values: colorID is resolved here for the label and divider
     * but handed to priceView.setColor as a resource ID, whereas inflation passes a resolved int
     * to setColorInt. It also turns clicking back on after setUpSoldOut.
     */
    public void setUp(@DrawableRes int backgroundResourceID, @ColorRes int colorID, @StringRes int buttonTextID) {
        buttonText.setText(buttonTextID);
        setBackground(ContextCompat.getDrawable(getContext(), backgroundResourceID));
        buttonText.setTextColor(ContextCompat.getColor(getContext(), colorID));
        priceView.setColor(colorID);
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), colorID));
        setClickable(true);
    }

    /**
     * Same steps as setUp with fixed sold-out resources, except that clicking is turned off.
     */
    public void setUpSoldOut() {
        buttonText.setText(R.string.sold_out);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sold_out_button_bg));
        buttonText.setTextColor(ContextCompat.getColor(getContext(), R.color.sold_out_text));
        priceView.setColor(R.color.sold_out_text);
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sold_out_text));
        setClickable(false);
    }

    public void setText(@StringRes int text) {
        buttonText.setText(text);
    }

    public void setText(String text) {
        buttonText.setText(text);
    }

    /**
     * Replaces the whole background, including any drawable set by setUp or the state methods.
     */
    public void setColor(ColorDrawable color) {
        setBackground(color);
    }

    /**
     * beginDelayedTransition animates the changes made below into the next layout. This also
     * brings back the divider and price that setRemoveView or setContinueView hid.
     */
    public void setUpdatePriceView(float price) {
        TransitionManager.beginDelayedTransition(this);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.add_button_normal));
        divider.setVisibility(VISIBLE);
        priceView.setVisibility(VISIBLE);
        buttonText.setText(R.string.update);
        priceView.setPrice(price);
    }

    public void setRemoveView() {
        TransitionManager.beginDelayedTransition(this);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.remove_button_bg));
        buttonText.setText(R.string.remove);
        divider.setVisibility(GONE);
        priceView.setVisibility(GONE);
    }

    public void setContinueView() {
        // This transition is rooted at priceView, not at the whole button as in the other state
        // methods.
        TransitionManager.beginDelayedTransition(priceView);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.add_button_normal));
        buttonText.setText(R.string.continue_label);
        divider.setVisibility(GONE);
        priceView.setVisibility(GONE);
    }


    /**
     * Only the spinner and the price swap; the label and divider are left as they are. hideLoading
     * shows the price again even if setRemoveView or setContinueView had hidden it.
     */
    public void showLoading() {
        progressbar.setVisibility(VISIBLE);
        priceView.setVisibility(GONE);
    }

    public void hideLoading() {
        progressbar.setVisibility(GONE);
        priceView.setVisibility(VISIBLE);
    }
}
