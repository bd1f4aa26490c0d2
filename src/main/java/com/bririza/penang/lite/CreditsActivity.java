/*
 * Displays the credits screen. All of its text comes from the credits layout, so a change to the
 * wording belongs in the layout.
 */
package com.bririza.penang.lite;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows only the static credits layout. It reads no extras and keeps no state.
 */
public class CreditsActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credits);
	}
}
