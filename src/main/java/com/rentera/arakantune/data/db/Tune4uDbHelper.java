/*
 * Writes value objects into SQLite by reflection: save turns each object's instance fields into
 * column values of the named table, and clear empties a table. Both reach the file through
 * getDatabase, which needs Tune4uApp.onCreate to have set the Application first.
 */
package com.rentera.arakantune.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentera.arakantune.Tune4uApp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * The local store: one table per value object, its fields as columns and id the primary key.
 */
public class Tune4uDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "tune4u.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Run once by onCreate on a new file. Column names must equal the field names of the class
     * saved into each table, since save uses field names as columns.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE album (id INTEGER PRIMARY KEY, name TEXT, categoryid INTEGER)",
            "CREATE TABLE song (id INTEGER PRIMARY KEY, name TEXT, albumid INTEGER, categoryid INTEGER)",
            "CREATE TABLE category (id INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE operator (id INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE songitem (id INTEGER PRIMARY KEY, songid INTEGER, operatorid INTEGER)",
            "CREATE TABLE songsingeritem (id INTEGER PRIMARY KEY, songid INTEGER, singerid INTEGER)",
            "CREATE TABLE singer (id INTEGER PRIMARY KEY, name TEXT, categoryid INTEGER)",
            "CREATE TABLE city (id INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE recommend (id INTEGER PRIMARY KEY, name TEXT, categoryid INTEGER)",
            "CREATE TABLE recommenditem (id INTEGER PRIMARY KEY, recommendid INTEGER, songid INTEGER)",
            "CREATE TABLE topten (id INTEGER PRIMARY KEY, name TEXT, categoryid INTEGER)",
            "CREATE TABLE toptenitem (id INTEGER PRIMARY KEY, toptenid INTEGER, songid INTEGER)",
            "CREATE TABLE musicstore (id INTEGER PRIMARY KEY, name TEXT, categoryid INTEGER, cityid INTEGER, address TEXT, phone TEXT)"
    };

    private static Tune4uDbHelper objInstance;

    private final Context mContext;

    private Tune4uDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * The database of the running Application; a helper opened for an earlier one is not kept.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = Tune4uApp.getInstance();
        // The Context is compared by identity, so a different Application object gets a new
        // helper. Before Tune4uApp.onCreate runs, the context here is null.
        if (objInstance == null || objInstance.mContext != context) {
            objInstance = new Tune4uDbHelper(context);
        }
        return objInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Writes each row's fields into the table's columns; a row whose id comes again is replaced.
     */
    public static void save(String table, List<?> rows) {
        SQLiteDatabase db = getDatabase();
        // All rows of one call are committed together. If a field read fails, endTransaction runs
        // without setTransactionSuccessful and nothing is kept.
        db.beginTransaction();
        try {
            for (Object row : rows) {
                ContentValues values = new ContentValues();
                // Only the class's own non-static fields count. A Song with id 7 and categoryid 4
                // gives the columns id=7, name, albumid and categoryid=4.
                for (Field field : row.getClass().getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        Object value = field.get(row);
                        // int fields arrive boxed as Integer and everything else is cast to
                        // String, so fields must be int or String. A null String is stored as
                        // NULL.
                        if (value instanceof Integer) {
                            values.put(field.getName(), (Integer) value);
                        } else {
                            values.put(field.getName(), (String) value);
                        }
                    }
                }
                // A row whose id already exists is deleted and the new one inserted. An empty list
                // commits nothing.
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }

    public static void clear(String table) {
        // A null where clause deletes every row.
        getDatabase().delete(table, null, null);
    }
}
