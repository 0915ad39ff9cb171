/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which no registry here serves. It draws no
 * map: it keeps what the app sets (the map type, the markers, the camera) so that the app runs.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
