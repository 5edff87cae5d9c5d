package com.telnorel.musisnow.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.stream.MalformedJsonException;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.api.Exception.NetworkException;
import com.telnorel.musisnow.model.RequestType;
import com.telnorel.musisnow.retrofit.RemoteConfigAPI;
import com.telnorel.musisnow.retrofit.RetrofitClient;
import com.telnorel.musisnow.retrofit.YoutubeAPI;
import com.telnorel.musisnow.utils.HDTienIch;
import com.telnorel.musisnow.utils.PreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Reads YouTube lists for the app: fetches the raw page through {@link YoutubeAPI} (a playlist,
 * search results, playlist search results, the trending feed of a region, or a watch page for a
 * video and its related videos), posts it to the app's parser server
 * ({@link RemoteConfigAPI} {@code youtube/parser}) and hands back the tracks
 * ({@code HDTrackModel}) or, for a playlist search, the playlists ({@code HDPlaylistModel}).
 * <p>
 * One call of {@link #request} brings one page. The parser server names the address of the next
 * page in the {@value #NEXT_PAGE_HEADER} response header; the next call with the same query and
 * type fetches that page, and {@link #hasMorePart()} tells whether one is left. Results and errors
 * arrive on the main thread; a connection failure is reported as a {@link NetworkException}.
 * Requests are added to the caller's CompositeDisposable, so clearing it drops their callbacks.
 */
public class HDYTSearchDataParser {

    /** Setting holding the YouTube base address; tests point it at a local stand-in. */
    public static final String YOUTUBE_SERVER = "youtube_server";
    /**
     * Used when the setting is missing or blank.
     */
    public static final String YOUTUBE_SERVER_DEFAULT = "https://www.youtube.com/";
    /** Response header in which the parser server names the next page of a list. */
    public static final String NEXT_PAGE_HEADER = "Next-Page-Url";

    /** Receives one page: the models read, or the error (then results is null). */
    public interface Listener {
        void onComplete(Exception error, List results);
    }

    /** A later page, at the address the parser server handed back (relative to the base). */
    interface YoutubePageAPI {
        @GET
        Observable<String> getPage(@Url String url);
    }

    /**
     * One client for every instance, created on first use under the class lock.
     */
    private static OkHttpClient sClient;

    private final Context mContext;
    private final CompositeDisposable mCompositeDisposable;
    private final YoutubeAPI mYoutubeAPI;
    private final YoutubePageAPI mYoutubePageAPI;
    private final RemoteConfigAPI mParserAPI;
    private final Scheduler mMainScheduler;
    /** The next-page header of the parser response last read on this thread. */
    private final ThreadLocal<String> mNextPageHeader = new ThreadLocal<>();

    private String mQuery;
    private RequestType mType;
    private String mNextPage;
    /**
     * Together with mNextPage, this tells a query not yet started apart from one whose last page
     * has been read.
     */
    private boolean mFirstPageRead = false;

    public HDYTSearchDataParser(Context context, CompositeDisposable compositeDisposable) {
        // The application context is kept, so this object does not hold on to an activity. The
        // given context is used when there is no application context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mCompositeDisposable = compositeDisposable;
        OkHttpClient client = getClient();

        Retrofit youtube = new Retrofit.Builder()
                .baseUrl(getYoutubeServer())
                .client(client)
                .addConverterFactory(new PageConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mYoutubeAPI = youtube.create(YoutubeAPI.class);
        // Both interfaces are built from the same Retrofit, so a relative next-page address
        // resolves against the same YouTube base.
        mYoutubePageAPI = youtube.create(YoutubePageAPI.class);

        // Same server, key and converters as RetrofitClient; the client only also keeps the
        // next-page header that the declared List result leaves out.
        OkHttpClient parserClient = client.newBuilder()
                .addInterceptor(chain -> {
                    okhttp3.Response response = chain.proceed(chain.request());
                    // A response without the header stores null, which marks the last page.
                    mNextPageHeader.set(response.header(NEXT_PAGE_HEADER));
                    return response;
                })
                .build();
        mParserAPI = RetrofitClient.getInstance().newBuilder()
                .client(parserClient)
                .build()
                .create(RemoteConfigAPI.class);

        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Results are posted to the main looper whatever thread the request runs on.
        mMainScheduler = Schedulers.from(mainHandler::post);
    }

    /** The YouTube base address from the settings, always ending with a slash. */
    public static String getYoutubeServer() {
        // Retrofit rejects a base URL that lacks a trailing slash, so one is added.
        String server = PreferencesHelper.getInstance().getConfig(YOUTUBE_SERVER, YOUTUBE_SERVER_DEFAULT);
        if (server == null || server.trim().isEmpty()) {
            server = YOUTUBE_SERVER_DEFAULT;
        }
        server = server.trim();
        return server.endsWith("/") ? server : server + "/";
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /**
     * True until the first page of the current query has been read, then while the parser server
     * named a next page.
     */
    public boolean hasMorePart() {
        // A new query reports true, so its first page is always fetched once.
        return !mFirstPageRead || mNextPage != null;
    }

    /**
     * Fetches the next page of query (a playlist id, search words, a region code or a video id) for
     * the given type. A new query or type starts again from its first page.
     */
    public void request(String query, RequestType type, Listener listener) {
        // null counts as an empty query. Trimming makes "abc " and "abc" the same query, so
        // trailing spaces do not restart paging.
        final String q = query == null ? "" : query.trim();
        if (!q.equals(mQuery) || type != mType) {
            mQuery = q;
            mType = type;
            mNextPage = null;
            mFirstPageRead = false;
        }
        // Past the last page the listener gets an empty list, not an error. It still arrives
        // asynchronously on the main thread.
        if (!hasMorePart()) {
            deliver(listener, null, new ArrayList<>());
            return;
        }
        // Offline, no request is made and the listener gets a NetworkException instead.
        if (!HDTienIch.getInstance(mContext).isInternetConnected()) {
            deliver(listener, new NetworkException(mContext.getString(R.string.no_internet_network)), null);
            return;
        }

        final String key = mContext.getString(R.string.server_key);
        // The next-page address is captured now, so changes to mNextPage after this point do not
        // affect this request.
        Observable<String> page = mNextPage != null ? mYoutubePageAPI.getPage(mNextPage) : firstPage(q, type);
        Observable<Page> parsed = page.flatMap(html -> parse(key, q, type, html));

        // Clearing the CompositeDisposable disposes the request, and its listener is then never
        // called.
        mCompositeDisposable.add(parsed
                .subscribeOn(Schedulers.io())
                .observeOn(mMainScheduler)
                .subscribe(result -> {
                    // Only the page of the query still asked for moves the paging on.
                    if (q.equals(mQuery) && type == mType) {
                        mFirstPageRead = true;
                        mNextPage = result.nextPage;
                    }
                    // A page of an older query still reaches its listener; only the paging state
                    // is kept for the current query.
                    listener.onComplete(null, result.models);
                }, throwable -> listener.onComplete(toReported(throwable), null)));
    }

    /**
     * type must not be null, since switching on a null enum throws NullPointerException. RELATED
     * and VIDEO both read the watch page, and PLAY_LIST and any other type read a playlist.
     */
    private Observable<String> firstPage(String query, RequestType type) {
        switch (type) {
            case SEARCH:
                return mYoutubeAPI.searchTrack(query);
            case SEARCH_PLAY_LIST:
                return mYoutubeAPI.searchPlaylist(query);
            case TRENDING:
                return mYoutubeAPI.getPlaylistTrending(query);
            case RELATED:
            case VIDEO:
                return mYoutubeAPI.getRelatedList(query);
            case PLAY_LIST:
            default:
                return mYoutubeAPI.getPlaylist(query);
        }
    }

    /**
     * Only a playlist search yields playlist models; every other type yields track models. The
     * type's enum name is sent to the parser server.
     */
    private Observable<Page> parse(String key, String query, RequestType type, String html) {
        Observable<? extends List<?>> models = type == RequestType.SEARCH_PLAY_LIST
                ? mParserAPI.getPlayListParser(key, query, type.name(), html)
                : mParserAPI.getTrackParser(key, query, type.name(), html);
        // The interceptor runs on this thread just before the list is emitted.
        return models.map(list -> {
            String next = mNextPageHeader.get();
            // io threads are pooled, so removing the header keeps a later page run on this thread
            // from reading a stale one.
            mNextPageHeader.remove();
            // A blank or missing header means no next page, so hasMorePart() turns false.
            return new Page(list, next == null || next.trim().isEmpty() ? null : next.trim());
        });
    }

    private void deliver(Listener listener, Exception error, List results) {
        mCompositeDisposable.add(Observable.just(0)
                .observeOn(mMainScheduler)
                .subscribe(ignored -> listener.onComplete(error, results)));
    }

    /** A failed connection becomes a NetworkException; anything else is passed on. */
    private Exception toReported(Throwable throwable) {
        // Gson's MalformedJsonException extends IOException, but it signals a bad answer rather
        // than a failed connection, so it is passed on as it is.
        if (throwable instanceof IOException && !(throwable instanceof MalformedJsonException)) {
            NetworkException exception = new NetworkException(mContext.getString(R.string.no_internet_network));
            exception.initCause(throwable);
            return exception;
        }
        if (throwable instanceof Exception) {
            return (Exception) throwable;
        }
        // The listener takes an Exception, so an Error is wrapped in one.
        return new Exception(throwable);
    }

    /** One page of models and the address of the next one, if any. */
    private static final class Page {
        final ArrayList<Object> models;
        final String nextPage;

        Page(List<?> models, String nextPage) {
            // A null list becomes an empty one, so the listener never gets null on success.
            this.models = models == null ? new ArrayList<>() : new ArrayList<>(models);
            this.nextPage = nextPage;
        }
    }

    /** YouTube answers pages, not JSON: a String result is the body as it came. */
    private static final class PageConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try the next converter factory for types other than
            // String.
            if (type != String.class) {
                return null;
            }
            // This reads the whole page into memory as one string.
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
    }
}
