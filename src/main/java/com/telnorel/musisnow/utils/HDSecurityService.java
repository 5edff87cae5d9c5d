/*
 * Backs up the app's tracks, playlists and playlist-detail rows to an HTTP server, restores them,
 * and loads restored JSON back into the local database. A backup first gets a key name, then asks
 * the server for an upload URL and PUTs a JSON dump of the database there. A restore asks the
 * server for a file URL for that key and downloads its text. insertDatabase and mergeDatabase each
 * take such JSON, let HDDatabaseParser parse it, and then write the parser's lists through a chain
 * of nested callbacks, renumbering playlist and track ids along the way. Network work runs in
 * AsyncTask background methods through one shared OkHttpClient, and results reach callers through
 * HDCallManager from onPostExecute.
 */
package com.telnorel.musisnow.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.db.HDDatabaseParser;
import com.telnorel.musisnow.db.HDPlaylistDetailManager;
import com.telnorel.musisnow.db.HDPlaylistManager;
import com.telnorel.musisnow.db.HDTrackManager;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.interfaces.HDCallManager;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton. The lists and the two full URLs below are fixed when the single instance is built, so
 * they reflect the parser's lists and SERVER_DOMAIN at that moment.
 */
public class HDSecurityService {
    /**
     * Base URL for the backup-id and backup endpoints and for computing auth tokens. Restore and
     * check requests instead use SERVER_DOMAIN_NOHTTP as host with an http scheme, so the two
     * values must name the same host for the token and the request to agree.
     */
    public static String SERVER_DOMAIN = "http://api.example";
    public static String SERVER_DOMAIN_NOHTTP = "api.example";
    private static HDSecurityService mInstance = null;
    private Context mContext;

    /**
     * Built from SERVER_DOMAIN at construction, so a later change to SERVER_DOMAIN does not reach
     * these two URLs. CHECK_EXIST and RESTORE_URL are plain path segments that are combined with
     * the domain at each call.
     */
    private String GET_BACKUPID_URL = SERVER_DOMAIN + "/getBackupId";
    private String BACKUP_URL = SERVER_DOMAIN + "/backupData";
    private String CHECK_EXIST = "checkExist";
    private String RESTORE_URL = "restoreData";

    /**
     * One client is shared by every request here. PersistentCookieJar keeps cookies in
     * SharedPreferences, so they survive app restarts, and Proxy.NO_PROXY makes requests skip any
     * system proxy.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(HDMainApplication.getInstance())))
            .proxy (Proxy.NO_PROXY)
            .build();
    /**
     * References taken once from the parser singleton. insertDatabase and mergeDatabase read and
     * modify these same lists after the parser reports completion.
     */
    private ArrayList<HDTrackModel> allTracks = HDDatabaseParser.getInstance().getAllTracks();
    private ArrayList<HDPlaylistModel> allPlaylists = HDDatabaseParser.getInstance().getAllPlaylists();
    private ArrayList<HDPlaylistDetailItem> allPlaylistDetails = HDDatabaseParser.getInstance().getAllPlaylistDetails();

    /**
     * Creates the instance on the first call and stores that call's context. Contexts passed on
     * later calls are ignored, and the stored one is what uploadData uses to find the cache
     * directory.
     */
    public static HDSecurityService getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new HDSecurityService();
            mInstance.mContext = context;
        }
        return mInstance;
    }

    private HDSecurityService() {
        super();
    }

    /**
     * Runs the call synchronously on the calling thread, so it is only invoked from
     * doInBackground. The body text is returned whatever the HTTP status, so a server error page
     * comes back as an ordinary result.
     */
    private static String POST(OkHttpClient client, String url, RequestBody body) throws Exception {
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // FirebasePerfOkHttpClient.execute performs the same call as Call.execute while recording
        // it for Firebase Performance Monitoring.
        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        return response.body().string();
    }

    /**
     * Builds a form body from the token and timestamp that HDappsAthentina derives from the given
     * URL, plus the key name. The URL passed in must be the one posted to, since the token is
     * computed from it.
     */
    private static RequestBody getAuthenticationParam(String url, String keyName) {
        HashMap<String, String> paramsMap = HDappsAthentina.createAuthentication(url);

        return new FormBody.Builder()
                .add("Authtoken", paramsMap.get("Authtoken"))
                .add("Timestamp", paramsMap.get("Timestamp"))
                .add("keyName", keyName)
                .build();
    }

    /**
     * Loads a backup whose text is a JSON array and appends its data to the local database. Each
     * step runs in the previous step's callback: parse, insert tracks, renumber and insert
     * playlists, renumber and insert detail rows, then report. A null or blank string, a JSON
     * error, or an error in any step before the last returns without calling block; only the final
     * detail insert reports its outcome.
     */
    public void insertDatabase(String jsonString, HDCallManager block) {
        if (jsonString != null && jsonString.trim().length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                // Only the first array element is read, and its data sits under "nameValuePairs".
                // A missing key or an element that is not an object throws JSONException, which is
                // caught below.
                JSONObject jsonObject = jsonArray.getJSONObject(0).getJSONObject("nameValuePairs");

                HDDatabaseParser.getInstance().parseJsonToDatabase(jsonObject, new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> datas) {
                        if (error != null) {
                            return;
                        }

                        // Tracks go in before playlists, and no track ids are changed here, so
                        // detail rows keep the track ids they had in the backup.
                        HDMainApplication.getInstance().getDatabase().addTracks(allTracks, new HDBackRefillListener() {
                            @Override
                            public void onComplete(Error error, List<Object> datas) {
                                if (error != null) {
                                    return;
                                }

                                // Every playlist not titled with the localized "my library" string
                                // moves up one id, and the library playlist keeps its id. For
                                // example, library at 1 and others at 2 and 3 become 1, 3 and 4.
                                boolean isExistLibraryPlaylist = false;
                                for (int i = 0; i < allPlaylists.size(); i++) {
                                    if (allPlaylists.get(i).getTitle().equalsIgnoreCase(HDMainApplication.getInstance().getString(R.string.my_library))) {
                                        isExistLibraryPlaylist = true;
                                    } else {
                                        allPlaylists.get(i).setId(allPlaylists.get(i).getId()+1);
                                    }
                                }

                                // Copied to an effectively final local so the anonymous callback
                                // below can read it.
                                boolean finalIsExistLibraryPlaylist = isExistLibraryPlaylist;
                                HDMainApplication.getInstance().getDatabase().addPlaylists(allPlaylists, new HDBackRefillListener() {
                                    @Override
                                    public void onComplete(Error error, List<Object> datas) {
                                        if (error != null) {
                                            return;
                                        }
                                        // update playlist id in playlist detail
                                        for (int i = 0; i < allPlaylistDetails.size(); i++) {
                                            // Detail rows are shifted to match the playlist
                                            // renumbering. Ids above 1 always move up one. Rows
                                            // with id 1 or less are treated as library rows and
                                            // stay put when a library playlist exists; with no
                                            // library playlist they also move up, so a row at 1
                                            // becomes 2.
                                            if (allPlaylistDetails.get(i).getPdPlaylistId() > 1) {
                                                allPlaylistDetails.get(i).setPdPlaylistId(allPlaylistDetails.get(i).getPdPlaylistId() + 1);
                                            } else {
                                                if (!finalIsExistLibraryPlaylist) {
                                                    allPlaylistDetails.get(i).setPdPlaylistId(allPlaylistDetails.get(i).getPdPlaylistId() + 1);
                                                }
                                            }
                                        }

                                        HDPlaylistDetailManager.getInstance().addPlaylistDetails(allPlaylistDetails, new HDBackRefillListener() {
                                            @Override
                                            public void onComplete(Error error, List<Object> datas) {
                                                if (error != null) {
                                                    // block receives an empty string as the result in
                                                    // both outcomes; only the error argument tells them
                                                    // apart.
                                                    block.onComplete(error, "");
                                                    return;
                                                }

                                                block.onComplete(null, "");
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });

            } catch (JSONException e) {
                // Parsing failures only print the stack trace, and block is not called.
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges a backup, given as a single JSON object, into the existing database without
     * overwriting rows. Non-library playlists and tracks not already stored are inserted with
     * fresh ids, and each detail row is pointed at the new playlist and track ids before
     * insertion. As in insertDatabase, a blank string, a JSON error or an error before the last
     * step ends without calling block, and so does a null list from checkTracksExist.
     */
    public void mergeDatabase(String jsonString, HDCallManager block) {
        if (jsonString != null && jsonString.trim().length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);

                HDDatabaseParser.getInstance().parseJsonToDatabase(jsonObject, new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> datas) {
                        if (error != null) {
                            return;
                        }
                        // Copies are inserted so the ids in allPlaylists stay intact for the index
                        // lookups later on. Setting id 0 lets the store assign new ids.
                        ArrayList<HDPlaylistModel> insertedPlaylists = new ArrayList<>();
                        long updateLibraryPlaylistId = -1;
                        for (int i = 0; i < allPlaylists.size(); i++) {
                            HDPlaylistModel playlistModel = new HDPlaylistModel(allPlaylists.get(i));
                            if (!playlistModel.getTitle().equalsIgnoreCase(HDMainApplication.getInstance().getString(R.string.my_library))) {
                                playlistModel.setId(0);
                                insertedPlaylists.add(playlistModel);
                            } else {
                                // Holds the list index of the library playlist, not its id. If
                                // several playlists match the title, the last one wins; -1 means
                                // none.
                                updateLibraryPlaylistId = i;
                            }
                        }

                        long finalUpdateLibraryPlaylistId = updateLibraryPlaylistId;
                        HDPlaylistManager.getInstance().addPlaylists(insertedPlaylists, new HDBackRefillListener() {
                            @Override
                            public void onComplete(Error error, List<Object> datas) {
                                if (error != null) {
                                    return;
                                }
                                // totalPlaylists is indexed like insertedPlaylists, which relies
                                // on addPlaylists returning the saved playlists in the order they
                                // were given.
                                ArrayList<HDPlaylistModel> totalPlaylists = new ArrayList<>();
                                for (int i = 0; i < datas.size(); i++) {
                                    totalPlaylists.add(new HDPlaylistModel((HDPlaylistModel) datas.get(i)));
                                }

                                // checkTracksExist answers with a single map from trackId to
                                // detail items for tracks already stored. Only tracks absent from
                                // that map are inserted below.
                                HDPlaylistDetailManager.getInstance().checkTracksExist(allTracks, new HDBackRefillListener() {
                                    @Override
                                    public void onComplete(Error error, List<Object> datas) {
                                        if (error != null) {
                                            return;
                                        }
                                        if (datas != null) {
                                            // <trackId, playlistDetails>
                                            HashMap<String, ArrayList<HDPlaylistDetailItem>> input = (HashMap<String, ArrayList<HDPlaylistDetailItem>>)datas .get(0);
                                            // Tracks missing from the map are copied with id 0 so
                                            // storage assigns new ids, while the objects in
                                            // allTracks keep their backup ids for getIndexOfTrack.
                                            ArrayList<HDTrackModel> insertedTracks = new ArrayList<>();
                                            for (int i = 0; i < allTracks.size(); i++) {
                                                HDTrackModel track = new HDTrackModel(allTracks.get(i));
                                                if (input.get(track.getTrackId()) == null) {
                                                    track.setId(0);
                                                    insertedTracks.add(track);
                                                }
                                            }

                                            HDTrackManager.getInstance().addTracks(insertedTracks, new HDBackRefillListener() {
                                                @Override
                                                public void onComplete(Error error, List<Object> datas) {
                                                    if (error != null) {
                                                        return;
                                                    }
                                                    // Each newly stored track gets a one-item entry in
                                                    // the map, with its new id as the second constructor
                                                    // argument. The later lookup by trackId then finds
                                                    // new and existing tracks the same way, through
                                                    // getPdTrackId.
                                                    for (Object obj : datas) {
                                                        HDTrackModel track = new HDTrackModel((HDTrackModel) obj);
                                                        ArrayList<HDPlaylistDetailItem> playlistDetails = new ArrayList<>();
                                                        HDPlaylistDetailItem obj1 = new HDPlaylistDetailItem(0, track.getId(), 0, 0);
                                                        playlistDetails.add(obj1);
                                                        input.put(track.getTrackId(), playlistDetails);
                                                    }

                                                    // obj and allPlaylistDetails.get(i) are the same
                                                    // object. Clearing its id lets storage assign a new
                                                    // one, while its playlist and track ids are read and
                                                    // then replaced.
                                                    for (int i = 0; i < allPlaylistDetails.size(); i++) {
                                                        HDPlaylistDetailItem obj = allPlaylistDetails.get(i);
                                                        allPlaylistDetails.get(i).setId(0);
                                                        // Rows pointing at the library playlist keep their
                                                        // playlist id, and so do rows whose playlist id is
                                                        // not found in the backup.
                                                        int playlistIndex = getIndexOfPlaylist(obj.getPdPlaylistId(), allPlaylists);
                                                        if (playlistIndex != -1) {
                                                            if (!allPlaylists.get(playlistIndex).getTitle().equalsIgnoreCase(HDMainApplication.getInstance().getString(R.string.my_library))) {
                                                                // totalPlaylists lacks the library playlist, so
                                                                // indexes after it move down one. For example, with
                                                                // allPlaylists [A, library, B] the library index is
                                                                // 1 and insertedPlaylists is [A, B]. A row for B has
                                                                // index 2, drops to 1, and takes B's new id.
                                                                if (playlistIndex > finalUpdateLibraryPlaylistId && finalUpdateLibraryPlaylistId > -1) {
                                                                    playlistIndex --;
                                                                }
                                                                allPlaylistDetails.get(i).setPdPlaylistId(totalPlaylists.get(playlistIndex).getId());
                                                            }
                                                        }

                                                        // The row's track id is matched against the backup
                                                        // ids in allTracks. That track's trackId then leads
                                                        // to the map entry whose first item carries the id
                                                        // the track now has in the local database.
                                                        int trackIndex = getIndexOfTrack(obj.getPdTrackId(), allTracks);
                                                        if (trackIndex != -1) {
                                                            HDTrackModel trackModel = allTracks.get(trackIndex);
                                                            ArrayList<HDPlaylistDetailItem> array = input.get(trackModel.getTrackId());
                                                            long trackId = array.get(0).getPdTrackId();
                                                            allPlaylistDetails.get(i).setPdTrackId(trackId);
                                                        }
                                                    }

                                                    // Inserted only after every row is rewritten, since
                                                    // both id mappings must be complete first.
                                                    HDPlaylistDetailManager.getInstance().addPlaylistDetails(allPlaylistDetails, new HDBackRefillListener() {
                                                        @Override
                                                        public void onComplete(Error error, List<Object> datas) {
                                                            if (error != null) {
                                                                block.onComplete(error, "");
                                                                return;
                                                            }

                                                            block.onComplete(null, "");
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear search returning the first position whose id equals pdTrackId, or -1 when none
     * matches, including for an empty list.
     */
    private int getIndexOfTrack(long pdTrackId, ArrayList<HDTrackModel> mTracks) {

        for (int j = 0; j < mTracks.size(); j++) {
            if (mTracks.get(j).getId() == pdTrackId) {
                return j;
            }
        }
        return -1;
    }

    /**
     * The same linear search over playlists: first matching position by id, or -1.
     */
    private int getIndexOfPlaylist(long pdPlaylistId, ArrayList<HDPlaylistModel> mPlaylists) {
        for (int j = 0; j < mPlaylists.size(); j++) {
            if (mPlaylists.get(j).getId() == pdPlaylistId) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Asks the server for a new key name. block gets the "keyName" string on success. It gets an
     * error with a null result when the request fails, the body is empty, or the JSON lacks that
     * key.
     */
    public void getBackupId(HDCallManager block) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    HttpUrl ur = HttpUrl.parse(GET_BACKUPID_URL);
                    String res = GET(ur);
                    return res;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result) {
                // A JSONException falls through to the error call below, so onPostExecute calls
                // block once on every path.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        String keyname = jsonObj.getString("keyName");
                        block.onComplete(null, keyname);
                        return;
                    } catch (JSONException e) {
                    }
                }
                block.onComplete(new Error("Error in get backupid"), null);
            }
        }.execute();
    }

    /**
     * Synchronous plain GET with the shared client, returning the body text regardless of status;
     * callers run it in doInBackground.
     */
    private String GET(HttpUrl url) throws Exception {
        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        return response.body().string();
    }

    /**
     * Posts the authenticated form to BACKUP_URL and hands the raw response body to block. Any
     * non-empty body counts as success, and parsing is left to backupDatabaseWithKeyName.
     */
    private void getBackupLink(String keyName, HDCallManager block) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    String result = POST(client, BACKUP_URL, getAuthenticationParam(BACKUP_URL, keyName));
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result) {
                if (result != null && result.length() > 0) {
                    block.onComplete(null, result);
                    return;
                }
                block.onComplete(new Error("Error in get url"), null);
            }
        }.execute();
    }

    /**
     * Backup flow: fetch the upload link for keyName, read its "fileUrl", then upload the database
     * dump there. Each failure is passed to block with an empty result, and success reports a null
     * error with an empty string.
     */
    public void backupDatabaseWithKeyName(String keyName, HDCallManager block) {
        getBackupLink(keyName, new HDCallManager() {
            @Override
            public void onComplete(Error error, String result) {
                if (error != null) {
                    block.onComplete(error, "");
                    return ;
                }

                try {
                    JSONObject jsonBackupLink = new JSONObject(result);
                    String uploadFileUrl = jsonBackupLink.getString("fileUrl");
                    uploadData(keyName, uploadFileUrl, new HDCallManager() {
                        @Override
                        public void onComplete(Error error, String notUse) {
                            if (error != null) {
                                block.onComplete(error, "");
                                return;
                            }
                            block.onComplete(null, "");
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    block.onComplete(new Error(e.getMessage()), "");
                }
            }
        });
    }

    /**
     * Fetches the backup for keyName with two GETs: first the restore endpoint, for a "fileUrl",
     * then that file itself, whose full text goes to block. A missing key, a failed request or an
     * empty download all end in "Error in restore" with a null result.
     */
    public void restoreDatabaseWithKeyName(String keyName, HDCallManager block) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // The token is computed from SERVER_DOMAIN plus the path, while the request
                    // below is built from SERVER_DOMAIN_NOHTTP, so both must describe the same
                    // address.
                    HashMap<String, String> paramsMap = HDappsAthentina.createAuthentication(SERVER_DOMAIN + "/" + RESTORE_URL);
                    HttpUrl httpUrl = new HttpUrl.Builder()
                            .scheme( "http" )
                            .host( SERVER_DOMAIN_NOHTTP )
                            .addPathSegment(RESTORE_URL)
                            .addQueryParameter("Authtoken" , paramsMap.get("Authtoken"))
                            .addQueryParameter("Timestamp", paramsMap.get("Timestamp"))
                            .addQueryParameter("keyName", keyName)
                            .build();

                    String result = GET(httpUrl);
                    JSONObject jsonObj = new JSONObject(result);
                    String fileUrl = jsonObj.getString("fileUrl");

                    // getString throws when the key is absent, so reaching this check means the
                    // key existed. An empty value skips the download and yields null.
                    if (fileUrl != null && fileUrl.length() > 0) {
                        Request request = new Request.Builder()
                                .url(fileUrl)
                                .addHeader("content-type", "application/sql")
                                .build();

                        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        // The downloaded body is handed to onPostExecute unchanged.
                        return response.body().string();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result) {
                if (result != null && result.length() > 0) {
                    block.onComplete(null, result);
                    return;
                }
                block.onComplete(new Error("Error in restore"), null);
            }
        }.execute();
    }

    /**
     * Asks the parser for a JSON dump of the database, writes it to a cache file named after
     * keyName, and PUTs that file to uploadFileUrl. A null or empty dump reports Error("empty")
     * without sending any request.
     */
    private void uploadData(String keyName, String uploadFileUrl, HDCallManager block) {
        HDDatabaseParser.getInstance().parseDatabaseToJson(new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> array) {
                if (error != null) {
                    block.onComplete(error, null);
                    return;
                }

                if (array != null && array.size() > 0) {
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... voids) {
                            try {
                                JSONObject jsonObject = (JSONObject) array.get(0);

                                File outputDir = mContext.getCacheDir();
                                // The file path depends only on keyName, so a later upload with
                                // the same key overwrites the file.
                                File zipFile = new File(outputDir.getPath() + "/" + keyName);
                                Writer output = null;
                                output = new BufferedWriter(new FileWriter(zipFile));
                                output.write(jsonObject.toString());
                                output.close();

                                // The file is read when the request body is sent, so it must be
                                // fully written and closed before this point.
                                RequestBody fileBody = RequestBody.create(MediaType.parse("application/sql"), zipFile);

                                Request request = new Request.Builder()
                                        .url(uploadFileUrl)
                                        .method("PUT", fileBody)
                                        .addHeader("content-type", "application/sql")
                                        .build();
                                // Exceptions in this block are swallowed and lead to a null
                                // result, which onPostExecute reports as an error with a null
                                // message.
                                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                                String result = response.body().string();
                                return result;
                            } catch (Exception e) {
                                e.getMessage();
                            }
                            return null;
                        }
                        @Override
                        protected void onPostExecute(String result) {
                            // Only an empty or all-whitespace response body counts as success. A
                            // null result, or any text in the body, is passed back as the error
                            // message; a body of "OK", for example, produces an Error whose
                            // message is "OK".
                            if (result == null || result.trim().length() > 0) {
                                block.onComplete(new Error(result), "");
                                return;
                            }
                            block.onComplete(null, "");
                        }
                    }.execute();
                } else {
                    // A parser result with no elements is reported as an error here, with a null
                    // result instead of an empty string.
                    block.onComplete(new Error("empty"), null);
                }
            }
        });
    }

    /**
     * Queries the checkExist endpoint for keyName and passes back the "isExist" field as a string,
     * leaving its meaning to the caller. Failures and empty values give "Error in check".
     */
    public void checkFileExist(String keyName, HDCallManager block) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    HashMap<String, String> paramsMap = HDappsAthentina.createAuthentication(SERVER_DOMAIN + "/" + CHECK_EXIST);
                    HttpUrl httpUrl = new HttpUrl.Builder()
                            .scheme( "http" )
                            .host( SERVER_DOMAIN_NOHTTP )
                            .addPathSegment(CHECK_EXIST)
                            .addQueryParameter("Authtoken" , paramsMap.get("Authtoken"))
                            .addQueryParameter("Timestamp", paramsMap.get("Timestamp"))
                            .addQueryParameter("keyName", keyName)
                            .build();

                    String result = GET(httpUrl);
                    JSONObject jsonObj = new JSONObject(result);
                    String isExist = jsonObj.getString("isExist");
                    return isExist;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result) {
                if (result != null && result.length() > 0) {
                    block.onComplete(null, result);
                    return;
                }
                block.onComplete(new Error("Error in check"), null);
            }
        }.execute();
    }

    /**
     * Makes the same request as the first step of restoreDatabaseWithKeyName, but returns the
     * "fileUrl" itself instead of downloading it, with a bare "Error" on failure.
     */
    public void getJsonLink(String keyName, HDCallManager block) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    HashMap<String, String> paramsMap = HDappsAthentina.createAuthentication(SERVER_DOMAIN + "/" + RESTORE_URL);
                    HttpUrl httpUrl = new HttpUrl.Builder()
                            .scheme( "http" )
                            .host( SERVER_DOMAIN_NOHTTP )
                            .addPathSegment(RESTORE_URL)
                            .addQueryParameter("Authtoken" , paramsMap.get("Authtoken"))
                            .addQueryParameter("Timestamp", paramsMap.get("Timestamp"))
                            .addQueryParameter("keyName", keyName)
                            .build();

                    String result = GET(httpUrl);
                    JSONObject jsonObj = new JSONObject(result);
                    String fileUrl = jsonObj.getString("fileUrl");

                    if (fileUrl != null && fileUrl.length() > 0) {
                        return fileUrl;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result) {
                if (result != null && result.length() > 0) {
                    block.onComplete(null, result);
                    return;
                }
                block.onComplete(new Error("Error"), null);
            }
        }.execute();
    }


}
