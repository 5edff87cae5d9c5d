/*
 * Lists recent search strings, one text row each. Tapping a row shows an interstitial through
 * AdsConfig and, in its callback, opens SearchResultActivity to run that string again as a search.
 */
package com.telnorel.musisnow.ui.adapter;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ads.AdsConfig;
import com.telnorel.musisnow.ui.activity.SearchResultActivity;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "RecentSearchAdapter";
    private List<String> mList = new ArrayList<>();

    private Context mContext = null;
    public static final int TYPE_ITEM       = 2;

    public RecentSearchAdapter(Context context, List<String> list) {
        this.mContext = context;
        // Stored by reference, so changes to the caller's list show once the caller notifies the
        // adapter.
        this.mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_search_item, parent, false);
        return new ItemVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemVH vh = (ItemVH) holder;
        String item = mList.get(position);
        vh.tvText.setText(item);

        vh.rlItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts inside the callback, after the interstitial step finishes.
                AdsConfig.getInstance().showInterAds(() -> {
                    Intent intent = new Intent(mContext, SearchResultActivity.class);
                    // Sent as a standard search intent: the query under SearchManager.QUERY with
                    // ACTION_SEARCH. SINGLE_TOP makes an instance already on top receive it
                    // through onNewIntent instead of starting a new copy.
                    intent.putExtra(SearchManager.QUERY, item);
                    intent.setAction(Intent.ACTION_SEARCH);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mContext.startActivity(intent);

                }, 122);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * One view type for every row, so any holder can be reused for any row.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    public static class ItemVH extends RecyclerView.ViewHolder {
        private TextView tvText;
        private RelativeLayout rlItemRoot;

        public ItemVH(View view) {
            super(view);
            this.rlItemRoot = view.findViewById(R.id.rlItemRoot);
            // The row text goes into the layout's tvCountryName view.
            this.tvText = view.findViewById(R.id.tvCountryName);
        }
    }
}
