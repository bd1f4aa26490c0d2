/*
 * Shows the details of one outlet. The outlet's name arrives in the launching intent's "outlet"
 * extra and is looked up in the outlet table. The first matching row's columns then fill the text
 * views and the image of the tab_info layout. The database is first prepared and opened through
 * one DatabaseHelper, then read through a second helper's readable handle. The cursor, that
 * database and the first helper are closed before onCreate returns, so the screen shows the row as
 * it was when the activity was created.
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
import java.util.ArrayList;

public class TabInfoActivity extends Utils {

	/**
	 * Readable handle and query cursor, both opened and closed within onCreate.
	 */
	private SQLiteDatabase db;
	private Cursor cursor;

	/**
	 * Outlet name from the intent, the only key used to find the row.
	 */
	private String outletSelected;
	/**
	 * Column values copied from the matched row; they stay null when no row matches.
	 */
	private String dataName;
	private String dataLocation;
	private String dataFood;
	private String dataAddress;
	private String dataHours;
	private String dataCloseDay;
	private String dataCuisine;
	private String dataCategory;
	private String dataCurrency;
	private String dataBudget;

	private TextView textName;
	private TextView textLocation;
	private TextView textFood;
	private TextView textAddress;
	private TextView textHours;
	private TextView textCloseDay;
	private TextView textCuisine;
	private TextView textCategory;
	private TextView textCurrency;
	private TextView textBudget;
	
	/**
	 * Drawable resource id resolved from the image name held in dataOutlet2.
	 */
	private int resIdOutlet2;
	private String dataOutlet2;
	private ImageView imageOutlet2;
	
	ArrayList<String> locationList = new ArrayList<String>();
	ArrayList<String> nearbyList = new ArrayList<String>();
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tab_info);
		
		// Hold a handle to our database
		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		
		// Create database
		try {
	        	// Creation has to come before openDataBase. An IOException here is wrapped in an
	        	// Error, which stops start-up instead of going on without data.
	        	myDbHelper.createDataBase();
	        	} catch (IOException ioe) {
	        	throw new Error("Unable to create database");
	        	}
		
		// Open database
		try {
	        	myDbHelper.openDataBase();
	    		}	catch (SQLException sqle){
	        	throw sqle;
	     		}
		
		// Retrieve outlet name from the launching intent
		Intent i = getIntent();
		// The caller must put the outlet name under the "outlet" key.
		outletSelected = i.getExtras().getString("outlet");
	    		
	    //Database
		db = new DatabaseHelper(this).getReadableDatabase();
	    // The name is bound as a query argument, not joined into the SQL. If several rows share
	    // the name, only the first one the cursor returns is shown.
	    cursor = db.rawQuery("SELECT * FROM outlet WHERE name=?", new String[] { String.valueOf(outletSelected) });
	    // With no matching row this block is skipped, so the views keep whatever text and image
	    // the layout defines.
	    if(cursor.moveToFirst()){
	    	dataName = cursor.getString(cursor.getColumnIndex("name"));
	        dataLocation = cursor.getString(cursor.getColumnIndex("location"));
	        dataFood = cursor.getString(cursor.getColumnIndex("food"));
	        dataAddress = cursor.getString(cursor.getColumnIndex("address"));
	        dataHours = cursor.getString(cursor.getColumnIndex("hours"));
	        dataCloseDay = cursor.getString(cursor.getColumnIndex("closeday"));
	        dataCuisine = cursor.getString(cursor.getColumnIndex("cuisine"));
	        dataCategory = cursor.getString(cursor.getColumnIndex("category"));
	        dataCurrency = cursor.getString(cursor.getColumnIndex("currency"));
	        dataBudget = cursor.getString(cursor.getColumnIndex("budget"));
	        dataOutlet2 = cursor.getString(cursor.getColumnIndex("outletpix2"));
	        
	        textName = (TextView) findViewById(R.id.textName);
	        textName.setText(dataName);
	        
	        textLocation = (TextView) findViewById(R.id.textLocation);
	        textLocation.setText(dataLocation);
	        
	        textFood = (TextView) findViewById(R.id.textFood);
	        textFood.setText(dataFood);
	        
	        textAddress = (TextView) findViewById(R.id.textAddress);
	        textAddress.setText(dataAddress);
	        
	        textHours = (TextView) findViewById(R.id.textHours);
	        textHours.setText(dataHours);
	        
	        textCloseDay = (TextView) findViewById(R.id.textCloseDay);
	        textCloseDay.setText(dataCloseDay);
	        
	        textCuisine = (TextView) findViewById(R.id.textCuisine);
	        textCuisine.setText(dataCuisine);
	        
	        textCategory = (TextView) findViewById(R.id.textCategory);
	        textCategory.setText(dataCategory);
	        
	        textCurrency = (TextView) findViewById(R.id.textCurrency);
	        textCurrency.setText(dataCurrency);
	        
	        textBudget = (TextView) findViewById(R.id.textBudget);
	        textBudget.setText(dataBudget);
	        
	        // The outletpix2 column holds a drawable name. The inherited getDrawableIntByName
	        // turns it into a resource id before it is set on the image.
	        resIdOutlet2 = getDrawableIntByName(dataOutlet2);
	        imageOutlet2 = (ImageView) findViewById(R.id.imageOutlet2);
	        imageOutlet2.setImageResource(resIdOutlet2);
	    }
	    // The handles are closed here because the views already hold their text, and nothing in
	    // this activity reads the database afterwards.
	    cursor.close();
	    db.close();
	    myDbHelper.close();
	
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        
    }
	
	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}
}
