/*
 * Shows one outlet on a map with a single marker. onCreate looks up the outlet's latitude and
 * longitude by the name in the "outlet" extra, centres the map there at zoom level 20, and adds a
 * CustomOverlay holding one OverlayItem at the same point.
 */
package com.bririza.penang.lite;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

public class LocalMapActivity extends MapActivity {

	private String outletSelected;
	private double dblLatitude;
	private double dblLongitude;
	private SQLiteDatabase db;
	private Cursor cursor;
	private MapView mapView;
	private MapController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);

		mapView = (MapView) findViewById(R.id.mapView);
		mapView.setBuiltInZoomControls(true);
		controller = mapView.getController();
		controller.setZoom(20);

		Intent data = getIntent();
		outletSelected = data.getExtras().getString("outlet");

		db = (new DatabaseHelper(this)).getReadableDatabase();
		cursor = db.rawQuery("SELECT * FROM outlet WHERE name=?", new String[] { String.valueOf(outletSelected) });
		// With no row for that name the coordinates stay 0.0, so the map centres on latitude 0,
		// longitude 0.
		if (cursor.moveToFirst()) {
			dblLatitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
			dblLongitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
		}
		cursor.close();
		db.close();

		// GeoPoint takes integer microdegrees; a latitude of 5.4141 becomes 5414100.
		controller.setCenter(new GeoPoint((int) (dblLatitude * 1e6), (int) (dblLongitude * 1e6)));

		Drawable drawableMarker = this.getResources().getDrawable(R.drawable.green_arrow);
		// I'm using my customized class
		CustomOverlay overlayMarker = new CustomOverlay(drawableMarker);
		// First overlay
		OverlayItem item = new OverlayItem(new GeoPoint((int) (dblLatitude * 1e6), (int) (dblLongitude * 1e6)), null, null);
		overlayMarker.addOverlay(item);
		mapView.getOverlays().add(overlayMarker);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Holds overlay items in a list; ItemizedOverlay reads them through size and createItem.
	 */
	class CustomOverlay extends ItemizedOverlay<OverlayItem> {

		private ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

		public CustomOverlay(Drawable defaultMarker) {
			// boundCenterBottom sets the marker's bounds so its bottom centre sits on the point.
			super(boundCenterBottom(defaultMarker));
		}

		@Override
		protected OverlayItem createItem(int i) {
			return items.get(i);
		}

		@Override
		public int size() {
			return items.size();
		}

		public void addOverlay(OverlayItem item) {
			items.add(item);
			// populate must follow each add so the overlay reads the new size and creates the
			// items.
			populate();
		}
	}
}
