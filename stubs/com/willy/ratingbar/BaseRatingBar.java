// Stand-in for the SimpleRatingBar library's BaseRatingBar (not served here): a small working row of five clickable stars.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five star images in a row. Tapping star n sets the rating to n and tells the listener when the
 * rating changes.
 */
public class BaseRatingBar extends LinearLayout {
    /**
     * The star count is fixed at five here, whereas the library reads it from the view's layout
     * attributes.
     */
    private static final int NUM_STARS = 5;

    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        super(context);
        addStars(context);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub also ignores the other rating-bar attributes in the attribute set, such as
        // star drawables.
        addStars(context);
    }

    private void addStars(Context context) {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            final int starRating = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.star_big_off);
            star.setClickable(true);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeRating(starRating, true);
                }
            });
            addView(star);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    private void changeRating(float newRating, boolean fromUser) {
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i + 1 <= rating ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
