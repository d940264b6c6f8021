/*
 * Reads and writes the app's single note table, where each row pairs a category title with that
 * category serialized to JSON. One lazily created instance is shared. Every method fetches a
 * writable database from the shared helper, runs one insert, delete or query, and closes the
 * database in a finally block, so no connection is held between calls. Reads parse the JSON column
 * back into CategoryModel objects, and getAllArticleData flattens those categories into their
 * articles.
 */
package com.us.jk.neuronote.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.us.jk.neuronote.application.App;
import com.us.jk.neuronote.model.ArticleModel;
import com.us.jk.neuronote.model.CategoryModel;
import com.us.jk.neuronote.utils.GsonUtils;

import java.util.ArrayList;

public class DBController {

    private static DBController mInstance = null;
    private SQLiteDatabase database;
    private DatabaseManager dbManager;

    /**
     * Creates the instance on the first call; the second null check inside the class lock stops
     * two threads that both saw null from each building one.
     */
    public static DBController shared() {

        if (mInstance == null) {
            synchronized (DBController.class) {
                if (mInstance == null) {
                    mInstance = new DBController();
                }
            }
        }
        return mInstance;
    }

    public DBController() {
        dbManager = DatabaseManager.shared(App.context);
    }

    /**
     * Removes every row. An exception is printed and swallowed, and the database is still closed.
     */
    public void deleteAllNoteData() {
        database = dbManager.getWritableDatabase();
        try {
            database.delete(DatabaseManager.Neu_Note_Table, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Nothing checks for an existing row with the same title, so inserting a title twice leaves
     * two rows. Returns the new row id narrowed to int, or -1, which SQLiteDatabase.insert returns
     * on failure.
     */
    public int insertCategory(CategoryModel model) {
        long rowInserted = 0;
        // shared returns the same cached helper that dbManager holds, so this writes to the same
        // database the other methods use.
        database = DatabaseManager.shared(App.context).getWritableDatabase();
        try {
            ContentValues cvalues = new ContentValues();
            cvalues.put(DatabaseManager.KEY_id, model.getTitle());
            cvalues.put(DatabaseManager.KEY_model, GsonUtils.getInstance().toJson(model));
            rowInserted = database.insert(DatabaseManager.Neu_Note_Table, null, cvalues);
        }finally {
            database.close();
        }
        return (int) rowInserted;
    }

    // Deletes the row stored under the category's title
    public void deleteCategoryData(CategoryModel model) {
        database = dbManager.getWritableDatabase();
        try {
            database.delete(DatabaseManager.Neu_Note_Table, DatabaseManager.KEY_id + " = ?",
                    new String[]{model.getTitle()});
        }finally {
            database.close();
        }
    }

    /**
     * If several rows share the title, only the first row the query returns is parsed. Returns
     * null when no row matches.
     */
    public CategoryModel getCategoryDataByTitle(String title) {
        CategoryModel model = null;
        database = dbManager.getWritableDatabase();
        try {
            String selection = DatabaseManager.KEY_id + "= ?";
            String[] selectionArgs = new String[]{title};
            Cursor cursor = database.query(DatabaseManager.Neu_Note_Table, DatabaseManager.columnsNeu,
                    selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Index 1 is KEY_model, the second name in columnsNeu.
                String json = cursor.getString(1);
                model = GsonUtils.getInstance().fromJson(json, CategoryModel.class);
                cursor.close();
            } else {
                if (cursor != null)
                    cursor.close();
            }

        }finally {
            database.close();
        }
        return model;
    }

    /**
     * Returns one model per row in query order, and an empty list, never null, when the table is
     * empty.
     */
    public ArrayList<CategoryModel> getAllCategoryData() {
        ArrayList<CategoryModel> modelList = new ArrayList<>();
        database = dbManager.getWritableDatabase();
        try {
            String query = "select * from " + DatabaseManager.Neu_Note_Table;
            Cursor cursor = database.rawQuery(query, new String[]{});
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // select * yields the columns in table order, key_id then key_model, so
                        // index 1 is the JSON.
                        String json = cursor.getString(1);
                        CategoryModel model = GsonUtils.getInstance().fromJson(json, CategoryModel.class);
                        modelList.add(model);
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            } else {
                if (cursor != null)
                    cursor.close();
            }
        } finally {
            database.close();
        }
        return modelList;
    }



    /**
     * Concatenates the article lists of all categories: rows holding 2 and 3 articles give 5
     * entries, with the first row's articles first. Returns an empty list when the table is empty.
     */
    public ArrayList<ArticleModel> getAllArticleData() {
        ArrayList<ArticleModel> modelList = new ArrayList<>();
        database = dbManager.getWritableDatabase();
        try {
            String query = "select * from " + DatabaseManager.Neu_Note_Table;
            Cursor cursor = database.rawQuery(query, new String[]{});
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String json = cursor.getString(1);
                        CategoryModel model = GsonUtils.getInstance().fromJson(json, CategoryModel.class);
                        modelList.addAll(model.getArticleList());
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            } else {
                if (cursor != null)
                    cursor.close();
            }
        }finally {
            database.close();
        }
        return modelList;
    }
}
