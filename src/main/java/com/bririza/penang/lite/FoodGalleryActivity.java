/*
 * Lists the foods served at one meal as a swipeable picture gallery, then lists the outlets for a
 * tapped food. onCreate reads the meal name from the "meal" extra, queries one picture name per
 * food, and turns each into a drawable id for AddImgAdp. Tapping a picture runs a second query for
 * that food's outlets and fills the ListView, with a header row first. Tapping the header opens
 * FoodDescriptionActivity; tapping an outlet row opens CustomTabsActivity.
 */
package com.bririza.penang.lite;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class FoodGalleryActivity extends Utils {

	private CustomGallery gallery;
	private String mealSelected;
	private SQLiteDatabase db;
	private Cursor cursor;
	private Integer intRowcount;
	public String[] strFoodpix;
	public String[] strName;
	public String[] strAddress;
	private ListView list;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Intent data = getIntent();
		mealSelected = data.getExtras().getString("meal");

		DatabaseHelper myDbHelper = new DatabaseHelper(this);

		try {
			myDbHelper.createDataBase();
		}

		catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
		}

		catch (SQLException sqle) {
			throw sqle;
		}

		db = (new DatabaseHelper(this)).getReadableDatabase();

		// mealSelected is used as a column name, so only rows with 1 in that column count. GROUP
		// BY returns each picture name only once.
		cursor = db.rawQuery("SELECT foodpix FROM food INNER JOIN outlet WHERE food.food = outlet.food AND " + mealSelected + "=1 GROUP BY foodpix",
				null);

		intRowcount = cursor.getCount();
		// This local final array is what the click listener below reads, so gallery positions map
		// to these names.
		final String[] strFoodpix = new String[intRowcount];
		// The loop runs once per row, so the array is full only when getCount matches the rows
		// actually stepped through.
		if (cursor.moveToFirst()) {
			for (int i = 0; i < intRowcount; i++) {
				strFoodpix[i] = cursor.getString(cursor.getColumnIndex("foodpix"));
				cursor.moveToNext();
			}
		}

		cursor.close();
		db.close();
		myDbHelper.close();

		String textToast = "Tap on pix for more info & slide to the left for more food!";
		Toast.makeText(this, textToast, Toast.LENGTH_LONG).show();

		gallery = (CustomGallery) findViewById(R.id.examplegallery);
		// Imgid[i] is the drawable for strFoodpix[i]; this shared index is how a tapped position
		// finds its picture name.
		Integer[] Imgid = new Integer[intRowcount];
		for (int i = 0; i < intRowcount; i++) {
			Imgid[i] = getDrawableIntByName(strFoodpix[i]);
		}

		gallery.setAdapter(new AddImgAdp(this, Imgid));
		gallery.setSpacing(0);

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				// Turns a picture name into the upper-case food name. For example,
				// "xxxxxlaksa_asam" drops its first five characters, becomes "laksa asam", then
				// "LAKSA ASAM", which fits the upper(food)=? match here and in
				// FoodDescriptionActivity.
				String foodName = strFoodpix[position].substring(5).replace("_", " ").toUpperCase();
				db = (new DatabaseHelper(FoodGalleryActivity.this)).getReadableDatabase();
				cursor = db.rawQuery("SELECT name, address FROM outlet WHERE upper(food)=?", new String[] { foodName });

				// One extra slot holds the header row. Three outlets give 4 rows, with outlets at
				// indexes 1 to 3.
				intRowcount = cursor.getCount() + 1;
				final String[] strName = new String[intRowcount];
				final String[] strAddress = new String[intRowcount];
				// Row 0 carries the food name and a "read more..." line instead of an outlet.
				strName[0] = foodName;
				strAddress[0] = "read more...";
				if (cursor.moveToFirst()) {
					for (int i = 1; i < intRowcount; i++) {
						strName[i] = cursor.getString(cursor.getColumnIndex("name"));
						strAddress[i] = cursor.getString(cursor.getColumnIndex("address"));
						cursor.moveToNext();
					}
				}

				cursor.close();
				db.close();

				Outlet[] outlet_data = new Outlet[intRowcount];
				for (int i = 0; i < intRowcount; i++) {
					outlet_data[i] = new Outlet(strName[i], strAddress[i]);
				}
				OutletAdapter adapter = new OutletAdapter(FoodGalleryActivity.this, R.layout.rowlayout, outlet_data);
				list = (ListView) findViewById(R.id.listOutlets);
				// Each tap on a picture builds a new adapter and replaces the previous list.
				list.setAdapter(adapter);

				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						// Position 0 is the header row, so it passes the food name; other
						// positions pass the outlet name, which CustomTabsActivity hands on to its
						// tabs.
						if (position == 0) {
							Intent i = new Intent(FoodGalleryActivity.this, FoodDescriptionActivity.class);
							i.putExtra("food", strName[position]);
							startActivity(i);
						} else {
							Intent i = new Intent(FoodGalleryActivity.this, CustomTabsActivity.class);
							i.putExtra("outlet", strName[position]);
							startActivity(i);
						}
					}
				});
			}
		});

		// Create the AdView
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearAd);
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
	}

	// Creating Custom Adapter to set layout.
	public class AddImgAdp extends BaseAdapter {
		int GalItemBg;
		private Context cont;
		private Integer[] Imgid;

		public AddImgAdp(Context c, Integer[] imgid) {
			cont = c;
			Imgid = imgid;
			// The styled attributes are recycled at once; nothing is read from them.
			TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
			typArray.recycle();
		}

		public int getCount() {
			return Imgid.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds a new ImageView on each call and ignores convertView.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int screenWidth = displaymetrics.widthPixels;
			// Each picture is a square two thirds of the screen width; a 720-pixel-wide screen
			// gives 480 by 480.
			int galleryWidth = (int) (screenWidth * 0.667);

			ImageView imgView = new ImageView(cont);
			imgView.setImageResource(Imgid[position]);
			imgView.setLayoutParams(new Gallery.LayoutParams(galleryWidth, galleryWidth));
			imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imgView.setBackgroundResource(R.drawable.checkers320);

			return imgView;
		}
	}
}
