package com.telnorel.musisnow.model;

/**
 * The web player's constants, as {@link com.telnorel.musisnow.interfaces.HDChoiLi} reports them.
 * Each enum has the values of the YouTube player library's own
 * {@link com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants} (whose enums
 * are final and cannot be extended) under the same names, and {@code from} turns the library's
 * value into this one.
 */
public class PlayerConstants {

    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED;

        public static PlayerState from(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState state) {
            // valueOf matches by name and throws IllegalArgumentException for a library value not
            // listed here, or a NullPointerException for null. Each enum must therefore keep every
            // name the library has.
            return valueOf(state.name());
        }
    }

    public enum PlaybackQuality {
        UNKNOWN, SMALL, MEDIUM, LARGE, HD720, HD1080, HIGH_RES, DEFAULT;

        public static PlaybackQuality from(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality quality) {
            // Same rule: every library quality name must exist here.
            return valueOf(quality.name());
        }
    }

    public enum PlaybackRate {
        UNKNOWN, RATE_0_25, RATE_0_5, RATE_1, RATE_1_5, RATE_2;

        public static PlaybackRate from(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate rate) {
            // Same rule: every library rate name must exist here.
            return valueOf(rate.name());
        }
    }

    public enum PlayerError {
        UNKNOWN, INVALID_PARAMETER_IN_REQUEST, HTML_5_PLAYER, VIDEO_NOT_FOUND, VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER;

        public static PlayerError from(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError error) {
            // Same rule: every library error name must exist here.
            return valueOf(error.name());
        }
    }
}
