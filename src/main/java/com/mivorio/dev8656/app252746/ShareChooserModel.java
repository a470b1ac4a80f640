package com.mivorio.dev8656.app252746;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The apps that take the share intent, most used first. Each pick is kept in the history file,
 * one "component time weight" line per pick, oldest first. One model per history file.
 */
final class ShareChooserModel {
    /**
     * Keyed by history file name and guarded by its own lock in get.
     */
    private static final Map models = new HashMap();

    final Context context;
    final String historyFileName;
    final List activities = new ArrayList();
    final List history = new ArrayList();
    final ActivityRanker ranker = new WeightedRanker(this);
    ChooseActivityListener listener;
    Intent intent;

    private ShareChooserModel(Context context, String historyFileName) {
        this.context = context;
        this.historyFileName = historyFileName;
        // History is read before any setIntent, so the first ranking already counts past picks.
        readHistory();
    }

    static ShareChooserModel get(Context context, String historyFileName) {
        synchronized (models) {
            ShareChooserModel model = (ShareChooserModel) models.get(historyFileName);
            if (model == null) {
                // Keeps the application context, because the model lives on in the static map
                // beyond any one activity.
                model = new ShareChooserModel(context.getApplicationContext(), historyFileName);
                models.put(historyFileName, model);
            }
            return model;
        }
    }

    final void setListener(ChooseActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the targets of the intent and ranks them.
     */
    final void setIntent(Intent intent) {
        this.intent = intent;
        activities.clear();
        // An intent that no app takes leaves activities empty, so the share sub-menu is empty.
        final List infos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (int i = 0; i < infos.size(); i++) {
            activities.add(new WeightedResolveInfo(this, (ResolveInfo) infos.get(i)));
        }
        ranker.sort(activities, history);
    }

    final int getActivityCount() {
        return activities.size();
    }

    final ResolveInfo getActivity(int index) {
        return ((WeightedResolveInfo) activities.get(index)).resolveInfo;
    }

    /**
     * The intent that starts target index, or null when there is none or the listener handled the
     * pick. The pick is recorded and the targets ranked again.
     */
    final Intent chooseActivity(int index) {
        // Before any setIntent, or with an index outside the list, nothing is recorded.
        if (intent == null || index < 0 || index >= activities.size()) {
            return null;
        }
        final ActivityInfo info = getActivity(index).activityInfo;
        final ComponentName component = new ComponentName(info.packageName, info.name);
        // A copy aimed at one component. The stored share intent itself stays unchanged.
        final Intent chosen = new Intent(intent).setComponent(component);
        // A listener returning true takes over the pick: no history entry is added and no new
        // ranking is made.
        if (listener != null && listener.onChooseActivity()) {
            return null;
        }
        // Each pick is appended with weight 1.0, and the file is rewritten whole, one line per
        // pick.
        history.add(new ActivityUsage(component, System.currentTimeMillis(), 1.0f));
        writeHistory();
        ranker.sort(activities, history);
        return chosen;
    }

    private void readHistory() {
        try {
            // On the first run the file does not exist. That is an IOException, so history starts
            // empty.
            final BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(historyFileName), "UTF-8"));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    final String[] fields = line.split(" ");
                    final ActivityUsage usage = new ActivityUsage(fields[0], Long.parseLong(fields[1]), Float.parseFloat(fields[2]));
                    // A line whose component does not read back is skipped.
                    if (usage.activity != null) {
                        history.add(usage);
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // No history yet.
        }
    }

    private void writeHistory() {
        try {
            // MODE_PRIVATE replaces the file, which is why the whole history is written each time.
            final Writer writer = new OutputStreamWriter(context.openFileOutput(historyFileName, Context.MODE_PRIVATE), "UTF-8");
            try {
                for (int i = 0; i < history.size(); i++) {
                    final ActivityUsage usage = (ActivityUsage) history.get(i);
                    // Space-separated, matching the split in readHistory, e.g. "pkg/pkg.Cls 12345
                    // 1.0". flattenToString gives the package/class form that readHistory turns
                    // back into a component.
                    writer.write(usage.activity.flattenToString() + " " + usage.time + " " + usage.weight + "\n");
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // The pick still counts for this run.
        }
    }
}
