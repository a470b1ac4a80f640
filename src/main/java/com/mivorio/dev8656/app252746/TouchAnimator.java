package com.mivorio.dev8656.app252746;

/**
 * Type of AdProvider's helper field; it has no members.
 */
final class TouchAnimator {
}
