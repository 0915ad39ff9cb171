/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which no registry here serves. It draws no
 * map: it keeps what the app sets (the map type, the markers, the camera) so that the app runs.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A framework fragment with a plain view in place of the map. */
public class MapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	public final GoogleMap getMap() {
		if (map == null)
			map = new GoogleMap(getActivity());
		return map;
	}
}
