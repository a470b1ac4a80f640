/*
 * Ranks share targets by past use. Each target's weight is reset and indexed by package name.
 * History is then walked from its last entry back, adding each matching entry's weight with a
 * factor that shrinks as matches accumulate, and the list is sorted with
 * WeightedResolveInfo.compareTo.
 */
package com.mivorio.dev8656.app252746;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WeightedRanker implements ActivityRanker {
    final ShareChooserModel owner;
    private final Map packageWeights;

    WeightedRanker(ShareChooserModel model) {
        this.owner = model;
        this.packageWeights = new HashMap();
    }

    @Override
    public final void sort(List activities, List history) {
        WeightedResolveInfo weightedResolveInfo;
        // Cleared on each call, so weights from an earlier sort never carry over.
        this.packageWeights.clear();
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            weightedResolveInfo = (WeightedResolveInfo) activities.get(i);
            weightedResolveInfo.weight = 0.0f;
            // Targets sharing a package name overwrite each other here, so only the last one
            // indexed gets history weight.
            this.packageWeights.put(weightedResolveInfo.resolveInfo.activityInfo.packageName, weightedResolveInfo);
        }
        // Newer history entries count more; each older one is damped by 5%.
        float recencyFactor = 1.0f;
        for (int index = history.size() - 1; index >= 0; index--) {
            ActivityUsage activityUsage = (ActivityUsage) history.get(index);
            weightedResolveInfo = (WeightedResolveInfo) this.packageWeights.get(activityUsage.activity.getPackageName());
            if (weightedResolveInfo != null) {
                // The factor shrinks only after a match. For example, history [A 1, B 1, A 1] read
                // from the end gives A 1, then B 0.95, then A 0.9025, so A totals 1.9025.
                weightedResolveInfo.weight += activityUsage.weight * recencyFactor;
                recencyFactor *= 0.95f;
            }
        }
        Collections.sort(activities);
    }
}
