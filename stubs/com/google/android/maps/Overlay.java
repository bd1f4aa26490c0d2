package com.google.android.maps;

/**
 * Stand-in for the map library's overlay: something drawn over the map.
 */
public abstract class Overlay {
}
