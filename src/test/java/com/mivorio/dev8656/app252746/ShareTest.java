/*
 * Robolectric tests for the share chooser. Before each test, three share targets are registered
 * for a plain-text ACTION_SEND intent, and ShareChooserModel ranks them from a history file of
 * past picks. One test goes through the pager screen's options menu, picks a target from the share
 * sub-menu, and checks the started intent and the new order, including after a fresh model reads
 * the saved history. The other test seeds a history file by hand to check the weighting, the
 * skipped line, and a listener that takes over the pick.
 */
package com.mivorio.dev8656.app252746;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.SubMenu;
import android.view.Window;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The key the three targets are registered under; models given this intent list them.
     */
    static final Intent SHARE = new Intent(Intent.ACTION_SEND).setType("text/plain");
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void registerTargets() {
        for (String name : new String[]{"mail", "chat", "notes"}) {
            final ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            // Package names follow the pattern org.example plus the target name, and targets()
            // strips that prefix back to the bare name.
            info.activityInfo.packageName = "org.example." + name;
            info.activityInfo.name = "org.example." + name + ".Share";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
            // The label becomes the sub-menu title, so titles() returns the names.
            info.nonLocalizedLabel = name;
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(SHARE, info);
        }
    }

    private static String titles(SubMenu menu) {
        final StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            titles.append(menu.getItem(i).getTitle()).append(' ');
        }
        return titles.toString().trim();
    }

    private static List targets(ShareChooserModel model) {
        final List names = new ArrayList();
        for (int i = 0; i < model.getActivityCount(); i++) {
            // Drops the 12-character package prefix set in registerTargets, leaving mail, chat or
            // notes.
            names.add(model.getActivity(i).activityInfo.packageName.substring(12));
        }
        return names;
    }

    @Test
    public void sharingThroughTheMenuStartsThePickAndRanksItFirst() throws Exception {
        RssContentTest.storeFeed();
        final RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class).setup().get();
        DashboardTest.idle();
        // The options menu as the window builds it.
        final Menu menu = new MenuBuilder(activity);
        // Create, then prepare, in the order a window uses, so the share item exists before it is
        // opened.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        // Opening the item fills its sub-menu (nothing here draws it, so this answers false).
        menu.performIdentifierAction(R.id.share, 0);
        SubMenu targets = menu.findItem(R.id.share).getSubMenu();
        assertEquals("mail chat notes", titles(targets));

        // Item id 1 is the second entry, chat, and the pick starts it with the first item's title
        // and link as the shared text.
        assertTrue(targets.performIdentifierAction(1, 0));
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.chat", "org.example.chat.Share"), started.getComponent());
        assertEquals("First\nhttp://localhost/1", started.getStringExtra(Intent.EXTRA_TEXT));

        menu.performIdentifierAction(R.id.share, 0);
        targets = menu.findItem(R.id.share).getSubMenu();
        // The recorded pick moves chat ahead of mail and notes, which keep their order.
        assertEquals("chat mail notes", titles(targets));

        // A new model reading the same history file ranks the pick first too. The model lives as
        // long as the process, so its file is where the model was first made.
        final Context saved = ShareChooserModel.get(context, "share_history.txt").context;
        assertTrue(saved.getFileStreamPath("share_history.txt").renameTo(context.getFileStreamPath("read_back.txt")));
        final ShareChooserModel model = ShareChooserModel.get(context, "read_back.txt");
        model.setIntent(SHARE);
        // The renamed history ranks chat first for a model that never saw the pick.
        assertEquals(Arrays.asList("chat", "mail", "notes"), targets(model));
    }

    @Test
    public void rankingWeighsRecentPicksMoreAndSkipsUnreadableHistory() throws Exception {
        // Oldest first: notes twice long ago, then chat once; an unreadable line is passed over.
        final FileOutputStream out = context.openFileOutput("ranking.txt", Context.MODE_PRIVATE);
        // Four lines, oldest first; the second has no package and class form to read.
        out.write(("org.example.notes/.Share 1 1.0\nnot-a-component 2 1.0\norg.example.notes/.Share 3 1.0\n"
                + "org.example.chat/.Share 4 1.0\n").getBytes("UTF-8"));
        out.close();
        final ShareChooserModel model = ShareChooserModel.get(context, "ranking.txt");
        model.setIntent(SHARE);
        // notes: 0.95 + 0.9025 beats chat's 1; mail, never picked, keeps its place last.
        assertEquals(Arrays.asList("notes", "chat", "mail"), targets(model));

        // Index 2 is mail. With each step back weighted by another 0.95: mail 1, chat 0.95, notes
        // 0.857 + 0.9025 = 1.76, so notes stays first and mail passes chat.
        model.chooseActivity(2);
        assertEquals(Arrays.asList("notes", "mail", "chat"), targets(model));
        // Index 1 is mail again: mail 1 + 0.95 = 1.95, notes 0.857 + 0.8145 = 1.67, chat 0.9025.
        model.chooseActivity(1);
        assertEquals(Arrays.asList("mail", "notes", "chat"), targets(model));

        // A listener that handles the pick starts nothing and records nothing.
        model.setListener(new ChooseActivityListener() {
            public boolean onChooseActivity() {
                return true;
            }
        });
        // With the listener returning true, chooseActivity returns null and the order stays as it
        // was.
        assertNull(model.chooseActivity(2));
        assertEquals(Arrays.asList("mail", "notes", "chat"), targets(model));
        // Index 3, past the three targets, also returns null while the listener is set.
        assertNull(model.chooseActivity(3));
    }
}
