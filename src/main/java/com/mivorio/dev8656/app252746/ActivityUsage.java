/*
 * Immutable record of one use of an activity: the component, a time value and a float weight.
 * Equality and hashing cover all three fields, so records can be compared and used as map keys.
 */
package com.mivorio.dev8656.app252746;

import android.content.ComponentName;

import java.math.BigDecimal;

public final class ActivityUsage {
    public final ComponentName activity;
    public final long time;
    public final float weight;

    public ActivityUsage(ComponentName activity, long time, float weight) {
        this.activity = activity;
        this.time = time;
        this.weight = weight;
    }

    /**
     * ComponentName.unflattenFromString returns null for a malformed string, so activity may be
     * null; equals and hashCode both handle that case.
     */
    public ActivityUsage(String componentName, long time, float weight) {
        this(ComponentName.unflattenFromString(componentName), time, weight);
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
        ActivityUsage activityUsage = (ActivityUsage) obj;
        if (this.activity == null) {
            if (activityUsage.activity != null) {
                return false;
            }
        } else if (!this.activity.equals(activityUsage.activity)) {
            return false;
        }
        // Weights are compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f differ,
        // matching hashCode.
        return this.time != activityUsage.time ? false : Float.floatToIntBits(this.weight) == Float.floatToIntBits(activityUsage.weight);
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields equals compares, with the long time folded into an int by
        // XOR of its halves.
        return (((((this.activity == null ? 0 : this.activity.hashCode()) + 31) * 31) + ((int) (this.time ^ (this.time >>> 32)))) * 31) + Float.floatToIntBits(this.weight);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        stringBuilder.append("; activity:" + this.activity);
        stringBuilder.append("; time:" + this.time);
        // new BigDecimal(float) prints the exact binary value, e.g. 0.1f shows as
        // 0.100000001490116119384765625.
        stringBuilder.append("; weight:" + new BigDecimal(this.weight));
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
