package com.telnorel.musisnow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnorel.musisnow.ui.activity.IntroActivity;
import com.telnorel.musisnow.ui.activity.SplashActivity;
import com.telnorel.musisnow.ui.activity.TabBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as a user meets it: the launcher opens, the intro is accepted, and each tab of
 * the home screen is shown. Run it with the README's start command; it prints what each screen
 * shows and saves a picture of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The services must be bindable and the servers set in the settings before the splash
        // screen asks for data.
        AppTestSupport.prepareApp();
        AppTestSupport.startServers();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("Splash", splash);
        // peek does not consume the intent, so the check can be retried; getNextStartedActivity
        // then takes it.
        AppTestSupport.waitFor(() -> assertNotNull("the splash went on", shadowOf(splash).peekNextStartedActivity()));
        Intent intro = shadowOf(splash).getNextStartedActivity();

        // The intro is built from the captured intent, so any extras the splash set reach it.
        Activity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        ViewGroup slides = introActivity.findViewById(R.id.vpIntro);
        AppTestSupport.waitFor(() -> assertTrue("no slide", slides.getChildCount() > 0));
        show("Intro", introActivity);
        // Pages through the slides with Next until the accept panel shows, then accepts.
        View acceptPanel = introActivity.findViewById(R.id.bgAccept);
        while (acceptPanel.getVisibility() != View.VISIBLE) {
            introActivity.findViewById(R.id.btnNext).performClick();
            // Each click gets 300 ms of looper time so the page change lands before the visibility
            // is read again.
            AppTestSupport.settle(300);
        }
        show("Accept", introActivity);
        introActivity.findViewById(R.id.btn_connect).performClick();
        AppTestSupport.waitFor(() -> assertNotNull("the intro went on", shadowOf(introActivity).peekNextStartedActivity()));
        Intent home = shadowOf(introActivity).getNextStartedActivity();

        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class, home).setup().get();
        AppTestSupport.waitFor(() -> assertTrue("no new music", ((ViewGroup) tabs.findViewById(R.id.newMusicView)
                .findViewById(R.id.rvList)).getChildCount() > 0));
        BottomNavigationView navigation = tabs.findViewById(R.id.bottomNavigation);
        // These four arrays go together by index (menu item, name, list id) and must stay the same
        // length.
        int[] items = {R.id.navigation_home, R.id.navigation_explore, R.id.navigation_library, R.id.navigation_more};
        String[] names = {"Home", "Explore", "Library", "More"};
        int[] lists = {R.id.rvForYou, R.id.rv, R.id.rvLeftMenu, R.id.rvMenuApp};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            ViewGroup list = tabs.findViewById(lists[i]);
            // The message is built outside the lambda because the lambda can only use effectively
            // final values, and i is not one.
            String empty = names[i] + " shows no list";
            AppTestSupport.waitFor(() -> assertTrue(empty, list.isShown() && list.getChildCount() > 0));
            show(names[i], tabs);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("===== " + name + " =====");
        System.out.print(AppTestSupport.screen(activity));
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has zero size, and createBitmap throws on a zero size,
        // so no picture is saved for it.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
