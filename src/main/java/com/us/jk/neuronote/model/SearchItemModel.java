package com.us.jk.neuronote.model;

/**
 * One search result: the article's title and the paragraph shown under it.
 */
public class SearchItemModel {
    /**
     * Both values are set one by one, and either stays null until set.
     */
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
