/*
 * Displays the about screen, which the home grid's first cell opens. Its layout supplies every
 * view, so a change to the wording belongs in the layout.
 */
package com.bririza.penang.lite;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows only the static about layout. It reads no extras and keeps no state.
 */
public class AboutActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
