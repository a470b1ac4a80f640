/*
 * Declares an empty public interface with no methods to implement.
 */
package com.mivorio.dev8656.app252746;

public interface EmptyMarker {
}
