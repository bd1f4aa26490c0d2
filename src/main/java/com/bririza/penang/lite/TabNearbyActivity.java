/*
 * Lists up to five other outlets closest to the one named in the launching intent's "outlet"
 * extra, and opens the tabbed detail screen for the one tapped. A first query reads the selected
 * outlet's latitude and longitude. A second query ranks the other outlets by the sum of their
 * absolute latitude and longitude differences from those values. Names and addresses are copied
 * into arrays before the database is closed, then wrapped as Outlet objects for an OutletAdapter.
 */
package com.bririza.penang.lite;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;

public class TabNearbyActivity extends Utils {
	
	private Cursor cursor;
	private SQLiteDatabase db;
	
	/**
	 * Coordinates of the selected outlet. They stay 0.0 when no row has that name, and the ranking
	 * is then measured from latitude 0, longitude 0.
	 */
	private double dblLatitude;
	private double dblLongitude;
	private String outletSelected;
	/**
	 * Row count of the ranking query, from 0 to 5 because of LIMIT 5.
	 */
	private Integer intRowcount;
	
	private ListView list;
	public String[] strName;
	public String[] strAddress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.tab_nearby);
		
		// Retrieve outlet name from the launching intent
		Intent i = getIntent();
		outletSelected = i.getExtras().getString("outlet");
		
		// Hold a handle to our database
		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		
		// Create database
		try {
	        	myDbHelper.createDataBase();
	        	} catch (IOException ioe) {
	        	throw new Error("Unable to create database");
	        	}
		
		// Open database
		try {
	        	myDbHelper.openDataBase();
	    		}
	    		catch (SQLException sqle){
	        	throw sqle;
	        	}
		
		//Database
		db = new DatabaseHelper(this).getReadableDatabase();
	    cursor = db.rawQuery("SELECT latitude, longitude FROM outlet WHERE name=?", new String[] { String.valueOf(outletSelected) });
	    if(cursor.moveToFirst()){
	    	 dblLatitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
	    	 dblLongitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
	    }
	    cursor.close();
	    db.close();
	    
	    db = new DatabaseHelper(this).getReadableDatabase();
	    // The distance is in plain degrees, not metres. With the selected outlet at 5.40, 100.30,
	    // an outlet at 5.42, 100.33 scores 0.02 + 0.03 = 0.05 and sorts before one scoring 0.06.
	    // Coordinates are written into the SQL text while the name is bound, and name!=? drops
	    // every row with the selected name.
	    cursor = db.rawQuery("SELECT name, address, " +
	    		"(abs(latitude-"+dblLatitude+") + abs(longitude-"+dblLongitude+")) totalLatLong " +
	    		"FROM outlet " +
	    		"WHERE name!=? " +
	    		"ORDER BY totalLatLong " +
	    		"LIMIT 5", new String[] { String.valueOf(outletSelected) });
	    
	    intRowcount = cursor.getCount();
	    // These locals hide the public fields of the same names; the click listener captures and
	    // reads the local strName.
	    String[] strName = new String[intRowcount];
	    String[] strAddress = new String[intRowcount];
	    
	    if(cursor.moveToFirst()) {
	    	for (int n = 0; n < intRowcount; n++) {
	    		strName[n] = cursor.getString(cursor.getColumnIndex("name"));
	    		strAddress[n] = cursor.getString(cursor.getColumnIndex("address"));
	    		cursor.moveToNext();
	    	}
	    }
	    
	    cursor.close();
	    db.close();
	    myDbHelper.close();
	    
	    // Built in cursor order, so list position n shows strName[n] and strAddress[n].
	    Outlet[] outlet_data = new Outlet[intRowcount];
	    
	    for (int n = 0; n < intRowcount; n++) {
	    	outlet_data[n] = new Outlet(strName[n], strAddress[n]);
	    }
	    
	    OutletAdapter adapter = new OutletAdapter(this, R.layout.rowlayout, outlet_data);
	    
	    list = (ListView)findViewById(R.id.listOutlets); 
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
        	@Override 
        	public void onItemClick(AdapterView<?> parent, final View v, int position, long id) { 
        	Intent i = new Intent(TabNearbyActivity.this, CustomTabsActivity.class);
        	// The tapped position indexes the name array directly. The next screen receives the
        	// name under the same "outlet" key this activity reads.
        	i.putExtra("outlet", strName[position]);
        	startActivity(i);
        
        	} 
        });

	}
	
	
	}
