package com.telnorel.musisnow.model;

/**
 * One row of the More tab: a numeric id (99 is the theme switch row), an icon, a label and the
 * action run when the row is tapped.
 */
public class HDMenuAppItem {

    /**
     * What a tap on the row does; it receives the tapped item.
     */
    public interface Action {
        /**
         * One Action can serve several rows, because it receives the tapped item and can tell rows
         * apart by getId().
         */
        void onAction(HDMenuAppItem item);
    }

    private int id;
    private int icon;
    private String title;
    private Action action;

    /**
     * There are no setters, so a row's id, icon, title and action are fixed once it is built.
     */
    public HDMenuAppItem(int id, int icon, String title, Action action) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.action = action;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public Action getAction() {
        return action;
    }
}
