/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivorio.dev8656.app252746;

public final class Constants {
}
