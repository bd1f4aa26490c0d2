/*
 * Reads the outlet name from the launching intent and makes sure the database exists. It then
 * fills the story text and the first picture from that outlet's row. Utils supplies
 * getDrawableIntByName, which turns the picture column into a drawable id. Every database handle
 * is closed before onCreate returns, so none stays open once the screen is built.
 */
package com.bririza.penang.lite;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Shows the story and first picture of one outlet, looked up by the name passed in the "outlet"
 * extra.
 */
public class TabStoryActivity extends Utils {

	private SQLiteDatabase db;
	private Cursor cursor;

	private String outletSelected;
	private String dataStory;
	private String dataOutlet1;

	private TextView textStory;
	private int resIdOutlet1;
	private ImageView imageOutlet1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_story);

		// Hold a handle to our database
		DatabaseHelper myDbHelper = new DatabaseHelper(this);

		// Create database
		try {
			// The database is built only when its file is missing; an unreadable asset ends the
			// activity with an Error.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		// Open database
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		// Retrieve outlet name from the launching intent
		Intent i = getIntent();
		// getExtras() is null for an intent with no extras, and the call then throws, so the
		// launching intent must carry "outlet".
		outletSelected = i.getExtras().getString("outlet");

		// Database
		db = new DatabaseHelper(this).getReadableDatabase();
		// Names are matched exactly; when none match, the views keep their layout defaults.
		cursor = db.rawQuery("SELECT story, outletpix1 FROM outlet WHERE name=?", new String[] { String.valueOf(outletSelected) });
		// When several rows share the name, only the first is shown.
		if (cursor.moveToFirst()) {
			dataStory = cursor.getString(cursor.getColumnIndex("story"));
			dataOutlet1 = cursor.getString(cursor.getColumnIndex("outletpix1"));

			textStory = (TextView) findViewById(R.id.textStory);
			textStory.setText(dataStory);

			// Returns 0 for a name that has no drawable, as the tests check.
			resIdOutlet1 = getDrawableIntByName(dataOutlet1);
			imageOutlet1 = (ImageView) findViewById(R.id.imageOutlet1);
			imageOutlet1.setImageResource(resIdOutlet1);
		}
		// Closes the cursor, then the handle from the second helper, then the read-only handle
		// through myDbHelper.close.
		cursor.close();
		db.close();
		myDbHelper.close();
	}
}
