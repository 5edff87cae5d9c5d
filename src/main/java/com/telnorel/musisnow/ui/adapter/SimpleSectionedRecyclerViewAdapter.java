package com.telnorel.musisnow.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps a list adapter and puts a header row (one layout with one text view) in front of given
 * positions of that list, as the A–Z letter headers of the track lists. The wrapped adapter keeps
 * its own positions: every call on it is translated from the sectioned position to the list
 * position. The sections are given by {@link #setSections(Section[])} after each data change.
 */
public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header rows use type 0. Wrapped types are shifted up by one, so they must stay below
     * Integer.MAX_VALUE.
     */
    private static final int SECTION_TYPE = 0;

    private final Context mContext;
    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final RecyclerView.Adapter mBaseAdapter;
    private final SparseArray<Section> mSections = new SparseArray<>();
    private boolean mValid;

    public SimpleSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                              RecyclerView.Adapter baseAdapter) {
        mContext = context;
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = baseAdapter;
        // While the wrapped list is empty, getItemCount reports 0, so no headers show either.
        mValid = mBaseAdapter.getItemCount() > 0;

        // Changes of the wrapped list are passed on; the headers hide while the list is empty.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                // Only the start of the range is mapped and itemCount is passed on unchanged. This
                // matches the rows on screen only when no header falls inside the range.
                notifyItemRangeChanged(positionToSectionedPosition(positionStart), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                // Inserts and removals move rows relative to the fixed headers, so everything is
                // rebound instead of mapped.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * One header: the list position it stands before and its text.
     */
    public static class Section {
        int firstPosition;
        /**
         * Set by setSections; it is the header's row in the combined list.
         */
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;

        SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        }
        // The shift added in getItemViewType is undone, so the wrapped adapter sees its own types.
        return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(mSections.get(position).title);
        } else {
            // The holder came from the wrapped adapter, because only headers use type 0.
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapped adapter's types are shifted by one so that 0 stays free for the headers.
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    /**
     * Replaces the headers. Each section's list position gets the number of headers before it
     * added, e.g. sections at 0 and 3 become rows 0 and 4.
     */
    public void setSections(Section[] sections) {
        mSections.clear();

        // This sorts the caller's array in place. The offset loop below relies on ascending
        // firstPosition; two sections with the same firstPosition give two consecutive headers.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return Integer.compare(o.firstPosition, o1.firstPosition);
            }
        });

        int offset = 0;
        for (Section section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            // append fits here because the keys arrive in ascending order.
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }

        mValid = mBaseAdapter.getItemCount() > 0;
        notifyDataSetChanged();
    }

    private int positionToSectionedPosition(int position) {
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            // Headers at or before the position count, so a list row at a header's firstPosition
            // lands just after that header. With sections at 0 and 3, list row 3 becomes row 5.
            if (mSections.valueAt(i).firstPosition > position) {
                break;
            }
            ++offset;
        }
        return position + offset;
    }

    private int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            // Header rows have no list position.
            return RecyclerView.NO_POSITION;
        }

        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            // Each header at or before the row takes one off: row 5, with headers at 0 and 4,
            // gives list row 3.
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    private boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    @Override
    public long getItemId(int position) {
        return isSectionHeaderPosition(position)
                ? Integer.MAX_VALUE - mSections.indexOfKey(position)
                : mBaseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    /**
     * List rows plus headers; nothing while the list is empty. Headers stay as set until the next
     * setSections, so a row removed and notified on this adapter keeps the counts the callers
     * work out (row position plus the headers before it).
     */
    @Override
    public int getItemCount() {
        return mValid ? mBaseAdapter.getItemCount() + mSections.size() : 0;
    }
}
