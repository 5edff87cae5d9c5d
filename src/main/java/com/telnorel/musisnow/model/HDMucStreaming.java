package com.telnorel.musisnow.model;

/**
 * One streaming quality choice of the streaming settings list: its title and a line describing it.
 */
public class HDMucStreaming {
    private String title;
    private String description;

    /**
     * There are no setters, so a choice's title and description are fixed once it is built.
     */
    public HDMucStreaming(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
