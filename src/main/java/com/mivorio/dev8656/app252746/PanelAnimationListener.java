/*
 * Hides its SlidingPanel once the animation it listens to ends. Start and repeat events are
 * ignored, so the panel stays visible for the whole animation.
 */
package com.mivorio.dev8656.app252746;

import android.view.View;
import android.view.animation.Animation;

final class PanelAnimationListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    PanelAnimationListener(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE, so the panel stops taking layout space after the animation.
        this.panel.setVisibility(View.GONE);
    }
}
