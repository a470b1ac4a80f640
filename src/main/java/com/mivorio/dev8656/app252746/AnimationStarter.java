package com.mivorio.dev8656.app252746;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts an animation on a view when it runs, so the start can be posted with a delay.
 */
final class AnimationStarter implements Runnable {
    final View view;
    final Animation animation;

    /**
     * Both are held until run, so a posted starter keeps the view and animation alive until then.
     */
    AnimationStarter(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void run() {
        view.startAnimation(animation);
    }
}
