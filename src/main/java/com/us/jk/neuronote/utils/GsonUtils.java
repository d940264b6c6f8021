/*
 * Creates one default Gson lazily on the first call, then returns that same instance.
 */
package com.us.jk.neuronote.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static Gson gsonInstance;

    /**
     * Get Gson instance
     *
     * @return instance
     */
    public static Gson getInstance() {
        if (gsonInstance == null) {
            gsonInstance = new Gson();
        }
        return gsonInstance;
    }
}
