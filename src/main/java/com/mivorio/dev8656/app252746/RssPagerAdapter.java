/*
 * Supplies one RSSContentFragment per cursor row for a pager. getFragment reads the title, link
 * and pubdate columns, takes the description from RSSClassicContentActivity, formats the date
 * relative to now and passes along the activity's contentFlag.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssPagerAdapter extends FragmentCursorAdapter {

    final RSSClassicContentActivity activity;

    public RssPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor cursor) {
        super(context, fm, cursor);

        this.activity = activity;
    }

    @Override
    public final Fragment getFragment(Cursor cursor) {
        // getColumnIndexOrThrow throws if the cursor lacks the column, so the query must include
        // title, link and pubdate.
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        String description = RSSClassicContentActivity.getDescription(cursor);
        String pubDate = "";
        // A null, empty or unparseable date leaves pubDate as an empty string; otherwise it is
        // formatted relative to the current time.
        String datestring = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        if (datestring != null && !datestring.equals("")) {
            Date date = RelativeDateFormatter.parseDate(datestring);
            Date now = new Date();
            pubDate = date != null ? RelativeDateFormatter.formatRelative(date, now) : "";
        }
        return RSSContentFragment.newInstance(title, link, description, pubDate,
                this.activity.contentFlag);
    }
}
