/*
 * Shared string constants: a user-model key, Firebase path segments for users, data and articles,
 * and an intent key for an article title.
 */
package com.us.jk.neuronote.utils;

public class StringUtils {

    // User Model
    public static final String APP_USER_MODEL = "user_model";

    // Firebase path
    public static final String FIRE_PRE_USER = "Users";
    public static final String FIRE_PRE_DATA = "Data";
    public static final String FIRE_PRE_ARTICLE = "Article";

    // intent keys
    public static final String INTENT_PRE_ARTICLE_TITLE = "article_title";

}
