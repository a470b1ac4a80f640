/*
 * Abstract base for an ad source. Subclasses supply the enabled flag, the layout id and the
 * binding logic, and can override the lifecycle hooks, which do nothing by default. createView
 * inflates and binds a view only while the provider is enabled. show adds that view to a container
 * and, for UP or DOWN when the device is online, schedules a delayed slide-out animation of it.
 */
package com.mivorio.dev8656.app252746;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdProvider {
	protected abstract boolean isEnabled();
	protected abstract int getLayoutId();
	protected abstract boolean bindView(View view);
	protected void onAttach(final Activity activity) {
	}
	protected void onDetach(final Activity activity) {
	}
	protected void onRelease(final Activity activity) {
	}
	protected boolean isLoaded() {
		return false;
	}
	protected boolean isVisible(View view) {
		return false;
	}
	protected int getPriority() {
		return 0;
	}
	
	boolean visible = false;
	TouchAnimator helper;
	
	/**
	 * Returns null when the provider is disabled or no inflater is given; the result of bindView
	 * is ignored, so the inflated view is returned even if binding reports false.
	 */
	public View createView(final LayoutInflater inflater) {
		final int layout = getLayoutId();
		View view = null;
		if((isEnabled()) && (inflater != null)) {
			// Inflated with no root, so the layout's own root layout params are not applied here.
			view = inflater.inflate(layout, null);
			if(view != null) {
				bindView(view);
			}
		}
		return view;
	}
	
	/**
	 * Returns true once a view was created and added, whether or not an animation was scheduled;
	 * returns false for a null activity or parent or a disabled provider.
	 */
	public boolean show(final Activity activity, final ViewGroup parent, final AdConfig position) {
		boolean processed = false;
		if((activity != null) && (parent != null)) {
			final View adView = createView(activity.getLayoutInflater());
			if(adView != null) {
				parent.addView(adView);
				switch(position) {
					case UP:
						if(ConnectivityUtils.isOnline(activity)) {
							final Handler handler = new Handler();
							// Slides the view from its place to one full own height upward (Y
							// delta of -1.0 relative to itself) over 500 ms, speeding up as it
							// goes.
							final TranslateAnimation animation = new TranslateAnimation(
									TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
									TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
									TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
									TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
							animation.setDuration(500);
							animation.setInterpolator(new AccelerateInterpolator(1.0f));
							final Animation.AnimationListener listener = new ViewAnimationListener(adView);
							animation.setAnimationListener(listener);
							// The slide starts 20000 ms (20 s) after the view is added; the
							// no-argument Handler binds to the calling thread's Looper, so show
							// must run on a Looper thread.
							handler.postDelayed(new AnimationStarter(adView, animation), 20000);
						}
						break;
					case DOWN:
						if(ConnectivityUtils.isOnline(activity)) {
							final Handler handler = new Handler();
							// Same slide as UP but to +1.0, so the view leaves downward by its own
							// height.
							final TranslateAnimation animation = new TranslateAnimation(
									TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
									TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
									TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
									TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
							animation.setDuration(500);
							animation.setInterpolator(new AccelerateInterpolator(1.0f));
							final Animation.AnimationListener listener = new ViewAnimationListener(adView);
							animation.setAnimationListener(listener);
							handler.postDelayed(new AnimationStarter(adView, animation), 20000);
						}
						break;
					default:
						break;
				}
				processed = true;
			}
		}
		return processed;
	}
}
