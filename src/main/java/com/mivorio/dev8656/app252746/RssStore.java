/*
 * Keeps the feed items in one SQLite table. replaceItems swaps the whole set inside one
 * transaction, and query reads every column back ordered by _id. Because AUTOINCREMENT hands out
 * rising ids, the rows come back in the order the list held them.
 */
package com.mivorio.dev8656.app252746;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The stored feed items, in feed order. pubdate keeps the feed's own date string.
 */
final class RssStore extends SQLiteOpenHelper {
    static final String TABLE = "items";

    RssStore(Context context) {
        // Opens rss.db at version 1 with the default cursor factory.
        super(context, "rss.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT, description TEXT, pubdate TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    final Cursor query() {
        return getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
    }

    /**
     * Replaces every stored item with the given ContentValues, all or nothing.
     */
    final void replaceItems(List items) {
        final SQLiteDatabase db = getWritableDatabase();
        // If an insert throws, setTransactionSuccessful is never reached, so endTransaction rolls
        // back the delete too and the old rows stay.
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            for (int i = 0; i < items.size(); i++) {
                db.insert(TABLE, null, (ContentValues) items.get(i));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
