/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which no registry here serves. It draws no
 * map: it keeps what the app sets (the map type, the markers, the camera) so that the app runs.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
