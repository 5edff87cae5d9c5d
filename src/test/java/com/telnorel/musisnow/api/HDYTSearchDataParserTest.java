/*
 * Checks HDYTSearchDataParser against the local servers that AppTestSupport.startServers brings
 * up. The page helper turns each asynchronous request into a blocking call. It clears the shared
 * answers list, stores either the error or the track ids from the callback, and then waits until
 * exactly one answer is there. One test reads a playlist page by page through the parser's
 * next-page state and then switches to another list. The other test points the youtube_server
 * setting at a port where nothing listens and expects a NetworkException.
 */
package com.telnorel.musisnow.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.api.Exception.NetworkException;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.RequestType;
import com.telnorel.musisnow.ui.activity.HDMainApplication;
import com.telnorel.musisnow.utils.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.CompositeDisposable;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * The paging and error rules every YouTube list of the app rests on (HDYTSearchDataParser over
 * the YouTube and parser-server stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public class HDYTSearchDataParserTest {

    private static final String TOP_100 = "PLHz5r1pY4OjE2jBMptUsGr7CmY-uCu3ZR";
    private static final String LATIN = "PLq5Xv1bN8kW3zR6cT0mY9dH2sJ7fL4aQi";

    /**
     * Shared by page and its callback. A page is read only when this holds exactly one entry, so a
     * callback that fired twice would keep the wait from passing.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
    }

    /** One page, as a list of track ids, or the error. */
    private Object page(HDYTSearchDataParser parser, String query, RequestType type) {
        // Cleared first so that the wait below counts only this request's answer.
        answers.clear();
        parser.request(query, type, (error, results) -> {
            if (error != null) {
                answers.add(error);
                return;
            }
            // On success only the ids are kept, so whole pages can be compared as plain string
            // lists.
            List<String> ids = new ArrayList<>();
            for (Object track : results) {
                ids.add(((HDTrackModel) track).getTrackId());
            }
            answers.add(ids);
        });
        // Whether the callback comes at once or later, waitFor repeats the check until the one
        // answer has arrived.
        AppTestSupport.waitFor(() -> assertEquals(1, answers.size()));
        return answers.get(0);
    }

    @Test
    public void pagesFollowTheNextPageUntilNoneIsLeftAndANewQueryStartsAgain() {
        HDYTSearchDataParser parser = new HDYTSearchDataParser(HDMainApplication.getInstance(), new CompositeDisposable());

        // The first page has ten tracks and leaves a next page. The second has the last two tracks
        // and leaves none. A third request on the spent list gives an empty list, not an error.
        assertEquals(10, ((List<?>) page(parser, TOP_100, RequestType.PLAY_LIST)).size());
        assertTrue(parser.hasMorePart());
        assertEquals(List.of("Rp4Gs9aTd1N", "Sx5Aw1nDy0L"), page(parser, TOP_100, RequestType.PLAY_LIST));
        assertFalse(parser.hasMorePart());
        assertEquals(List.of(), page(parser, TOP_100, RequestType.PLAY_LIST));

        // Another list on the same parser is read from its own first page.
        assertEquals(List.of("Tg5Wn1xHj0s", "Ek0Rv7mJc5Z", "Hd4Ls9mCz1U", "Ja3Mz8qWe7T"), page(parser, LATIN, RequestType.PLAY_LIST));
    }

    @Test
    public void aYouTubeServerThatCannotBeReachedIsReportedAsNoNetwork() throws Exception {
        int closedPort;
        // Port 0 lets the system choose a free port. Closing the socket at once leaves that port
        // with no listener, so any connection to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The setting is changed before the parser is built.
        PreferencesHelper.getInstance().setConfig("youtube_server", "http://127.0.0.1:" + closedPort + "/");
        HDYTSearchDataParser parser = new HDYTSearchDataParser(HDMainApplication.getInstance(), new CompositeDisposable());

        Object answer = page(parser, LATIN, RequestType.PLAY_LIST);

        // The message prints what did come back if it is not a NetworkException.
        assertTrue(String.valueOf(answer), answer instanceof NetworkException);
        // Nothing was read, so the list is still to be asked for.
        assertTrue(parser.hasMorePart());
    }
}
