/*
 * String constants used as keys, kept in one place so different parts of the app refer to the same
 * value. The fields are static but not final, so any code can reassign one at runtime, every
 * reader then sees the new value, and the compiler does not inline them. Most values spell out
 * their own field name exactly, which keeps keys in different groups distinct.
 */
package com.telnorel.musisnow.model;

public class HDParamDefault {
    /**
     * The value uppercases LOADING_DATA, so it differs from the field name; code that matches on
     * the literal text must use this exact spelling.
     */
    public static String ForYou_Loading_Data = "ForYou_LOADING_DATA";

    /**
     * These two values are wrapped in underscores rather than copying the field name.
     */
    public static String BackupListener = "_BackupListener_";
    public static String RestoreListener = "_RestoreListener_";


    /**
     * Create, delete and edit keys come in groups of three, and each group's suffix names a
     * screen, so the same change can carry a separate key for each screen.
     */
    public static String TrackCreateListener_AllMyMusic = "TrackCreateListener_AllMyMusic";
    public static String TrackDeleteListener_AllMyMusic = "TrackDeleteListener_AllMyMusic";
    public static String TrackEditListener_AllMyMusic = "TrackEditListener_AllMyMusic";


    public static String TrackCreateListener_RecentlyAdd = "TrackCreateListener_RecentlyAdd";
    public static String TrackDeleteListener_RecentlyAdd = "TrackDeleteListener_RecentlyAdd";
    public static String TrackEditListener_RecentlyAdd = "TrackEditListener_RecentlyAdd";


    public static String TrackCreateListener_MyLibrary = "TrackCreateListener_MyLibrary";
    public static String TrackDeleteListener_MyLibrary = "TrackDeleteListener_MyLibrary";
    public static String TrackEditListener_MyLibrary = "TrackEditListener_MyLibrary";


    public static String TrackCreateListener_PlaylistDetail = "TrackCreateListener_PlaylistDetail";
    public static String TrackDeleteListener_PlaylistDetail = "TrackDeleteListener_PlaylistDetail";
    public static String TrackEditListener_PlaylistDetail = "TrackEditListener_PlaylistDetail";



    /**
     * Playlist edit, delete and reorder keys for the detail screen; they stay distinct from the
     * PlaylistEdit and LeftMenu groups below only through their suffixes.
     */
    public static String PlaylistEditListener_PlaylistDetail = "PlaylistEditListener_PlaylistDetail";
    public static String PlaylistDeleteListener_PlaylistDetail = "PlaylistDeleteListener_PlaylistDetail";
    public static String PlaylistReorderListener_PlaylistDetail = "PlaylistReorderListener_PlaylistDetail";


    public static String PlaylistDeleteListener_PlaylistEdit = "PlaylistDeleteListener_PlaylistEdit";
    public static String PlaylistReorderListener_PlaylistEdit = "PlaylistReorderListener_PlaylistEdit";


    public static String PlaylistEditListener_LeftMenu = "PlaylistEditListener_LeftMenu";
    public static String PlaylistDeleteListener_LeftMenu = "PlaylistDeleteListener_LeftMenu";
    public static String PlaylistCreateListener_LeftMenu = "PlaylistCreateListener_LeftMenu";


    /**
     * Import, add and create keys for the remaining screens, written in the same
     * field-name-as-value pattern.
     */
    public static String PlaylistImportListener_PlaylistDetail = "PlaylistImportListener_PlaylistDetail";
    public static String PlaylistImportListener_LeftMenu = "PlaylistImportListener_LeftMenu";
    public static String PlaylistAddListener_LeftMenu = "PlaylistAddListener_LeftMenu";
    public static String PlaylistCreateListener_ActionSheetSongImport = "PlaylistCreateListener_ActionSheetSongImport";
}
