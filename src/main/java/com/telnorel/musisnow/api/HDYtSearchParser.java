/*
 * Turns a fetched search page into track or playlist results by running a JavaScript extraction
 * function inside a WebView. parser reads the OkHttp response body on the calling thread, then
 * posts to the main thread, where the page text is wrapped in a JSON argument and passed to one of
 * three script functions chosen by the search type. The script's return value comes back
 * JSON-encoded, is unwrapped and parsed into SearchResult or SearchResultPlaylist, and is handed
 * to the listener on the main thread. The cacheResponse field holds the latest response, so a
 * result from an older call is reported as canceled.
 */
package com.telnorel.musisnow.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class HDYtSearchParser implements HDRequester.HDYtParser {

    private Context context;
    /**
     * Most recent response passed to parser; each script callback compares it with its own
     * response to detect that a newer call has started.
     */
    Response cacheResponse;
    WebView webView;
    /**
     * Script source placed before every evaluation, with the function call appended after it, so
     * this text has to define the function chosen by the search type.
     */
    String javaScript;
    /**
     * Selects the script function in parser: 0 for track search, 1 for playlist search, and any
     * other value, including this default of -1, for trending.
     */
    int mSearchType = -1;

    /**
     * Creates a private WebView with JavaScript enabled so evaluateJavascript can run the
     * extraction functions, and stores type as mSearchType.
     */
    public HDYtSearchParser (Context context, int type) {
        this.context = context;
        webView = new WebView(context);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("");
        mSearchType = type;
    }

    /**
     * Reuses a caller-supplied WebView and script; mSearchType keeps its default of -1, so parser
     * selects the trending function.
     */
    public HDYtSearchParser(WebView webView, String javaScript) {
        this.webView = webView;
        this.javaScript = javaScript;
    }

    /**
     * One page of track results plus the next_page_url value, which the request classes here use
     * unchanged as the URL of the following page.
     */
    public class SearchResult {
        public String nextPageToken;
        public ArrayList<HDTrackModel> array = new ArrayList<>();
    }
    /**
     * Playlist counterpart of SearchResult, with the same next-page handling.
     */
    public class SearchResultPlaylist {
        public String nextPageToken;
        public ArrayList<HDPlaylistModel> array = new ArrayList<>();
    }

    @Override
    public void parser(final Response response, final ParserListener listener) {
        // Recorded before any work, so a later call that replaces it marks this call's result as
        // canceled.
        cacheResponse = response;
        String s = null;
        // Reading the body can block the calling thread; if it fails, for example on a canceled
        // call, the listener gets a Canceled exception and a null result on the main thread, and
        // the WebView is never touched.
        try {
            s = response.body().string();
        } catch (Exception exception) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                listener.parserComplete(new Exception("Canceled"), null);
            });
            exception.printStackTrace();
            return ;
        }
        String functionSearch;
        // Example: type 1 selects se_par_pl and yields SearchResultPlaylist, while type 2 falls
        // through to se_par_trending and yields SearchResult.
        if (mSearchType == 0) {
            functionSearch = "se_par";
        } else if (mSearchType == 1) {
            functionSearch = "se_par_pl";
        } else {
            functionSearch = "se_par_trending";
        }
        // WebView calls belong on the UI thread, so evaluation is posted to the main looper of the
        // WebView's own context.
        Handler handler = new Handler(webView.getContext().getMainLooper());
        // Effectively final copy for the lambda, needed because s is assigned twice above.
        String finalS = s;
        handler.post(() -> {
            // Building the argument through JSONObject escapes quotes, backslashes and newlines in
            // the page, so the whole page can be embedded as an object literal in the script call.
            Map<String, String> map = new HashMap<>();
            map.put("html", finalS);
            map.put("ver", "1.1.24");
            JSONObject jsonObject = new JSONObject(map);

            // The script text and the function call run as one evaluation, and the function's
            // return value reaches onReceiveValue as a JSON-encoded string.
            webView.evaluateJavascript(javaScript + "; " + functionSearch + "("+jsonObject.toString()+");", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    // A result is always delivered, holding whatever was parsed before any failure
                    if (functionSearch.compareTo("se_par") == 0) {
                        SearchResult ret = new SearchResult();
                        Exception exception = null;
                        String next_page_url = null;
                        ArrayList<HDTrackModel> array = null;
                        try {
                            JsonParser parser = new JsonParser();
                            // A returned string arrives quoted and escaped, and getAsString
                            // unwraps it into the raw JSON text parsed next; if the script returns
                            // null or an object, this throws before array is allocated, so
                            // ret.array ends up null.
                            String stringValue = parser.parse(s).getAsString();
                            array = new ArrayList<>();

                            JSONObject jsonObject = new JSONObject(stringValue);
                            // results is required: without it this throws with array still empty
                            // but non-null, while next_page_url is optional and stays null when
                            // absent.
                            JSONArray array2 = jsonObject.getJSONArray("results");
                            if (jsonObject.has("next_page_url")) {
                                next_page_url = jsonObject.getString("next_page_url");
                            }

                            for (int i = 0; i < array2.length(); i ++) {
                                JSONObject obj = (JSONObject) array2.get(i);

                                // Every field is required, so the first item missing one stops the
                                // loop, keeping the items already added and reporting the
                                // exception.
                                String resultID = obj.getString("id");
                                String title = obj.getString("title");
                                String user = obj.getString("user");
                                long duration = obj.getLong("duration");
                                String artwork = obj.getString("image");

                                HDTrackModel trackModel = new HDTrackModel(resultID, duration, title, user, artwork, null);

                                // contains relies on HDTrackModel's equals, so repeated entries
                                // are dropped in whatever sense that method defines.
                                if (!array.contains(trackModel)) {
                                    array.add(trackModel);
                                }

                            }
                        } catch (Exception e) {
                            exception = e;
                        }
                        ret.array = array;
                        ret.nextPageToken = next_page_url;

                        // WebView delivers this callback on the UI thread, so normally the
                        // listener is called directly; the else branch still routes delivery
                        // through the main looper.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            // Example: parser runs with response A, then with B before A's script
                            // returns; cacheResponse is now B, so A's callback reports Canceled
                            // while still passing its parsed result.
                            Exception finalException = cacheResponse != response ? new Exception("Canceled") : exception;
                            listener.parserComplete(finalException, ret);
                        }
                        else {
                            Exception finalException1 = exception;
                            SearchResult finalRet = ret;
                            Handler mHandler = new Handler(context.getMainLooper());
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    // The staleness check runs inside the posted runnable, so a
                                    // newer call that arrives before it executes still marks this
                                    // result canceled.
                                    Exception finalException = cacheResponse != response ? new Exception("Canceled") : finalException1;
                                    listener.parserComplete(finalException, finalRet);
                                }
                            });
                        }
                    }
                    else if (functionSearch.compareTo("se_par_pl") == 0) {
                        // Same flow as the track branch, but each item becomes an HDPlaylistModel
                        // and imagedefault and videoCount are also required.
                        SearchResultPlaylist ret = new SearchResultPlaylist();
                        Exception exception = null;
                        String next_page_url = null;
                        ArrayList<HDPlaylistModel> array = null;
                        try {
                            JsonParser parser = new JsonParser();
                            String stringValue = parser.parse(s).getAsString();
                            array = new ArrayList<>();

                            JSONObject jsonObject = new JSONObject(stringValue);
                            JSONArray array2 = jsonObject.getJSONArray("results");
                            if (jsonObject.has("next_page_url")) {
                                next_page_url = jsonObject.getString("next_page_url");
                            }

                            for (int i = 0; i < array2.length(); i ++) {
                                JSONObject obj = (JSONObject) array2.get(i);

                                String result = obj.getString("id");
                                String title = obj.getString("title");
                                String user = obj.getString("user");
                                String artworkDefault = obj.getString("imagedefault");
                                long counts = obj.getLong("videoCount");

                                HDPlaylistModel playlistModel = new HDPlaylistModel(0L, 0L, result, title,
                                        HDMainApplication.getInstance().getDatabase().getPlaylistOption());
                                // Count, user and artwork are set on public fields after
                                // construction.
                                playlistModel.mVideoCount = counts;
                                playlistModel.mUser = user;
                                playlistModel.mArtwork = artworkDefault;

                                // Duplicates are judged by HDPlaylistModel's equals.
                                if (!array.contains(playlistModel)) {
                                    array.add(playlistModel);
                                }

                            }
                        } catch (Exception e) {
                            exception = e;
                        }
                        ret.array = array;
                        ret.nextPageToken = next_page_url;

                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            Exception finalException = cacheResponse != response ? new Exception("Canceled") : exception;
                            listener.parserComplete(finalException, ret);
                        }
                        else {
                            Exception finalException1 = exception;
                            SearchResultPlaylist finalRet = ret;
                            Handler mHandler = new Handler(context.getMainLooper());
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    Exception finalException = cacheResponse != response ? new Exception("Canceled") : finalException1;
                                    listener.parserComplete(finalException, finalRet);
                                }
                            });
                        }
                    }
                    else if (functionSearch.compareTo("se_par_trending") == 0) {
                        // Trending reads the same fields and returns the same SearchResult type as
                        // the track branch; only the script function differs.
                        SearchResult ret = new SearchResult();
                        Exception exception = null;
                        String next_page_url = null;
                        ArrayList<HDTrackModel> array = null;
                        try {
                            JsonParser parser = new JsonParser();
                            String stringValue = parser.parse(s).getAsString();
                            array = new ArrayList<>();

                            JSONObject jsonObject = new JSONObject(stringValue);
                            JSONArray array2 = jsonObject.getJSONArray("results");
                            if (jsonObject.has("next_page_url")) {
                                next_page_url = jsonObject.getString("next_page_url");
                            }

                            for (int i = 0; i < array2.length(); i ++) {
                                JSONObject obj = (JSONObject) array2.get(i);

                                String resultID = obj.getString("id");
                                String title = obj.getString("title");
                                String user = obj.getString("user");
                                long duration = obj.getLong("duration");
                                String artwork = obj.getString("image");

                                HDTrackModel trackModel = new HDTrackModel(resultID, duration, title, user, artwork, null);

                                if (!array.contains(trackModel)) {
                                    array.add(trackModel);
                                }
                            }
                        } catch (Exception e) {
                            exception = e;
                        }
                        ret.array = array;
                        ret.nextPageToken = next_page_url;

                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            Exception finalException = cacheResponse != response ? new Exception("Canceled") : exception;
                            listener.parserComplete(finalException, ret);
                        }
                        else {
                            Exception finalException1 = exception;
                            SearchResult finalRet = ret;
                            Handler mHandler = new Handler(context.getMainLooper());
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    Exception finalException = cacheResponse != response ? new Exception("Canceled") : finalException1;
                                    listener.parserComplete(finalException, finalRet);
                                }
                            });
                        }
                    }

                }
            });
        });

    }
}
