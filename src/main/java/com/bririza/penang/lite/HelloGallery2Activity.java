/*
 * Opens on a grid of six tiles: an about tile and five meal times. ImageAdapter draws the tiles
 * from mThumbIds. The click listener maps a tile's position to a meal name and starts
 * FoodGalleryActivity with it, or AboutActivity for position 0.
 */
package com.bririza.penang.lite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class HelloGallery2Activity extends Utils {

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meals);

		// Create the AdView
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearAd);
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		// The ad is added before the grid is wired up; the two are independent views in the meals
		// layout.
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private Intent i;
			private String mealSelected;

			public void onItemClick(AdapterView<?> a, View v, int position, long id) {

				// Positions 1 to 5 follow the order of mThumbIds. The names match column names
				// that FoodGalleryActivity puts straight into its SQL filter.
				switch (position) {
				case 1:
					mealSelected = "breakfast";
					break;
				case 2:
					mealSelected = "lunch";
					break;
				case 3:
					mealSelected = "tea";
					break;
				case 4:
					mealSelected = "dinner";
					break;
				case 5:
					mealSelected = "supper";
					break;
				}

				// Position 0 is the first thumbnail and passes no meal extra.
				if (position == 0) {
					i = new Intent(HelloGallery2Activity.this, AboutActivity.class);
				} else {
					i = new Intent(HelloGallery2Activity.this, FoodGalleryActivity.class);
					i.putExtra("meal", mealSelected);
				}
				startActivity(i);
			}
		});
	}

	public class ImageAdapter extends BaseAdapter {

		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		/**
		 * The grid has one tile per entry in mThumbIds, six in all.
		 */
		public int getCount() {
			return mThumbIds.length;
		}

		/**
		 * No item objects or ids are needed, because the click listener uses only the position.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int screenWidth = displaymetrics.widthPixels;
			// Each tile is a square 42% of the screen width; a 720-pixel screen gives 302 pixels,
			// so two tiles fit side by side.
			int clockWidth = (int) (screenWidth * 0.42);

			ImageView imageView;
			// Layout settings are applied only to new views. A recycled view keeps them and only
			// gets a new image.
			if (convertView == null) { // if it's not recycled, initialize some
										// attributes
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(clockWidth, clockWidth));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(5, 5, 5, 5);
			} else {
				imageView = (ImageView) convertView;
			}

			imageView.setImageResource(mThumbIds[position]);
			return imageView;
		}

		// references to our images
		private Integer[] mThumbIds = { R.drawable.ic_penang, R.drawable.time_bf, R.drawable.time_lc, R.drawable.time_tt, R.drawable.time_dn,
				R.drawable.time_sp };
	}
}
