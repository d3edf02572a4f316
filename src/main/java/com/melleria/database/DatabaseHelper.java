package com.melleria.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database Helper
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    // if the database version is changed, knowledge is lost
    private static final int DATA_VERSION = 1;
    /**
     * A different file name starts with an empty database, because the old file is no longer
     * opened.
     */
    private static final String DATA_NAME = "MemoryLogo.db";

    //constructor
    public DatabaseHelper(final Context context) {
        // Null selects the default cursor factory. Raising DATA_VERSION makes SQLiteOpenHelper
        // call onUpgrade.
        super(context, DATA_NAME, null, DATA_VERSION);
    }

    /**
     * Creates the tables for the levels
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        //Insert table command in String variable for easy level
        final String CMD_EASY = "create table tableEasy"
                + "(_id integer primary key autoincrement, " + "name text not null, "
                + "score INTEGER NOT NULL);";
        //Send SQL statement to database
        db.execSQL(CMD_EASY);

        //Insert table command in String variable for middle level
        final String CMD_MEDIUM = "create table tableMedium"
                + "(_id integer primary key autoincrement, " + "name text not null, "
                + "score INTEGER NOT NULL);";
        //Send SQL statement to database
        db.execSQL(CMD_MEDIUM);

        //Insert table command in String variable for difficult level
        final String CMD_DIFFICULT = "create table tableDifficult"
                + "(_id integer primary key autoincrement, " + "name text not null, "
                + "score INTEGER NOT NULL);";
        //Send SQL statement to database
        db.execSQL(CMD_DIFFICULT);

        //Insert table command in String variable for setting table
        final String CMD_SETTINGS = "create table tableSetting"
                + "(_id integer primary key autoincrement, " + "vibration INTEGER NOT NULL, "
                + "ton INTEGER NOT NULL, " + "time INTEGER NOT NULL" + ");";
        //Send SQL statement to database
        db.execSQL(CMD_SETTINGS);
    }

    //Delete tables if version changes
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Log.w(DatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // Every table, including settings, is dropped. After an upgrade all scores are gone and
        // startNewGame writes default settings again.
        db.execSQL("DROP TABLE IF EXISTS tableEasy");
        db.execSQL("DROP TABLE IF EXISTS tableMedium");
        db.execSQL("DROP TABLE IF EXISTS tableDifficult");
        db.execSQL("DROP TABLE IF EXISTS tableSetting");
        // onCreate uses plain "create table", so it must run only after the drops or it fails on
        // tables that still exist.
        onCreate(db);
    }

}
