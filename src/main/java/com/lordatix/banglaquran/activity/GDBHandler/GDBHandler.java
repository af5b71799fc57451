/*
 * Stores ayat in a single SQLite table, QURAN, with sura number, ayat number and text, and reads
 * them back as lists of DBDataModel. addAyat writes one row per call. getSura returns every row of
 * a sura. getAyatOfSura and getAyatOfWholeQuran filter the text with a LIKE pattern that the
 * caller builds, wildcards included. Each reader opens the database through the helper, copies the
 * cursor's three columns into new models and closes the cursor.
 */
package com.lordatix.banglaquran.activity.GDBHandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lordatix.banglaquran.utility.SharedPreference;

import java.util.ArrayList;

public class GDBHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    public static final String DATABASE_NAME = "QURAN_DATABASE";

    // Table Names
    private static final String TABLE_QURAN = "QURAN";


    // Property Names
    private static final String KEY_SURA_NO = "SURA_NO";
    private static final String KEY_AYAT_NO = "AYAT_NO";
    private static final String KEY_AYAT_TEXT = "AYAT_TEXT";

    /**
     * Kept so that onCreate can reset the AYAT_SAVED preference for this context.
     */
    Context context;

    /**
     * Only registers the name and version with SQLiteOpenHelper. The file and table are created
     * lazily on the first getReadableDatabase or getWritableDatabase call, and that call runs
     * onCreate.
     */
    public GDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // onCreate runs only when the database file is first created, so it holds no ayat even
        // where AYAT_SAVED says all 6236 were saved: the count goes back to 0, so that the next
        // start imports them again, and the table is created.
        SharedPreference.setIntValue(context, "AYAT_SAVED", 0);
        db.execSQL("DROP TABLE IF EXISTS " + "QURAN");
        db.execSQL("CREATE TABLE QURAN" + "(" + KEY_SURA_NO + " INTEGER,"
                + KEY_AYAT_NO + " INTEGER,"
                + KEY_AYAT_TEXT + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Opens a writable connection, inserts one row and closes the connection, so each call pays
     * for a full open and close. The numbers are passed as strings and stored under the columns'
     * INTEGER affinity.
     */
    public void addAyat(DBDataModel dbDataModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SURA_NO, dbDataModel.getSuraNo());
        values.put(KEY_AYAT_NO, dbDataModel.getAyatNo());
        values.put(KEY_AYAT_TEXT, dbDataModel.getAyatText());
        // Inserting Row

        db.insert(TABLE_QURAN, null, values);
        db.close(); // Closing database connection

    }

    /**
     * The sura number is bound as a text argument, and SQLite compares it numerically against the
     * INTEGER column, so 3 matches rows stored from "3".
     */
    public ArrayList<DBDataModel> getSura(int suraNo) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<DBDataModel> dbDataModelArrayList = new ArrayList<DBDataModel>();
        Cursor cursor = db.query(TABLE_QURAN, new String[]{KEY_SURA_NO,
                        KEY_AYAT_NO, KEY_AYAT_TEXT
                },

                KEY_SURA_NO + "=?",
                new String[]{String.valueOf(suraNo)}, null, null,null, null);

        // A sura with no rows yet gives an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {

                DBDataModel dbDataModel = new DBDataModel();
                dbDataModel.setSuraNo(cursor.getString(0));
                dbDataModel.setAyatNo(cursor.getString(1));
                dbDataModel.setAyatText(cursor.getString(2));
                dbDataModelArrayList.add(dbDataModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return dbDataModelArrayList;
    }

    /**
     * searchKey is bound as the LIKE pattern unchanged, so a caller that wants a substring match
     * must add the % wildcards itself. Both values go in as arguments and are never spliced into
     * the SQL.
     */
    public ArrayList<DBDataModel> getAyatOfSura(int suraNo,String searchKey){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<DBDataModel> dbDataModelArrayList = new ArrayList<DBDataModel>();

        Cursor cursor = db.query(TABLE_QURAN, new String[]{KEY_SURA_NO,
                        KEY_AYAT_NO, KEY_AYAT_TEXT
                },

                KEY_SURA_NO + "=? AND "+KEY_AYAT_TEXT + " LIKE ?",
                new String[]{String.valueOf(suraNo),searchKey}, null, null,null, null);

        if (cursor != null) {
            // With no matches, moveToFirst leaves no current row and the first getString throws.
            // The catch below swallows that, so the caller gets an empty list.
            cursor.moveToFirst();
            try {
                do {

                    DBDataModel dbDataModel = new DBDataModel();
                    dbDataModel.setSuraNo(cursor.getString(0));
                    dbDataModel.setAyatNo(cursor.getString(1));
                    dbDataModel.setAyatText(cursor.getString(2));
                    dbDataModelArrayList.add(dbDataModel);

                } while (cursor.moveToNext());
            }catch (Exception e){
                e.printStackTrace();
            }
            cursor.close();
        }




        return dbDataModelArrayList;
    }


    /**
     * Works like getAyatOfSura without the sura filter. SearchWholeQuranActivity passes "%key%"
     * here, and an empty result comes back through the same thrown-and-caught first read.
     */
    public ArrayList<DBDataModel> getAyatOfWholeQuran(String searchKey){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<DBDataModel> dbDataModelArrayList = new ArrayList<DBDataModel>();

        Cursor cursor = db.query(TABLE_QURAN, new String[]{KEY_SURA_NO,
                        KEY_AYAT_NO, KEY_AYAT_TEXT
                },

                KEY_AYAT_TEXT + " LIKE ?",
                new String[]{searchKey}, null, null,null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                do {

                    DBDataModel dbDataModel = new DBDataModel();
                    dbDataModel.setSuraNo(cursor.getString(0));
                    dbDataModel.setAyatNo(cursor.getString(1));
                    dbDataModel.setAyatText(cursor.getString(2));
                    dbDataModelArrayList.add(dbDataModel);

                } while (cursor.moveToNext());
            }catch (Exception e){
                e.printStackTrace();
            }
            cursor.close();
        }




        return dbDataModelArrayList;
    }


}
