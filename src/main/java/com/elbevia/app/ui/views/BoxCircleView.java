/*
 * RelativeLayout that shows a box icon with a count over it. Construction reads an optional icon
 * resource from XML and inflates the layout into itself. onFinishInflate binds the children and
 * swaps in that icon when one was given. setCount shows any non-zero number and hides the count at
 * zero; because it uses INVISIBLE, the hidden count keeps its space.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.R;

public class BoxCircleView extends RelativeLayout {

    @BindView(R.id.count)
    protected TextView countTv;
    @BindView(R.id.box_icon)
    protected ImageView boxIconView;

    /**
     * 0 means no icon attribute was given, so the image from the layout stays in place.
     */
    private int boxIcon = 0;

    public BoxCircleView(Context context) {
        super(context);
        inflate(context, null);
    }

    public BoxCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, attrs);
    }

    public BoxCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BoxCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, attrs);
    }

    private void inflate(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BoxCircleView);
            // Checking hasValue first leaves boxIcon at 0 when the attribute is absent. The ic_box
            // fallback applies only when the attribute is present but is not a resource reference.
            if (ta.hasValue(R.styleable.BoxCircleView_boxIcon)) {
                boxIcon = ta.getResourceId(R.styleable.BoxCircleView_boxIcon, R.drawable.ic_box);
            }
            ta.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.box_circle_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        if (boxIcon != 0) {
            boxIconView.setImageResource(boxIcon);
        }
    }

    /**
     * countTv must already be bound by onFinishInflate. A zero hides the previous text without
     * clearing it.
     */
    public void setCount(int count) {
        if (count == 0) {
            setCountVisible(false);
        } else {
            setCountVisible(true);
            countTv.setText(String.valueOf(count));
        }
    }

    public void setCountVisible(boolean visible) {
        countTv.setVisibility(visible ? View.VISIBLE : INVISIBLE);
    }
}
