/*
 * Holds one shared wrapper around a radio player service so callers can control playback and the
 * queue without keeping the service themselves. The service reference is handed in through
 * setRadioPlayService, and until then each forwarding method does nothing or returns a default
 * (null, false, 0 or an empty list). Calls that start playback also start the service's watcher,
 * and stop also stops it, while pause, playPause, prev and next leave the watcher alone.
 * updateUpNext converts track models into media models tagged with the current track's play source
 * before handing them to the queue manager.
 */
package com.telnorel.musisnow.utils;

import android.app.Application;
import android.content.Context;

import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.MediaModel;
import com.telnorel.musisnow.model.SectionWrapper;
import com.telnorel.musisnow.service.SCRadioPlayerService;

import java.util.ArrayList;

/**
 * Singleton helper that forwards calls to the bound radio player service.
 */
public class SCRadioServiceHelper {

  /**
   * Set from the application's base context by init; stays null until init has run.
   */
  private Context context;

  public void init(Application application) {
    context = application.getBaseContext();
  }

  /**
   * The holder class is loaded only on the first call to get, and JVM class initialisation creates
   * exactly one instance, even if several threads call get at once.
   */
  private static class RadioSingletonHolder {
    private static SCRadioServiceHelper instance = new SCRadioServiceHelper();
  }

  public static SCRadioServiceHelper get() {
    return RadioSingletonHolder.instance;
  }

  /**
   * Null until setRadioPlayService is called, and it may be set back to null, so every forwarding
   * method checks it on each call.
   */
  private SCRadioPlayerService mRadioPlayService;

  public SCRadioPlayerService getRadioPlayService() {
    return mRadioPlayService;
  }

  public void setRadioPlayService(SCRadioPlayerService radioPlayService) {
    this.mRadioPlayService = radioPlayService;
  }


  /**
   * The watcher is started only after the service has been told to play, and nothing happens at
   * all when no service is set.
   */
  public void playRadio(final SectionWrapper section, final int position, final boolean enqueue) {
    if (mRadioPlayService != null) {
      mRadioPlayService.playRadio(section, position, enqueue);
      mRadioPlayService.getWatcher().startWatcher();
    }
  }

  public MediaModel getCurrentTrack() {
    if (mRadioPlayService != null) {
      return mRadioPlayService.getCurrentTrack();
    }
    return null;
  }

  /**
   * Stops playback first, then the watcher, so the watcher does not keep running after playback
   * has stopped.
   */
  public void stop() {
    if (mRadioPlayService != null) {
      mRadioPlayService.stop();
      mRadioPlayService.getWatcher().stopWatcher();
    }
  }
  public void pause(){
    if (mRadioPlayService != null) {
      mRadioPlayService.pause();
    }
  }
  public void play(){
    if (mRadioPlayService != null) {
      mRadioPlayService.play();
      mRadioPlayService.getWatcher().startWatcher();
    }
  }

  public void playPause(){
    if (mRadioPlayService != null) {
      mRadioPlayService.playPause();
    }
  }

  /**
   * Returns a boxed Boolean, which is false when there is no service.
   */
  public Boolean isPlaying(){
    if (mRadioPlayService != null) {
      return mRadioPlayService.isPlaying();
    }
    return false;
  }

  public void prev(){
    if (mRadioPlayService != null) {
      mRadioPlayService.prev();
    }
  }

  public void next(){
    if (mRadioPlayService != null) {
      mRadioPlayService.next();
    }
  }

  public SectionWrapper getCurrentSection(){
    if (mRadioPlayService != null) {
      return mRadioPlayService.currentSection;
    }
    return null;
  }

  public int getCurrentPosition(){
    if (mRadioPlayService != null) {
      return mRadioPlayService.currentPosition;
    }
    return 0;
  }

  /**
   * A request in progress takes priority: the result is 2 regardless of currentState, and it is 0
   * when no service is set.
   */
  public int getCurrentState(){
    if (mRadioPlayService != null) {
      if(mRadioPlayService.isRequesting){
        return 2;
      }else{
        return mRadioPlayService.currentState;
      }
    }
    return 0;
  }

  public PlayerWatcher getWatcher(){
    if (mRadioPlayService != null) {
      return mRadioPlayService.getWatcher();
    }
    return null;
  }

  public void remove(int pos) {
    if(getRadioPlayService() != null) {
      getRadioPlayService().getQueueManager().remove(pos);
    }
  }

  public void playNext(int pos) {
    if(getRadioPlayService() != null) {
      getRadioPlayService().getQueueManager().playNext(pos);
    }
  }

  /**
   * The list must not be null, because the for-each loop would throw on it.
   */
  public void updateUpNext(ArrayList<HDTrackModel> mUpnext) {
    if(getRadioPlayService() != null) {

      ArrayList<MediaModel> list = new ArrayList<>();
      MediaModel currentTrack = getCurrentTrack();
      String playFrom = "UpNext";
      // With no current track, each converted item is tagged "UpNext"; otherwise every item
      // inherits the current track's play source.
      if(currentTrack != null){
        playFrom = currentTrack.getPlayFrom();
      }
      for (HDTrackModel track: mUpnext) {
        // A null element becomes a null entry, because convertTrackModel returns null for it.
        list.add(convertTrackModel(track, playFrom));
      }


      getRadioPlayService().getQueueManager().updateUpNext(list);
    }
  }

  /**
   * Without a service this returns a new empty list rather than null.
   */
  public ArrayList<MediaModel> getUpNext() {
    if(getRadioPlayService() != null) {
      return getRadioPlayService().getQueueManager().getUpNext();
    }
    return  new ArrayList<>();
  }

  public void  seekTo(long position) {
    if(getRadioPlayService() != null) {
      getRadioPlayService().getQueueManager().seekTo(position);
    }
  }

  public long getCurrentDuration() {
    if(getRadioPlayService() != null) {
      return getRadioPlayService().getCurrentDuration();
    }
    return 0;
  }

  public long getTotalDuration() {
    if(getRadioPlayService() != null) {
      return getRadioPlayService().getTotalDuration();
    }
    return 0;
  }

  /**
   * Maps the artist to the subtitle and the artwork to the image URL, and keeps the source track
   * attached; a null track gives null.
   */
  public MediaModel convertTrackModel(HDTrackModel track, String playFrom){
    if(track == null){
      return null;
    }

    MediaModel mediaModel = new MediaModel();
    mediaModel.setMediaID(track.getTrackId());
    mediaModel.setTitle(track.getTitle());
    mediaModel.setSubTitle(track.getArtist());
    mediaModel.setImgStringURL(track.getArtwork());
    mediaModel.setPlayFrom(playFrom);
    mediaModel.setTrackModel(track);

    return mediaModel;
  }

}
