/*
 * Holder class for app-wide constants; it declares no members.
 */
package com.mivorio.dev8656.app252746;

public final class AppConstants {
}
