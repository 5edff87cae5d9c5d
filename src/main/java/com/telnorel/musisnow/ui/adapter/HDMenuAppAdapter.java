/*
 * Renders the app menu as icon-and-title rows. Tapping a row hands that item to its own action
 * callback. The row whose id is 99 also shows a theme switch. Toggling the switch flips the
 * app-wide night mode through AppCompatDelegate and stores the choice under the "DARK" default
 * preference, which is read back on the next bind. Analytics events go through FirebaseUtils.
 */
package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDMenuAppItem;
import com.telnorel.musisnow.utils.FirebaseUtils;

import java.util.ArrayList;

public class HDMenuAppAdapter extends RecyclerView.Adapter<HDMenuAppAdapter.ViewHolder>
{
    private final static String TAG = "HDMenuAppAdapter";
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<HDMenuAppItem> mMenuAppList;

    public HDMenuAppAdapter(Context context, ArrayList<HDMenuAppItem> data){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mMenuAppList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_menu_app_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HDMenuAppAdapter.ViewHolder holder, int position) {

        final HDMenuAppItem item = mMenuAppList.get(position);
        holder.menuIcon.setImageResource(item.getIcon());
        holder.menuTitle.setText(item.getTitle());
        // The badge is always hidden for every row.
        holder.flBadge.setVisibility(View.GONE);
        // The click target is the row container found as lnMoreItem. The captured item is final,
        // so each bind installs a listener that points at that position's item.
        holder.lnMoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getAction().onAction(item);
            }
        });
        // Id 99 marks the theme row. Every other row hides flTheme, because recycled holders may
        // have shown it before.
        if (item.getId() == 99) {
            holder.flTheme.setVisibility(View.VISIBLE);

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(holder.itemView.getContext());
            // One editor is made per bind and reused by every toggle. Each toggle calls apply(),
            // which commits in the background.
            final SharedPreferences.Editor editor = pref.edit();

            // The switch is checked when dark mode is off
            boolean isDarkMode = pref.getBoolean("DARK", false);
            holder.switchCompat.setChecked(!isDarkMode);
            // Unchecked means dark: setDefaultNightMode(MODE_NIGHT_YES) changes the mode for the
            // whole app and saves "DARK" as true. Checked does the reverse.
            holder.switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked == false) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    editor.putBoolean("DARK", true);
                    FirebaseUtils.getInstance().trackScreen("Choose_Light_Theme");
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    editor.putBoolean("DARK", false);
                    FirebaseUtils.getInstance().trackScreen("Choose_Dark_Theme");
                }
                editor.apply();
            });
        } else {
            holder.flTheme.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the menu item's own id instead of its position. RecyclerView relies on this only
        // when stable ids are turned on.
        return mMenuAppList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return mMenuAppList.size();
    }

    /**
     * Looks up the row's child views once per inflation. swTheme and flTheme exist in every row,
     * even where onBindViewHolder hides them.
     */
    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private ImageView menuIcon;
        private TextView menuTitle;
        private FrameLayout flBadge, flTheme;
        private RelativeLayout lnMoreItem;
        private SwitchCompat switchCompat;

        public ViewHolder(View view) {
            super(view);
            switchCompat = view.findViewById(R.id.swTheme);
            menuIcon = view.findViewById(R.id.menuIcon);
            menuTitle = view.findViewById(R.id.menuTitle);
            flBadge = view.findViewById(R.id.flBadge);
            flTheme = view.findViewById(R.id.flTheme);
            lnMoreItem = view.findViewById(R.id.lnMoreItem);
        }
    }
}
