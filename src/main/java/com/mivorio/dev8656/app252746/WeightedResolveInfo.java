/*
 * Pairs a ResolveInfo with a mutable weight so share targets can be sorted by it. Equality,
 * hashing and ordering use only the weight, so two entries with equal weight count as equal
 * whatever activity they hold.
 */
package com.mivorio.dev8656.app252746;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

public final class WeightedResolveInfo implements Comparable {
    final ShareChooserModel owner;
    public final ResolveInfo resolveInfo;
    public float weight;

    public WeightedResolveInfo(ShareChooserModel model, ResolveInfo resolveInfo) {
        this.owner = model;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        WeightedResolveInfo weightedResolveInfo = (WeightedResolveInfo) obj;
        if (Float.floatToIntBits(this.weight) == Float.floatToIntBits(weightedResolveInfo.weight)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses only the weight, consistent with equals.
        return Float.floatToIntBits(this.weight) + 31;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        stringBuilder.append("resolveInfo:" + this.resolveInfo.toString());
        stringBuilder.append("; weight:" + new BigDecimal(this.weight));
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final int compareTo(Object obj) {
        // Reversed subtraction orders higher weights first. For non-negative floats the bit
        // patterns grow with the value, so 2.0f before 1.0f gives a negative result.
        return Float.floatToIntBits(((WeightedResolveInfo) obj).weight) - Float.floatToIntBits(this.weight);
    }
}
