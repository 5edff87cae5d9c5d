/*
 * Reads and writes the PlaylistDetail table, which links Track rows to playlists with a position
 * index. Each link is one row, and a track can appear at most once per playlist. Inserts go
 * through HDNetworkManager.writeBlock, and the joined track reads go through readBlock. The other
 * queries and updates open the shared database, run in a transaction, close it again and then call
 * the listener on the calling thread. Changes that succeed bump HDNetworkManager's version
 * counters. Deleting the last link of a track also deletes the track itself, through a trigger.
 * reorderTracksInPlaylist chains a read sorted by title into the list form of
 * updateTracksIndexInPlaylist. checkTracksExist runs its lookups on an AsyncTask kept in a field,
 * so each new call cancels the one before.
 */
package com.telnorel.musisnow.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;

import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.interfaces.HDDatabasePlaylistDetail;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//! A database helper class for the PlaylistDetail table

public class HDPlaylistDetailManager implements HDDatabasePlaylistDetail{

    public static final String TABLE_NAME = "PlaylistDetail";
    /**
     * UNIQUE(playlist, track) rejects a second link of the same track into the same playlist. The
     * index column may be null.
     */
    public static String CREATE_TABLE =  "CREATE TABLE " + TABLE_NAME + "( " +
            HDPlaylistDetailManager.Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            HDPlaylistDetailManager.Columns.TRACK_ID + " integer not null, " +
            HDPlaylistDetailManager.Columns.PLAYLIST_ID + " integer not null, " +
            HDPlaylistDetailManager.Columns.INDEX + " integer null, " +
            "UNIQUE (" + HDPlaylistDetailManager.Columns.PLAYLIST_ID + ", " + HDPlaylistDetailManager.Columns.TRACK_ID +
            "));";


    /**
     * After a detail row is deleted, its track is removed from Track if no detail row still points
     * at it. For example, track 7 in playlists 1 and 2 survives leaving playlist 1 but is deleted
     * on leaving playlist 2.
     */
    public static String TRIGGER_DELETE_TRACK_IN_TRACK_WHEN_DELETE_TRACK_IN_PLAYLIST_DETAILS = "CREATE TRIGGER IF NOT EXISTS " +
            "trigger_delete_track_in_track_when_delete_track_in_playlist_details " +
            "AFTER DELETE ON " + HDPlaylistDetailManager.TABLE_NAME + " " +
            "BEGIN "
            + "DELETE FROM Track "
            + "WHERE ((SELECT COUNT(*) FROM " + HDPlaylistDetailManager.TABLE_NAME + " WHERE "
            + HDPlaylistDetailManager.Columns.TRACK_ID + " = old." + HDPlaylistDetailManager.Columns.TRACK_ID + ") = 0) AND (id = old." + HDPlaylistDetailManager.Columns.TRACK_ID + "); "
            + "END;";

    /**
     * Adds one to each positive playlist id, so 3 becomes 4, while ids of 0 or below stay.
     * onUpgrade runs it once during the version-1 migration.
     */
    public static String UPGRADE_V1_TO_V2 = "UPDATE " + TABLE_NAME
            + " SET " + Columns.PLAYLIST_ID + " = " + Columns.PLAYLIST_ID + " + "
            + 1 + " WHERE " + Columns.PLAYLIST_ID + " > 0";

    /**
     * The last task started by checkTracksExist, kept so that the next call can cancel it.
     */
    private AsyncTask task;

    /**
     * Returns the single manager held by the application object, so every caller shares the task
     * field.
     */
    public static HDPlaylistDetailManager getInstance(){
        return HDMainApplication.getInstance().getPlaylistDetailManager();
    }

    /**
     * All names start with "pd", so no column here shares a name with a Track column. This is why
     * the joins below can use "id", "artwork" and "title" without a table name.
     */
    public static final class Columns {

	public static final String ID = "pdId";
        public static final String TRACK_ID = "pdTrackId";
        public static final String PLAYLIST_ID = "pdPlaylistId";
        public static final String INDEX = "pdIndex";

        public static final String[] ALL_COLUMNS = new String[]{ID, TRACK_ID, PLAYLIST_ID, INDEX};

    }

    /**
     * The caller keeps ownership of the cursor and closes it. A closed cursor or one with no rows
     * yields an empty list, since moveToFirst on an empty cursor leaves isAfterLast true.
     */
    public static ArrayList<Object> cursorToPlaylistDetails(Cursor cursor) {
        ArrayList<Object> playlistDetails = new ArrayList<>();
        if (!cursor.isClosed()) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                long pdId = cursor.getLong(cursor.getColumnIndex(HDPlaylistDetailManager.Columns.ID));
                long pdTrackId = cursor.getLong(cursor.getColumnIndex(HDPlaylistDetailManager.Columns.TRACK_ID));
                long pdPlaylistId = cursor.getLong(cursor.getColumnIndex(HDPlaylistDetailManager.Columns.PLAYLIST_ID));
                long pdIndex = cursor.getLong(cursor.getColumnIndex(HDPlaylistDetailManager.Columns.INDEX));
                HDPlaylistDetailItem playlistDetailItem = new HDPlaylistDetailItem(pdId, pdTrackId, pdPlaylistId, pdIndex);
                playlistDetails.add(playlistDetailItem);
                cursor.moveToNext();
            }
        }
        return playlistDetails;
    }

    /**
     * Reads only the artwork column of each row, in the cursor's order. A closed or empty cursor
     * gives an empty list.
     */
    public static ArrayList<Object> cursorArtworkOfPlaylist(Cursor cursor) {
        ArrayList<Object> artwork = new ArrayList<>();
        if (!cursor.isClosed()) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String artworkPath = cursor.getString(cursor.getColumnIndex("artwork"));
                artwork.add(artworkPath);
                cursor.moveToNext();
            }
        }
        return artwork;
    }

    /**
     * A positive item id is written as the row id; otherwise the column is left out and
     * AUTOINCREMENT assigns one. The models passed to writeBlock always carry id 0, and writeBlock
     * reports the outcome to the listener.
     */
    public void addPlaylistDetails(final ArrayList<HDPlaylistDetailItem> details, HDBackRefillListener listener){

        ArrayList<ContentValues> allValues = new ArrayList<>();
        ArrayList<HDModel> writeModel = new ArrayList<>();

        for(int i = 0; i < details.size(); i++){
            ContentValues values = new ContentValues();
            HDPlaylistDetailItem item = details.get(i);
            if(item.getId() > 0)
                values.put(HDPlaylistDetailManager.Columns.ID, item.getId());

            values.put(HDPlaylistDetailManager.Columns.TRACK_ID, item.getPdTrackId());
            values.put(HDPlaylistDetailManager.Columns.PLAYLIST_ID, item.getPdPlaylistId());
            values.put(HDPlaylistDetailManager.Columns.INDEX, item.getPdIndex());
            allValues.add(values);

            writeModel.add(new HDPlaylistDetailItem(0, item.getPdTrackId(), item.getPdPlaylistId(), item.getPdIndex()));
        }
        SqlNetworkModel sqlNetworkModel = new SqlNetworkModel(allValues, writeModel, 1, TABLE_NAME);
        HDNetworkManager.getInstance().writeBlock(sqlNetworkModel, listener);
    }

    /**
     * Loads every detail row, in no set order, and reports it before the database is closed. An
     * error reaches the listener as an Error with no data.
     */
    public void getAllPlaylistDetail(HDBackRefillListener listener){

        ArrayList<Object> playlistDetails = new ArrayList<>();
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        try {

            db.beginTransaction();
            String sql = String.format("SELECT * FROM %s",
                    HDPlaylistDetailManager.TABLE_NAME);
            Cursor cursorWrapper = db.rawQuery(sql, null);
            db.setTransactionSuccessful();

            playlistDetails = cursorToPlaylistDetails(cursorWrapper);
            cursorWrapper.close();
            listener.onComplete(null, playlistDetails);
        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
        } finally {
            db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
    }

    @Override
    public void getArtworkOfPlaylist(long playlistId, int orderType, HDBackRefillListener listener) {

        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        ArrayList<Object> artwork = new ArrayList<>();
        try {

            db.beginTransaction();
            String orderBy = Columns.INDEX + " ASC";
            // 2: alphabetical order
            if(orderType == 2){
                orderBy = "title COLLATE NOCASE ASC";
            }
            String sql = String.format("SELECT %s FROM %s INNER JOIN %s ON %s = %s WHERE %s = %d ORDER BY %s",
                    "artwork",
                    HDPlaylistDetailManager.TABLE_NAME,
                    "Track",
                    HDPlaylistDetailManager.Columns.TRACK_ID,
                    "id",
                    HDPlaylistDetailManager.Columns.PLAYLIST_ID,
                    playlistId,
                    orderBy);
            db.compileStatement(sql);
            Cursor cursorWrapper = db.rawQuery(sql, null);
            artwork = cursorArtworkOfPlaylist(cursorWrapper);
            cursorWrapper.close();

            db.setTransactionSuccessful();
        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
            artwork = null;
        } finally {
            db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        if (artwork != null)
            listener.onComplete(null, artwork);
    }

    @Override
    public void getAllTracksInPlaylist(long playlistId, int orderType, HDBackRefillListener listener){

        String orderBy = HDPlaylistDetailManager.TABLE_NAME + "." + HDPlaylistDetailManager.Columns.INDEX;
        // 2: alphabetical order
        if(orderType == 2){
            orderBy = "Track.title";
        }
        String sql = String.format("SELECT * FROM %s INNER JOIN %s ON " +
                "%s.%s = %s.%s WHERE %s.%s = %s ORDER BY %s",
                HDPlaylistDetailManager.TABLE_NAME,
                "Track",
                HDPlaylistDetailManager.TABLE_NAME,
                HDPlaylistDetailManager.Columns.TRACK_ID,
                "Track",
                "id",
                HDPlaylistDetailManager.TABLE_NAME,
                HDPlaylistDetailManager.Columns.PLAYLIST_ID,
                playlistId,
                orderBy);
        HDNetworkManager.getInstance().readBlock(sql, listener);
    }

    /**
     * Runs the same query as getAllTracksInPlaylist with orderType 2.
     */
    public void getAllTracksInPlaylistByAlphabet(long playlistId, HDBackRefillListener listener){

        String sql = String.format("SELECT * FROM %s INNER JOIN %s ON " +
                        "%s.%s = %s.%s WHERE %s.%s = %s ORDER BY %s.%s",
                HDPlaylistDetailManager.TABLE_NAME,
                "Track",
                HDPlaylistDetailManager.TABLE_NAME,
                HDPlaylistDetailManager.Columns.TRACK_ID,
                "Track",
                "id",
                HDPlaylistDetailManager.TABLE_NAME,
                HDPlaylistDetailManager.Columns.PLAYLIST_ID,
                playlistId,
                "Track", "title");
        HDNetworkManager.getInstance().readBlock(sql, listener);
    }

    @Override
    public void getAllPlaylistOfTrack(long trackId, HDBackRefillListener listener){

        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            String sql = String.format("SELECT * FROM %s WHERE %s = %d",
                    HDPlaylistDetailManager.TABLE_NAME,
                    HDPlaylistDetailManager.Columns.TRACK_ID,
                    trackId);

            Cursor cursorWrapper = db.rawQuery(sql, null);
            db.setTransactionSuccessful();

            ArrayList<Object> details = cursorToPlaylistDetails(cursorWrapper);
            cursorWrapper.close();
            listener.onComplete(null, details);
        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
        } finally {
            db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
    }

    @Override
    public void addTracksToPlaylists(List<HDTrackModel> tracks, List<HDPlaylistModel> playlists,
                                     HDBackRefillListener listener){

        ArrayList<ContentValues> allValues = new ArrayList<>();
        ArrayList<HDModel> writeModel = new ArrayList<>();

        // Every track is added to every playlist. In each playlist the indexes go on after its
        // last one, so the new tracks follow the tracks it already holds.
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        for(int i = 0; i < playlists.size(); i++){
            HDPlaylistModel playlist = playlists.get(i);
            long start = DatabaseUtils.longForQuery(db, String.format("SELECT IFNULL(MAX(%s) + 1, 0) FROM %s WHERE %s = ?",
                    Columns.INDEX, TABLE_NAME, Columns.PLAYLIST_ID), new String[]{String.valueOf(playlist.getId())});
            for(int j = 0; j < tracks.size(); j++){
                ContentValues values = new ContentValues();
                HDTrackModel track = tracks.get(j);
                values.put(HDPlaylistDetailManager.Columns.TRACK_ID, track.getId());
                values.put(HDPlaylistDetailManager.Columns.PLAYLIST_ID, playlist.getId());
                values.put(HDPlaylistDetailManager.Columns.INDEX, start + j);
                allValues.add(values);
                writeModel.add(new HDPlaylistDetailItem(0, track.getId(), playlist.getId(), start + j));
            }
        }
        // The database is opened only to read the start indexes, then closed before writeBlock
        // does the inserts.
        HDNetworkManager.getInstance().closeDatabase();
        SqlNetworkModel sqlNetworkModel = new SqlNetworkModel(allValues, writeModel, 1, TABLE_NAME);
        HDNetworkManager.getInstance().writeBlock(sqlNetworkModel, listener);
    }

    @Override
    public void updateTracksIndexInPlaylist(List<HDTrackModel> tracks, long playlistId, HDBackRefillListener listener) {

        Boolean isHaveError = false;
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        ArrayList<Object> updatedTracks = new ArrayList<>();
        try{
            db.beginTransaction();
            for (int i = 0; i < tracks.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(HDPlaylistDetailManager.Columns.INDEX, i);
                String clause = String.format("%s = %s AND %s = %s",
                        HDPlaylistDetailManager.Columns.TRACK_ID,
                        tracks.get(i).getId(),
                        HDPlaylistDetailManager.Columns.PLAYLIST_ID,
                        playlistId);
                int numRowsAffected = db.update(HDPlaylistDetailManager.TABLE_NAME, values,
                        clause ,
                        null);
                if(numRowsAffected <= 0){
                    isHaveError = true;
                    break;
                }
                updatedTracks.add(tracks.get(i));
            }
            if(!isHaveError)
                db.setTransactionSuccessful();
        }catch(Exception e){
            listener.onComplete(new Error(e.getMessage()), null);
            updatedTracks = null;
        }finally{
            db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        // Set to null only after an exception, whose Error has already reached the listener.
        if(updatedTracks == null)
            return;
        HDNetworkManager.getInstance().playlistDetailVersion++;

        if(isHaveError)
            listener.onComplete(new Error("Error on update some Tracks"), null);
        else{
            listener.onComplete(null, updatedTracks);
        }
    }

    @Override
    public void updateTracksIndexInPlaylist(long playlistId, long trackId, long oldIndex, long newIndex, HDBackRefillListener listener){

        int numRowsAffected = 0;
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        try {

            db.beginTransaction();
            SQLiteStatement updateStatement;
            // Moving down (old < new) decrements the indexes above oldIndex up to newIndex; moving
            // up increments the indexes from newIndex up to below oldIndex. For example, moving 2
            // to 5 turns indexes 3, 4, 5 into 2, 3, 4. Rows beyond newIndex keep their index.
            String increase = "<";
            String bound = ">=";
            String math = "+";
            ContentValues values = new ContentValues();
            values.put(Columns.INDEX, newIndex);
            if (oldIndex < newIndex) {
                increase = ">";
                bound = "<=";
                math = "-";
            }
            // Shift the other tracks around oldIndex
            String sql = String.format(
                    "UPDATE %s SET %s = %s %s 1 WHERE %s = %s AND %s %s %s AND %s %s %s",
                    HDPlaylistDetailManager.TABLE_NAME, Columns.INDEX, Columns.INDEX, math,
                    Columns.PLAYLIST_ID, playlistId, Columns.INDEX, increase, oldIndex,
                    Columns.INDEX, bound, newIndex);
            updateStatement = db.compileStatement(sql);
            // The moved track sits at oldIndex, which both shift ranges leave out, so this update
            // never touches it.
            numRowsAffected = updateStatement.executeUpdateDelete();

            // The track's new index is written only if the shift changed something. The
            // transaction commits only if both updates hit rows; otherwise both are rolled back.
            if(numRowsAffected > 0){
                sql = String.format("UPDATE %s SET %s = %s WHERE %s = %s AND %s = %s",
                        HDPlaylistDetailManager.TABLE_NAME, Columns.INDEX, newIndex, Columns.PLAYLIST_ID, playlistId, Columns.TRACK_ID, trackId);
                updateStatement = db.compileStatement(sql);
                numRowsAffected = updateStatement.executeUpdateDelete();
                if(numRowsAffected > 0)
                    db.setTransactionSuccessful();
            }

        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
        } finally {
            db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();

        if(numRowsAffected <= 0)
            listener.onComplete(new Error("Error on update some Tracks"), null);
        else{
            HDNetworkManager.getInstance().playlistDetailVersion++;
            listener.onComplete(null, null);
        }
    }

    @Override
    public void deleteTracksInPlaylist(List<HDTrackModel> tracks, long playlistId, HDBackRefillListener listener){

        Boolean isHaveError = false;
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        try{
            db.beginTransaction();
            for (int i = 0; i < tracks.size(); i++) {
                int numRowsAffected = db.delete(HDPlaylistDetailManager.TABLE_NAME,
                        String.format("%s = %s AND %s = %s",
                                HDPlaylistDetailManager.Columns.TRACK_ID,
                                tracks.get(i).getId(),
                                HDPlaylistDetailManager.Columns.PLAYLIST_ID,
                                playlistId),
                        null);
                if(numRowsAffected == 0){
                    isHaveError = true;
                    break;
                }
            }
            if(isHaveError) {
                listener.onComplete(new Error("Error on delete some Tracks"), null);
                return;
            }
            db.setTransactionSuccessful();
        }catch(Exception e){
            listener.onComplete(new Error(e.getMessage()), null);
            isHaveError = true;
        }finally{
            db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        if(isHaveError)
            return;
        // The trigger can remove Track rows, so the track counter is bumped together with the two
        // playlist counters.
        HDNetworkManager.getInstance().playlistVersion++;
        HDNetworkManager.getInstance().playlistDetailVersion++;
        HDNetworkManager.getInstance().trackVersion++;
        listener.onComplete(null, null);
    }

    /**
     * Drops PlaylistDetail together with its rows. The inTransaction check means endTransaction is
     * called only while a transaction is still open.
     */
    public void deleteTable(HDBackRefillListener listener){
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        boolean failed = false;
        try {
            db.beginTransaction();
            String sql = String.format("DROP TABLE IF EXISTS %s", TABLE_NAME);
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            listener.onComplete(new Error(e.getMessage()), null);
            failed = true;
        } finally{
            if(db.inTransaction())
                db.endTransaction();
        }
        HDNetworkManager.getInstance().closeDatabase();
        if(failed)
            return;
        listener.onComplete(null, null);
    }


    /**
     * The callbacks hold the listener until they answer: callers hand in listeners that nothing
     * else keeps.
     */
    @Override
    public void reorderTracksInPlaylist(long playlistId, HDBackRefillListener listener) {
        getAllTracksInPlaylistByAlphabet(playlistId, new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> data) {
                if(error == null){
                    ArrayList<HDTrackModel> tracks = new ArrayList<>();
                    for(int i = 0; i < data.size(); i++){
                        tracks.add((HDTrackModel) data.get(i));
                    }
                    updateTracksIndexInPlaylist(tracks, playlistId, new HDBackRefillListener() {
                        @Override
                        public void onComplete(Error e, List<Object> data) {
                            if(e == null)
                                listener.onComplete(null, data);
                            else
                                listener.onComplete(e, null);
                        }
                    });
                }
                else{
                    listener.onComplete(error, null);
                }
            }
        });
    }

    /**
     * The task holds the listener until it answers: callers hand in listeners that nothing else
     * keeps.
     */
    @Override
    public void checkTracksExist(List<HDTrackModel> list, HDBackRefillListener listener) {
        // A cancelled AsyncTask skips onPostExecute, so the listener of an earlier call that is
        // cancelled here is never answered.
        if(task != null)
            task.cancel(true);
        task = new AsyncTask<List<HDTrackModel>, Void, List<Object>>() {
            @Override
            protected List<Object> doInBackground(List<HDTrackModel>... lists) {
                // For each input track, finds the Track rows with the same trackId and maps that
                // trackId to their detail rows. A track in no playlist gets one placeholder with
                // playlist 0 and index 0, and an unknown trackId maps to null. Repeated trackIds
                // share one map key, so the last lookup wins.
                List<HDTrackModel> list = lists[0];
                SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
                HashMap<String, ArrayList<Object>> sqlResults = new HashMap<>();
                for(int i = 0; i < list.size(); i++) {

                    try{
                        String sql = String.format("SELECT * FROM %s WHERE %s = ?",
                                "Track",
                                "trackId");

                        db.compileStatement(sql);
                        Cursor cursorWrapper = db.rawQuery(sql, new String[]{String.valueOf(list.get(i).getTrackId())});
                        List<Object> tracks = HDTrackManager.cursorToTrackList(cursorWrapper);
                        cursorWrapper.close();
                        if(tracks.size() > 0){
                            // Add playlist detail to each tracks
                            for(int k = 0; k < tracks.size(); k++){
                                HDTrackModel item = (HDTrackModel) tracks.get(k);

                                String sqlPlaylistDetail = String.format("SELECT * FROM %s WHERE %s = %s",
                                        HDPlaylistDetailManager.TABLE_NAME,
                                        HDPlaylistDetailManager.Columns.TRACK_ID,
                                        item.getId());

                                Cursor cursorWrapperDetail = HDNetworkManager.getInstance().openDatabase().rawQuery(sqlPlaylistDetail, null);
                                ArrayList<Object> details = HDPlaylistDetailManager.cursorToPlaylistDetails(cursorWrapperDetail);
                                cursorWrapperDetail.close();
                                if(details.size() == 0){
                                    details.add(new HDPlaylistDetailItem(0, item.getId(), 0, 0));
                                }
                                sqlResults.put(item.getTrackId(), details);
                            }

                        }
                        else{
                            sqlResults.put(list.get(i).getTrackId(), null);
                        }
                    }catch (Exception e){
                        // One failing lookup drops every result, and onPostExecute then reports
                        // "Error in check".
                        return null;
                    }

                }
                HDNetworkManager.getInstance().closeDatabase();
                List<Object> data = new ArrayList<>();
                // The listener receives a one-element list whose only entry is the map keyed by
                // trackId.
                data.add(sqlResults);
                return data;
            }

            @Override
            protected void onPostExecute(List<Object> data) {
                // onPostExecute runs on the main thread, so the listener is called there rather
                // than on the worker.
                if (data != null) {
                    listener.onComplete(null, data);
                } else {
                    listener.onComplete(new Error("Error in check"), null);
                }
            }
        }.execute(list);
    }

}
