/*
 * Adds no behaviour to the framework Gallery. The two-argument constructor is the one that layout
 * inflation calls for a view declared in XML.
 */
package com.bririza.penang.lite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The food gallery that layout main holds as examplegallery.
 */
@SuppressWarnings("deprecation")
public class CustomGallery extends Gallery {

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
