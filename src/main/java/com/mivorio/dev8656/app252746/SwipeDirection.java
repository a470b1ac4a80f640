/*
 * Lists the swipe directions: none, left or right.
 */
package com.mivorio.dev8656.app252746;

enum SwipeDirection {
    NONE, LEFT, RIGHT
}
