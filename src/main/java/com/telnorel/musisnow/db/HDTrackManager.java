/*
 * Stores music tracks in the Track table and played videos in the TrackPlayed table, which share
 * one schema, and reports every result through an HDBackRefillListener as either an Error or a
 * list. Simple reads and batched inserts are handed to HDNetworkManager as SQL text or a
 * SqlNetworkModel. Updates, deletes and the artwork queries open the shared database themselves
 * and run inside a transaction, so a failure partway rolls back the whole batch. Rows are turned
 * into HDTrackModel objects by cursorToTrackList. Successful track updates and deletes bump
 * version counters on HDNetworkManager.
 */
package com.telnorel.musisnow.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.interfaces.HDDatabaseTrack;
import com.telnorel.musisnow.model.HDLeftMenuItemModel;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

//---------------------------------------------------------
public class HDTrackManager implements HDDatabaseTrack {
    //---------------------------------------------------------
    // Singleton
    //---------------------------------------------------------
    private static HDTrackManager mInstance;

    //---------------------------------------------------------
    public static HDTrackManager getInstance() {
        // Built on the first call and reused afterwards, so every caller shares this one object.
        if (mInstance == null)
            mInstance = new HDTrackManager();

        return mInstance;
    }

    //---------------------------------------------------------
    // Variables
    //---------------------------------------------------------
    public static String CREATE_TABLE = "CREATE TABLE Track ( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, trackId text not null unique, duration integer null, createAt DATETIME DEFAULT CURRENT_TIMESTAMP, title text null, artist text null, artwork text null, streamingUrl text null, playHit integer null, tIndex integer null);";
    /**
     * Holds the music tracks; updates and deletes here are the ones that bump
     * HDNetworkManager.trackVersion.
     */
    public static final String TABLE_NAME = "Track";
    //---------------------------------------------------------
    public static String CREATE_TABLE_PLAYED = "CREATE TABLE IF NOT EXISTS TrackPlayed ( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, trackId text not null unique, duration integer null, createAt DATETIME DEFAULT CURRENT_TIMESTAMP, title text null, artist text null, artwork text null, streamingUrl text null, playHit integer null, tIndex integer null);";
    /**
     * Has exactly the Track columns, so Columns and cursorToTrackList serve both tables; the video
     * methods use this table.
     */
    public static final String TABLE_NAME_PLAYED = "TrackPlayed";
    //---------------------------------------------------------
    public static String TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_TRACK_IN_TRACK = "CREATE TRIGGER IF NOT EXISTS trigger_delete_track_in_playlist_details_when_delete_track_in_track AFTER DELETE ON Track BEGIN DELETE FROM PlaylistDetail WHERE pdTrackId = old.id; END;";
    /**
     * Same cleanup as the Track trigger, fired by deletes from TrackPlayed; PlaylistDetail rows
     * refer to the row id, not to trackId.
     */
    public static String TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_TRACK_IN_TRACK_PLAYED = "CREATE TRIGGER IF NOT EXISTS trigger_delete_track_in_playlist_details_when_delete_track_in_track AFTER DELETE ON TrackPlayed BEGIN DELETE FROM PlaylistDetail WHERE pdTrackId = old.id; END;";
    //---------------------------------------------------------
    public static final class Columns {
        /**
         * Each name must match the CREATE statements, because cursorToTrackList looks up every
         * column by name.
         */
        public static final String ID = "id";
        public static final String TRACK_ID = "trackId";
        public static final String DURATION = "duration";
        public static final String CREATE_AT = "createAt";
        public static final String TITLE = "title";
        public static final String ARTIST = "artist";
        public static final String ARTWORK = "artwork";
        public static final String STREAMING_URL = "streamingUrl";
        public static final String PLAY_HIT = "playHit";
        public static final String INDEX = "tIndex";

        /**
         * Listed in schema order.
         */
        public static final String[] ALL_COLUMNS = new String[] {
                ID,
                TRACK_ID,
                DURATION,
                CREATE_AT,
                TITLE,
                ARTIST,
                ARTWORK,
                STREAMING_URL,
                PLAY_HIT,
                INDEX
        };

    }

    //---------------------------------------------------------
    private static int MAX_SONG_RECENTLY_ADDED = 50;

    //---------------------------------------------------------
    public static ArrayList<Object> cursorToTrackList(Cursor cursor) {
        // Reads every row from the first and marks each model as already stored. A closed cursor
        // gives an empty list, and the cursor is left open for the caller to close.
        ArrayList<Object> list = new ArrayList<>();
        if (!cursor.isClosed()) {
            // On an empty cursor this leaves isAfterLast true, so the loop is skipped and an empty
            // list comes back.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                long id = cursor.getLong(cursor.getColumnIndex(Columns.ID));
                String trackId = cursor.getString(cursor.getColumnIndex(Columns.TRACK_ID));
                long duration = cursor.getLong(cursor.getColumnIndex(Columns.DURATION));
                // createAt is converted to epoch milliseconds for Date; timestamp text is parsed as UTC.
                long createAtLong = readCreateAt(cursor, cursor.getColumnIndex(Columns.CREATE_AT));
                Date createAt = new Date(createAtLong);
                String title = cursor.getString(cursor.getColumnIndex(Columns.TITLE));
                String artist = cursor.getString(cursor.getColumnIndex(Columns.ARTIST));
                String artwork = cursor.getString(cursor.getColumnIndex(Columns.ARTWORK));
                String url = cursor.getString(cursor.getColumnIndex(Columns.STREAMING_URL));
                long playHit = cursor.getLong(cursor.getColumnIndex(Columns.PLAY_HIT));
                long index = cursor.getLong(cursor.getColumnIndex(Columns.INDEX));

                HDTrackModel trackModel = new HDTrackModel(id, trackId, duration, createAt, title, artist, artwork, url, playHit, index);
                // Marks the model as loaded from a stored row.
                trackModel.setInDatabase(true);
                list.add(trackModel);

                cursor.moveToNext();
            }
        }

        return list;
    }

    //---------------------------------------------------------
    private static long readCreateAt(Cursor cursor, int index) {
        // CURRENT_TIMESTAMP, the createAt default, stores text in the form "YYYY-MM-DD HH:MM:SS"
        // in UTC, which this pattern reads.
        if (cursor.getType(index) == Cursor.FIELD_TYPE_STRING) {
            // A fresh formatter on each call means no SimpleDateFormat instance is shared between
            // threads.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // Without UTC, the device's time zone would shift every parsed time by its offset.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(cursor.getString(index)).getTime();
            } catch (ParseException e) {
                // Falls through to the numeric read below.
            }
        }
        // Reached for integer values and for text that did not parse; the stored number is taken
        // as epoch milliseconds, so a stored 1500 becomes 1500 ms.
        return cursor.getLong(index);
    }

    //---------------------------------------------------------
    public static ArrayList<Object> cursorArtWork(Cursor cursor) {
        // Collects only the artwork column, so the cursor must include it. A closed cursor gives
        // an empty list.
        ArrayList<Object> list = new ArrayList<>();
        if (!cursor.isClosed()) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String artwork = cursor.getString(cursor.getColumnIndex(Columns.ARTWORK));

                list.add(artwork);

                cursor.moveToNext();
            }
        }

        return list;
    }

    //---------------------------------------------------------
    public void getArtwork(int sortId, HDBackRefillListener listener) {
        // Calls the listener exactly once: with an Error, or with the artwork list after the
        // database has been closed.
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();

        ArrayList<Object> list = new ArrayList<>();
        try {
            db.beginTransaction();
            // When sortId is 1, every row is sorted by title, ignoring case. Any other value takes
            // the newest 50 rows, with LIMIT placed inside the ORDER BY text; for example, sortId
            // 2 gives "SELECT artwork FROM Track ORDER BY createAt DESC LIMIT 50".
            String orderBy = sortId == 1 ? Columns.TITLE + " COLLATE NOCASE ASC" : Columns.CREATE_AT + " DESC LIMIT " + MAX_SONG_RECENTLY_ADDED;
            String statement = String.format("SELECT %s FROM %s ORDER BY %s", Columns.ARTWORK, TABLE_NAME, orderBy);
            db.compileStatement(statement);
            Cursor cursor = db.rawQuery(statement, null);
            try {
                list = cursorArtWork(cursor);
            } finally {
                // The cursor is closed before the transaction ends, even if reading throws.
                cursor.close();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Setting list to null stops the success callback below, so the listener is not called
            // twice.
            listener.onComplete(new Error(e.getMessage()), null);
            list = null;
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise the transaction is
            // rolled back.
            db.endTransaction();
        }
        // Runs on both success and failure, because the catch does not return.
        HDNetworkManager.getInstance().closeDatabase();

        if (list != null)
            listener.onComplete(null, list);
    }

    //---------------------------------------------------------
    public void getArtworkVideoPlayed(int sortId, HDBackRefillListener listener) {
        // Same as getArtwork, but reads TrackPlayed.
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();

        ArrayList<Object> list = new ArrayList<>();
        try {
            db.beginTransaction();
            String orderBy = sortId == 1 ? Columns.TITLE + " COLLATE NOCASE ASC" : Columns.CREATE_AT + " DESC LIMIT " + MAX_SONG_RECENTLY_ADDED;
            String statement = String.format("SELECT %s FROM %s ORDER BY %s", Columns.ARTWORK, TABLE_NAME_PLAYED, orderBy);
            db.compileStatement(statement);
            Cursor cursor = db.rawQuery(statement, null);
            try {
                list = cursorArtWork(cursor);
            } finally {
                cursor.close();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
            list = null;
        } finally {
            db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();

        if (list != null)
            listener.onComplete(null, list);
    }

    //---------------------------------------------------------
    @Override
    public void getTrackInfo(int sortId, HDBackRefillListener listener) {
        // The menu title comes from string resources: all_my_music when sortId is 1, otherwise
        // recently_added.
        String pTitle = sortId == 1 ? HDMainApplication.getInstance().getString(R.string.all_my_music) : HDMainApplication.getInstance().getString(R.string.recently_added);

        // getArtwork calls back before it returns, so the listener is answered before getTrackInfo
        // returns.
        getArtwork(sortId, new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> list) {
                if (error != null) {
                    listener.onComplete(error, null);
                } else {
                    ArrayList<Object> data = new ArrayList<>();
                    ArrayList<String> artwork = new ArrayList<>();
                    // The cast relies on cursorArtWork adding only strings.
                    for (String art : (List<String>) (List<?>) list) {
                        artwork.add(art);
                    }
                    // A single menu item with id 0, whose count is the number of artwork rows (at
                    // most 50 when sortId is not 1).
                    HDLeftMenuItemModel menuItem = new HDLeftMenuItemModel(0L, pTitle, list.size(), artwork);
                    data.add(menuItem);

                    listener.onComplete(null, data);
                }
            }
        });
    }

    //---------------------------------------------------------
    @Override
    public void getAllTracks(HDBackRefillListener listener) {
        // Every track, sorted by title without regard to case.
        String statement = String.format("SELECT * FROM %s ORDER BY %s COLLATE NOCASE ASC", TABLE_NAME, Columns.TITLE);

        // Running the statement and delivering its rows is left to HDNetworkManager.readBlock.
        HDNetworkManager.getInstance().readBlock(statement, listener);
    }

    //---------------------------------------------------------
    @Override
    public void getAllTracksOfRecentlyAdded(HDBackRefillListener listener) {
        // The 50 newest tracks, by insertion timestamp.
        String statement = String.format("SELECT * FROM %s ORDER BY %s DESC LIMIT %d", TABLE_NAME, Columns.CREATE_AT, MAX_SONG_RECENTLY_ADDED);

        HDNetworkManager.getInstance().readBlock(statement, listener);
    }

    //---------------------------------------------------------
    @Override
    public void addTracks(List<HDTrackModel> listTracks, HDBackRefillListener listener) {
        // values and objs are filled in step, so entry i of each describes the same track.
        List<ContentValues> values = new ArrayList<>();
        List<HDModel> objs = new ArrayList<>();

        for (int i = 0; i < listTracks.size(); i++) {
            ContentValues item = new ContentValues();

            HDTrackModel trackModel = listTracks.get(i);
            // When id is 0 or less it is left out, so SQLite assigns a new AUTOINCREMENT id. A
            // positive id is written as given.
            if (trackModel.getId() > 0) {
                item.put(HDTrackManager.Columns.ID, trackModel.getId());
            }
            item.put(Columns.TRACK_ID, trackModel.getTrackId());
            item.put(Columns.DURATION, trackModel.getDuration());
            item.put(Columns.TITLE, trackModel.getTitle());
            item.put(Columns.ARTIST, trackModel.getArtist());
            // The artwork must not be null. Blank or whitespace-only artwork is stored as the
            // literal "HDapps".
            if (trackModel.getArtwork().trim().length() == 0) {
                item.put(Columns.ARTWORK, "HDapps");
            } else {
                item.put(Columns.ARTWORK, trackModel.getArtwork());
            }
            item.put(Columns.STREAMING_URL, trackModel.getStreamingUrl());
            item.put(Columns.PLAY_HIT, trackModel.getPlayHit());
            item.put(Columns.INDEX, trackModel.getIndex());

            values.add(item);
            objs.add(trackModel);
        }

        // The batch, the type code 1 and the table are handed together to writeBlock.
        SqlNetworkModel model = new SqlNetworkModel(values, objs, 1, TABLE_NAME);

        HDNetworkManager.getInstance().writeBlock(model, listener);
    }

    //---------------------------------------------------------
    @Override
    public void updateTracks(List<HDTrackModel> listTracks, HDBackRefillListener listener) {
        // Changes only the title and artist. All rows change or none do, because a single miss
        // skips the commit.
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();

        ArrayList<Object> list = new ArrayList<>();
        try {
            db.beginTransaction();

            boolean error = false;
            for (int i = 0; i < listTracks.size(); i++) {
                ContentValues item = new ContentValues();

                item.put(Columns.TITLE, listTracks.get(i).getTitle());
                item.put(Columns.ARTIST, listTracks.get(i).getArtist());

                // Builds a WHERE clause such as "id = 7" for a model whose id is 7.
                String query = String.format("%s = %s", Columns.ID, listTracks.get(i).getId());
                int result = db.update(TABLE_NAME, item, query, null);
                // Zero rows updated means the id was not found. The loop stops there, and the rows
                // already updated are rolled back.
                if (result <= 0) {
                    error = true;
                    break;
                } else {
                    list.add(listTracks.get(i));
                }
            }

            if (error) {
                // After this return the finally block still ends the uncommitted transaction,
                // which rolls it back.
                listener.onComplete(new Error("Error on update some Tracks"), null);
                return;
            } else {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
            list = null;
        } finally {
            db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        // A null list marks the exception path, which has already reported its error.
        if (list == null)
            return;
        // Bumped only after a committed update.
        HDNetworkManager.getInstance().trackVersion++;

        // The list holds the same model objects that were passed in, in input order, up to the end
        // of the batch.
        listener.onComplete(null, list);
    }

    //---------------------------------------------------------
    @Override
    public void getAllVideos(HDBackRefillListener listener) {
        // Every played video, newest first by createAt.
        String statement = String.format("SELECT * FROM %s ORDER BY %s COLLATE NOCASE DESC", TABLE_NAME_PLAYED, Columns.CREATE_AT);

        HDNetworkManager.getInstance().readBlock(statement, listener);
    }

    //---------------------------------------------------------
    @Override
    public void getVideoInfo(int sortId, HDBackRefillListener listener) {
        // Same title choice as getTrackInfo, but the artwork comes from TrackPlayed.
        String pTitle = sortId == 1 ? HDMainApplication.getInstance().getString(R.string.all_my_music) : HDMainApplication.getInstance().getString(R.string.recently_added);

        getArtworkVideoPlayed(sortId, new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> list) {
                if (error != null) {
                    listener.onComplete(error, null);
                } else {
                    ArrayList<Object> data = new ArrayList<>();
                    ArrayList<String> artwork = new ArrayList<>();
                    // The cast relies on cursorArtWork adding only strings.
                    for (String art : (List<String>) (List<?>) list) {
                        artwork.add(art);
                    }
                    // One menu item with id 0, counting the TrackPlayed artwork rows.
                    HDLeftMenuItemModel menuItem = new HDLeftMenuItemModel(0L, pTitle, list.size(), artwork);
                    data.add(menuItem);

                    listener.onComplete(null, data);
                }
            }
        });
    }

    //---------------------------------------------------------
    @Override
    public void addVideos(ArrayList<HDTrackModel> listTracks, HDBackRefillListener listener) {
        // Mirrors addTracks, with the same id and artwork rules, but writes to TrackPlayed.
        List<ContentValues> values = new ArrayList<>();
        List<HDModel> objs = new ArrayList<>();

        for (int i = 0; i < listTracks.size(); i++) {
            ContentValues item = new ContentValues();

            HDTrackModel trackModel = listTracks.get(i);
            // A non-positive id lets SQLite assign one.
            if (trackModel.getId() > 0) {
                item.put(HDTrackManager.Columns.ID, trackModel.getId());
            }
            item.put(Columns.TRACK_ID, trackModel.getTrackId());
            item.put(Columns.DURATION, trackModel.getDuration());
            item.put(Columns.TITLE, trackModel.getTitle());
            item.put(Columns.ARTIST, trackModel.getArtist());
            // Blank artwork is stored as "HDapps", as in addTracks.
            if (trackModel.getArtwork().trim().length() == 0) {
                item.put(Columns.ARTWORK, "HDapps");
            } else {
                item.put(Columns.ARTWORK, trackModel.getArtwork());
            }
            item.put(Columns.STREAMING_URL, trackModel.getStreamingUrl());
            item.put(Columns.PLAY_HIT, trackModel.getPlayHit());
            item.put(Columns.INDEX, trackModel.getIndex());

            values.add(item);
            objs.add(trackModel);
        }

        // Same hand-off as addTracks, with the table set to TrackPlayed.
        SqlNetworkModel model = new SqlNetworkModel(values, objs, 1, TABLE_NAME_PLAYED);

        HDNetworkManager.getInstance().writeBlock(model, listener);
    }

    //---------------------------------------------------------
    @Override
    public void deleteVideos(ArrayList<HDTrackModel> listTracks, HDBackRefillListener listener) {
        // Deletes TrackPlayed rows by id in one transaction, so one missing id rolls back every
        // delete. The trigger removes the matching PlaylistDetail rows.
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        boolean failed = false;

        try {
            db.beginTransaction();

            boolean error = false;
            for (int i = 0; i < listTracks.size(); i++) {
                String query = String.format("%s = %s", Columns.ID, listTracks.get(i).getId());
                int result = db.delete(TABLE_NAME_PLAYED, query, null);
                // Zero rows deleted means the id was not in the table.
                if (result == 0) {
                    error = true;
                    break;
                }
            }

            if (error) {
                listener.onComplete(new Error("Error on delete some Tracks"), null);
                return;
            } else {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
            // The flag stops the success callback, since the error has already been delivered.
            failed = true;
        } finally {
            db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        if (failed)
            return;

        // On success the listener gets no list. No version counter changes here.
        listener.onComplete(null, null);
    }

    /**
     * Same all-or-nothing title and artist update as updateTracks, on TrackPlayed, but
     * trackVersion is left unchanged.
     */
    @Override
    public void updateVideos(ArrayList<HDTrackModel> listTracks, HDBackRefillListener listener) {
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();

        ArrayList<Object> list = new ArrayList<>();
        try {
            db.beginTransaction();

            boolean error = false;
            for (int i = 0; i < listTracks.size(); i++) {
                ContentValues item = new ContentValues();

                item.put(Columns.TITLE, listTracks.get(i).getTitle());
                item.put(Columns.ARTIST, listTracks.get(i).getArtist());

                // A WHERE clause such as "id = 7".
                String query = String.format("%s = %s", Columns.ID, listTracks.get(i).getId());
                int result = db.update(TABLE_NAME_PLAYED, item, query, null);
                // A missing id stops the loop, and nothing is committed.
                if (result <= 0) {
                    error = true;
                    break;
                } else {
                    list.add(listTracks.get(i));
                }
            }

            if (error) {
                listener.onComplete(new Error("Error on update some Tracks"), null);
                return;
            } else {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
            // A null list keeps the success callback from running after the error.
            list = null;
        } finally {
            db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();

        if (list != null)
            listener.onComplete(null, list);
    }

    //---------------------------------------------------------
    @Override
    public void deleteTracks(List<HDTrackModel> listTracks, HDBackRefillListener listener) {
        // Deletes Track rows by id in one transaction, so one missing id rolls back all the
        // deletes.
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        boolean failed = false;

        try {
            db.beginTransaction();

            boolean error = false;
            for (int i = 0; i < listTracks.size(); i++) {
                String query = String.format("%s = %s", Columns.ID, listTracks.get(i).getId());
                int result = db.delete(TABLE_NAME, query, null);
                // Zero rows deleted means this id was not stored.
                if (result == 0) {
                    error = true;
                    break;
                }
            }

            if (error) {
                listener.onComplete(new Error("Error on delete some Tracks"), null);
                return;
            } else {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
            failed = true;
        } finally {
            db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        if (failed)
            return;
        // The trigger also deletes PlaylistDetail rows, so the playlist and playlist detail
        // counters are bumped along with trackVersion.
        HDNetworkManager.getInstance().trackVersion++;
        HDNetworkManager.getInstance().playlistVersion++;
        HDNetworkManager.getInstance().playlistDetailVersion++;

        // On success the listener gets a null list.
        listener.onComplete(null, null);
    }

    //---------------------------------------------------------
    public void deleteTable(HDBackRefillListener listener) {
        // Drops both tables in one transaction. IF EXISTS makes a repeat call succeed. The CREATE
        // statements must run again before these tables are used.
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        boolean failed = false;

        try {
            db.beginTransaction();

            String statementTrack = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME);
            db.execSQL(statementTrack);
            String statementTrackPlay = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME_PLAYED);
            db.execSQL(statementTrackPlay);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
            failed = true;
        } finally {
            // Guarded so endTransaction is called only when a transaction is actually open.
            if (db.inTransaction())
                db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        if (failed)
            return;

        // Reached only when both drops were committed.
        listener.onComplete(null, null);

    }
    //-----------------------------------------------------------------------------------
}
