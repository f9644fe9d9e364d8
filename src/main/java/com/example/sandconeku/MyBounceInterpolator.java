package com.example.sandconeku;

import android.view.animation.Interpolator;

/**
 * Bounce that overshoots and settles at 1: the swing shrinks with time over amplitude and turns
 * frequency times per unit of time.
 */
public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude;
    private double mFrequency;

    MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    public float getInterpolation(float time) {
        // At time 0 this gives -1·1·cos 0 + 1 = 0. The exponential then fades, so the result tends
        // to 1.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
