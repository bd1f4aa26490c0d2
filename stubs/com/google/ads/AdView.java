package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: an empty view that takes the banner's place in the
 * layout. There is no ad service here, so it loads nothing.
 */
public class AdView extends View {

	/**
	 * Ignores the size and ad unit id, which the ad library's view uses to request its ad.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	// Takes a banner's height, 50 dp, and no more, whatever the layout offers.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
	}
}
