/*
 * Mutable holder for a category's title, its articles and the expand flag; the test support builds
 * it from JSON with title and articleList and inserts it into the local database.
 */
package com.us.jk.neuronote.model;

import java.util.ArrayList;

/**
 * A category with its articles; expand tells whether its row in Index is open.
 */
public class CategoryModel {
    private String title;
    private ArrayList<ArticleModel> articleList = new ArrayList<>();
    /**
     * Defaults to false, so a category starts closed.
     */
    private boolean expand;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ArticleModel> getArticleList() {
        return articleList;
    }

    public void setArticleList(ArrayList<ArticleModel> articleList) {
        // Stores the given list itself rather than a copy, so later changes to it show through
        // getArticleList.
        this.articleList = articleList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
