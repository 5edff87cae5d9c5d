package com.telnorel.musisnow.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.databinding.ActivitySleepTimerBinding;
import com.telnorel.musisnow.interfaces.CountDownListener;
import com.telnorel.musisnow.utils.HDDongHoThoiGian;

import java.util.Locale;

/**
 * The sleep timer screen (More tab). The hour and minute pickers set how long the music plays;
 * start runs the application's countdown (HDDongHoThoiGian), which pauses playback when it ends.
 * While it runs the remaining time is shown with pause or resume and reset. The countdown belongs
 * to the application, so closing this screen leaves it running; reopening shows it again.
 */
public class SleepTimerActivity extends HDappsActionActivity implements CountDownListener {
    /**
     * One minute in milliseconds.
     */
    private static final long MINUTE = 60 * 1000L;

    private ActivitySleepTimerBinding mBinding;
    private HDDongHoThoiGian mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySleepTimerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.sleep_timer);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mCountDownTimer = HDMainApplication.getInstance().getCountDownTimer();

        mBinding.npSleepHrs.setMinValue(0);
        mBinding.npSleepHrs.setMaxValue(23);
        mBinding.npSleepMin.setMinValue(0);
        mBinding.npSleepMin.setMaxValue(59);
        // Thirty minutes is the preset choice; hours start at 0.
        mBinding.npSleepMin.setValue(30);

        mBinding.ripStartCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 60L keeps the sum long before the multiply. 1 h 30 min gives (60 + 30) × 60000 =
                // 5400000 ms. The pickers top out at 23 h 59 min, which is 86340000 ms.
                long millis = (mBinding.npSleepHrs.getValue() * 60L + mBinding.npSleepMin.getValue()) * MINUTE;
                // Only 0 h 0 min gets here, and the timer is not started.
                if (millis <= 0) {
                    Toast.makeText(SleepTimerActivity.this, R.string.sleep_timer_choose_time, Toast.LENGTH_SHORT).show();
                    return;
                }
                mCountDownTimer.start(millis);
                updateViews();
            }
        });
        mBinding.ripPauseCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimer.pause();
                updateViews();
            }
        });
        mBinding.ripResumeCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimer.resume();
                updateViews();
            }
        });
        mBinding.ripResetCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimer.cancel();
                updateViews();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only this screen's listener goes away when it is hidden; the countdown itself goes on.
        mCountDownTimer.setCountDownListener(this);
        updateViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so ticks no longer reach the views of a hidden screen; onResume sets the
        // listener again and redraws.
        mCountDownTimer.setCountDownListener(null);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        showRemaining(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        Toast.makeText(this, R.string.sleep_timer_finished, Toast.LENGTH_SHORT).show();
        updateViews();
    }

    private void updateViews() {
        if (mCountDownTimer.isActive()) {
            mBinding.layoutStartCountDown.setVisibility(View.GONE);
            mBinding.layoutResetCountDown.setVisibility(View.VISIBLE);
            mBinding.ripPauseCountDown.setVisibility(mCountDownTimer.isRunning() ? View.VISIBLE : View.GONE);
            mBinding.ripResumeCountDown.setVisibility(mCountDownTimer.isPaused() ? View.VISIBLE : View.GONE);
            // Drawn at once, since a paused countdown sends no ticks to refresh it.
            showRemaining(mCountDownTimer.getMillisUntilFinished());
        } else {
            mBinding.layoutStartCountDown.setVisibility(View.VISIBLE);
            mBinding.layoutResetCountDown.setVisibility(View.GONE);
        }
    }

    /** Shows the time left as hours:minutes:seconds, counting a started second as a whole one. */
    private void showRemaining(long millis) {
        // Rounds up: 1 ms left shows 00:00:01, and 61500 ms shows 00:01:02. Zero shows 00:00:00.
        long seconds = (millis + 999) / 1000;
        mBinding.tvTimerCountDown.setText(String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, (seconds / 60) % 60, seconds % 60));
    }
}
