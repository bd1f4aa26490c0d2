/*
 * Shows the name, description and picture of one food, looked up by the "food" extra. It prepares
 * the database through DatabaseHelper, reads the first matching row, fills the views, closes
 * everything, and then adds a banner ad.
 */
package com.bririza.penang.lite;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

public class FoodDescriptionActivity extends Utils {

	private SQLiteDatabase db;
	private Cursor cursor;
	private int resIdFoodPix;
	private String foodName;
	private TextView textFoodName;
	private TextView textFoodDesc;
	private ImageView imageFoodPix;
	private String dataFoodName;
	private String dataFoodDescription;
	private String dataFoodPix;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food);

		Intent data = getIntent();
		// The query below compares this against upper(food), so the caller must pass the name in
		// upper case; FoodGalleryActivity does that.
		foodName = data.getExtras().getString("food");

		DatabaseHelper myDbHelper = new DatabaseHelper(this);

		try {
			// createDataBase must run before the database is opened and read; an IOException here
			// is rethrown as an unchecked Error, which stops the activity.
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

		cursor = db.rawQuery("SELECT * FROM food WHERE upper(food)=?", new String[] { String.valueOf(foodName) });
		// With no matching row the text and image views keep their layout defaults.
		if (cursor.moveToFirst()) {
			dataFoodName = cursor.getString(cursor.getColumnIndex("food"));
			dataFoodDescription = cursor.getString(cursor.getColumnIndex("fooddesc"));
			dataFoodPix = cursor.getString(cursor.getColumnIndex("foodpix"));

			textFoodName = (TextView) findViewById(R.id.textFoodName);
			textFoodName.setText(dataFoodName);
			textFoodDesc = (TextView) findViewById(R.id.textFoodDesc);
			textFoodDesc.setText(dataFoodDescription);
			// The foodpix column holds a drawable name, which getDrawableIntByName turns into the
			// resource id the ImageView needs.
			resIdFoodPix = getDrawableIntByName(dataFoodPix);
			imageFoodPix = (ImageView) findViewById(R.id.imageFoodPix);
			imageFoodPix.setImageResource(resIdFoodPix);
		}
		// Cursor, database and helper are all closed before the ad is built, so nothing stays open
		// while the screen is shown.
		cursor.close();
		db.close();
		myDbHelper.close();

		// Create the AdView
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearAd);
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
	}
}
