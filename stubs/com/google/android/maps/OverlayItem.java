package com.google.android.maps;

/**
 * Stand-in for the map library's overlay item: it keeps its point; the title and snippet go
 * unused, since nothing shows them.
 */
public class OverlayItem {

	private GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
