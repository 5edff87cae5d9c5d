/*
 * Fetches search suggestions for a query from a configurable server over a synchronous HTTP call.
 * The results come from the second element of the JSON array response, are returned as a new list,
 * and are also copied into the static stores list. The HTTP client and the last call are static,
 * so they are shared by all callers.
 */
package com.telnorel.musisnow.utils;

import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.net.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class StoresData {
  /**
   * The call made most recently, kept so that the next request can cancel it.
   */
  private static Call call;
  private static OkHttpClient client = null;

  /**
   * Cleared at the start of each non-null query and emptied again on any failure.
   */
  private static List<String> stores = new ArrayList<>();
  public static List<String> getStores(){
    return stores;
  }

  /**
   * A null query returns an empty list and leaves stores unchanged.
   */
  public static List<String> filterData(final String query){
    List<String> filtered = new ArrayList<>();
    // fetch search suggestions for the query
    if(query != null) {
      String filtredQuery = query.toLowerCase();
      stores.clear();
      try {
         String urlString = PreferencesHelper.getInstance().getConfig("suggest_server", "https://suggestqueries.google.com")
             + "/complete/search?client=firefox&ds=yt&hl=en&q="
             + URLEncoder.encode(filtredQuery.trim(), "UTF-8");

        // Built once, with cookies persisted in shared preferences and NO_PROXY so that no proxy
        // is used.
        if(client == null) {
          client = new OkHttpClient.Builder()
              .cookieJar(new PersistentCookieJar(new SetCookieCache(),
                  new SharedPrefsCookiePersistor(HDMainApplication.getInstance())))
              .proxy(Proxy.NO_PROXY).build();
        }

        Request request = new Request.Builder().url(urlString).build();

        // Cancel previous
        if(call != null) {
          // A previous call is cancelled and dropped only if it has already been executed.
          if (call.isExecuted()) {
            call.cancel();
            call = null;
          }
        }

        call = client.newCall(request);

        // Blocks the calling thread until the response arrives.
        Response response = FirebasePerfOkHttpClient.execute(call);

        String json = response.body().string();
        JSONArray jsonArray = new JSONArray(json);
        // For a response such as ["abc",["abc news","abcd"]], element 1 gives two suggestions.
        JSONArray jsonCateory = jsonArray.getJSONArray(1);

        for (int i = 0; i < jsonCateory.length(); i++) {
          filtered.add(jsonCateory.getString(i));
          stores.add(jsonCateory.getString(i));
        }

      }catch (Exception ex){
        // Any network or parse error empties stores, but filtered still returns the entries added
        // before the error.
        stores.clear();
      }
    }

    return filtered;
  }

}
