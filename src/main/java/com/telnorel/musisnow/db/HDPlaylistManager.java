/*
 * Keeps the local playlist table: it holds the SQL that creates, seeds, migrates and wires it, and
 * the reads and writes that callers make through the HDDatabasePlaylist methods. Each operation
 * gets the database from HDNetworkManager, works inside a transaction, closes it again, and
 * reports to an HDBackRefillListener as an Error or a list of results. Rows become HDPlaylistModel
 * objects through cursorToPlaylists. Successful updates and deletes raise HDNetworkManager's
 * version counters, so other code can tell that playlist data has changed.
 */
package com.telnorel.musisnow.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.interfaces.HDDatabasePlaylist;
import com.telnorel.musisnow.model.HDLeftMenuItemModel;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDPlaylistModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
CREATE LOCAL PLAYLIST TABLE
 */
public class HDPlaylistManager implements HDDatabasePlaylist {
    /**
     * One shared instance, created lazily on the first getInstance call.
     */
    private static HDPlaylistManager mInstance = null;

    public static HDPlaylistManager getInstance() {
        if (mInstance == null) {
            mInstance = new HDPlaylistManager();
        }
        return mInstance;
    }

    /**
     * Column names shared by the SQL strings, the ContentValues writes and cursorToPlaylists.
     * ALL_COLUMNS lists INDEX before TITLE, but the table stores TITLE before INDEX, so positional
     * SQL must follow CREATE_TABLE's order.
     */
    public static final class Columns {
        public static final String ID = "id";
        public static final String ONLINE_PLAYLIST_ID = "pOnlinePlaylistId";
        public static final String INDEX = "pIndex";
        public static final String TITLE = "pTitle";
        public static final String OPTION = "pOption";
        public static final String[] ALL_COLUMNS = new String[]{ID, ONLINE_PLAYLIST_ID, INDEX, TITLE, OPTION};
    }

    public static final String TABLE_NAME = "Playlist";

    public static String CREATE_TABLE = new StringBuilder().append("CREATE TABLE ").append(TABLE_NAME).append(" (")
            .append(Columns.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ")
            .append(Columns.ONLINE_PLAYLIST_ID).append(" text null, ")
            .append(Columns.TITLE).append(" text null, ")
            .append(Columns.INDEX).append(" integer default 0, ")
            .append(Columns.OPTION).append(" integer default 4").append(");").toString();

    /**
     * Seeds the "My Library" row with option 2, where the column default is 4. If this is the
     * first insert into a fresh table, AUTOINCREMENT gives it id 1, the id that getPlaylistInfo
     * treats apart.
     */
    public static String DEFAULT_MY_LIBRARY_PLAYLIST = new StringBuilder().append("INSERT INTO ").append(TABLE_NAME)
            .append("(").append(Columns.ONLINE_PLAYLIST_ID).append(", ").append(Columns.TITLE).append(", ")
            .append(Columns.INDEX).append(", ").append(Columns.OPTION).append(") VALUES('', 'My Library', 0, 2);")
            .toString();

    /**
     * Meant to run after RENAME_TABLE_V1 and CREATE_TABLE. The values are positional and follow
     * the new table's order (id, online id, title, index, option). The NULL makes SQLite assign
     * fresh ids, and every migrated row gets option 4.
     */
    public static String UPGRADE_V1_TO_V2 = "INSERT INTO Playlist SELECT NULL, pOnlinePlaylistId, pTitle, pIndex, 4 FROM Playlist_V1";
    public static String RENAME_TABLE_V1 = "ALTER TABLE Playlist RENAME TO Playlist_V1";
    /**
     * When a playlist row is deleted, its detail rows in PlaylistDetail (matched on pdPlaylistId)
     * go with it, so deletePlaylist does not have to clear them itself.
     */
    public static String TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_PLAYLIST =
            "CREATE TRIGGER IF NOT EXISTS trigger_delete_track_in_playlist_details_when_delete_playlist AFTER DELETE ON Playlist BEGIN DELETE FROM PlaylistDetail WHERE pdPlaylistId = old.id; END;";

    /**
     * Inserts the given playlists through addPlaylists and ignores the completion, so a failure
     * here goes unreported.
     */
    @Override
    public void initDefaultPlaylists(final List<HDPlaylistModel> playlistItems) {
        addPlaylists(playlistItems, new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> results) {

            }
        });
    }

    /**
     * Builds left-menu entries: it loads every playlist, fetches each one's artwork strings, and
     * wraps id, title, artwork count and artworks in an HDLeftMenuItemModel. The listener is held
     * only through a WeakReference.
     */
    @Override
    public void getPlaylistInfo(HDBackRefillListener backRefillListener) {
        final WeakReference<HDBackRefillListener> listener = new WeakReference<>(backRefillListener);
        getAllPlaylists(new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> playlistItems) {
                HDBackRefillListener listener1 = listener.get();
                if (error != null) {
                    listener1.onComplete(error, null);
                    return;
                }
                final List<Object> results = new ArrayList<>();
                for (Object object : playlistItems) {
                    final HDPlaylistModel playlistItem = (HDPlaylistModel) object;
                    // The second argument is 2 for the playlist with id 1 and 4 for every other.
                    HDPlaylistDetailManager.getInstance().getArtworkOfPlaylist(playlistItem.getId(),
                            playlistItem.getId() == 1 ? 2 : 4, new HDBackRefillListener() {
                                @Override
                                public void onComplete(Error error, List<Object> ArtWorks) {
                                    if (error != null) {
                                        listener1.onComplete(error, null);
                                        return;
                                    }
                                    List<String> artworks = new ArrayList<>();
                                    for (Object object : ArtWorks) {
                                        String artWork = (String) object;
                                        artworks.add(artWork);
                                    }
                                    HDLeftMenuItemModel leftMenuItem = new HDLeftMenuItemModel(playlistItem.getId(), playlistItem.getTitle(),
                                            artworks.size(), artworks);
                                    results.add(leftMenuItem);
                                }
                            });
                }
                // Reports the results list that the artwork callbacks have filled, one entry per
                // callback that succeeded.
                listener1.onComplete(null, results);
            }
        });
    }

    /**
     * Reads every row synchronously, with no ordering clause, and calls the listener once: the
     * list on success, or null with an Error.
     */
    @Override
    public void getAllPlaylists(HDBackRefillListener listener) {
        SQLiteDatabase databaseInstance = HDNetworkManager.getInstance().openDatabase();
        List<Object> resultCursor = new ArrayList<>();
        Error error = null;
        try {
            databaseInstance.beginTransaction();
            String queryAllFoldersStatement = String.format("SELECT * FROM %s", TABLE_NAME);
            // Compiling and closing the statement first makes a malformed query throw inside the
            // try, before rawQuery runs.
            databaseInstance.compileStatement(queryAllFoldersStatement).close();
            Cursor cursor = databaseInstance.rawQuery(queryAllFoldersStatement, null);
            resultCursor = cursorToPlaylists(cursor);
            cursor.close();
            databaseInstance.setTransactionSuccessful();
        } catch (Exception e) {
            // On failure the error is kept and reported once below, without a list.
            error = new Error(e.getMessage());
        } finally {
            databaseInstance.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        listener.onComplete(error, error == null ? resultCursor : null);
    }

    /**
     * Returns at most one playlist, the row with the largest id. On an empty table the list is
     * empty, not an error.
     */
    public void getLastPlaylist(HDBackRefillListener listener) {
        SQLiteDatabase databaseInstance = HDNetworkManager.getInstance().openDatabase();
        List<Object> resultCursor = new ArrayList<>();
        Error error = null;
        try {
            databaseInstance.beginTransaction();
            String queryAllFoldersStatement = String.format("SELECT * FROM %s ORDER BY %s DESC LIMIT 1", TABLE_NAME,
                    Columns.ID);
            databaseInstance.compileStatement(queryAllFoldersStatement).close();
            Cursor cursor = databaseInstance.rawQuery(queryAllFoldersStatement, null);
            resultCursor = cursorToPlaylists(cursor);
            cursor.close();
            databaseInstance.setTransactionSuccessful();
        } catch (Exception e) {
            error = new Error(e.getMessage());
        } finally {
            databaseInstance.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        listener.onComplete(error, error == null ? resultCursor : null);
    }

    /**
     * Turns each model into a ContentValues row and passes the batch to
     * HDNetworkManager.writeBlock, which does the write and calls the listener. An id is written
     * only when it is positive; otherwise AUTOINCREMENT assigns one, so an id of 0 or below means
     * a new row.
     */
    @Override
    public void addPlaylists(List<HDPlaylistModel> playlistItems, HDBackRefillListener listener) {
        List<ContentValues> value = new ArrayList<>();
        List<HDModel> data = new ArrayList<>();
        for (int i = 0; i < playlistItems.size(); i++) {
            ContentValues cv = new ContentValues();
            HDPlaylistModel playlistItem = playlistItems.get(i);
            if (playlistItem.getId() > 0) {
                cv.put(Columns.ID, playlistItem.getId());
            }
            cv.put(Columns.ONLINE_PLAYLIST_ID, playlistItem.getOnlinePlaylistId());
            cv.put(Columns.TITLE, playlistItem.getTitle());
            cv.put(Columns.INDEX, playlistItem.getPlaylistIndex());
            cv.put(Columns.OPTION, playlistItem.getOption());
            value.add(cv);
            data.add(playlistItem);
        }
        SqlNetworkModel sqlNetworkModel = new SqlNetworkModel(value, data, 1, TABLE_NAME);
        HDNetworkManager.getInstance().writeBlock(sqlNetworkModel, listener);
    }

    /**
     * Renames playlists: only the title column is written, matched on each model's id, all within
     * one transaction.
     */
    @Override
    public void updatePlaylists(List<HDPlaylistModel> playlistItems, HDBackRefillListener listener) {
        SQLiteDatabase databaseInstance = HDNetworkManager.getInstance().openDatabase();
        List<Object> resultCursor = new ArrayList<>();
        boolean isErrorUpdate = false;
        Error error = null;
        try {
            databaseInstance.beginTransaction();
            for (int i = 0; i < playlistItems.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put(HDPlaylistManager.Columns.TITLE, playlistItems.get(i).getTitle());
                // update returns the number of rows changed. For ids [3, 99] where 99 does not
                // exist, the second call returns 0, the loop stops, and the transaction is never
                // marked successful, so the rename of 3 is rolled back.
                if (databaseInstance.update(HDPlaylistManager.TABLE_NAME, cv, String.format("%s = %s",
                        HDPlaylistManager.Columns.ID, playlistItems.get(i).getId()), null) <= 0) {
                    isErrorUpdate = true;
                    break;
                }
            }

            if (isErrorUpdate) {
                listener.onComplete(new Error("Error on update some Tracks"), null);
                return;
            }

            databaseInstance.setTransactionSuccessful();
        } catch (Exception e) {
            error = new Error(e.getMessage());
        } finally {
            databaseInstance.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        if (error != null) {
            listener.onComplete(error, null);
            return;
        }
        // The version counter is bumped only when the update reaches this point; the early return
        // in the try block skips it, and the database is then left open.
        HDNetworkManager.getInstance().playlistVersion += 1;
        listener.onComplete(null, resultCursor);
    }

    /**
     * Deletes one playlist by id. A delete that matches no row leaves result at 0 and is reported
     * as an error.
     */
    @Override
    public void deletePlaylist(long playlistId, HDBackRefillListener listener) {
        SQLiteDatabase databaseInstance = HDNetworkManager.getInstance().openDatabase();
        int result = 0;
        try {
            databaseInstance.beginTransaction();
            result = databaseInstance.delete(TABLE_NAME, String.format("%s = %s", Columns.ID, playlistId), null);

            databaseInstance.setTransactionSuccessful();
        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
        } finally {
            databaseInstance.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        if (result <= 0) {
            listener.onComplete(new Error("Error on delete some Tracks"), null);
        } else {
            // Three counters are raised because the delete trigger also removes the playlist's
            // detail rows.
            HDNetworkManager.getInstance().playlistVersion += 1;
            HDNetworkManager.getInstance().playlistDetailVersion += 1;
            HDNetworkManager.getInstance().trackVersion += 1;
            listener.onComplete(null, null);
        }
    }

    /**
     * Drops the whole Playlist table; IF EXISTS keeps a second call from failing.
     */
    public void deleteTable(HDBackRefillListener listener) {
        SQLiteDatabase databaseInstance = HDNetworkManager.getInstance().openDatabase();
        Error error = null;

        try {
            databaseInstance.beginTransaction();
            databaseInstance.execSQL("DROP TABLE IF EXISTS Playlist");
            databaseInstance.setTransactionSuccessful();
        } catch (Exception e) {
            error = new Error(e.getMessage());
        } finally {
            // endTransaction is called only while a transaction is open, so a failed
            // beginTransaction does not cause a second error here.
            if (databaseInstance.inTransaction()) {
                databaseInstance.endTransaction();
            }
        }
        HDNetworkManager.getInstance().closeDatabase();
        listener.onComplete(error, null);
    }

    /**
     * Columns are looked up by name, so the cursor's column order does not matter. A closed cursor
     * gives an empty list. On an empty cursor moveToFirst leaves it after the last row, so the
     * loop never runs.
     */
    public static List<Object> cursorToPlaylists(Cursor cursor) {
        List<Object> items = new ArrayList<>();
        if (!cursor.isClosed()) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HDPlaylistModel playlist;
                long id = cursor.getLong(cursor.getColumnIndex(Columns.ID));
                String title = cursor.getString(cursor.getColumnIndex(Columns.TITLE));
                String onlineId = cursor.getString(cursor.getColumnIndex(Columns.ONLINE_PLAYLIST_ID));
                long playlistIndex = cursor.getLong(cursor.getColumnIndex(Columns.INDEX));
                long option = cursor.getLong(cursor.getColumnIndex(Columns.OPTION));
                // The constructor takes id, index, online id, title, option, in that order, which
                // is not the order the columns were read.
                playlist = new HDPlaylistModel(id, playlistIndex, onlineId, title, option);
                items.add(playlist);
                cursor.moveToNext();
            }
        }
        return items;
    }
}
