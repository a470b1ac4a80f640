/*
 * Robolectric tests of the dashboard and photo screens. They cover the list rows and their loaded
 * icons, the EULA dialog's accept and decline paths, a row tap opening PhotoActivity, and the
 * photo menu's preferences, about and home items. The accepted_eula default preference decides
 * whether the EULA shows, so tests not about it set the flag first through acceptEula. Work posted
 * to the main looper runs only when idle drains it. Results that arrive later are awaited by
 * polling with short sleeps.
 */
package com.mivorio.dev8656.app252746;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Runs every task already queued on the main looper; posted work does not run until this is
     * called.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * commit writes synchronously, so the flag is stored before the activity is built.
     */
    private static void acceptEula() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("accepted_eula", true).commit();
    }

    @Test
    public void rowsShowTitlesSubtitlesAndLoadedIcons() throws Exception {
        acceptEula();
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
        // Two rows are shown, matched index by index against the title and subtitle arrays.
        assertEquals(2, list.getChildCount());
        final String[] titles = activity.getResources().getStringArray(R.array.activity_titles);
        final String[] subtitles = activity.getResources().getStringArray(R.array.activity_subtitles);
        for (int i = 0; i < 2; i++) {
            final View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.dashboard_title)).getText().toString());
            assertEquals(subtitles[i], ((TextView) row.findViewById(R.id.dashboard_subtitle)).getText().toString());
        }
        // The icons come from the worker thread through the main thread.
        final ImageView icon = (ImageView) list.getChildAt(1).findViewById(R.id.dashboard_thumbnail);
        // The tag stays set until the load callback sets the drawable and clears it; up to 200
        // polls of 10 ms give the load about two seconds.
        for (int i = 0; i < 200 && icon.getTag() != null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNull(icon.getTag());
        final android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap();
        assertNotNull(bitmap);
        assertEquals(48, bitmap.getWidth());
    }

    @Test
    public void eulaAcceptSavesTheFlagAndDeclineCloses() throws Exception {
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AlertDialog eula = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(eula.isShowing());
        eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(eula.isShowing());
        // Polls for up to about two seconds, idling the main looper between sleeps, until the
        // stored flag reads true.
        for (int i = 0; i < 200 && !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accepted_eula", false); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accepted_eula", false));
        // Accepted: no dialog on the next start.
        ShadowDialog.reset();
        // ShadowDialog.reset has cleared the recorded dialog, so a null result below means this
        // second start showed none.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing the preferences removes accepted_eula, so the next start shows the EULA again.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        final DashboardActivity second = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        eula = (AlertDialog) ShadowDialog.getLatestDialog();
        eula.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(second.isFinishing());
    }

    @Test
    public void tappingARowOpensItsScreenWithTheRowTitle() {
        acceptEula();
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
        // Position and id 1 pick the second row, whose tap starts PhotoActivity.
        list.performItemClick(list.getChildAt(1), 1, 1);
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), started.getComponent().getClassName());
        final PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, started).setup().get();
        // The started intent builds PhotoActivity, whose action bar title must match what
        // ActionBarHelper gives for position 1.
        assertEquals(ActionBarHelper.getActivityTitle(photo, 1), photo.getActionBar().getTitle().toString());
        // No ad network: the interstitial stand-in shows nothing and stores no next time.
        assertFalse(photo.getSharedPreferences("com.mivorio.dev8656.app252746.interstitial", 0).contains("interstitialAdExpiration"));
    }

    @Test
    public void menuOpensPreferencesShowsAboutAndGoesHome() {
        acceptEula();
        // PhotoActivity is started directly with position 1, the same extra the second dashboard
        // row passes.
        final ActivityController controller = Robolectric.buildActivity(PhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("position", 1)).setup();
        final PhotoActivity activity = (PhotoActivity) controller.get();
        idle();
        // Selects the options-menu item by id as if tapped; true means a handler took it.
        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.preferences, 0));
        assertEquals(MivorioPreferencesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.about, 0));
        idle();
        final AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.about_text), shadowOf(about).getMessage().toString());

        // The up item must start the dashboard with FLAG_ACTIVITY_CLEAR_TOP, tested bitwise
        // because other flags may be set as well.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        final Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
