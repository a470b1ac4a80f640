/*
 * Builds the header shown by a pull-to-refresh view: a label, an arrow image and a progress bar
 * inflated from a layout into this FrameLayout. animateToRelease and animateToPull flip the arrow
 * with 150 ms half-turn rotations and swap the label. showPullState and showRefreshingState switch
 * between showing the arrow and showing the progress bar. The three label strings are fixed at
 * construction but can be replaced later through the setters.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
    private final TextView labelView;
    private final ImageView arrowView;
    private final ProgressBar progressBar;

    private final Animation releaseAnimation;
    private final Animation pullAnimation;

    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    public PullToRefreshHeader(Context context, int scrollDirection, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this FrameLayout and
        // returns this, so the lookups below search the inflated children.
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header, this);
        labelView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator interpolator = new LinearInterpolator();
        // Turns the arrow half a turn about its center; setFillAfter keeps it turned after the
        // animation ends, which is why pullAnimation starts from -180 to turn it back.
        releaseAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        releaseAnimation.setInterpolator(interpolator);
        releaseAnimation.setDuration(150);
        releaseAnimation.setFillAfter(true);

        pullAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pullAnimation.setInterpolator(interpolator);
        pullAnimation.setDuration(150);
        pullAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Direction 2 selects the up arrow; every other value, including unknown ones, falls back
        // to the down arrow.
        switch (scrollDirection) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    public final void showPullState() {
        labelView.setText(pullLabel);
        arrowView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * clearAnimation cancels any rotation still running before the new one starts, so quick state
     * changes replace rather than overlap.
     */
    public final void animateToRelease() {
        labelView.setText(releaseLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(releaseAnimation);
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space in the layout, so the label does not
     * shift while the progress bar shows.
     */
    public final void showRefreshingState() {
        labelView.setText(refreshingLabel);
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void animateToPull() {
        labelView.setText(pullLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(pullAnimation);
    }

    /**
     * The setters only store text; labelView shows it on the next call to a state method.
     */
    public final void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public final void setTextColor(int color) {
        labelView.setTextColor(color);
    }
}
