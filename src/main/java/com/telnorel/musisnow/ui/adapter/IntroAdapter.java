/*
 * Pages through a fixed set of five intro images. The page count comes from GalImages, not from
 * mResources. Each page is inflated from intro_slide_item, and Glide loads the image over a
 * primary-colour background. The inflated root is added to the container and returned as the page
 * key. isViewFromObject and destroyItem cast that key to LinearLayout, so the layout root must be
 * one.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.telnorel.musisnow.R;

public class IntroAdapter extends PagerAdapter {

    private Context mContext;
    private int[] GalImages = new int[] {
            R.drawable.ic_screen1,
            R.drawable.ic_screen2,
            R.drawable.ic_screen3,
            R.drawable.ic_screen4,
            R.drawable.ic_screen5
    };
    private String[] mResources;
    public IntroAdapter(Context mContext,String[] mResources){
        this.mContext=mContext;
        this.mResources=mResources;
    }
    @Override
    public int getCount() {
        return GalImages.length;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout)object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.intro_slide_item,container,false);
        ImageView imageView = view.findViewById(R.id.ivIntro);
        imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Passes the resource id boxed as an Integer, so Glide treats it as a drawable resource.
        Glide.with(container.getContext()).load(Integer.valueOf(GalImages[position])).into(imageView);
        // Under the PagerAdapter contract the page must be added to the container here, and the
        // returned view is the key later given to isViewFromObject and destroyItem.
        container.addView(view);

        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

}
