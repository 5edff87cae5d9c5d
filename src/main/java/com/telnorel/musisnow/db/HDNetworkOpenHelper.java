/*
 * Opens the app's SQLite database: on first run it builds every table, trigger and the default
 * library playlist, and it moves a version-1 file to version 2. getInstance creates one shared
 * helper, takes the database name from settings (falling back to "musinowdb"), and stores the
 * first caller's listener in a static field. That listener hears back after every open and after a
 * version-1 migration, whether it succeeds or fails.
 */
package com.telnorel.musisnow.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.utils.HDSetting;

class HDNetworkOpenHelper extends SQLiteOpenHelper {

    /**
     * Files created at version 1 reach onUpgrade with oldVersion 1, the only case it handles.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "musinowdb";


    private static HDNetworkOpenHelper sInstance;
    /**
     * Static, so every open and upgrade reports to the listener passed on the very first
     * getInstance call.
     */
    private static HDBackRefillListener mSqliteListener;

    /**
     * Only the first call builds the helper; later calls return it and ignore their context and
     * listener.
     */
    public static synchronized HDNetworkOpenHelper getInstance(Context context, HDBackRefillListener listener) {
        if(sInstance == null){
            mSqliteListener = listener;
            // A "dbname" value in settings replaces DATABASE_NAME, so a different database file is
            // opened.
            String dbName = HDSetting.getInstance().getString("dbname", DATABASE_NAME);
            // Use the application context, which will ensure that you
            // don't accidentally leak an Activity's context.
            sInstance = new HDNetworkOpenHelper(context.getApplicationContext(), dbName);
        }
        return sInstance;
    }

    public HDNetworkOpenHelper(Context context, String dbName) {
        super(context, dbName, null, DATABASE_VERSION);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        try{
            Log.e("ok", "test open db");
            db.execSQL(HDTrackManager.CREATE_TABLE_PLAYED);
        }catch (Exception e){
        }


        // Called with no error and no data, so the listener learns only that the database is
        // usable.
        if(mSqliteListener != null)
            mSqliteListener.onComplete(null, null);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try{
            sqLiteDatabase.execSQL(HDTrackManager.CREATE_TABLE);
            sqLiteDatabase.execSQL(HDTrackManager.CREATE_TABLE_PLAYED);
            sqLiteDatabase.execSQL(HDPlaylistManager.CREATE_TABLE);
            sqLiteDatabase.execSQL(HDPlaylistDetailManager.CREATE_TABLE);
            sqLiteDatabase.execSQL(HDPlaylistManager.DEFAULT_MY_LIBRARY_PLAYLIST);

            sqLiteDatabase.execSQL(HDTrackManager.TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_TRACK_IN_TRACK);
            sqLiteDatabase.execSQL(HDTrackManager.TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_TRACK_IN_TRACK_PLAYED);
            sqLiteDatabase.execSQL(HDPlaylistManager.TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_PLAYLIST);

            sqLiteDatabase.execSQL(HDPlaylistDetailManager.TRIGGER_DELETE_TRACK_IN_TRACK_WHEN_DELETE_TRACK_IN_PLAYLIST_DETAILS);
        }catch (SQLException e){
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Only version 1 is migrated; any other oldVersion leaves the schema as it is.
        if(oldVersion == 1){
            try{
                // Remove unused triggers
                sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS count_track");
                sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS delete_track");
                sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS delete_track_library");
                sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS add_artwork");
                sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS delete_artwork");
                sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS delete_artwork_track");
                sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS artwork_track_index");

                // Moves the old playlist rows aside so CREATE_TABLE can build the new layout.
                // Further down they are copied back and Playlist_V1 is dropped.
                sqLiteDatabase.execSQL(HDPlaylistManager.RENAME_TABLE_V1);

                sqLiteDatabase.execSQL(HDPlaylistManager.CREATE_TABLE);
                // Recreate triggers
                sqLiteDatabase.execSQL(HDTrackManager.TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_TRACK_IN_TRACK);
                sqLiteDatabase.execSQL(HDTrackManager.TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_TRACK_IN_TRACK_PLAYED);
                sqLiteDatabase.execSQL(HDPlaylistManager.TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_PLAYLIST);
                sqLiteDatabase.execSQL(HDPlaylistDetailManager.TRIGGER_DELETE_TRACK_IN_TRACK_WHEN_DELETE_TRACK_IN_PLAYLIST_DETAILS);
                // default playlist library
                sqLiteDatabase.execSQL(HDPlaylistManager.DEFAULT_MY_LIBRARY_PLAYLIST);
                // Copy data back
                sqLiteDatabase.execSQL(HDPlaylistManager.UPGRADE_V1_TO_V2);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Playlist_V1");

                // Runs after the playlist rows are copied back, shifting each detail row's
                // playlist id to match.
                sqLiteDatabase.execSQL(HDPlaylistDetailManager.UPGRADE_V1_TO_V2);

                if(mSqliteListener != null)
                    mSqliteListener.onComplete(null, null);
            }catch (SQLException e){
                // Rethrowing lets SQLiteOpenHelper roll back the single upgrade transaction, so the
                // migration runs again on the next open.
                if(mSqliteListener != null)
                    mSqliteListener.onComplete(new Error(e.getMessage()), null);
                throw e;
            }
        }
    }
}
