/*
 * Opens the local SQLite database file and, when it is first created, builds the single datates
 * table that MainActivity inserts test results into and LihatData reads back.
 */
package com.example.sandconeku;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "datatesku.db";

    public DataHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override public void onCreate(SQLiteDatabase db) {

        // Every value column is text, so results are stored exactly as the screens display them;
        // LihatData reads columns by position, so this order matters.
        String CREATE_DATATES_TABLE = "create table datates(no integer primary key autoincrement, tgl text null, a1 text null, a2 text null, a3 text null, h1 text null, h2 text null, a4 text null, ha text null, lab text null);";

        Log.d("Data", "onCreate: " + CREATE_DATATES_TABLE);
        db.execSQL(CREATE_DATATES_TABLE);
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
