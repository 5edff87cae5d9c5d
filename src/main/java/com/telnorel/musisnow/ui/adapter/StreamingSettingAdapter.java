/*
 * Shows a list of streaming quality choices, each row with a title, a description and a check
 * mark, and saves the chosen one in the app setting under the key "RESOLUTION". A row's position
 * picks its value from RESOLUTION, so position 0 is "small", 1 is "medium" and 2 is "hd720".
 * Binding marks the row whose value matches the saved one and records its check view in
 * mCurrentImageViewChecked. A click on another row uses that shared field to clear the old mark,
 * marks the clicked row and writes the new value, so the saved setting and the visible check
 * change together without a rebind.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDMucStreaming;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;

public class StreamingSettingAdapter extends RecyclerView.Adapter<StreamingSettingAdapter.ViewHolder> {

    private static final String TAG = "SettingAdapter";

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<HDMucStreaming> mStreamingSettingList;
    /**
     * The check view of the row now shown as selected; it is set while binding and on each click,
     * so the next click knows which view to clear.
     */
    private ImageView mCurrentImageViewChecked = null;

    /**
     * Read by adapter position, so this order must match the order of the list given to the
     * constructor: row i both shows and saves RESOLUTION[i].
     */
    public static final String[] RESOLUTION = new String[] {
            "small", "medium", "hd720"
    };

    /**
     * Keeps the caller's list by reference, and getItemCount reads its size on each call.
     */
    public StreamingSettingAdapter(Context mContext, ArrayList<HDMucStreaming> mStreamingSettingList) {

        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.mStreamingSettingList = mStreamingSettingList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false because RecyclerView adds the row to its
        // parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_streaming_setting_item,
                viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final HDMucStreaming streamingSetting = mStreamingSettingList.get(position);

        holder.title.setText(streamingSetting.getTitle());
        holder.description.setText(streamingSetting.getDescription());

        // When nothing is saved the default "medium" is used, so on first run only position 1
        // shows the check.
        if(HDMainApplication.getInstance().getSetting().getString("RESOLUTION", "medium").equals(RESOLUTION[position])){
            holder.check.setImageResource(R.drawable.ic_checked_icon);
            mCurrentImageViewChecked = holder.check;
        }else{
            // Resource 0 clears the image; a recycled holder could otherwise still show the icon
            // from the row it last held.
            holder.check.setImageResource(0);
        }

        // Only the final position makes the lastItem view visible; e.g. with three rows that is
        // position 2.
        if(position == getItemCount()-1){
            holder.lastItem.setVisibility(View.VISIBLE);
        }

        holder.ripStreamingSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the row that is already checked does nothing, so the same value is
                // not written again.
                if(mCurrentImageViewChecked != holder.check){
                    holder.check.setImageResource(R.drawable.ic_checked_icon);
                    // The old mark is cleared before the field moves to the new view, which keeps
                    // exactly one row checked on screen.
                    mCurrentImageViewChecked.setImageResource(0);
                    mCurrentImageViewChecked = holder.check;
                    // Persists the value for this row's position; e.g. a click on row 2 saves
                    // "hd720".
                    HDMainApplication.getInstance().getSetting().writeString("RESOLUTION", RESOLUTION[position]);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mStreamingSettingList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inner holder that looks up each row view by id once, in its constructor, including a group
     * of native ad views from the same layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView description;
        private ImageView check;
        private View lastItem;
        private LinearLayout ripStreamingSetting;

        //----fb ads-------
        private NativeAd nativeAd;
        private LinearLayout nativeAdContainer;
        private ImageView nativeAdIcon;
        private TextView nativeAdTitle;
        private TextView nativeAdSocialContext;
        private Button nativeAdCallToAction;
        private LinearLayout adChoicesContainer;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.setting_title);
            description = itemView.findViewById(R.id.setting_description);
            check = itemView.findViewById(R.id.setting_check);
            lastItem = itemView.findViewById(R.id.setting_lastItem);
            ripStreamingSetting = itemView.findViewById(R.id.ripStreamingSEtting);

            nativeAdContainer = itemView.findViewById(R.id.fb_native_ad_container);
            nativeAdIcon = itemView.findViewById(R.id.native_ad_icon);
            nativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);

        }

        public void bindNativeAd() {

        }

    }
}
