/*
 * Declares a single no-argument onRefresh callback for refresh requests.
 */
package com.mivorio.dev8656.app252746;

public interface RefreshListener {
    void onRefresh();
}
