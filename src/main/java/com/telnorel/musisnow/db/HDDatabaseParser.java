/*
 * Moves the app's tracks, playlists and playlist-detail rows between the database managers and
 * JSON. parseDatabaseToJson reads tracks, then playlists, then details through nested asynchronous
 * callbacks, and hands the listener one object holding three arrays. parseJsonToDatabase goes the
 * other way only as far as memory: it refills the singleton's three lists from an object whose
 * sections are wrapped in "values" and "nameValuePairs" layers, and the caller reads them back
 * through the getters. getAllDataAsJson builds a nested export instead, one object per playlist
 * with its tracks under "items", walking the playlists recursively one at a time.
 */
package com.telnorel.musisnow.db;

import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDPlaylistDetailItem;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.utils.HDDatabaseHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HDDatabaseParser {

    /**
     * Filled only by parseJsonToDatabase or replaced through the setter; the getter hands out this
     * same list, so callers see any later clear and refill.
     */
    private ArrayList<HDTrackModel> allTracks = new ArrayList();
    private ArrayList<HDPlaylistModel> allPlaylists = new ArrayList();
    private ArrayList<HDPlaylistDetailItem> allPlaylistDetails = new ArrayList();
    /**
     * These three keys name the sections both in the object parseDatabaseToJson builds and in the
     * object parseJsonToDatabase reads.
     */
    public static String KEY_TRACKS = "tracks";
    public static String KEY_PLAYLISTS = "playlists";
    public static String KEY_PLAYLIST_DETAILS = "playlistdetails";
    private static HDDatabaseParser mInstance;


    public ArrayList<HDTrackModel> getAllTracks() {
        return allTracks;
    }

    public void setAllTracks(ArrayList<HDTrackModel> allTracks) {
        this.allTracks = allTracks;
    }

    public ArrayList<HDPlaylistModel> getAllPlaylists() {
        return allPlaylists;
    }

    public void setAllPlaylists(ArrayList<HDPlaylistModel> allPlaylists) {
        this.allPlaylists = allPlaylists;
    }

    public ArrayList<HDPlaylistDetailItem> getAllPlaylistDetails() {
        return allPlaylistDetails;
    }

    public void setAllPlaylistDetails(ArrayList<HDPlaylistDetailItem> allPlaylistDetails) {
        this.allPlaylistDetails = allPlaylistDetails;
    }

    private HDDatabaseParser() {
    }

    /**
     * Created on the first call; every later call returns the same object, so all callers share
     * the three lists above.
     */
    public static HDDatabaseParser getInstance() {
        if (mInstance == null) {
            mInstance = new HDDatabaseParser();
        }
        return mInstance;
    }

    /**
     * Each stage starts only inside the previous stage's callback, so the three reads run in
     * order. An error from any read is passed on with a null result, and the later reads are not
     * started. On success, two tracks, one playlist and no details give
     * {"tracks":[{...},{...}],"playlists":[{...}],"playlistdetails":[]}.
     */
    public void parseDatabaseToJson(final HDBackRefillListener listener) {
        // These are final locals so the nested callbacks can append to them; each stage fills its
        // array before the next stage begins.
        final JSONArray allTrackJson = new JSONArray();
        final JSONArray allPlaylistJson = new JSONArray();
        final JSONArray allPlaylistDetailsJson = new JSONArray();
        HDTrackManager.getInstance().getAllTracks(new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> result) {
                if (error != null) {
                    listener.onComplete(error, null);
                } else {
                    for (int index = 0; index < result.size(); ++index) {
                        HDTrackModel item = (HDTrackModel) result.get(index);
                        long id = item.getId();
                        String trackId = item.getTrackId();
                        long duration = item.getDuration();
                        // Stored as epoch milliseconds; convertJsonToTrack turns this number back
                        // into a Date.
                        long createAt = item.getCreateAt().getTime();
                        String title = item.getTitle();
                        String artist = item.getArtist();
                        String artwork = item.getArtwork();
                        String streamingUrl = item.getStreamingUrl();
                        long playHit = item.getPlayHit();
                        long tIndex = item.getIndex();
                        JSONObject trackJson = new JSONObject();
                        try {
                            trackJson.put("id", id);
                            trackJson.put("trackId", trackId);
                            trackJson.put("duration", duration);
                            trackJson.put("createAt", createAt);
                            trackJson.put("title", title);
                            trackJson.put("artist", artist);
                            trackJson.put("artwork", artwork);
                            trackJson.put("streamingUrl", streamingUrl);
                            trackJson.put("playHit", playHit);
                            // The model's index goes out under the key "tIndex", the name
                            // convertJsonToTrack reads.
                            trackJson.put("tIndex", tIndex);
                            allTrackJson.put(trackJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    HDPlaylistManager.getInstance().getAllPlaylists(new HDBackRefillListener() {
                        @Override
                        public void onComplete(Error error, List<Object> result) {
                            if (error != null) {
                                listener.onComplete(error, null);
                            } else {
                                for (int index = 0; index < result.size(); ++index) {
                                    HDPlaylistModel item = (HDPlaylistModel) result.get(index);
                                    long Id = item.getId();
                                    long pIndex = item.getPlaylistIndex();
                                    long pOption = item.getOption();
                                    String pOnlinePlaylistId = item.getOnlinePlaylistId();
                                    String pTitle = item.getTitle();
                                    JSONObject playlistJson = new JSONObject();
                                    try {
                                        playlistJson.put("id", Id);
                                        playlistJson.put("pIndex", pIndex);
                                        playlistJson.put("pOnlinePlaylistId", pOnlinePlaylistId);
                                        playlistJson.put("pTitle", pTitle);
                                        // convertJsonToPlaylistModel treats this key as optional
                                        // when reading, while the other four are required.
                                        playlistJson.put("pOption", pOption);
                                        allPlaylistJson.put(playlistJson);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                HDPlaylistDetailManager.getInstance().getAllPlaylistDetail(new HDBackRefillListener() {
                                    @Override
                                    public void onComplete(Error error, List<Object> result) {
                                        if (error != null) {
                                            listener.onComplete(error, null);
                                        } else {
                                            for (int index = 0; index < result.size(); ++index) {
                                                HDPlaylistDetailItem item = (HDPlaylistDetailItem) result.get(index);
                                                long pdId = item.getId();
                                                long pdTrackId = item.getPdTrackId();
                                                long pdPlaylistId = item.getPdPlaylistId();
                                                long pdIndex = item.getPdIndex();
                                                JSONObject playlistDetailJson = new JSONObject();
                                                try {
                                                    // Each detail is written as four numbers under
                                                    // pd-prefixed keys, the same keys
                                                    // convertJsonToPlaylistDetail reads back.
                                                    playlistDetailJson.put("pdId", pdId);
                                                    playlistDetailJson.put("pdTrackId", pdTrackId);
                                                    playlistDetailJson.put("pdPlaylistId", pdPlaylistId);
                                                    playlistDetailJson.put("pdIndex", pdIndex);
                                                    allPlaylistDetailsJson.put(playlistDetailJson);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            JSONObject dataObj = new JSONObject();
                                            try {
                                                dataObj.put(KEY_TRACKS, allTrackJson);
                                                dataObj.put(KEY_PLAYLISTS, allPlaylistJson);
                                                dataObj.put(KEY_PLAYLIST_DETAILS, allPlaylistDetailsJson);

                                                ArrayList<Object> dataChanged = new ArrayList<>();
                                                dataChanged.add(dataObj);
                                                // The result list carries a single JSONObject rather
                                                // than the models themselves.
                                                listener.onComplete(null, dataChanged);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears all three lists, then fills them in the order tracks, playlists, details. Each
     * section must be an object with a "values" array whose entries keep their fields under
     * "nameValuePairs". The object parseDatabaseToJson produces maps each key straight to an
     * array, so it is not accepted as is. Nothing is written to the database here.
     */
    public void parseJsonToDatabase(JSONObject obj, HDBackRefillListener listener) {
        // Clearing first keeps entries from an earlier call out of this one. If parsing stops
        // partway, the lists hold only what was read before the failure, for example all tracks
        // but no playlists.
        allPlaylists.clear();
        allPlaylistDetails.clear();
        allTracks.clear();
        try {
            JSONObject allTrackObj = obj.getJSONObject(KEY_TRACKS);
            JSONArray tracksArr = allTrackObj.getJSONArray("values");

            for (int index = 0; index < tracksArr.length(); ++index) {
                JSONObject trackJson = tracksArr.getJSONObject(index);
                // A missing "nameValuePairs" layer throws and aborts the whole parse. A missing
                // field inside it only drops that one entry, since the converter returns null.
                JSONObject trackNameValues = trackJson.getJSONObject("nameValuePairs");
                HDTrackModel track = convertJsonToTrack(trackNameValues);
                if (track != null) {
                    allTracks.add(track);
                }
            }

            JSONObject allPlaylistObj = obj.getJSONObject(KEY_PLAYLISTS);
            JSONArray playlistsArr = allPlaylistObj.getJSONArray("values");

            for (int index = 0; index < playlistsArr.length(); ++index) {
                JSONObject playlistJson = playlistsArr.getJSONObject(index);
                JSONObject playlistNameValues = playlistJson.getJSONObject("nameValuePairs");
                HDPlaylistModel playlist = convertJsonToPlaylistModel(playlistNameValues);
                if (playlist != null) {
                    allPlaylists.add(playlist);
                }
            }

            JSONObject allPlaylistDetailObj = obj.getJSONObject(KEY_PLAYLIST_DETAILS);
            JSONArray playlistDetailsArr = allPlaylistDetailObj.getJSONArray("values");

            for (int index = 0; index < playlistDetailsArr.length(); ++index) {
                JSONObject playlistDetailJson = playlistDetailsArr.getJSONObject(index);
                JSONObject playlistDetailNameValues = playlistDetailJson.getJSONObject("nameValuePairs");
                HDPlaylistDetailItem playlistDetail = convertJsonToPlaylistDetail(playlistDetailNameValues);
                if (playlistDetail != null) {
                    allPlaylistDetails.add(playlistDetail);
                }
            }

            // Success carries neither an error nor data; the parsed models live in the three
            // lists.
            listener.onComplete(null, null);
        } catch (JSONException e) {
            // Any structural JSONException becomes an Error for the listener, so the caller is
            // told of the failure instead of getting a success call.
            listener.onComplete(new Error(e.getMessage()), null);
            e.printStackTrace();
        }
    }

    /**
     * All ten keys are required. If any is missing or of the wrong kind, the exception is caught
     * and null is returned, and the caller skips that track.
     */
    private HDTrackModel convertJsonToTrack(JSONObject trackJson) {
        try {
            long id = trackJson.getLong("id");
            String trackId = trackJson.getString("trackId");
            long duration = trackJson.getLong("duration");
            long createAt = trackJson.getLong("createAt");
            String title = trackJson.getString("title");
            String artist = trackJson.getString("artist");
            String artwork = trackJson.getString("artwork");
            String streamingUrl = trackJson.getString("streamingUrl");
            long playHit = trackJson.getLong("playHit");
            long tIndex = trackJson.getLong("tIndex");
            // createAt was stored as milliseconds, so it is wrapped back into a Date here.
            return new HDTrackModel(id, trackId, duration, new Date(createAt), title, artist, artwork, streamingUrl, playHit, tIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private HDPlaylistDetailItem convertJsonToPlaylistDetail(JSONObject pdJson) {
        try {
            // The JSON key is pdId, while the model takes it as its plain id.
            long id = pdJson.getLong("pdId");
            long pdTrackId = pdJson.getLong("pdTrackId");
            long pdPlaylistId = pdJson.getLong("pdPlaylistId");
            long pdIndex = pdJson.getLong("pdIndex");
            return new HDPlaylistDetailItem(id, pdTrackId, pdPlaylistId, pdIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * id, pIndex, pOnlinePlaylistId and pTitle are required; only pOption may be absent.
     */
    private HDPlaylistModel convertJsonToPlaylistModel(JSONObject pJson) {
        try {
            long pId = pJson.getLong("id");
            long pIndex = pJson.getLong("pIndex");
            String pOnlinePlaylistId = pJson.getString("pOnlinePlaylistId");
            String pTitle = pJson.getString("pTitle");
            // Entries without pOption get this value, so they still parse instead of being dropped
            // as null.
            long pOption = 4; //Default options
            if(pJson.has("pOption")){
                pOption = pJson.getLong("pOption");
            }
            return new HDPlaylistModel(pId, pIndex, pOnlinePlaylistId, pTitle, pOption);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called with the array built by getAllDataAsJson, one object per playlist in list order.
     */
    public interface AllDataAsJsonCallback {
        void onCompletion(JSONArray result);
    }

    /**
     * Reads every playlist, then starts the recursive walk; the callback is invoked from the end
     * of that walk, not directly from here.
     */
    public void getAllDataAsJson(final AllDataAsJsonCallback callback) {
        HDPlaylistManager.getInstance().getAllPlaylists((error, result) -> {

            final List playlists = result;
            final JSONArray ret = new JSONArray();
            // The walk starts at index 0 with an empty array, and each step appends one playlist
            // before moving on.
            __getAllDataAsJson(playlists, 0, ret, callback);
        });
    }

    // Serializes the playlists one by one, each with its tracks, then hands the array to the callback
    private void __getAllDataAsJson(final List playlists, final int idx, final JSONArray jsonArray, final AllDataAsJsonCallback callback) {

        // Base case: once idx passes the last playlist, the finished array goes to the callback.
        // With no playlists this happens at once with an empty array.
        if (idx >= playlists.size()) {
            callback.onCompletion(jsonArray);
            return;
        }

        final HDPlaylistModel playlist = (HDPlaylistModel) playlists.get(idx);

        final JSONObject playlistObject = new JSONObject();

        try {

            final long id = playlist.getId();
            final long pIndex = playlist.getPlaylistIndex();
            final long pOption = playlist.getOption();
            final String pOnlinePlaylistId = playlist.getOnlinePlaylistId();
            final String pTitle = playlist.getTitle();

            playlistObject.put("id", id);
            playlistObject.put("pIndex", pIndex);
            playlistObject.put("pOnlinePlaylistId", pOnlinePlaylistId);
            playlistObject.put("pTitle", pTitle);
            playlistObject.put("pOption", pOption);
        } catch (Exception e) {
            // A playlist whose fields cannot be put is skipped entirely: it is not added to the
            // array, and its tracks are never read.
            __getAllDataAsJson(playlists, idx + 1, jsonArray, callback);
            return;
        }

        // The object goes into the array now and its "items" are attached later, so the array
        // keeps playlist order even though the tracks arrive through a callback.
        jsonArray.put(playlistObject);

        // The next playlist is handled only from inside this callback, so track reads run one at a
        // time. For example, playlists with ids 3 and 5 give
        // [{"id":3,...,"items":[...]},{"id":5,...,"items":[...]}].
        HDDatabaseHelper.getInstance().getAllTracksInPlaylist(playlist.getId(), 0, new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> listTracks) {

                try {
                    final JSONArray items = new JSONArray();
                    // items is attached before the loop, so if a track fails to serialize, the
                    // playlist keeps the tracks added before it and the rest are left out.
                    playlistObject.put("items", items);

                    for (int index = 0; index < listTracks.size(); ++index) {

                        HDTrackModel item = (HDTrackModel) listTracks.get(index);

                        long id = item.getId();
                        String trackId = item.getTrackId();
                        long duration = item.getDuration();
                        // This is the same track shape as in parseDatabaseToJson, with createAt in
                        // epoch milliseconds, so convertJsonToTrack can read each entry.
                        long createAt = item.getCreateAt().getTime();
                        String title = item.getTitle();
                        String artist = item.getArtist();
                        String artwork = item.getArtwork();
                        String streamingUrl = item.getStreamingUrl();
                        long playHit = item.getPlayHit();
                        long tIndex = item.getIndex();

                        JSONObject trackJson = new JSONObject();

                        trackJson.put("id", id);
                        trackJson.put("trackId", trackId);
                        trackJson.put("duration", duration);
                        trackJson.put("createAt", createAt);
                        trackJson.put("title", title);
                        trackJson.put("artist", artist);
                        trackJson.put("artwork", artwork);
                        trackJson.put("streamingUrl", streamingUrl);
                        trackJson.put("playHit", playHit);
                        trackJson.put("tIndex", tIndex);

                        items.put(trackJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether or not the track loop threw, so the walk always moves on to the
                // next playlist.
                __getAllDataAsJson(playlists, idx + 1, jsonArray, callback);
            }
        });
    }
}
