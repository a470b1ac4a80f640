/*
 * Prints the app's first screen to standard output. It asks the package manager for the launch
 * intent, builds that activity, and prints its class name, action bar title, each dashboard row,
 * and any dialog still showing. It asserts nothing, so it passes unless a step throws.
 */
package com.mivorio.dev8656.app252746;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as the launcher would and prints its first screen:
 * mvn -B -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // Resolves the activity the manifest marks as launcher; a null intent here would throw on
        // the next line.
        final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivorio.dev8656.app252746");
        final Class launcher = Class.forName(launch.getComponent().getClassName());
        final Activity activity = (Activity) Robolectric.buildActivity(launcher, launch).setup().get();
        // Drains work posted during setup before anything is printed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("Screen: " + launcher.getSimpleName());
        System.out.println("Action bar title: " + activity.getActionBar().getTitle());
        final ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Row " + i + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.dashboard_title)).getText()
                    + " / " + ((TextView) list.getChildAt(i).findViewById(R.id.dashboard_subtitle)).getText());
        }
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing is printed; a dismissed one can remain the latest recorded
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage());
        }
    }
}
