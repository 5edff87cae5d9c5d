/*
 * Drives the More tab's menu rows: the dark theme switch, the rating dialog and its store and
 * email outcomes, share, update, contact and the FAQ page. Before each test the HDTienIch
 * singleton is cleared, the app is prepared and the tab is opened. row scrolls the menu to an
 * adapter position and returns that row's view. openRow clicks a row, checks which screen the
 * started intent names and builds that screen from the intent. installEmailApp registers a mailto
 * handler, and whether one is present decides between an email intent and the no_client_sendmail
 * toast.
 */
package com.telnorel.musisnow.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnorel.musisnow.AppTestSupport;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.activity.AQActivity;
import com.telnorel.musisnow.ui.activity.TabBarActivity;
import com.telnorel.musisnow.ui.dialog.HDRateAppDialog;
import com.telnorel.musisnow.utils.HDTienIch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Jobs 42 to 45: the More tab's dark theme switch, rating, share / update / contact, and FAQ.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    /**
     * The store page that share, update and a five-star rating all point to.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.telnorel.musisnow";
    /**
     * Adapter positions of rows in rvMenuApp; row scrolls to them before reading.
     */
    private static final int DARK = 0, RATE = 1, SHARE = 2, SLEEP = 4, UPDATE = 5, FAQ = 6, CONTACT = 7;

    private TabBarActivity mTabs;

    @Before
    public void setUp() throws Exception {
        // A new process for each test: HDTienIch keeps the application it was first given.
        Field instance = HDTienIch.class.getDeclaredField("mInstance");
        // The field is static, so setting it with a null target clears the shared instance.
        instance.setAccessible(true);
        instance.set(null, null);
        AppTestSupport.prepareApp();
        mTabs = openMoreTab();
    }

    @Test
    public void theSwitchTurnsTheDarkThemeOnAndOff() {
        // The switch changes the global night mode and also stores DARK as true in the default
        // shared preferences.
        row(mTabs, DARK).findViewById(R.id.swTheme).performClick();
        AppTestSupport.waitFor(() -> assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode()));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(mTabs).getBoolean("DARK", false));

        // A freshly built tab must come up dark: its configuration, the home art and the More
        // background are checked in turn.
        TabBarActivity dark = openMoreTab();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        ImageView homeArt = dark.findViewById(R.id.img);
        assertEquals(R.drawable.ic_home_backgroud_night, shadowOf(homeArt.getDrawable()).getCreatedFromResId());
        // The background is read from the menu list's parent and must be a plain ColorDrawable.
        int moreBackground = ((ColorDrawable) ((View) dark.findViewById(R.id.rvMenuApp).getParent()).getBackground()).getColor();
        // A luminance below 0.2 accepts any dark colour rather than one exact value.
        assertTrue(Color.luminance(moreBackground) < 0.2f);

        row(dark, DARK).findViewById(R.id.swTheme).performClick();
        AppTestSupport.waitFor(() -> assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode()));
        // With true as the default, the check can only pass if false was actually written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(mTabs).getBoolean("DARK", true));
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        HDRateAppDialog rate = openRow(RATE, HDRateAppDialog.class);
        // Five stars start a VIEW of the store page and close the dialog.
        star(rate, 5);
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void fewerStarsOpenTheContactEmail() {
        // A mailto handler must resolve here, otherwise the dialog takes the toast path instead.
        installEmailApp();
        HDRateAppDialog rate = openRow(RATE, HDRateAppDialog.class);
        // Four stars take the email route rather than the store: a SENDTO to the contact address.
        star(rate, 4);
        Intent email = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertArrayEquals(new String[]{rate.getString(R.string.email_address_contact)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void withoutAnEmailAppTheUserIsTold() {
        HDRateAppDialog rate = openRow(RATE, HDRateAppDialog.class);
        // With no handler, nothing starts and the toast shows no_client_sendmail.
        star(rate, 2);
        assertNull(shadowOf(rate).getNextStartedActivity());
        assertEquals(rate.getString(R.string.no_client_sendmail), ShadowToast.getTextOfLatestToast());

        // Clearing the earlier toast proves that the contact row raises its own toast.
        ShadowToast.reset();
        row(mTabs, CONTACT).findViewById(R.id.lnMoreItem).performClick();
        assertNull(shadowOf(mTabs).getNextStartedActivity());
        assertEquals(rate.getString(R.string.no_client_sendmail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareUpdateAndContactUs() {
        row(mTabs, SHARE).findViewById(R.id.lnMoreItem).performClick();
        Intent chooser = shadowOf(mTabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        row(mTabs, UPDATE).findViewById(R.id.lnMoreItem).performClick();
        Intent update = shadowOf(mTabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(STORE_PAGE, update.getDataString());

        installEmailApp();
        row(mTabs, CONTACT).findViewById(R.id.lnMoreItem).performClick();
        Intent contact = shadowOf(mTabs).getNextStartedActivity();
        // Contact sends a bare mailto: URI and puts the address in EXTRA_EMAIL.
        assertEquals("mailto:", contact.getDataString());
        assertArrayEquals(new String[]{mTabs.getString(R.string.email_address_contact)}, contact.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void theFaqShowsTheAppsQuestionsPage() throws Exception {
        AQActivity faq = openRow(FAQ, AQActivity.class);
        WebView page = faq.findViewById(R.id.wvFAQ);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/faq.html", url);
        // The part after the asset prefix opens the same file through AssetManager, which shows
        // the page has real content with an h2 heading.
        try (InputStream in = faq.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>"));
        }
        // Calling the client's onPageFinished by hand marks the load as done, after which the
        // progress bar must be GONE.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.GONE, faq.findViewById(R.id.pgbFAQ).getVisibility());
    }

    /**
     * Selecting the item switches tabs like a tap. After settling, every already started activity
     * is drained, so later getNextStartedActivity calls see only what the test's own clicks start.
     */
    private static TabBarActivity openMoreTab() {
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        ((BottomNavigationView) tabs.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_more);
        AppTestSupport.settle(500);
        while (shadowOf(tabs).getNextStartedActivity() != null) {
            // the privacy notice the home screen opens on a first start
        }
        return tabs;
    }

    /**
     * Layout after scrollToPosition runs later, so the wait polls the layout manager until the
     * view at that position exists.
     */
    private static View row(TabBarActivity tabs, int position) {
        RecyclerView menu = tabs.findViewById(R.id.rvMenuApp);
        menu.scrollToPosition(position);
        AppTestSupport.waitFor(() -> assertNotNull("the menu shows row " + position, menu.getLayoutManager().findViewByPosition(position)));
        return menu.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The started intent must name the expected class, and it is then used to build and fully set
     * up that screen.
     */
    private <T extends Activity> T openRow(int position, Class<T> screen) {
        row(mTabs, position).findViewById(R.id.lnMoreItem).performClick();
        Intent intent = shadowOf(mTabs).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Stars are the rating bar's children, so star n is child n - 1, and a click on any of them
     * must finish the dialog.
     */
    private static void star(HDRateAppDialog rate, int stars) {
        ViewGroup bar = rate.findViewById(R.id.simpleRatingBar);
        bar.getChildAt(stars - 1).performClick();
        AppTestSupport.waitFor(() -> assertTrue("the rating closes", rate.isFinishing()));
    }

    private static void installEmailApp() {
        // A compose activity with a SENDTO filter for the mailto scheme is registered, so mailto
        // intents resolve to it.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
    }
}
