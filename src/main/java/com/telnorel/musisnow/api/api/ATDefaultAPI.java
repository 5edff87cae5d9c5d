/*
 * Base class for API callers. It holds the Context, a lazily created ATRequester, the previous
 * response and a static script string that all instances share. Subclasses override executeAPI,
 * whose base version does nothing. onExecuteNewAPI fetches a YouTube watch page for a video id and
 * finds the first match of a pattern held in string resources. It then wraps that match in braces,
 * parses it with Gson as a LinkModel and reports its stream URL. ReadFromfile loads a text asset
 * into one string.
 */
package com.telnorel.musisnow.api.api;

import android.content.Context;
import android.content.res.AssetManager;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.LinkModel;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ATDefaultAPI {
    public Context context;
    public ATRequester requester;
    public ATAPIResponse oldResponse;
    /**
     * Static, so one value is seen by every instance; ATCommonAPI passes it to each script run.
     */
    public static String js;

    public ATDefaultAPI(Context con) {
        context = con;
    }

    public interface APIListener {
        void onComplete(ATAPIResponse response);

        void onError(Throwable e);
    }

    public interface YoutubeAPIListener {
        void onComplete(String response);

        void onError(Throwable e);
    }

    /**
     * Reads the asset line by line and appends a newline after each line, so a file without a
     * trailing newline gains one. On any error the text read so far is returned, which may be
     * empty.
     */
    public String ReadFromfile(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets()
                    .open(fileName, AssetManager.ACCESS_RANDOM);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line + "\n");
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
                e2.getMessage();
            }

        }
        return returnString.toString();
    }

    public void executeAPI(APIListener listener) {
    }

    public void onExecuteNewAPI(YoutubeAPIListener listener, String id) {
        // The requester is created on first use and kept, so later calls share its client and
        // cookie jar; a new request on it cancels any call still in flight.
        if (requester == null)
            requester = new ATRequester(context);

        HashMap<String, String> header = new HashMap<>();
        header.put("User-Agent", context.getResources().getString(R.string.user_agent));

        String url = "https://www.youtube.com/watch?v=" + id;
        requester.request(url, "GET", null, header, new ATRequester.Listener() {
            @Override
            public void onComplete(Exception e, Object response) {
                if (e == null) {
                    String res = (String) response;
                    Pattern p = Pattern.compile(context.getResources().getString(R.string.pattern));
                    Matcher m = p.matcher(res);
                    // Only the first match is used, because the loop returns after it; the error
                    // below is reached only when nothing matches.
                    while (m.find()) {
                        // Adding braces makes the matched text a JSON object that Gson can read
                        // into LinkModel.
                        String js = "{" + res.substring(m.start(), m.end()) + "}";
                        Gson gson = new Gson();
                        LinkModel home = gson.fromJson(js, LinkModel.class);
                        String urlns = home.getUrlStream();
                        listener.onComplete(urlns);
                        return;
                    }
                    listener.onError(new Throwable(""));
                } else {
                    listener.onError(e);
                }

            }
        });
    }

}
