/*
 * Opens AlertActivity with a config string extra and checks the dialog it shows, what the dialog's
 * positive button starts, and that the screen finishes when the config has no buttons or is not
 * JSON. The open helper runs the activity through its full setup and then idles the main looper,
 * so work the activity posted is done before the asserts run.
 */
package com.telnorel.musisnow.api.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 50: the remote alert screen builds its dialog from the JSON `config` extra. */
@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {

    private static AlertActivity open(String config) {
        Intent intent = new Intent().putExtra("config", config);
        // setup takes the activity through create, start and resume in one call.
        AlertActivity activity = Robolectric.buildActivity(AlertActivity.class, intent).setup().get();
        // Runs tasks posted during setup, such as showing the dialog, before control returns to
        // the test.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void configGivesTheDialogAndItsButtonOpensItsLink() {
        AlertActivity activity = open("{\"alertTitle\":\"Update available\",\"alertMessage\":\"A new version is out.\","
                + "\"buttons\":[{\"buttonTitle\":\"Update\",\"buttonURL\":\"https://example.com/update\"},{\"buttonTitle\":\"Later\"}]}");

        // The latest dialog Robolectric saw; the cast holds because the screen uses the framework
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update available", shadowOf(dialog).getTitle().toString());
        assertEquals("A new version is out.", shadowOf(dialog).getMessage().toString());
        // With two buttons in the config, the first one, which has a URL, becomes the positive
        // button and "Later" becomes the negative one.
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The click's effect is read from the queue of started activities: a VIEW intent with the
        // button's URL, and the screen finishing.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/update", opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void configWithoutButtonsClosesTheScreen() {
        AlertActivity activity = open("{\"alertTitle\":\"Notice\",\"alertMessage\":\"No buttons\"}");
        // With no buttons the screen finishes and starts nothing.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void configThatIsNotJsonClosesTheScreen() {
        // A config that fails to parse also finishes the screen and does not throw out of setup.
        AlertActivity activity = open("not json");
        assertTrue(activity.isFinishing());
    }
}
