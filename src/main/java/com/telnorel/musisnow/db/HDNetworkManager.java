/*
 * Keeps one shared SQLite connection through a reference count, creates the schema, and runs
 * queries and batched inserts on the AsyncTask thread pool, reporting results through
 * HDBackRefillListener. Each worker opens the connection in doInBackground and releases it in
 * onPostExecute, so it stays open while any task runs and is closed by the last one to finish.
 * Successful insert blocks bump public per-table version counters held by the singleton.
 */
package com.telnorel.musisnow.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HDNetworkManager {
    private static HDNetworkManager instance;
    private static HDNetworkOpenHelper mDatabaseHelper;
    private SQLiteDatabase mDatabase;

    /**
     * Counts openDatabase calls not yet matched by closeDatabase; the connection is opened when
     * this goes from 0 to 1 and closed when it returns to 0.
     */
    private int mOpenCounter = 0;
    public int trackVersion;
    public int playlistVersion;
    public int playlistDetailVersion;

    /**
     * The first call creates the singleton, zeroes the counters and passes the listener to the
     * open helper. Any later call reports completion to the listener at once with no error.
     */
    public static synchronized void initializeInstance(Context context, HDBackRefillListener mListener) {
        if (instance == null) {
            instance = new HDNetworkManager();
            instance.playlistVersion = 0;
            instance.trackVersion = 0;
            instance.playlistDetailVersion = 0;
            mDatabaseHelper = HDNetworkOpenHelper.getInstance(context, mListener);
        } else {
            if (mListener != null) {
                mListener.onComplete(null, null);
            }
        }
    }

    /**
     * Falls back to the application context and no listener if nothing has initialized the manager
     * yet.
     */
    public static synchronized HDNetworkManager getInstance() {
        if (instance == null) {
            initializeInstance(HDMainApplication.getInstance().getApplicationContext(), null);
        }
        return instance;
    }

    /**
     * Only the first of overlapping callers opens the writable database and turns on write-ahead
     * logging; the others get the same object. Each call must be matched by one closeDatabase. For
     * example, two reads open (count 2), the first closes (count 1, still open), and the second
     * closes (count 0, closed).
     */
    public synchronized SQLiteDatabase openDatabase() {
        mOpenCounter++;
        if (mOpenCounter == 1) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
            mDatabase.enableWriteAheadLogging();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        mOpenCounter--;
        if (mOpenCounter == 0) {
            mDatabase.close();
        }
    }

    /**
     * Runs on the calling thread. All nine statements share one transaction, so if any throws,
     * setTransactionSuccessful is skipped and endTransaction undoes every earlier statement.
     */
    public void createTableAndTrigger(final HDBackRefillListener listener) {
        SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
        Error error = null;
        try {
            db.beginTransaction();
            db.execSQL(HDTrackManager.CREATE_TABLE);
            db.execSQL(HDTrackManager.CREATE_TABLE_PLAYED);
            db.execSQL(HDPlaylistManager.CREATE_TABLE);
            db.execSQL(HDPlaylistDetailManager.CREATE_TABLE);
            db.execSQL(HDPlaylistManager.DEFAULT_MY_LIBRARY_PLAYLIST);
            db.execSQL(HDTrackManager.TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_TRACK_IN_TRACK);
            db.execSQL(HDTrackManager.TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_TRACK_IN_TRACK_PLAYED);
            db.execSQL(HDPlaylistManager.TRIGGER_DELETE_TRACK_IN_PLAYLIST_DETAILS_WHEN_DELETE_PLAYLIST);
            db.execSQL(HDPlaylistDetailManager.TRIGGER_DELETE_TRACK_IN_TRACK_WHEN_DELETE_TRACK_IN_PLAYLIST_DETAILS);
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            error = new Error(ex.getMessage());
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        // Completion is reported once, carrying the error after a failure
        HDNetworkManager.getInstance().closeDatabase();
        listener.onComplete(error, null);
    }

    /**
     * Runs one SQL query off the main thread. The rows are mapped by
     * HDTrackManager.cursorToTrackList, and the list or the stored error reaches the listener in
     * onPostExecute.
     */
    private class ReadProcess extends AsyncTask<String, Void, ArrayList<Object>> {
        private HDBackRefillListener listener;
        private Error error;

        public void setListener(HDBackRefillListener mListener) {
            WeakReference<HDBackRefillListener> reference = new WeakReference<>(mListener);
            this.listener = reference.get();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(String... params) {
            SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
            try {
                db.beginTransactionNonExclusive();
                Cursor cursor = db.rawQuery(params[0], null);
                ArrayList<Object> tracks = HDTrackManager.cursorToTrackList(cursor);
                db.setTransactionSuccessful();
                return tracks;
            } catch (Exception ex) {
                // The error is kept and reported once from onPostExecute.
                error = new Error(ex.getMessage());
                return null;
            } finally {
                db.endTransaction();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // The connection is released after the background transaction has already ended.
            HDNetworkManager.getInstance().closeDatabase();
            listener.onComplete(error, result);
        }
    }

    /**
     * THREAD_POOL_EXECUTOR lets several blocks run in parallel instead of queuing on AsyncTask's
     * default serial executor.
     */
    public void readBlock(String query, HDBackRefillListener listener) {
        ReadProcess readProcess = new ReadProcess();
        readProcess.setListener(listener);
        readProcess.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
    }

    /**
     * Inserts a batch of rows into one table in a single transaction and returns the models with
     * their row ids set.
     */
    private class WriteProcess extends AsyncTask<SqlNetworkModel, Void, ArrayList<Object>> {

        private HDBackRefillListener listener;
        private boolean isSomethingError = false;
        private Error error;

        public void setListener(HDBackRefillListener mListener) {
            WeakReference<HDBackRefillListener> reference = new WeakReference<>(mListener);
            this.listener = reference.get();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(SqlNetworkModel... sql) {

            // Only the first model passed to execute is used.
            SqlNetworkModel sqlModel = sql[0];
            String mTableName = sqlModel.mTableName;
            List<ContentValues> mListValues = sqlModel.mListValues;
            List<HDModel> mListObj = sqlModel.mListObj;
            int mSqlType = sqlModel.mSqlType;
            SQLiteDatabase db = HDNetworkManager.getInstance().openDatabase();
            try {
                db.beginTransactionNonExclusive();
                // 1 = insert
                if (mSqlType == 1) {
                    isSomethingError = false;
                    ArrayList<Object> ret = new ArrayList<>();
                    // Example: if the second of three rows already exists, the ids become a new
                    // one such as 10, the model's own 7, and then 11. All three models are
                    // returned, and for table Track, trackVersion rises by one.
                    for (int i = 0; i < mListValues.size(); ++i) {
                        ContentValues values = mListValues.get(i);
                        long rowId;
                        try {
                            try {
                                rowId = db.insertOrThrow(mTableName, null, values);
                            } catch (SQLiteConstraintException dupEx) {
                                // Row already exists: keep the model's own id
                                rowId = mListObj.get(i).getId();
                            }
                        } catch (Throwable t) {
                            // Any other failure ends the loop. Because setTransactionSuccessful is
                            // then skipped, endTransaction rolls back every row of the block.
                            isSomethingError = true;
                            break;
                        }
                        // A negative id, whether from the insert or taken from the model, fails
                        // the whole block.
                        if (rowId < 0) {
                            isSomethingError = true;
                            break;
                        }
                        // Without a model list the rows are still inserted, but the returned list
                        // stays empty.
                        if (mListObj != null) {
                            mListObj.get(i).setId(rowId);
                            ret.add(mListObj.get(i));
                        }
                    }

                    if (isSomethingError) {
                        error = new Error("Error on some operations");
                        return null;
                    } else {
                        db.setTransactionSuccessful();

                        // Table names are matched exactly and case-sensitively. Track and
                        // TrackPlayed share trackVersion, and each successful block adds one,
                        // whatever its row count.
                        if (mTableName.compareTo("Track") == 0)
                            HDNetworkManager.getInstance().trackVersion++;
                        if (mTableName.compareTo("TrackPlayed") == 0)
                            HDNetworkManager.getInstance().trackVersion++;
                        if (mTableName.compareTo("PlaylistDetail") == 0)
                            HDNetworkManager.getInstance().playlistDetailVersion++;
                        if (mTableName.compareTo("Playlist") == 0)
                            HDNetworkManager.getInstance().playlistVersion++;

                        return ret;
                    }
                }
            } catch (Exception ex) {
                // Marked as an error so onPostExecute reports it.
                isSomethingError = true;
                error = new Error(ex.getMessage());
                return null;
            } finally {
                db.endTransaction();
            }
            // Reached for any mSqlType other than 1: the transaction ends without being marked
            // successful, and the listener gets no error and a null result.
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // Unlike ReadProcess, this calls the listener before releasing the connection.
            if (isSomethingError) {
                listener.onComplete(error, null);
            } else {
                listener.onComplete(null, result);
            }
            HDNetworkManager.getInstance().closeDatabase();
        }
    }

    /**
     * Runs on the thread pool like readBlock, so several write blocks can be in flight at once.
     */
    public void writeBlock(SqlNetworkModel sqlModel, HDBackRefillListener listener) {
        WriteProcess writeProcess = new WriteProcess();
        writeProcess.setListener(listener);
        writeProcess.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sqlModel);
    }
}
