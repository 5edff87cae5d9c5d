/*
 * Lays out its children like a LinearLayout, but caps the size it is measured with at a maximum
 * width and height read from the BoundedView attributes. A bound of zero means no cap.
 */
package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telnorel.musisnow.R;

public class BoundedLinearLayout extends LinearLayout {

    /**
     * Maximum width in pixels, read from index 1 of the BoundedView styleable array.
     */
    private final int mBoundedWidth;
    private final int mBoundedHeight;

    public BoundedLinearLayout(Context context)
    {
    super(context);

    // The code-only constructor reads no attributes, so the layout is never capped.
    mBoundedWidth  = 0;
    mBoundedHeight = 0;

        setClipToPadding(true);
        setClipChildren(true);
    }

    public BoundedLinearLayout(Context context, AttributeSet attrs)
    {
    super(context, attrs);

    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BoundedView);
    mBoundedWidth  = array.getDimensionPixelSize(1, 0);
    mBoundedHeight = array.getDimensionPixelSize(0, 0);

        setClipToPadding(true);
        setClipChildren(true);

    // The TypedArray is recycled only after both sizes have been read from it.
    array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthSize  = MeasureSpec.getSize(widthMeasureSpec);
        // With a 300px bound and a parent that offers 500px, the spec shrinks to 300px in the same
        // mode; if the parent offers 200px, the spec stays as it is.
        if (mBoundedWidth  > 0 && mBoundedWidth  < widthSize ) widthMeasureSpec  = MeasureSpec.makeMeasureSpec(mBoundedWidth,  MeasureSpec.getMode(widthMeasureSpec));
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (mBoundedHeight > 0 && mBoundedHeight < heightSize) heightMeasureSpec = MeasureSpec.makeMeasureSpec(mBoundedHeight, MeasureSpec.getMode(heightMeasureSpec));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
