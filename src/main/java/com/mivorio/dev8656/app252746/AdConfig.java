package com.mivorio.dev8656.app252746;

/**
 * Where an ad view sits, and so which way it slides out.
 */
public enum AdConfig {
    /**
     * DashboardActivity shows its banner with DOWN.
     */
    UP,
    DOWN
}
