/*
 * Stand-in for the CardStackView library (com.yuyakaido.android:card-stack-view), for builds where
 * it is not served: the directions a card leaves the stack.
 */
package com.yuyakaido.android.cardstackview;

public enum Direction {
    Left,
    Right,
    Top,
    Bottom
}
