package com.google.android.maps;

/**
 * Stand-in for the map library's controller: it keeps the zoom and centre it is told.
 */
public class MapController {

	GeoPoint center;
	int zoom;

	/**
	 * Stores any level unclamped, whereas the map library clamps it to its valid range.
	 */
	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		return zoom;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}
}
