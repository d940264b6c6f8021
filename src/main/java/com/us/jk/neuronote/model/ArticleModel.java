/*
 * Holds one article's title, category, paragraphs and references with getters only, so its fields
 * are filled by deserialization, as the tests do with Gson.
 */
package com.us.jk.neuronote.model;

import java.util.ArrayList;

/**
 * One article of a category, as stored under Article/{category}/data; the id is numeric text.
 */
public class ArticleModel {
    private String id;
    private String title;
    private String categoryName;
    /**
     * Both lists start empty, so an object built without these fields returns an empty list rather
     * than null.
     */
    private ArrayList<String> description = new ArrayList<>();
    private String referenceTitle;
    private ArrayList<String> referenceDescription = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<String> getDescription() {
        return description;
    }

    public String getReferenceTitle() {
        return referenceTitle;
    }

    public ArrayList<String> getReferenceDescription() {
        return referenceDescription;
    }
}
