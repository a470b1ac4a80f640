package com.mivorio.dev8656.app252746;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Static helpers shared by activities for action bar setup, menus and option item handling.
 */
final class ActionBarHelper {

    /**
     * Returns an Intent that can be used to launch the "main" activity.
     *
     * @param context Context that will be used to get the package name and to launch the activity
     * @return The Intent that can be used to launch the "main" activity. Can be null.
     */
    private static Intent getLauncherIntent(Context context) {
        Intent intent = null;

        /* get package name for the base class */
        String pkgName = context.getPackageName();

        /* get current and launcher class names */
        String curClassName = context.getClass().getName();
        // An empty resource value disables Up navigation, since no launcher intent is then built.
        String launcherClassName = context.getResources().getString(R.string.activity_launcher_name);

        /* check if launcher class is specified and is different than the current */
        if (!launcherClassName.equals("")) {
            // The resource holds a class name relative to the app package, so the package prefix
            // is added here.
            launcherClassName = pkgName + "." + launcherClassName;
            try {
                Class<Activity> activityClass = Activity.class;
                Class launcherClass = Class.forName(launcherClassName);
                // No intent is built when the class is not an Activity or is the current activity,
                // so Up stays put there.
                if (activityClass.isAssignableFrom(launcherClass)
                        && !curClassName.equals(launcherClass.getName())) {
                    intent = new Intent(context, launcherClass);
                    // CLEAR_TOP brings back an existing launcher instance and drops the activities
                    // above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } catch (ClassNotFoundException e) {
                // A missing class is only logged; the method then returns null.
                e.printStackTrace();
            }
        }

        return intent;
    }

    /**
     * Returns an empty string for a negative or out of range position rather than throwing.
     */
    static String getActivityTitle(Context context, int position) {
        String title = "";
        String[] titles = context.getResources().getStringArray(R.array.activity_titles);
        if (titles != null && position >= 0 && position < titles.length ) {
            title = titles[position];
        }
        return title;
    }

    /**
     * Set action bar title to the specified name.
     * @param s Title for the action bar
     */
    static void setActionBarTitle(ActionBar actionBar, String s) {
        if ( actionBar != null ) {
            actionBar.setTitle(s);
        }
    }

    static void configureActionBar(ActionBar actionBar, boolean showTitle) {
        if ( actionBar != null ) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            // Turned on and then off again, so the Up caret ends up hidden while home stays
            // clickable.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(showTitle);
        }
    }

    static void inflateMenus(MenuInflater menuInflater, Menu menu) {
        menuInflater.inflate(R.menu.mivorio_preferences_options_menu, menu);
        menuInflater.inflate(R.menu.default_options_menu, menu);
    }

    /**
     * Returns false when the item is unhandled or home has nowhere to go, letting the caller fall
     * through.
     */
    static boolean handleOptionsItem(Activity activity, MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home: {
                Intent intent = ActionBarHelper.getLauncherIntent(activity);
                if (intent != null) {
                    activity.startActivity(intent);
                } else {
                    result = false;
                }
                break;
            }
            case R.id.preferences: {
                Intent intent = new Intent(activity, MivorioPreferencesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            }
            case R.id.about:
                // Dialog id 0 must match the id the activity's dialog creation handles for the
                // about box.
                activity.showDialog(0);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

}
