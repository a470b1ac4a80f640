/*
 * Sets a view's visibility to GONE when an animation ends. The view is held through a
 * WeakReference so a pending animation does not keep it alive; if it has been collected, nothing
 * happens.
 */
package com.mivorio.dev8656.app252746;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewAnimationListener implements Animation.AnimationListener {
    final WeakReference viewRef;
    final int visibility;

    public ViewAnimationListener(View view) {
        this.viewRef = new WeakReference(view);
        // GONE: the view stops taking layout space.
        this.visibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.setVisibility(this.visibility);
        }
    }
}
