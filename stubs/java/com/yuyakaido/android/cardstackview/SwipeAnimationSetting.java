/*
 * Stand-in for the CardStackView library (com.yuyakaido.android:card-stack-view), for builds where
 * it is not served: which way CardStackView.swipe() throws the top card.
 */
package com.yuyakaido.android.cardstackview;

public class SwipeAnimationSetting {
    final Direction direction;

    SwipeAnimationSetting(Direction direction) {
        this.direction = direction;
    }

    public static class Builder {
        private Direction direction = Direction.Right;

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting(direction);
        }
    }
}
