/*
 * Reorders a list of activity entries in place using usage history.
 */
package com.mivorio.dev8656.app252746;

import java.util.List;

public interface ActivityRanker {
    void sort(List activities, List history);
}
