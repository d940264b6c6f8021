/*
 * Opens the app's SQLite file and defines its one table, which has two TEXT columns: a key and a
 * JSON model. The table has no primary key or uniqueness rule, so duplicate keys are allowed.
 * DBController obtains it through shared.
 */
package com.us.jk.neuronote.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseManager extends SQLiteOpenHelper {

    private static DatabaseManager mInstance;

    private static final int DB_version = 1;
    private static final String DB_name = "NeuNote.db";

    static final String Neu_Note_Table = "Table_NEU_NOTE";
    public static final String KEY_id = "key_id";
    public static final String KEY_model = "key_model";
    static final String[] columnsNeu = new String[]{KEY_id, KEY_model};

    private static final String CREATE_NEU_TABLE =
            "CREATE TABLE " + Neu_Note_Table + "(" + KEY_id + " TEXT ," + KEY_model + " TEXT" + ")";


    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static DatabaseManager shared(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseManager(context);
        }
        return mInstance;
    }

    public DatabaseManager(Context context) {
        super(context, DB_name, null, DB_version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_NEU_TABLE);
    }

    /**
     * Any version change drops the table and recreates it empty, so stored notes are discarded.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d("db", "update");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + Neu_Note_Table + "'");
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.execSQL("PRAGMA foregin_keys=ON;");
    }

}
