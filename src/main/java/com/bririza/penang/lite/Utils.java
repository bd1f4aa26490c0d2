package com.bririza.penang.lite;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Activities extending this class share the options menu and the by-name resource lookups.
 */
public class Utils extends Activity {

	private String packageName = "com.bririza.penang.lite";

	public int getDrawableIntByName(String imageName) {
		// Returns 0 when no drawable has that name, so callers must check the id before using it.
		int resId = getResources().getIdentifier(imageName, "drawable",
				packageName);
		return resId;
	}

	public String getStringResourceByName(String stringName) {
		int resId = getResources().getIdentifier(stringName, "string",
				packageName);
		// An unknown name gives id 0, and getString then throws Resources.NotFoundException
		// instead of returning null.
		return getString(resId);
	}

	// with this statement, we can simply interact with the Menu Class -> using
	// menu resource to inflate the item !!!!
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// getMenuInflater() --> to get the Menu Inflater from the context and
		// inflate method to inflate the menu from the resource file !
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		Intent aboutIntent, creditsIntent, emailIntent, heartIntent;
		switch (item.getItemId()) {
		case R.id.itemHelp:
			// this is to send Email!!!!!!!!
			emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			// Setting the package limits the send to Gmail, so other mail apps won't be offered.
			emailIntent.setPackage("com.google.android.gm");
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "support@mail.example" });
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Food Guide App");
			emailIntent.putExtra(Intent.EXTRA_TEXT,
					"Please inform me of new cities covered!");
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			break;
		case R.id.itemAbout:
			aboutIntent = new Intent(this, AboutActivity.class);
			startActivity(aboutIntent);
			break;
		case R.id.itemCredits:
			creditsIntent = new Intent(this, CreditsActivity.class);
			startActivity(creditsIntent);
			break;
		case R.id.itemHeart:
			heartIntent = new Intent(this, HeartActivity.class);
			startActivity(heartIntent);
			break;
		default:
			// Items not handled above fall back to the default handling.
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

}
