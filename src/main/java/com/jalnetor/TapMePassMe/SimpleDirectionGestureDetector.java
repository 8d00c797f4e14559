package com.jalnetor.TapMePassMe;

import com.badlogic.gdx.input.GestureDetector;

/**
 * Turns one swipe (a fling; on desktop, a quick mouse drag) into one call of the listener for the
 * swipe's main direction. Touch y grows downwards, so a negative y velocity is a swipe up.
 */
public class SimpleDirectionGestureDetector extends GestureDetector {
    public interface DirectionListener {
        void onLeft();

        void onRight();

        void onUp();

        void onDown();
    }

    public SimpleDirectionGestureDetector(final DirectionListener directionListener) {
        super(new GestureAdapter() {
            @Override
            public boolean fling(float velocityX, float velocityY, int button) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX > 0) {
                        directionListener.onRight();
                    } else {
                        directionListener.onLeft();
                    }
                } else if (velocityY > 0) {
                    directionListener.onDown();
                } else if (velocityY < 0) {
                    directionListener.onUp();
                }
                return true;
            }
        });
    }
}
