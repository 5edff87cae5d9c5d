package com.telnorel.musisnow.interfaces;

import com.telnorel.musisnow.model.HDTrackModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Video methods require ArrayList, while the track methods accept any List.
 */
public interface HDDatabaseTrack {
    void getAllVideos(HDBackRefillListener hdBackRefillListener);

    /**
     * Track and video ids are int here, unlike the long playlist ids.
     */
    void getVideoInfo(int idVideo, HDBackRefillListener hdBackRefillListener);

    void addVideos(ArrayList<HDTrackModel> videoModelsName, HDBackRefillListener hdBackRefillListener);

    void updateVideos(ArrayList<HDTrackModel> videoModelsName, HDBackRefillListener hdBackRefillListener);

    void deleteVideos(ArrayList<HDTrackModel> videoModelsName, HDBackRefillListener hdBackRefillListener);

    void getAllTracksOfRecentlyAdded(HDBackRefillListener hdBackRefillListener);

    /**
     * Represents A functions show whole list tracks
     *
     * @param hdBackRefillListener
     */
    void getAllTracks(HDBackRefillListener hdBackRefillListener);

    /**
     * Gets track information
     *
     * @param idTrack
     * @param hdBackRefillListener {@link HDTrackModel}
     */
    void getTrackInfo(int idTrack, HDBackRefillListener hdBackRefillListener);

    /**
     * Add list track to database
     *
     * @param trackModels
     * @param hdBackRefillListener
     */
    void addTracks(List<HDTrackModel> trackModels, HDBackRefillListener hdBackRefillListener);

    /**
     * Updates function for the list of tracks
     *
     * @param trackModels
     * @param hdBackRefillListener the hdBackRefillListener call after update complete
     */
    void updateTracks(List<HDTrackModel> trackModels, HDBackRefillListener hdBackRefillListener);

    /**
     * The function to delete track List
     *
     * @param trackModels
     * @param hdBackRefillListener
     */
    void deleteTracks(List<HDTrackModel> trackModels, HDBackRefillListener hdBackRefillListener);
}
