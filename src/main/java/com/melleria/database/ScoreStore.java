/*
 * Gives the game one access point to the database built by DatabaseHelper: three score tables, one
 * per difficulty, and one settings table. open() must run before any other method, because db
 * stays null until it fetches the writable database. Each read of a score table orders by score
 * ascending, so the smallest elapsed time comes first and counts as best. The count field is
 * shared between getEntries and entryFromCursor to assign ranks while a cursor is walked.
 */
package com.melleria.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melleria.common.Difficulty;
import com.melleria.common.SettingField;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Data access library
 */
public class ScoreStore {

    private SQLiteDatabase db; //Database

    private DatabaseHelper helper;

    /**
     * Column order is relied on by index: entryFromCursor reads 0, 1 and 2, and the settings
     * readers read 1, 2 and 3 for vibration, ton and time.
     */
    private String[] scoreColumns = {"_id", "name", "score"};
    private String[] settingColumns = {"_id", "vibration", "ton", "time"};

    /**
     * Running rank read by entryFromCursor; only getEntries sets it, starting at 1.
     */
    private int count; //Count of scores

    public ScoreStore(Context context) {
        helper = new DatabaseHelper(context);
    }

    private ScoreEntry entryFromCursor(Cursor cursor) {
        ScoreEntry entry = new ScoreEntry();
        entry.setId(cursor.getLong(0));
        entry.setName(cursor.getString(1));
        entry.setTime(cursor.getLong(2));
        // Rank comes from the shared count, so it is meaningful only when this is called from the
        // getEntries loop.
        entry.setRank(count);
        return entry;
    }

    private String tableName(Difficulty difficulty) {
        // Any difficulty other than the three levels falls back to the settings table.
        String tableName = "tableSetting"; //Default

        switch (difficulty) {
            case EASY:
                tableName = "tableEasy";
                break;
            case MEDIUM:
                tableName = "tableMedium";
                break;
            case DIFFICULT:
                tableName = "tableDifficult";
                break;
            default:
                tableName = "tableSetting";
        }

        return tableName;
    }

    /**
     * Returns the stored setting value from database
     */
    public int getSettingValue(SettingField field) {
        // Every read of tableSetting takes the first row ordered by vibration; saveSettings clears
        // the table before inserting, so after it the first row is the only one.
        Cursor cursor = db.query("tableSetting", settingColumns,
                null, null, null, null, "vibration");

        // -1 is returned when there is no row, when the chosen column is null, or when the field
        // is not one of the three handled.
        int iValue = -1;

        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();

            switch (field) {
                //set value of vibration
                case VIBRATION:
                    if (cursor.isNull(1) == false) {
                        iValue = cursor.getInt(1);
                    }
                    break;
                //set value of ton
                case TON:
                    if (cursor.isNull(2) == false) {
                        iValue = cursor.getInt(2);
                    }
                    break;
                //set value of time
                case TIME:
                    if (cursor.isNull(3) == false) {
                        iValue = cursor.getInt(3);
                    }
                    break;
                default:
                    iValue = -1;
                    break;
            }
        }

        cursor.close(); //Close cursor

        return iValue;
    }

    /**
     * Returns a list with all ScoreEntrys
     */
    public List<ScoreEntry> getEntries(Difficulty difficulty) {
        ScoreEntry entry;
        List<ScoreEntry> scoresList = new ArrayList<>();

        // Example: rows with scores 52000 and 40000 come back as 40000 and then 52000, with ranks
        // 1 and 2; an empty table yields an empty list.
        Cursor cursor = db.query(tableName(difficulty), scoreColumns,
                null, null, null, null, "score ASC");

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = 1; //Start count of entry

            while (cursor.isAfterLast() == false) {
                entry = entryFromCursor(cursor);
                scoresList.add(entry);
                count++;
                cursor.moveToNext();
            }
        }

        cursor.close();

        return scoresList;
    }

    //open database
    public void open() {
        // The first call creates the database file and runs DatabaseHelper.onCreate to build the
        // four tables.
        db = helper.getWritableDatabase();
    }

    /**
     * Save settings
     */
    public void saveSettings(int vibration, int ton, int time) {
        // Deleting every row before the insert leaves a single settings row, which the readers
        // pick up as the first row.
        db.delete("tableSetting", null, null);
        ContentValues values = new ContentValues();
        values.put("vibration", vibration);
        values.put("ton", ton);
        values.put("time", time);
        db.insert("tableSetting", null, values);
    }

    /**
     * Insert entry
     */
    public void insertEntry(String name, long milliSeconds, Difficulty difficulty) {
        ContentValues values = new ContentValues();
        // The score column holds the elapsed time in milliseconds, so a lower value ranks higher.
        values.put("score", milliSeconds);
        values.put("name", name);
        db.insert(tableName(difficulty), null, values);
    }

    /**
     * Update settings
     */
    public int updateSettings(int vibration, int ton, int time) {
        Cursor cursor = db.query("tableSetting", settingColumns,
                null, null, null, null, "vibration");
        int iUpdated = -1;
        int iRowId = -1;

        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            // Column 0 is _id. If no row is found, iRowId stays -1, nothing is updated and -1 is
            // returned.
            iRowId = cursor.getInt(0);
        }
        cursor.close();

        if (iRowId != -1) {
            ContentValues values = new ContentValues();
            values.put("vibration", vibration);
            values.put("ton", ton);
            values.put("time", time);
            // Restricting the update to that _id changes only the row just found; the return value
            // is the number of rows changed.
            iUpdated = db.update("tableSetting", values, "_id=" + iRowId, null);
        }

        return iUpdated;
    }

    /**
     * Read out the best score from sorted database.
     */
    public long getBestScore(Difficulty difficulty) {
        long lScore = -1;
        //Read out the best score from sorted database
        Cursor cursor = db.query(tableName(difficulty), scoreColumns, null, null, null, null, "score ASC");

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The first row of the ascending order is the lowest time; an empty table leaves -1.
            lScore = cursor.getLong(2);
            cursor.close();

        } else {
            cursor.close();
        }

        return lScore;
    }

    //Close the database connection.
    public void close() {
        // Closing the helper closes the database that db points to, so isOpen reports false
        // afterwards until open() is called again.
        helper.close();
    }

    //Return true if the database is open
    public boolean isOpen() {
        // Requires open() to have been called once, since db is only assigned there.
        return db.isOpen();
    }

    //Delete all scores of the easy level
    public void clearEasy() {
        // A null where clause deletes every row in the table.
        db.delete("tableEasy", null, null);
    }

    //Delete all scores of the medium level
    public void clearMedium() {
        db.delete("tableMedium", null, null);
    }

    //Delete all scores of the difficult level
    public void clearDifficult() {
        db.delete("tableDifficult", null, null);
    }

    /**
     * Read out settings from database
     */
    public Settings getSettings() {
        Settings settings;
        Cursor cursor = db.query("tableSetting", settingColumns,
                null, null, null, null, "vibration");

        final int VIBRATION = 1;
        final int TON = 2;
        final int TIME = 3;

        // With no row, the returned Settings keeps its -1 defaults, so isComplete() is false.
        settings = new Settings();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();

            settings.setVibration(cursor.getInt(VIBRATION));
            settings.setTon(cursor.getInt(TON));
            settings.setTime(cursor.getInt(TIME));
        }
        cursor.close(); //Close cursor

        return settings;
    }
}
