/*
 * Runs the first-launch intro: a pager of image pages with a row of dots, Previous and Next
 * buttons, and an accept panel on the last page. A stored "FirstTimeLaunch" flag chooses between
 * showing that flow and going straight to TabBarActivity. Accepting clears the flag and continues
 * to the home screen. launchHomeScreen forwards any incoming playlist or notification link extra
 * and replaces the task. The page listener and setUiPageViewController share ivDots and dotCount,
 * so the dots must be built before any page change is handled.
 */
package com.telnorel.musisnow.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.adapter.IntroAdapter;
import com.telnorel.musisnow.utils.FirebaseUtils;

public class IntroActivity extends AppCompatActivity {

    private ImageView[] ivDots;
    private int dotCount;

    private ViewPager vpIntro;
    private IntroAdapter mIntroAdapter;
    private LinearLayout llDots;

    private FrameLayout btnStart;
    private FrameLayout btnNext;
    private FrameLayout btnPrevious;
    private ConstraintLayout bgAccept;
    private Button btnAccept;
    private TextView tvLink1, tvLink2;

    /**
     * Registered for "SHOW_HOME" in onCreate and unregistered in onDestroy; both calls reach the
     * same LocalBroadcastManager instance even though they pass different contexts.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
        }
    };

    /**
     * Resource names handed to IntroAdapter; the adapter's getCount, not this array, sets the
     * number of dots.
     */
    private String[] mImageResources = {
            "ic_screen1",
            "ic_screen2",
            "ic_screen3",
            "ic_screen4",
            "ic_screen5",
            "ic_screen6",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(HDMainApplication.getInstance().getBaseContext()).registerReceiver(mBroadcastReceiver, new IntentFilter("SHOW_HOME"));
        // Immersive full-screen flags hide the status and navigation bars while the layout still
        // extends under them.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        setContentView(R.layout.intro_activity);
        ImageView ivIcon = findViewById(R.id.icon);
        // A single value makes each scale run from its current value to 0.7; with REVERSE and
        // INFINITE, the icon pulses between full and 70% size, one second each way.
        PropertyValuesHolder propertyValuesHolderX =
                PropertyValuesHolder.ofFloat("scaleX", 0.7f);
        PropertyValuesHolder propertyValuesHolderY =
                PropertyValuesHolder.ofFloat("scaleY", 0.7f);
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(ivIcon, propertyValuesHolderX, propertyValuesHolderY);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();

        btnNext = findViewById(R.id.btnNext);
        bgAccept = findViewById(R.id.bgAccept);
        // The default of true makes a missing key count as a first launch.
        if (HDMainApplication.getInstance().getSetting().getBoolean("FirstTimeLaunch", true)) {
            // The pulsing icon is only visible on the non-first-launch path, where the activity
            // leaves at once.
            ivIcon.setVisibility(View.GONE);
            vpIntro = findViewById(R.id.vpIntro);
            llDots = findViewById(R.id.llDots);
            btnPrevious = findViewById(R.id.btnPrevious);

            btnStart = findViewById(R.id.btnStart);

            // Starting state matches page 0 in onPageSelected.
            btnPrevious.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);
            btnStart.setVisibility(View.GONE);
            bgAccept.setVisibility(View.GONE);
            mIntroAdapter = new IntroAdapter(IntroActivity.this, mImageResources);
            vpIntro.setAdapter(mIntroAdapter);
            vpIntro.setCurrentItem(0);
            vpIntro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Every dot is reset before the selected one is highlighted, so exactly one
                    // dot is active after each page change.
                    for (int i = 0; i < dotCount; i++) {
                        ivDots[i].setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.intro_dot_deactive));
                    }

                    ivDots[position].setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.intro_dot_active));

                    if (position == 0) {
                        btnPrevious.setVisibility(View.GONE);
                        btnNext.setVisibility(View.VISIBLE);
                        btnStart.setVisibility(View.GONE);
                        bgAccept.setVisibility(View.GONE);
                    } else if (position + 1 == dotCount) {
                        btnPrevious.setVisibility(View.VISIBLE);
                        btnNext.setVisibility(View.GONE);
                        btnStart.setVisibility(View.GONE);
                        bgAccept.setVisibility(View.VISIBLE);
                    } else {
                        btnNext.setVisibility(View.VISIBLE);
                        btnPrevious.setVisibility(View.VISIBLE);
                        btnStart.setVisibility(View.GONE);
                        bgAccept.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Must run after setAdapter, because it reads the adapter's count, and before any page
            // is selected, because onPageSelected indexes ivDots.
            setUiPageViewController();

            btnPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays at 0 on the first page instead of going negative.
                    vpIntro.setCurrentItem(vpIntro.getCurrentItem() > 0 ? vpIntro.getCurrentItem() - 1 : 0);
                }
            });

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves forward one page, e.g. from page 2 to page 3. Next is hidden on the
                    // last page, so the value dotCount is not normally requested.
                    vpIntro.setCurrentItem(vpIntro.getCurrentItem() < dotCount ? vpIntro.getCurrentItem() + 1 : 0);
                }
            });

            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchHomeScreen();
                }
            });

            btnAccept = findViewById(R.id.btn_connect);
            tvLink1 = findViewById(R.id.tvLink1);
            tvLink2 = findViewById(R.id.tvLink2);
            tvLink1.setPaintFlags(tvLink1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvLink2.setPaintFlags(tvLink2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Both text links open the same link_policy string in a browser view intent.
            tvLink1.setOnClickListener(view -> {
                String link = getString(R.string.link_policy);
                Intent browse = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browse);
            });
            tvLink2.setOnClickListener(view -> {
                String link = getString(R.string.link_policy);
                Intent browse = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browse);
            });
            btnAccept.setOnClickListener(view -> {
                FirebaseUtils.getInstance().trackScreen("First_Action_Of_New_User");
                // Clearing the flag before leaving makes the next launch take the else branch and
                // skip the intro.
                HDMainApplication.getInstance().getSetting().writeBoolean("FirstTimeLaunch", false);
                launchHomeScreen();
            });
        } else {
            // launchHomeScreen calls finish, but finish does not stop this method, so the two
            // views are still hidden afterwards.
            launchHomeScreen();
            btnNext.setVisibility(View.GONE);
            bgAccept.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setUiPageViewController() {
        dotCount = mIntroAdapter.getCount();
        // Builds one dot per adapter page with 4-pixel side margins. ivDots[0] below requires at
        // least one page; with a count of zero it would throw.
        ivDots = new ImageView[dotCount];

        for (int i = 0; i < dotCount; i++) {
            ivDots[i] = new ImageView(this);
            ivDots[i].setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.intro_dot_deactive));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            params.setMargins(4, 0, 4, 0);

            llDots.addView(ivDots[i], params);
        }

        ivDots[0].setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.intro_dot_active));
    }

    private void launchHomeScreen() {
        Intent i = new Intent(this, TabBarActivity.class);
        // CLEAR_TASK with NEW_TASK makes TabBarActivity the root of a fresh task, so Back cannot
        // return to the intro.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Forwards at most one link extra, preferring the playlist link as
        // ImportYoutubePlaylistActivity does. Each branch starts the activity with no transition
        // animation and finishes.
        if (getIntent().hasExtra("youtube_playlist_link")) {
            i.putExtra("youtube_playlist_link", getIntent().getStringExtra("youtube_playlist_link"));
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();
        }else if (getIntent().hasExtra("notification_link")) {
            i.putExtra("notification_link", getIntent().getStringExtra("notification_link"));
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();
        }else {
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }
}
