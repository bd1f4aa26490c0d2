package com.google.android.maps;

import android.app.Activity;

/**
 * Stand-in for the map library's activity: a plain Activity.
 */
public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
