package com.us.jk.neuronote.model;

import java.util.ArrayList;

/**
 * The record kept in Users/{userId}. isPremiumUser is "0" for a free user, "1" monthly and "2"
 * one-time; readArticle holds the titles a free user has opened.
 */
public class UserModel {
    private String userId;
    private String email;
    private String password;
    private String isPremiumUser;
    /**
     * Starts empty, but the full constructor replaces it with whatever list it is given, null
     * included.
     */
    private ArrayList<String> readArticle = new ArrayList<>();

    /**
     * The no-argument constructor lets Firestore's toObject and Gson build a record from stored
     * data.
     */
    public UserModel() {
    }

    public UserModel(String userId, String email, String password, String isPremiumUser, ArrayList<String> readArticle) {
        this.userId = userId;
        this.email = email;
        this.password = password;
        this.isPremiumUser = isPremiumUser;
        this.readArticle = readArticle;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Holds text rather than a number, so it is compared with "0", "1" or "2" as strings.
     */
    public String getIsPremiumUser() {
        return isPremiumUser;
    }

    public void setPremiumUser(String isPremiumUser) {
        this.isPremiumUser = isPremiumUser;
    }

    public ArrayList<String> getReadArticle() {
        return readArticle;
    }
}
