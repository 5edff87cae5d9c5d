package com.telnorel.musisnow.model;

import java.util.ArrayList;

/**
 * A radio block of the feed: a title over several sections. The genre views read the first two
 * sections as the top-tracks and the fans-love lists (one entry per genre, same order in both);
 * the mood view reads each section as one mood whose items are its playlists.
 * <p>
 * The feed asset is a flat list of {@link SectionModel}s, so a wrapper is the run of consecutive
 * feed sections that share one radio layoutID: the first of the run is the header (its title is
 * the wrapper title, it has no items) and the rest are the wrapper's sections, in feed order.
 * <p>
 * Two wrappers are equal when they have the same title and the same sections (by sectionID), so a
 * wrapper rebuilt from the same feed entries still matches the one the radio service is playing.
 */
public class SectionWrapper {
    /**
     * Starts as "" and an empty list, not null, so a fresh wrapper equals another fresh one.
     */
    private String title = "";
    private ArrayList<SectionModel> items = new ArrayList<>();

    public SectionWrapper() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<SectionModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<SectionModel> items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionWrapper)) return false;
        SectionWrapper other = (SectionWrapper) o;
        // A null title counts as "". This matches hashCode, where a null title and "" both give 0.
        String thisTitle = title != null ? title : "";
        String otherTitle = other.title != null ? other.title : "";
        if (!thisTitle.equals(otherTitle)) return false;
        // Two null lists are equal; one null list never equals a non-null one, even an empty one.
        if (items == null || other.items == null) return items == other.items;
        // SectionModel.equals compares sectionID
        return items.equals(other.items);
    }

    @Override
    public int hashCode() {
        // Built from the sectionIDs, as SectionModel.equals and hashCode are.
        int result = title != null ? title.hashCode() : 0;
        if (items != null) {
            for (SectionModel section : items) {
                // The order of sections matters here, as it does in List.equals. With title "" and
                // sectionIDs 1, 2 the result is 31 * (31 * 0 + 1) + 2 = 33; with 2, 1 it is 63. A
                // null section counts as id 0.
                result = 31 * result + (section != null ? section.getSectionID() : 0);
            }
        }
        return result;
    }
}
