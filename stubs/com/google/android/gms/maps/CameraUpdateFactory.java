/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which no registry here serves. It draws no
 * map: it keeps what the app sets (the map type, the markers, the camera) so that the app runs.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(new CameraPosition(latLng, zoom));
	}
}
