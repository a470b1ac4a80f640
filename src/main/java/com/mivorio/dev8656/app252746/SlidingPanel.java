/*
 * Hides and shows itself with a 300 ms vertical slide. When open, toggle moves it from its place
 * down by one full height of itself; when closed, it moves it from there back up. The open flag
 * flips at once, before the slide runs. The flag is saved through SavedState, so a recreated panel
 * comes back shown or gone without animating.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides out below its place and back; it is gone while out.
 */
public final class SlidingPanel extends LinearLayout {
    boolean open = true;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void toggle() {
        final Animation animation;
        if (open) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            // Only the outgoing slide gets this listener; the incoming slide needs none.
            animation.setAnimationListener(new PanelAnimationListener(this));
        } else {
            // Made visible before sliding in, since a GONE view draws nothing and the slide would
            // not be seen.
            setVisibility(View.VISIBLE);
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }
        // Flipped before the animation runs, so a second toggle during the slide goes the other
        // way from the new state.
        open = !open;
        animation.setDuration(300);
        startAnimation(animation);
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        state.open = open;
        return state;
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        open = savedState.open;
        // Visibility is set straight from the restored flag, with no animation.
        setVisibility(open ? View.VISIBLE : View.GONE);
    }

    static final class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        boolean open;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Read after the super state, in the same order writeToParcel writes it; 1 means open.
            open = in.readInt() == 1;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(open ? 1 : 0);
        }
    }
}
