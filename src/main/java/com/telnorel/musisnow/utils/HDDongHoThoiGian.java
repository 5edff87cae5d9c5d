package com.telnorel.musisnow.utils;

import android.os.CountDownTimer;
import android.os.SystemClock;

import com.telnorel.musisnow.interfaces.CountDownListener;

/**
 * The sleep timer. One instance lives in the application (HDMainApplication.getCountDownTimer), so
 * the countdown keeps running after its screen is closed. It can be paused, resumed and cancelled;
 * when it runs out, whatever is playing (the YouTube player or the radio) is paused. A screen that
 * shows the countdown registers a CountDownListener to be told of each tick and of the end.
 */
public class HDDongHoThoiGian {
    private static final long TICK_INTERVAL = 1000;

    private CountDownTimer mTimer;
    private CountDownListener mCountDownListener;
    // Elapsed-realtime at which a running countdown ends.
    private long mEndTime;
    // Time left while paused.
    private long mRemaining;
    private boolean mRunning = false;
    private boolean mPaused = false;

    public HDDongHoThoiGian() {
    }

    /** The listener told of ticks and of the end; null to stop listening. */
    public void setCountDownListener(CountDownListener countDownListener) {
        mCountDownListener = countDownListener;
    }

    /** Starts a new countdown of the given length, replacing any countdown already set. */
    public void start(long millis) {
        // Cancelling first means an earlier countdown can never reach onFinish and pause playback
        // after a new one starts. A length of zero or less leaves the timer unset.
        cancel();
        if (millis <= 0) {
            return;
        }
        startTimer(millis);
    }

    public void pause() {
        if (!mRunning) {
            return;
        }
        // The time left is taken from mEndTime, not from the last tick, so a resume picks up where
        // it stopped even between ticks. It is clamped to 0 when the end has passed but onFinish
        // has not run yet.
        mRemaining = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
        stopTimer();
        mRunning = false;
        mPaused = true;
    }

    public void resume() {
        if (!mPaused) {
            return;
        }
        mPaused = false;
        // A remaining time of 0 starts a zero-length countdown, which finishes at once and pauses
        // playback.
        startTimer(mRemaining);
    }

    /** Stops the countdown without pausing playback; the timer goes back to unset. */
    public void cancel() {
        stopTimer();
        mRunning = false;
        mPaused = false;
        mRemaining = 0;
    }

    /** True while counting down. */
    public boolean isRunning() {
        return mRunning;
    }

    public boolean isPaused() {
        return mPaused;
    }

    /** True when a countdown is set, running or paused. */
    public boolean isActive() {
        return mRunning || mPaused;
    }

    public long getMillisUntilFinished() {
        if (mRunning) {
            return Math.max(0, mEndTime - SystemClock.elapsedRealtime());
        }
        return mRemaining;
    }

    private void startTimer(long millis) {
        // elapsedRealtime keeps counting through deep sleep and does not jump when the user
        // changes the clock, so the end time stays right.
        mEndTime = SystemClock.elapsedRealtime() + millis;
        mRunning = true;
        mTimer = new CountDownTimer(millis, TICK_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The listener is read on each tick, so one set after start still gets every later
                // tick.
                if (mCountDownListener != null) {
                    mCountDownListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // The state is cleared before playback stops and before the listener hears of it,
                // so a listener that calls start or isActive sees an unset timer.
                mTimer = null;
                mRunning = false;
                mPaused = false;
                mRemaining = 0;
                stopPlayback();
                if (mCountDownListener != null) {
                    mCountDownListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /** Pauses the players the same way the screen-lock receiver does. */
    private void stopPlayback() {
        if (HDappsDataServiceHelper.get().isPlaying()) {
            HDappsDataServiceHelper.get().pause();
        }
        if (SCRadioServiceHelper.get().isPlaying()) {
            SCRadioServiceHelper.get().pause();
        }
    }
}
