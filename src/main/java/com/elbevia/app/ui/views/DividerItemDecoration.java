/*
 * Draws solid dividers between RecyclerView items, below them, beside them or both. getItemOffsets
 * reserves space around each item, and onDrawOver paints rectangles over the children using the
 * same height and orientation. Instances come only from Builder, which checks the height, the
 * color and the orientation code.
 */
package com.elbevia.app.ui.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    /**
     * An anti-aliased fill paint that holds the divider color.
     */
    private Paint paint;
    // 2 = dividers below items, 1 = dividers beside items, 3 = both
    private int orientation;

    private DividerItemDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Other codes draw nothing; Builder rejects them.
        if(orientation == 2) {
            drawVertical(c, parent);
        } else if (orientation == 1) {
            drawHorizontal(c, parent);
        } else if (orientation == 3) {
            drawVertical(c, parent);
            drawHorizontal(c, parent);
        }
    }

    protected void drawVertical(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The last adapter item gets no divider below it; this needs an adapter to be
            // attached.
            if(parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount()-1)
                continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The child's translation is added so the divider follows item animations.
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + dividerHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    protected void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // isLast suppresses only the right-hand strip; the left strip is drawn for every
            // child.
            boolean isLast = parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount()-1;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop();
            final int bottom = child.getBottom();
            final int rightChildEdge = child.getRight() + params.rightMargin +
                    Math.round(ViewCompat.getTranslationX(child));
            // Each side gets half the height: with 10 the strips are 5 px right of one child and 5
            // px left of the next; an odd 5 gives 2 + 2.
            final int leftRightChildEdge = rightChildEdge + dividerHeight/2;
            if(!isLast)
                canvas.drawRect(rightChildEdge, top, leftRightChildEdge, bottom, paint);
            final int leftChildEdge = child.getLeft() - params.leftMargin +
                    Math.round(ViewCompat.getTranslationX(child));
            final int rightLeftChildEdge = leftChildEdge - dividerHeight/2;
            canvas.drawRect(rightLeftChildEdge, top, leftChildEdge, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if(orientation == 2) {
            // Code 2 reserves the full height below every item, the last included; code 1 reserves
            // it on the right; code 3 puts half on all four sides.
            outRect.set(0, 0, 0, dividerHeight);
        } else if (orientation == 1) {
            outRect.set(0, 0, dividerHeight, 0);
        } else if (orientation == 3) {
            outRect.set(dividerHeight/2, dividerHeight/2, dividerHeight/2, dividerHeight/2);
        }
    }

    public static class Builder {
        private int color;
        private int orientation;
        private int dividerHeight;

        public Builder dividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public DividerItemDecoration build() {
            DividerItemDecoration decoration = new DividerItemDecoration();
            // Zero, the unset default, becomes 1 px; a negative height throws.
            if(dividerHeight == 0) {
                decoration.setDividerHeight(1);
            } else if(dividerHeight > 0) {
                decoration.setDividerHeight(dividerHeight);
            } else {
                throw new IllegalArgumentException("Divider's height can't be negative.");
            }
            // A color of 0 counts as unset, so fully transparent black cannot be chosen.
            if(color == 0) {
                throw new IllegalArgumentException("Don't forget to set color");
            } else {
                decoration.setColor(color);
            }
            // The orientation must be set explicitly, since its default 0 throws.
            if(orientation == 1 ||
                    orientation == 2 ||
                    orientation == 3) {
                decoration.setOrientation(orientation);
            } else {
                throw new IllegalArgumentException("Invalid orientation");
            }
            return decoration;
        }
    }
}
