/*
 * Shows one outlet's details as four tabs under a banner ad. onCreate reads the outlet name from
 * the launching intent's "outlet" extra, then setTabs calls addTab once per tab. Each tab hosts
 * its own activity, which gets the same outlet name as its own "outlet" extra.
 */
package com.bririza.penang.lite;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class CustomTabsActivity extends TabActivity {

	private TabHost tabHost;
	private String outletSelected;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outlet_tab);

		Intent data = getIntent();
		// Read before setTabs runs, because addTab copies this value into every tab's intent.
		outletSelected = data.getExtras().getString("outlet");

		// Create the AdView
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearAd);
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		// Runs after setContentView, since getTabHost needs the inflated tab layout.
		setTabs();
	}

	private void setTabs() {
		tabHost = getTabHost();

		addTab(R.string.tab_1, R.drawable.tab_info, 1);
		addTab(R.string.tab_2, R.drawable.tab_info, 2);
		addTab(R.string.tab_4, R.drawable.tab_info, 4);
		addTab(R.string.tab_5, R.drawable.tab_info, 5);
	}

	private void addTab(int labelId, int drawableId, int selectedTab) {

		Intent intent = null;

		// Picks the hosted activity by tab number: 1 story, 2 info, 4 nearby, 5 local map.
		switch (selectedTab) {
		case 1:
			intent = new Intent(this, TabStoryActivity.class);
			break;

		case 2:
			intent = new Intent(this, TabInfoActivity.class);
			break;

		case 4:
			intent = new Intent(this, TabNearbyActivity.class);
			break;

		case 5:
			intent = new Intent(this, LocalMapActivity.class);
			break;
		}

		intent.putExtra("outlet", outletSelected);

		// The tag is built from the label's resource id, so each tab gets a distinct tag.
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);
		// attachToRoot is false because the TabHost attaches the indicator itself when the spec is
		// added.
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		title.setText(labelId);
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}
}
