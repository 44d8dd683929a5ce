/*
 * Counter widget with minus and plus buttons around a number, bounded by a min and a max read from
 * XML, with defaults of 1 and 100. Construction checks the XML bounds, starts the count at min and
 * inflates the layout. onFinishInflate then binds the children and shows min with minus disabled.
 * Each click steps the count by one through setCount, which keeps the range and updates the minus
 * button, and then notifies the listener. Pressing plus at the max instead shows a max hint that
 * hides itself one second after the last such tap.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevia.app.R;

/**
 * Widget consisted from two buttons and a number between them
 */
public class BlackCountControl extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.plus)
    ImageButton plus;
    @BindView(R.id.minus)
    ImageButton minus;
    @BindView(R.id.count)
    TextView countView;
    @BindView(R.id.max_text)
    TextView maxText;

    /**
     * Kept within [min, max] by setCount; it starts at min.
     */
    private int count;
    private int max;
    private int min;

    /**
     * Must be set before any click that changes the count, because onClick calls it without a null
     * check.
     */
    private CountChangeListener countChangeListener;

    public BlackCountControl(Context context) {
        super(context);
        initViews(context, null);
    }

    public BlackCountControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public BlackCountControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BlackCountControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    /**
     * Only XML values are checked; without attrs, min and max are 1 and 100.
     */
    private void initViews(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountControl);

            max = a.getInt(R.styleable.CountControl_maxCount, 100);
            min = a.getInt(R.styleable.CountControl_minCount, 1);
            // For example, minCount 5 with maxCount 3 fails here, while minCount 0 is allowed.
            if (min > max) {
                throw new IllegalArgumentException("MIN value should be less than MAX value");
            }
            if (min < 0) {
                throw new IllegalArgumentException("MIN value can't be negative");
            }

            a.recycle();

        } else {
            min = 1;
            max = 100;
        }

        count = min;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.black_count_control, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        // Shows min rather than count and disables minus; the two agree because count equals min
        // right after construction.
        countView.setText(String.valueOf(min));
        setMinusEnabled(false);
    }

    /**
     * Hides the max hint. It is kept as a field so the same instance can be removed before being
     * posted again.
     */
    private Runnable callback = () -> maxText.setVisibility(INVISIBLE);

    @OnClick({R.id.plus, R.id.minus})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == plus.getId()) {
            if (count == max) {
                maxText.setVisibility(VISIBLE);
                // Removing the pending callback first restarts the one-second timer, so repeated
                // taps at the max keep the hint up until a second after the last tap.
                countView.removeCallbacks(callback);
                countView.postDelayed(callback, 1000);
            } else if (count < max) {
                // setCount shows the new value and sets minus before the listener sees it. The
                // listener is notified only for click-driven changes.
                setCount(count + 1);
                countChangeListener.countChanged(count);
            }
        } else if (id == minus.getId()) {
            if (count > min) {
                setCount(count - 1);
                countChangeListener.countChanged(count);
            }
        }
    }

    /**
     * Values outside [min, max] are ignored without notice: with min 1 and max 100, setCount(0)
     * leaves the count unchanged. This method never calls the listener.
     */
    public void setCount(int count) {
        if (count >= min && count <= max) {
            this.count = count;
            countView.setText(String.valueOf(count));
            setMinusEnabled(count > min);
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * setMax and setMin do not check the bounds, clamp the count or refresh the minus button; the
     * next setCount or click uses the new bounds.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }


    public void setCountChangeListener(CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    /**
     * Manages listener for view that displays counts
     */
    public interface CountChangeListener {
        void countChanged(int count);
    }

    /**
     * The icon is loaded again on every call. When the button is disabled, the icon is mutated
     * first so the grey filter does not reach other users of the same drawable.
     */
    public void setMinusEnabled(boolean enabled) {
        minus.setEnabled(enabled);

        Drawable minusIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_minus);
        if (!enabled) {
            minusIcon = convertDrawableToGrayScale(minusIcon);
        }
        minus.setImageDrawable(minusIcon);

        minus.setBackgroundResource(enabled ? R.drawable.count_control_enabled : R.drawable.count_control_disabled);
    }

    /**
     * mutate gives this drawable its own state, so the filter is not shared with other uses of the
     * resource. SRC_IN paints the icon's opaque pixels solid grey while keeping its shape. A null
     * drawable is returned as null.
     */
    private Drawable convertDrawableToGrayScale(Drawable drawable) {
        if (drawable == null)
            return null;
        Drawable res = drawable.mutate();
        res.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        return res;
    }
}
