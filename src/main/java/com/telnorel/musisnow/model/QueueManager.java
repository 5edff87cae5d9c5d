/*
 * Keeps a play queue on top of a Playback backend, using two lists. One list holds the songs in
 * the order they were given; the other is the playing order, where mCurrentIndex marks the current
 * song and everything after it is up next. play() rebuilds both lists with the chosen song first,
 * then generateUpnextQueue rotates or shuffles the rest. next, previous, finishSong and the
 * backend's completion callback all go through privateNext, which applies the repeat mode and
 * tells Playback to play or pause. The lists stay null until play or addUpNext runs, so
 * updateUpNext, playNext and remove need one of those first.
 */
package com.telnorel.musisnow.model;

import com.telnorel.musisnow.interfaces.Playback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

public class QueueManager {

    /**
     * Only a real change does anything. The current song and the songs before it stay put, while
     * the up-next tail is shuffled or sorted back into original order counted from mFirstIndex;
     * then up-next listeners are told.
     */
    public void setShuffle(int shuffle) {
        int nPreviousShuffle = mShuffle;
        mShuffle = shuffle;
        if (nPreviousShuffle != shuffle) {
            generateUpnextQueue(mOriginalArrayList, mPlayingArrayList, mCurrentIndex, QueueShuffle.SHUFFLE_ON == mShuffle, mFirstIndex);
            QueueChanged();
        }
    }

    public int getShuffle() {
        return mShuffle;
    }

    /**
     * Listeners registered through addCallback. onMetadataChanged fires after the current index is
     * recomputed, and onUpNextChanged fires after the queue order changes.
     */
    public interface Callback {
        void onUpNextChanged(QueueManager queueManager);

        void onQueueManagerChanged(QueueManager queueManager);

        void onMetadataChanged(QueueManager queueManager);
    }
    /**
     * Playing order: the element at mCurrentIndex is the current song and the ones after it are up
     * next.
     */
    private ArrayList<MediaModel> mPlayingArrayList;
    /**
     * Songs in the order passed to play, with addUpNext additions appended at the end. Their
     * positions set the rank used to restore order when shuffle is off.
     */
    private ArrayList<MediaModel> mOriginalArrayList;

    private int mShuffle;
    private int mRepeat;
    private ArrayList<Callback> mCallbacks = new ArrayList<>();
    private Playback mPlayback;
    /**
     * Index into mPlayingArrayList, or -1 when there is no queue. play always resets it to 0.
     */
    private int mCurrentIndex;
    /**
     * Position, in the original list, of the song play started with. Songs before it rank after
     * all the others when order is restored.
     */
    private int mFirstIndex;

    public QueueManager(Playback playback) {
        mPlayback = playback;
        // Completion counts as a non-user advance, so the repeat mode decides what plays next.
        mPlayback.setCallback(new Playback.Callback() {
            @Override
            public void onCompleted() {
                privateNext(1, false);
            }
        });
    }

    /**
     * Returns the songs after CurrrentIndex, in order, or as a random permutation when shuffle is
     * on. For [A,B,C,D] and index 1 it starts from [C,D].
     */
    public static ArrayList<MediaModel> cloneList(ArrayList<MediaModel> songs, int CurrrentIndex, int mShuffle) {
        ArrayList<MediaModel> dupList = new ArrayList();
        for (int i = CurrrentIndex + 1; i < songs.size(); i++) {
            dupList.add(songs.get(i));
        }

        ArrayList<MediaModel> shuffleList = new ArrayList<>();

        if (mShuffle == QueueShuffle.SHUFFLE_ON) {
            int n = dupList.size();
            Random random = new Random();
            for (int i = 0; i < n; i++) {
                MediaModel song = dupList.get(random.nextInt(dupList.size()));
                shuffleList.add(song);
                // Removing the drawn song shrinks dupList, so each later draw picks only from the
                // songs not yet taken.
                dupList.remove(song);
            }
            return shuffleList;
        }
        return dupList;
    }

    /**
     * Replaces, in place, the part of songs after index with cloneList's result and leaves songs
     * up to index untouched.
     */
    public static void shuffleOnArrayList(ArrayList<MediaModel> songs, int index, int mShuffle) {
        ArrayList dupList = cloneList(songs, index, mShuffle);
        removeArrayList(songs, index + 1);
        songs.addAll(dupList);
    }

    /**
     * Deletes from the end down to from, so the indices still to be visited stay valid; a from at
     * or past the size removes nothing.
     */
    public static void removeArrayList(ArrayList songs, int from) {
        for (int i = songs.size() - 1; i >= from; i--) {
            songs.remove(i);
        }
    }

    /**
     * Shallow copy: a new list holding the same element references.
     */
    public static ArrayList cloneList(ArrayList thisPlayList) {
        ArrayList dupList = new ArrayList(thisPlayList.size());

        for (Object obj : thisPlayList) {
            dupList.add(obj);
        }

        return dupList;
    }

    public long getCurrentPosition() {
        return mPlayback.getCurrentDuration();
    }

    public long getDuration() {
        return mPlayback.getTotalDuration();
    }

    public int getRepeat() {
        return mRepeat;
    }

    public void setRepeat(int repeat) {
        mRepeat = repeat;
    }

    public void play() {
        mPlayback.play();
    }

    public MediaModel getMetadata() {
        return mPlayback.getMetadata();
    }

    public void pause() {
        mPlayback.pause();
    }

    /**
     * direction is +1 or -1. The max(0, ...) keeps previous on index 0 when already at the first
     * song.
     */
    private void privateNext(int direction, boolean isUserAction) {
        int previousIndex = mCurrentIndex;
        if (previousIndex == -1) // Queue is empty
        {
            return;
        }

        boolean isValidIndex = false;

        mCurrentIndex = Math.max(0, (previousIndex + direction));

        if (isUserAction) {
            // a user action ignores the repeat mode
            if (mPlayingArrayList != null) {
                // User skips wrap around: with 5 songs, next from index 4 gives 5 % 5 = 0.
                mCurrentIndex = mCurrentIndex % mPlayingArrayList.size();
            } else {
                mCurrentIndex = -1;
            }
            isValidIndex = true;
        } else {
            if (mRepeat == QueueRepeat.REPEAT_NONE) {
                // Past the end with no repeat, the last index is kept and isValidIndex stays
                // false, so playback pauses instead of wrapping.
                if (mCurrentIndex >= mPlayingArrayList.size()) {
                    // end of the queue: stay on the last song and pause
                    mCurrentIndex = previousIndex;
                    mCurrentIndex = mCurrentIndex % mPlayingArrayList.size();
                } else {
                    mCurrentIndex = mCurrentIndex % mPlayingArrayList.size();
                    isValidIndex = true;
                }
            } else if (QueueRepeat.REPEAT_ONE == mRepeat) {
                // replay the same song
                mCurrentIndex = previousIndex;
                isValidIndex = true;
            } else if (QueueRepeat.REPEAT_ALL == mRepeat) {
                // Wraps like a user skip. A repeat value matching none of the three modes leaves
                // isValidIndex false, so playback pauses.
                mCurrentIndex = mCurrentIndex % mPlayingArrayList.size();
                isValidIndex = true;
            }
        }


        // The newly selected song is handed to Playback before play. Listeners are notified in
        // both branches, even when only a pause happened.
        if (isValidIndex) {
            mPlayback.setMetadata(getCurrentMedia());
            mPlayback.play();
        } else {
            mPlayback.pause();
        }

        IndexChanged();
        QueueChanged();
    }

    public void next() {
        privateNext(1, true);
    }

    public void finishSong() {
        privateNext(1, false);
    }

    public void previous() {
        privateNext(-1, true);
    }

    /**
     * Returns a copy of the songs after the current one, in playing order. SHUFFLE_OFF only stops
     * the copy being reshuffled, and an empty list rather than null stands for no queue.
     */
    public ArrayList<MediaModel> getUpNext() {
        if (mPlayingArrayList == null || mPlayingArrayList.size() == 0) {
            return new ArrayList<>();
        }
        if (mCurrentIndex == -1) {
            return new ArrayList<>();
        }
        return cloneList(mPlayingArrayList, mCurrentIndex, QueueShuffle.SHUFFLE_OFF);
    }

    /**
     * Returns null for no queue or an out-of-range index, so callers must handle having no current
     * song.
     */
    public MediaModel getCurrentMedia() {
        if (mPlayingArrayList == null || mPlayingArrayList.size() == 0) {
            return null;
        }
        if (mCurrentIndex == -1) {
            return null;
        }
        if (mCurrentIndex < 0 || mCurrentIndex >= mPlayingArrayList.size()) {
            return null;
        }
        return mPlayingArrayList.get(mCurrentIndex);
    }

    /**
     * Without a queue, this starts playing songs from their first element with the current shuffle
     * mode. Otherwise the songs are inserted right after the current one, in their given order,
     * and appended to the original list. If shuffle is later turned off, they sort after the
     * original songs from mFirstIndex onward and before those that preceded it.
     */
    public void addUpNext(ArrayList<MediaModel> songs) {
        if (mPlayingArrayList == null || mCurrentIndex == -1) {
            play(songs, 0, mShuffle);
            return;
        }
        mOriginalArrayList.addAll(songs);
        mPlayingArrayList.addAll(mCurrentIndex + 1, songs);
        if (songs.size() > 0) {
            QueueChanged();
        }
    }

    /**
     * Creates the lists on first use and empties them. The -1 index stays in place when play
     * returns early for an empty list.
     */
    private void ResetAllValue() {
        if (mPlayingArrayList == null) {
            mPlayingArrayList = new ArrayList<>();
        }
        if (mOriginalArrayList == null) {
            mOriginalArrayList = new ArrayList<>();
        }
        mPlayingArrayList.clear();
        mOriginalArrayList.clear();
        mCurrentIndex = -1;
    }

    /**
     * position must be in 0..songs.size()-1, since clone.get throws otherwise.
     */
    public void play(ArrayList<MediaModel> songs, int position, int shuffle) {
        ResetAllValue();
        mShuffle = shuffle;
        if (songs.size() == 0) {
            return;
        }
        // Copying means later changes to the caller's list do not alter the ranking list.
        mOriginalArrayList = cloneList(songs);
        mCurrentIndex = position;
        mFirstIndex = position;

        ArrayList<MediaModel> clone = new ArrayList<>(songs.subList(0, songs.size()));

        // The chosen song moves to the front and becomes index 0; the others keep their original
        // order until generateUpnextQueue runs.
        MediaModel firstPlaying = clone.get(mCurrentIndex);
        mPlayingArrayList.add(firstPlaying);
        clone.remove(mCurrentIndex);
        mPlayingArrayList.addAll(clone);
        mCurrentIndex = 0;
        // Example without shuffle: songs [A,B,C,D,E] with position 2 give [C,A,B,D,E]. The ranks
        // are A=5, B=6, C=2, D=3, E=4, so the tail sorts to [D,E,A,B].
        generateUpnextQueue(mOriginalArrayList, mPlayingArrayList, 0, QueueShuffle.SHUFFLE_ON == shuffle, mFirstIndex);
        mPlayback.setMetadata(getCurrentMedia());
        mPlayback.play();
        IndexChanged();
        QueueChanged();
    }

    /**
     * Overwrites the entries after the current index with arrayList's entries, in order. With
     * current 1 and size 5, positions 2..4 take arrayList[0..2]; arrayList needs at least that
     * many entries and any extra are ignored. Neither the original list nor the listeners are
     * touched.
     */
    public void updateUpNext(ArrayList<MediaModel> arrayList) {
        int nSize = mPlayingArrayList.size();
        for (int i = mCurrentIndex + 1; i < nSize; i++) {
            mPlayingArrayList.set(i, arrayList.get(i - mCurrentIndex - 1));
        }
    }

    public void play(ArrayList<MediaModel> songs, int shuffle) {
        Random random = new Random();
        int pos = 0;
        // For an empty list, nextInt(0) throws IllegalArgumentException; it is caught, pos stays
        // 0, and play then returns on the empty list.
        try {
            pos = random.nextInt(songs.size());
        } catch (Exception ex) {
        }

        play(songs, pos, shuffle);
    }

    /**
     * Reorders playingArrayList's elements after nCurrentIndex in place. With bShuffle the order
     * is random; otherwise each element is ranked by its position in originalList, and positions
     * before first are pushed past the end. A null playingArrayList changes nothing.
     */
    public static void generateUpnextQueue(ArrayList originalList, ArrayList playingArrayList, final int nCurrentIndex, boolean bShuffle, final int first) {

        ArrayList upNextSongQueue = new ArrayList();
        final HashMap<Object, Integer> map;
        if (playingArrayList != null) {
            int nPlayingSize = playingArrayList.size();

            // Copies the tail, so the draw or the sort works on a separate list before results are
            // written back.
            for (int i = nCurrentIndex + 1; i < nPlayingSize; i++) {
                upNextSongQueue.add(playingArrayList.get(i));
            }

            map = new HashMap<>(playingArrayList.size() - nCurrentIndex);

            int nSize = originalList.size();
            for (int i = 0; i < nSize; i++) {
                Object obj = originalList.get(i);

                // songs before the first played one are ordered after the rest
                int nJ = i;
                if (i < first) {
                    nJ = nSize + i;
                }
                // An element present twice in originalList keeps the rank of its last occurrence,
                // because put overwrites an equal key.
                map.put(obj, nJ);
            }
            if (bShuffle) {
                ArrayList newList = new ArrayList();
                Random random = new Random();
                int nSizeTempList = upNextSongQueue.size();
                // Each pass removes the drawn index, so every tail element is used exactly once.
                for (int i = 0; i < nSizeTempList; i++) {
                    int n = random.nextInt(upNextSongQueue.size());
                    Object o = upNextSongQueue.get(n);
                    newList.add(o);
                    upNextSongQueue.remove(n);
                }
                upNextSongQueue = newList;
            } else {
                Collections.sort(upNextSongQueue, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        try {
                            // An element missing from the map unboxes null and throws
                            // NullPointerException. The catch below turns this into "equal".
                            int n1 = map.get(o1);
                            int n2 = map.get(o2);
                            if (n1 > n2) {
                                return 1;
                            } else if (n1 < n2) {
                                return -1;
                            } else {
                                return 0;
                            }
                        } catch (Exception ex) {

                        }
                        return 0;
                    }
                });
            }
            nPlayingSize = playingArrayList.size();
            // Writes back over the same tail positions, so the size and everything up to
            // nCurrentIndex stay unchanged.
            for (int iPlaying = nCurrentIndex + 1; iPlaying < nPlayingSize; iPlaying++) {
                playingArrayList.set(iPlaying, upNextSongQueue.get(iPlaying - nCurrentIndex - 1));
            }
            map.clear();
        }
    }

    public void stop() {
        mPlayback.stop();
    }

    public void seekTo(long pos) {
        mPlayback.seekTo(pos);
    }

    /**
     * position is relative to the current song. From index 2, playNext(3) moves the song at 5 to 3
     * and skips to it as a user action; only the playing list changes.
     */
    public void playNext(int position) {
        if (mCurrentIndex + position < mPlayingArrayList.size()) {
            MediaModel next = mPlayingArrayList.get(mCurrentIndex + position);
            mPlayingArrayList.remove(mCurrentIndex + position);
            mPlayingArrayList.add(mCurrentIndex + 1, next);
            this.privateNext(1, true);
        }
    }

    /**
     * index is relative to the current song, so 1 removes the next song. The first equal entry in
     * the original list is also dropped, and mCurrentIndex is not adjusted.
     */
    public void remove(int index) {
        if (mCurrentIndex + index < mPlayingArrayList.size()) {
            MediaModel songToRemove = mPlayingArrayList.get(mCurrentIndex + index);
            mPlayingArrayList.remove(mCurrentIndex + index);
            mOriginalArrayList.remove(songToRemove);
            QueueChanged();
        }
    }

    public int getCurrentState() {
        return mPlayback.getState();
    }

    Exception getError() {
        return mPlayback.getError();
    }

    public void setDisplayView(YouTubePlayer playerView) {
        mPlayback.setDisplayView(playerView);
    }

    public void setStateView(int state) {
        mPlayback.setState(state);
    }

    /**
     * Callbacks are invoked in the order they were added.
     */
    public void addCallback(Callback cb) {
        mCallbacks.add(cb);
    }

    public void removeCallback(Callback cb) {
        mCallbacks.remove(cb);
    }

    private void QueueManagerChanged() {
    }

    private void QueueChanged() {
        // Adding or removing callbacks from inside a callback can throw
        // ConcurrentModificationException here.
        for (Callback cb : mCallbacks) {
            cb.onUpNextChanged(this);
        }
    }

    private void IndexChanged() {
        for (Callback cb : mCallbacks) {
            cb.onMetadataChanged(this);
        }
    }
}
