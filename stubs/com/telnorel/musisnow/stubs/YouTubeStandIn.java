/*
 * Stands in for YouTube's web pages (https://www.youtube.com/), which the app fetches through
 * retrofit.YoutubeAPI and api.HDYtSearchApi: playlist?list=, results?search_query= (with the sp=
 * playlist filter), feed/trending?gl= and watch?v=. It serves them in a small HTML format of its
 * own, built from the catalogue below, and ParserServerStandIn reads that format. Plain JDK; the
 * app reaches it through the "youtube_server" setting.
 *
 * Page format: every list entry is one element carrying its data in attributes,
 *   <div class="video" data-id data-title data-artist data-duration="m:ss" data-thumbnail></div>
 *   <div class="playlist-result" data-id data-title data-owner data-video-count data-thumbnail></div>
 * a watch page shows its own video as <div class="watch-video" ...> followed by the related videos,
 * and a list with more pages ends with <a class="next-page" href="(relative address)">.
 *
 * Start: java stubs/com/telnorel/musisnow/stubs/YouTubeStandIn.java [port]   (prints the base URL)
 */
package com.telnorel.musisnow.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class YouTubeStandIn {

    /** Entries per page of a playlist, a search or the trending feed. */
    public static final int PAGE_SIZE = 10;
    /** Related videos shown on a watch page. */
    public static final int RELATED_SIZE = 10;

    /** One video of the catalogue. */
    public static final class Track {
        public final String id;
        public final String title;
        public final String artist;
        public final int seconds;
        public final String genre;
        /** Regions (ISO codes) where it trends. */
        public final List<String> regions;
        public final long views;

        Track(String id, String title, String artist, String duration, String genre, String regions, long views) {
            this.id = id;
            this.title = title;
            this.artist = artist;
            String[] parts = duration.split(":");
            this.seconds = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
            this.genre = genre;
            this.regions = Arrays.asList(regions.split(","));
            this.views = views;
        }
    }

    /** One playlist of the catalogue. */
    public static final class Playlist {
        public final String id;
        public final String title;
        public final String owner;
        public final List<String> trackIds;

        Playlist(String id, String title, String owner, String... trackIds) {
            this.id = id;
            this.title = title;
            this.owner = owner;
            this.trackIds = Arrays.asList(trackIds);
        }
    }

    public static final List<Track> TRACKS = Arrays.asList(
            new Track("Xq3vTn8bL2w", "Midnight Satellites", "Nova Lane", "3:34", "pop", "US,GB,CA", 48_200_000L),
            new Track("p9RkD0sYw4E", "Paper Boats", "The Harbor Lights", "4:02", "rock", "GB,US", 12_750_000L),
            new Track("Lm2cZ7uQe8A", "Neon Rain", "Kaiyo", "3:18", "electronic", "JP,KR", 9_430_000L),
            new Track("Tg5Wn1xHj0s", "Corazón de Verano", "Aria Monteiro", "3:47", "latin", "BR,MX,ES", 61_900_000L),
            new Track("Bv8Yf3kPq6R", "Starlight Avenue", "Jae-min Park", "3:29", "k-pop", "KR,VN,JP", 73_400_000L),
            new Track("Hd4Ls9mCz1U", "Gold Coast Drive", "Milo Reyes", "2:58", "hip hop", "US,CA", 22_100_000L),
            new Track("Qw7Ep2tNa5K", "Quiet Letters", "Elsie Marrow", "4:21", "acoustic", "GB", 3_870_000L),
            new Track("Zr6Ug0vBx3M", "Afterglow (Club Mix)", "DJ Solenne", "5:12", "electronic", "DE,FR", 15_600_000L),
            new Track("Fy1Ko5wRt8J", "Mưa Đêm", "Linh Trần", "4:05", "pop", "VN", 28_300_000L),
            new Track("Nc9Xa4hGs2P", "Wildfire Heart", "The Velvet Static", "3:55", "rock", "US,DE", 7_240_000L),
            new Track("Ja3Mz8qWe7T", "Lagos Sunrise", "Kofi Mensah", "3:41", "afrobeats", "GB,US,NG", 34_800_000L),
            new Track("Ob5Td1rYu9V", "Monsoon Dreams", "Priya Sen", "4:12", "pop", "IN", 52_600_000L),
            new Track("Cu2Hx6pLk0Q", "Glass Houses", "Nova Lane", "3:22", "pop", "US,GB", 31_050_000L),
            new Track("Ws8Ny3bFo4D", "Tokyo Lullaby", "Sora Hayashi", "3:09", "acoustic", "JP", 4_560_000L),
            new Track("Ek0Rv7mJc5Z", "Fuego Lento", "Milo Reyes & Aria Monteiro", "3:36", "latin", "MX,US,ES", 44_700_000L),
            new Track("Rp4Gs9aTd1N", "Runaway Summer", "Harper & Vale", "3:14", "pop", "GB,US,DE", 19_900_000L),
            new Track("Yi7Bq2kUw6H", "Electric Blue", "DJ Solenne", "4:48", "electronic", "FR,DE", 8_120_000L),
            new Track("Gm1Vz5eXn8S", "Northern Roads", "The Harbor Lights", "4:33", "rock", "GB", 5_330_000L),
            new Track("Ua6Lc0yPh3F", "Butterfly Code", "Jae-min Park", "3:03", "k-pop", "KR,JP,VN", 66_200_000L),
            new Track("Id9Oj4sMr2W", "Salt & Honey", "Elsie Marrow", "3:51", "acoustic", "GB,US", 6_010_000L),
            new Track("Vt3Kf8gQb7Y", "Pulse", "Kaiyo", "3:27", "electronic", "JP", 2_980_000L),
            new Track("Sx5Aw1nDy0L", "Sài Gòn Nắng", "Linh Trần", "3:44", "pop", "VN", 17_450_000L));

    public static final List<Playlist> PLAYLISTS = Arrays.asList(
            new Playlist("PLrM4n8xK2vQd7TzW1bY5cH9sJ3fL6gA0e", "Top 100 Global", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Tg5Wn1xHj0s", "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Ek0Rv7mJc5Z",
                    "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J", "Hd4Ls9mCz1U", "Rp4Gs9aTd1N", "Sx5Aw1nDy0L",
                    "Zr6Ug0vBx3M", "p9RkD0sYw4E", "Lm2cZ7uQe8A", "Yi7Bq2kUw6H"),
            new Playlist("PLnW7bC2xT9kR4dY1mV6qZ3sH8fJ0aL5uE", "New Music This Week", "Fresh Finds",
                    "Rp4Gs9aTd1N", "Sx5Aw1nDy0L", "Vt3Kf8gQb7Y", "Id9Oj4sMr2W", "Ek0Rv7mJc5Z", "Ua6Lc0yPh3F",
                    "Gm1Vz5eXn8S", "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Yi7Bq2kUw6H", "Ws8Ny3bFo4D", "Nc9Xa4hGs2P"),
            new Playlist("PLa3Hk9dQ1wZ6vN2cR8tY4mB7sX0fJ5pLu", "Acoustic Evenings", "Quiet Corner",
                    "Qw7Ep2tNa5K", "Ws8Ny3bFo4D", "Id9Oj4sMr2W", "Gm1Vz5eXn8S", "p9RkD0sYw4E", "Fy1Ko5wRt8J"),
            new Playlist("PLk8Tz2mW5rC0yB7xN4dQ9vH1sL6fJ3aGe", "Electronic Pulse", "Night Shift Radio",
                    "Zr6Ug0vBx3M", "Yi7Bq2kUw6H", "Lm2cZ7uQe8A", "Vt3Kf8gQb7Y", "Xq3vTn8bL2w", "Bv8Yf3kPq6R"),
            new Playlist("PLq5Xv1bN8kW3zR6cT0mY9dH2sJ7fL4aQi", "Latin Heat", "Ritmo",
                    "Tg5Wn1xHj0s", "Ek0Rv7mJc5Z", "Hd4Ls9mCz1U", "Ja3Mz8qWe7T"),
            new Playlist("PLd2Yc7vK4xT9nW1bR6mQ3sZ8hJ0fL5aEo", "K-Pop Rising", "Seoul Beats",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Lm2cZ7uQe8A", "Ws8Ny3bFo4D"),
            new Playlist("PLPtYgjmUhBel31iEl2hpChYgCfrL1spNx", "Morning Acoustic", "Music Charts",
                    "Id9Oj4sMr2W", "Ws8Ny3bFo4D", "Qw7Ep2tNa5K", "Bv8Yf3kPq6R"),
            new Playlist("PLnyVmihA_2O76UMFxFkM_R5Kjp1vRt-1f", "Indie Discoveries", "Music Charts",
                    "Zr6Ug0vBx3M", "p9RkD0sYw4E", "Lm2cZ7uQe8A", "Yi7Bq2kUw6H", "Nc9Xa4hGs2P", "Id9Oj4sMr2W",
                    "Gm1Vz5eXn8S", "Ws8Ny3bFo4D", "Qw7Ep2tNa5K", "Vt3Kf8gQb7Y"),
            new Playlist("PLjORS_6ilI8ihN5KXSc7Tvo_hBKqFYY_k", "Late Night Jazz", "Music Charts",
                    "Zr6Ug0vBx3M", "Lm2cZ7uQe8A", "Yi7Bq2kUw6H", "Id9Oj4sMr2W", "Ws8Ny3bFo4D", "Qw7Ep2tNa5K",
                    "Vt3Kf8gQb7Y"),
            new Playlist("PLv5ZJr3J1TWDtkwtDDb-xHKas1VOqg6YY", "Feel-Good Pop", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Tg5Wn1xHj0s", "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Ek0Rv7mJc5Z",
                    "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J", "Rp4Gs9aTd1N", "Sx5Aw1nDy0L"),
            new Playlist("PLZYn9ZhyiA4uoRgnatmUdjAWtGSU8po-7", "New Music Friday", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Tg5Wn1xHj0s", "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Ek0Rv7mJc5Z",
                    "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J", "Hd4Ls9mCz1U", "Rp4Gs9aTd1N", "Sx5Aw1nDy0L"),
            new Playlist("PLHz5r1pY4OjE2jBMptUsGr7CmY-uCu3ZR", "Top 100 Global", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Tg5Wn1xHj0s", "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Ek0Rv7mJc5Z",
                    "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J", "Hd4Ls9mCz1U", "Rp4Gs9aTd1N", "Sx5Aw1nDy0L"),
            new Playlist("PL1zTOlUcR64cXQLioDnkHIfxIq2HZt_Pl", "Top 50 USA", "Music Charts",
                    "Xq3vTn8bL2w", "Ek0Rv7mJc5Z", "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Hd4Ls9mCz1U", "Rp4Gs9aTd1N",
                    "p9RkD0sYw4E", "Nc9Xa4hGs2P", "Id9Oj4sMr2W"),
            new Playlist("PLJhx2jIclHkCiHp6bR1IqfEouHgxzNNAL", "Top 50 UK", "Music Charts",
                    "Xq3vTn8bL2w", "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Rp4Gs9aTd1N", "p9RkD0sYw4E", "Id9Oj4sMr2W",
                    "Gm1Vz5eXn8S", "Qw7Ep2tNa5K"),
            new Playlist("PL5wIScGebcy8F5n3_YNBDRzrZSgqbjG3u", "Top 50 Brazil", "Music Charts",
                    "Tg5Wn1xHj0s"),
            new Playlist("PLhkWKFLf6xuI5aHUQPFeNBTxaQWk8JzFa", "Top 50 Japan", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Lm2cZ7uQe8A", "Ws8Ny3bFo4D", "Vt3Kf8gQb7Y"),
            new Playlist("PLlHlsZfYcMMDktXP_tKsf2rcDkdfrUnW5", "Pop", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J",
                    "Rp4Gs9aTd1N", "Sx5Aw1nDy0L"),
            new Playlist("PLgcF-Ha6ili8GjHEAD6_Wj9KfzjsQGMrb", "Rock", "Music Charts",
                    "p9RkD0sYw4E", "Nc9Xa4hGs2P", "Gm1Vz5eXn8S", "Bv8Yf3kPq6R"),
            new Playlist("PL9h-ImB-LK777pzNk8cL6j5IXAAjlsHUq", "Hip-Hop", "Music Charts",
                    "Ja3Mz8qWe7T", "Hd4Ls9mCz1U", "Bv8Yf3kPq6R", "Ua6Lc0yPh3F"),
            new Playlist("PLJoUD_-Ydua-5ZMs1SWOpQaPRYpzbLGVi", "Electronic", "Music Charts",
                    "Zr6Ug0vBx3M", "Lm2cZ7uQe8A", "Yi7Bq2kUw6H", "Vt3Kf8gQb7Y"),
            new Playlist("PLYXjU2JgJngKtFI3OyV2dZAkg05rK-gqv", "Jazz", "Music Charts",
                    "Zr6Ug0vBx3M", "Lm2cZ7uQe8A", "Yi7Bq2kUw6H", "Id9Oj4sMr2W", "Ws8Ny3bFo4D", "Qw7Ep2tNa5K",
                    "Vt3Kf8gQb7Y"),
            new Playlist("PL81RKMGHZEM9YpvujA_C5Q52ryFlwRlOE", "Classical", "Music Charts",
                    "Id9Oj4sMr2W", "Ws8Ny3bFo4D", "Qw7Ep2tNa5K", "Bv8Yf3kPq6R"),
            new Playlist("PLVHzc0X0AWIRh_JUqBlIFXZ53Ncqe28-a", "Country", "Music Charts",
                    "p9RkD0sYw4E", "Nc9Xa4hGs2P", "Id9Oj4sMr2W", "Gm1Vz5eXn8S", "Ws8Ny3bFo4D", "Qw7Ep2tNa5K"),
            new Playlist("PLjY75FnCttn6kfaqDeMqG3omjMyXHCabM", "R&B", "Music Charts",
                    "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J", "Rp4Gs9aTd1N",
                    "Sx5Aw1nDy0L"),
            new Playlist("PL6JOF8EFd0Nhcy_1kGD2VD_eR1UYzaLiA", "Latin", "Music Charts",
                    "Tg5Wn1xHj0s", "Ek0Rv7mJc5Z", "Bv8Yf3kPq6R", "Ua6Lc0yPh3F"),
            new Playlist("PL_zNyD7CHLn_xC-1hsYgBds1ghxY5Ookv", "K-Pop", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J",
                    "Rp4Gs9aTd1N", "Sx5Aw1nDy0L"),
            new Playlist("PLQyx7eNWVQ4vnakJkS1pAWTN3lg8zV5yP", "Chill Vibes", "Music Charts",
                    "Zr6Ug0vBx3M", "Lm2cZ7uQe8A", "Yi7Bq2kUw6H", "Id9Oj4sMr2W", "Ws8Ny3bFo4D", "Qw7Ep2tNa5K",
                    "Vt3Kf8gQb7Y"),
            new Playlist("PLU8d0FZfWe7ihGyiRUIQfHOJMaidDn87X", "Workout Energy", "Music Charts",
                    "Tg5Wn1xHj0s", "Ek0Rv7mJc5Z", "Hd4Ls9mCz1U", "Zr6Ug0vBx3M", "Lm2cZ7uQe8A", "Yi7Bq2kUw6H",
                    "Vt3Kf8gQb7Y"),
            new Playlist("PLG3_q_xbMtEPO6UkzYuF0ie9Pu2njHkAm", "Focus Flow", "Music Charts",
                    "Zr6Ug0vBx3M", "Lm2cZ7uQe8A", "Yi7Bq2kUw6H", "Id9Oj4sMr2W", "Ws8Ny3bFo4D", "Qw7Ep2tNa5K",
                    "Vt3Kf8gQb7Y"),
            new Playlist("PL1_5wDr16EpLLJIVGHz4FxFEtKyPiYGFD", "Sunday Brunch", "Music Charts",
                    "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J", "Rp4Gs9aTd1N", "Sx5Aw1nDy0L",
                    "Id9Oj4sMr2W", "Ws8Ny3bFo4D", "Qw7Ep2tNa5K"),
            new Playlist("PLm7ena8D5VfLDpgyyjVw5HanSBeVRsfAG", "Global Top Songs", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Tg5Wn1xHj0s", "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Ek0Rv7mJc5Z",
                    "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J", "Hd4Ls9mCz1U", "Rp4Gs9aTd1N", "Sx5Aw1nDy0L"),
            new Playlist("PLeAbP0VxNjAe_9i0mYtluYI0KN1gNT11c", "Worldwide Viral", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Tg5Wn1xHj0s", "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Ek0Rv7mJc5Z",
                    "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J", "Hd4Ls9mCz1U", "Rp4Gs9aTd1N", "Sx5Aw1nDy0L"),
            new Playlist("PLUzYZAa3u2olZU6uqbgsYlVvsSKuvinX-", "Top Music Videos", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Tg5Wn1xHj0s", "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Ek0Rv7mJc5Z",
                    "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J", "Hd4Ls9mCz1U", "Rp4Gs9aTd1N", "Sx5Aw1nDy0L"),
            new Playlist("PLzMqf9OgXluCZz8xBfZuXTptFyfePpX6N", "Throwback 2000s", "Music Charts",
                    "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J", "Rp4Gs9aTd1N", "Sx5Aw1nDy0L",
                    "p9RkD0sYw4E", "Nc9Xa4hGs2P", "Gm1Vz5eXn8S"),
            new Playlist("PL1NF2XV54wca-7E56w8ZniqT3Ul4ffqkO", "90s Classics", "Music Charts",
                    "Ob5Td1rYu9V", "Xq3vTn8bL2w", "Cu2Hx6pLk0Q", "Fy1Ko5wRt8J", "Rp4Gs9aTd1N", "Sx5Aw1nDy0L",
                    "p9RkD0sYw4E", "Nc9Xa4hGs2P", "Gm1Vz5eXn8S"),
            new Playlist("PLkgWrdioyq-KvCiSGuPJ6sG9AHEOVezxZ", "Acoustic Covers", "Music Charts",
                    "Id9Oj4sMr2W", "Ws8Ny3bFo4D", "Qw7Ep2tNa5K", "Bv8Yf3kPq6R"),
            new Playlist("PLuJPWvHogU5nGYVHWVsUQk4DwgLGNOaeC", "Piano Moods", "Music Charts",
                    "Id9Oj4sMr2W", "Ws8Ny3bFo4D", "Qw7Ep2tNa5K", "Bv8Yf3kPq6R"),
            new Playlist("PLp618HE2Oz3WjT1LRgqGqNjVHf0A7g8HN", "Top Brazil", "Music Charts",
                    "Tg5Wn1xHj0s", "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Ob5Td1rYu9V"),
            new Playlist("PLAlIrCRZg1LsKnGO3ciADW18zOl2DFJX1", "Top France", "Music Charts",
                    "Zr6Ug0vBx3M", "Yi7Bq2kUw6H", "Bv8Yf3kPq6R", "Ua6Lc0yPh3F"),
            new Playlist("PL-XwtiQW0GRBxXGxDXs7P-lUZzhYIR4M7", "Top Germany", "Music Charts",
                    "Rp4Gs9aTd1N", "Zr6Ug0vBx3M", "Yi7Bq2kUw6H", "Nc9Xa4hGs2P"),
            new Playlist("PLobeJ-rflk6kA7USUrsXc_o8ATbOOy8kp", "Top India", "Music Charts",
                    "Ob5Td1rYu9V", "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Tg5Wn1xHj0s"),
            new Playlist("PLDtYLQmVOhs4wTmeCmuoxXKMCV6uPdvF2", "Top Japan", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Lm2cZ7uQe8A", "Ws8Ny3bFo4D", "Vt3Kf8gQb7Y"),
            new Playlist("PLwYBHNYjKU4T1NB_5J6OOjtNyuCkQz3Dc", "Top Mexico", "Music Charts",
                    "Tg5Wn1xHj0s", "Ek0Rv7mJc5Z", "Bv8Yf3kPq6R", "Ua6Lc0yPh3F"),
            new Playlist("PL4YC8wXcg8HNNyNl-PxgL5PmucqEhR9Ic", "Top South Korea", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Lm2cZ7uQe8A", "Tg5Wn1xHj0s"),
            new Playlist("PLo6q90_oOfe-vKc1CxE3WPF5TMR97GKIx", "Top United Kingdom", "Music Charts",
                    "Xq3vTn8bL2w", "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Rp4Gs9aTd1N", "p9RkD0sYw4E", "Id9Oj4sMr2W",
                    "Gm1Vz5eXn8S", "Qw7Ep2tNa5K"),
            new Playlist("PLc2fPWM2X8vIyMt8jBEQMx5VYDVobbZpo", "Top United States", "Music Charts",
                    "Xq3vTn8bL2w", "Ek0Rv7mJc5Z", "Ja3Mz8qWe7T", "Cu2Hx6pLk0Q", "Hd4Ls9mCz1U", "Rp4Gs9aTd1N",
                    "p9RkD0sYw4E", "Nc9Xa4hGs2P", "Id9Oj4sMr2W"),
            new Playlist("PLJ_OfgYGlBPGwWLTSnLw0n3EWtBKEFE-h", "Top Vietnam", "Music Charts",
                    "Bv8Yf3kPq6R", "Ua6Lc0yPh3F", "Fy1Ko5wRt8J", "Sx5Aw1nDy0L"));

    private static final Map<String, Track> TRACKS_BY_ID = new HashMap<>();
    private static final Map<String, Playlist> PLAYLISTS_BY_ID = new HashMap<>();

    static {
        for (Track track : TRACKS) {
            TRACKS_BY_ID.put(track.id, track);
        }
        for (Playlist playlist : PLAYLISTS) {
            PLAYLISTS_BY_ID.put(playlist.id, playlist);
        }
    }

    private HttpServer mServer;

    /** Starts on a free localhost port and returns the base URL, ending with "/". */
    public synchronized String start() throws IOException {
        return start(0);
    }

    public synchronized String start(int port) throws IOException {
        if (mServer == null) {
            mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            mServer.createContext("/", this::handle);
            mServer.start();
        }
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    public static void main(String[] args) throws IOException {
        YouTubeStandIn standIn = new YouTubeStandIn();
        String url = standIn.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("YouTube stand-in at " + url + "  (set \"youtube_server\" to it; Ctrl-C stops)");
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
    }

    // region requests

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String host = exchange.getRequestHeaders().getFirst("Host");
            String self = "http://" + (host != null ? host : "127.0.0.1:" + mServer.getAddress().getPort()) + "/";
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/playlist")) {
                sendHtml(exchange, playlistPage(self, query.get("list"), page(query)));
            } else if (path.equals("/results")) {
                String sp = query.get("sp");
                String q = query.getOrDefault("search_query", "");
                // Only an sp value starting with this prefix changes the result, and it gives
                // playlists; any other sp filter is ignored and the plain video results come back,
                // whereas YouTube applies the filter the sp value carries.
                if (sp != null && sp.startsWith("EgIQAw")) {
                    sendHtml(exchange, playlistResultsPage(self, q, sp, page(query)));
                } else {
                    sendHtml(exchange, resultsPage(self, q, page(query)));
                }
            } else if (path.equals("/feed/trending")) {
                sendHtml(exchange, trendingPage(self, query.getOrDefault("gl", "US"), page(query)));
            } else if (path.equals("/watch")) {
                sendHtml(exchange, watchPage(self, query.get("v")));
            } else if (path.startsWith("/vi/") && path.endsWith(".jpg")) {
                String id = path.substring(4, path.indexOf('/', 4) > 0 ? path.indexOf('/', 4) : path.length());
                // Every thumbnail is a 16x16 solid PNG sent as image/png, even though the path
                // ends in .jpg; YouTube's hqdefault.jpg thumbnails are JPEG images at a larger
                // size. Any id gets an image here, including one not in the catalogue.
                send(exchange, 200, "image/png", thumbnail(id));
            } else {
                send(exchange, 404, "text/html; charset=utf-8", page("404 Not Found", "<p>This page isn't available.</p>").getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static int page(Map<String, String> query) {
        try {
            return Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // endregion

    // region pages

    private String playlistPage(String self, String listId, int page) {
        Playlist playlist = listId == null ? null : PLAYLISTS_BY_ID.get(listId.trim());
        if (playlist == null) {
            return page("YouTube", "<p class=\"alert\">The playlist does not exist.</p>");
        }
        List<Track> tracks = new ArrayList<>();
        for (String id : playlist.trackIds) {
            tracks.add(TRACKS_BY_ID.get(id));
        }
        StringBuilder body = new StringBuilder();
        body.append("<div class=\"playlist-header\" data-id=\"").append(esc(playlist.id))
                .append("\" data-title=\"").append(esc(playlist.title))
                .append("\" data-owner=\"").append(esc(playlist.owner))
                .append("\" data-video-count=\"").append(tracks.size()).append("\"></div>\n");
        appendVideos(body, self, slice(tracks, page));
        if (hasPage(tracks, page + 1)) {
            // Later entries are reached through a page= link in a next-page anchor; YouTube's own
            // pages load further entries through continuation requests, not a page= parameter.
            appendNext(body, "playlist?list=" + enc(playlist.id) + "&page=" + (page + 1));
        }
        return page(playlist.title + " - YouTube", body.toString());
    }

    private String resultsPage(String self, String q, int page) {
        List<Track> tracks = searchTracks(q);
        StringBuilder body = new StringBuilder();
        body.append("<p class=\"query\">").append(esc(q)).append("</p>\n");
        appendVideos(body, self, slice(tracks, page));
        if (hasPage(tracks, page + 1)) {
            appendNext(body, "results?search_query=" + enc(q) + "&page=" + (page + 1));
        }
        return page(q + " - YouTube", body.toString());
    }

    private String playlistResultsPage(String self, String q, String sp, int page) {
        List<Playlist> playlists = searchPlaylists(q);
        StringBuilder body = new StringBuilder();
        body.append("<p class=\"query\">").append(esc(q)).append("</p>\n");
        for (Playlist playlist : slice(playlists, page)) {
            body.append("<div class=\"playlist-result\" data-id=\"").append(esc(playlist.id))
                    .append("\" data-title=\"").append(esc(playlist.title))
                    .append("\" data-owner=\"").append(esc(playlist.owner))
                    .append("\" data-video-count=\"").append(playlist.trackIds.size())
                    .append("\" data-thumbnail=\"").append(esc(thumbnailUrl(self, playlist.trackIds.get(0))))
                    .append("\"></div>\n");
        }
        if (hasPage(playlists, page + 1)) {
            appendNext(body, "results?search_query=" + enc(q) + "&sp=" + enc(sp) + "&page=" + (page + 1));
        }
        return page(q + " - YouTube", body.toString());
    }

    private String trendingPage(String self, String region, int page) {
        String gl = region.trim().toUpperCase(Locale.ROOT);
        List<Track> tracks = new ArrayList<>();
        for (Track track : TRACKS) {
            if (track.regions.contains(gl)) {
                tracks.add(track);
            }
        }
        // A region with nothing of its own shows the worldwide chart.
        if (tracks.isEmpty()) {
            tracks.addAll(TRACKS);
        }
        tracks.sort(Comparator.comparingLong((Track t) -> t.views).reversed());
        StringBuilder body = new StringBuilder();
        body.append("<p class=\"region\">").append(esc(gl)).append("</p>\n");
        appendVideos(body, self, slice(tracks, page));
        if (hasPage(tracks, page + 1)) {
            appendNext(body, "feed/trending?gl=" + enc(gl) + "&page=" + (page + 1));
        }
        return page("Trending - YouTube", body.toString());
    }

    private String watchPage(String self, String videoId) {
        Track track = videoId == null ? null : TRACKS_BY_ID.get(videoId.trim());
        if (track == null) {
            return page("YouTube", "<p class=\"alert\">Video unavailable</p>");
        }
        StringBuilder body = new StringBuilder();
        appendVideo(body, self, track, "watch-video");
        body.append("<h2>Up next</h2>\n");
        appendVideos(body, self, related(track));
        return page(track.title + " - YouTube", body.toString());
    }

    // endregion

    // region catalogue queries

    /** Tracks matching the most query words (title, artist, genre), an exact video id first. */
    static List<Track> searchTracks(String q) {
        List<String> words = words(q);
        Map<Track, Integer> scores = new LinkedHashMap<>();
        for (Track track : TRACKS) {
            int score = track.id.equals(q.trim()) ? 100 : score(words, track.title + " " + track.artist + " " + track.genre);
            if (score > 0) {
                scores.put(track, score);
            }
        }
        List<Track> result = new ArrayList<>(scores.keySet());
        result.sort(Comparator.comparing((Track t) -> scores.get(t)).reversed()
                .thenComparing(Comparator.comparingLong((Track t) -> t.views).reversed()));
        return result;
    }

    /** Playlists matching the most query words (title, owner, its artists and genres). */
    static List<Playlist> searchPlaylists(String q) {
        List<String> words = words(q);
        words.remove("playlist");
        Map<Playlist, Integer> scores = new LinkedHashMap<>();
        for (Playlist playlist : PLAYLISTS) {
            StringBuilder text = new StringBuilder(playlist.title + " " + playlist.owner);
            for (String id : playlist.trackIds) {
                Track track = TRACKS_BY_ID.get(id);
                text.append(' ').append(track.artist).append(' ').append(track.genre);
            }
            int score = score(words, playlist.title + " " + playlist.owner) * 10 + score(words, text.toString());
            if (score > 0) {
                scores.put(playlist, score);
            }
        }
        List<Playlist> result = new ArrayList<>(scores.keySet());
        result.sort(Comparator.comparing((Playlist p) -> scores.get(p)).reversed());
        return result;
    }

    /** Same artist first, then same genre, then a shared region; the most viewed first within each. */
    static List<Track> related(Track track) {
        List<Track> others = new ArrayList<>();
        Map<Track, Integer> scores = new HashMap<>();
        for (Track other : TRACKS) {
            if (other == track) {
                continue;
            }
            int score = 0;
            if (!words(other.artist).isEmpty() && shares(words(other.artist), words(track.artist))) score += 4;
            if (other.genre.equals(track.genre)) score += 2;
            for (String region : other.regions) {
                if (track.regions.contains(region)) {
                    score += 1;
                    break;
                }
            }
            scores.put(other, score);
            others.add(other);
        }
        others.sort(Comparator.comparing((Track t) -> scores.get(t)).reversed()
                .thenComparing(Comparator.comparingLong((Track t) -> t.views).reversed()));
        return others.subList(0, Math.min(RELATED_SIZE, others.size()));
    }

    private static boolean shares(List<String> a, List<String> b) {
        Set<String> set = new HashSet<>(a);
        set.remove("the");
        set.remove("dj");
        for (String word : b) {
            if (set.contains(word)) return true;
        }
        return false;
    }

    private static int score(List<String> words, String text) {
        Set<String> textWords = new HashSet<>(words(text));
        int score = 0;
        for (String word : words) {
            if (textWords.contains(word)) score++;
        }
        return score;
    }

    /** Lower-case words without accents ("Mưa Đêm" gives "mua", "dem"). */
    static List<String> words(String text) {
        String plain = Normalizer.normalize(text == null ? "" : text, Normalizer.Form.NFD)
                .replaceAll("\\p{M}+", "")
                .replace('đ', 'd').replace('Đ', 'D')
                .toLowerCase(Locale.ROOT);
        List<String> words = new ArrayList<>();
        for (String word : plain.split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) words.add(word);
        }
        return words;
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static boolean hasPage(List<?> all, int page) {
        return (page - 1) * PAGE_SIZE < all.size();
    }

    // endregion

    // region html

    private static void appendVideos(StringBuilder body, String self, List<Track> tracks) {
        for (Track track : tracks) {
            appendVideo(body, self, track, "video");
        }
    }

    private static void appendVideo(StringBuilder body, String self, Track track, String cssClass) {
        body.append("<div class=\"").append(cssClass)
                .append("\" data-id=\"").append(esc(track.id))
                .append("\" data-title=\"").append(esc(track.title))
                .append("\" data-artist=\"").append(esc(track.artist))
                .append("\" data-duration=\"").append(track.seconds / 60).append(':')
                .append(String.format(Locale.ROOT, "%02d", track.seconds % 60))
                .append("\" data-thumbnail=\"").append(esc(thumbnailUrl(self, track.id)))
                .append("\"><a href=\"/watch?v=").append(esc(track.id)).append("\">")
                .append(esc(track.title)).append("</a> ").append(esc(track.artist)).append("</div>\n");
    }

    private static void appendNext(StringBuilder body, String href) {
        body.append("<a class=\"next-page\" href=\"").append(esc(href)).append("\">Next</a>\n");
    }

    private static String thumbnailUrl(String self, String videoId) {
        return self + "vi/" + videoId + "/hqdefault.jpg";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html lang=\"en\"><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head>\n<body>\n<div id=\"content\">\n" + body + "</div>\n</body></html>\n";
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.putIfAbsent(key, value);
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException ignored) {
                // A malformed pair is skipped, as a browser would drop it.
            }
        }
        return query;
    }

    // endregion

    // region output

    private static void sendHtml(HttpExchange exchange, String html) throws IOException {
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A small solid PNG whose colour comes from the video id. */
    static byte[] thumbnail(String id) {
        int size = 16;
        int hash = id.hashCode();
        byte r = (byte) (0x40 + ((hash >> 16) & 0x7f)), g = (byte) (0x40 + ((hash >> 8) & 0x7f)), b = (byte) (0x40 + (hash & 0x7f));
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    // endregion
}
