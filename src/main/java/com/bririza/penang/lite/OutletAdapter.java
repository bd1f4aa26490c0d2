/*
 * Binds an array of Outlet objects to list rows. It inflates the row layout only when the list
 * offers no recycled view to reuse. The layout must contain the TextViews textName and
 * textAddress.
 */
package com.bririza.penang.lite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows each Outlet's name and address in the given row layout.
 */
public class OutletAdapter extends ArrayAdapter<Outlet> {

	private int layoutResourceId;

	public OutletAdapter(Context context, int layoutResourceId, Outlet[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still shows its old text, but both setText calls below overwrite it.
		View row = convertView;
		if (row == null) {
			// attachToRoot is false because the list attaches the row itself.
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		Outlet outlet = getItem(position);
		((TextView) row.findViewById(R.id.textName)).setText(outlet.name);
		((TextView) row.findViewById(R.id.textAddress)).setText(outlet.address);
		return row;
	}
}
