/*
 * Keeps favourite videos in a SQLite table through SQLiteOpenHelper, which runs onCreate to build
 * the table the first time the database is opened. Writes go through getWritableDatabase, and
 * reads return raw Cursors that the caller reads and closes. idFound works as a membership test by
 * its row count, which is 0 or 1 because videoId is the primary key.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites database: one row a video, keyed by its YouTube video id.
 */
public class FavouriteDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favourite.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FAVOURITE = "favourite";

    public FavouriteDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because videoId is the PRIMARY KEY, a second insert with the same id breaks the
        // constraint.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITE + " (videoId TEXT PRIMARY KEY, videoTitle TEXT, videoUrl TEXT, publishedAt TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    public void insertInFavourite(String videoId, String videoTitle, String videoUrl, String publishedAt) {
        ContentValues values = new ContentValues();
        values.put("videoId", videoId);
        values.put("videoTitle", videoTitle);
        values.put("videoUrl", videoUrl);
        values.put("publishedAt", publishedAt);
        // On a duplicate videoId, insertOrThrow throws SQLException rather than returning -1, so a
        // caller checks idFound first or catches the exception.
        getWritableDatabase().insertOrThrow(TABLE_FAVOURITE, null, values);
    }

    public void deleteFavourite(String videoId) {
        // Deleting an id that is not stored removes zero rows and raises nothing.
        getWritableDatabase().delete(TABLE_FAVOURITE, "videoId = ?", new String[]{videoId});
    }

    public Cursor idFound(String videoId) {
        // The id is bound as a parameter, and the Cursor has one row when the video is a favourite
        // and none otherwise; PlayerTest reads this through getCount.
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_FAVOURITE + " WHERE videoId = ?", new String[]{videoId});
    }

    public Cursor getFavouriteList() {
        // The query has no ORDER BY, so rows come back in SQLite's storage order.
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_FAVOURITE, null);
    }
}
