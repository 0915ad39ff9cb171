/*
 * Shows one hotel on a Google map with a marker and lets the user switch between satellite, normal
 * and terrain map types, alongside home, hotel list, social hub and back buttons. The coordinates
 * come from contact details cached per hotel in SharedVariables. On a miss, AsyncGetOtelContact
 * fetches the details from the web service, parses and caches them, and then places the marker.
 * ArrangeMap needs both the map and the cached contact, so it runs either straight from onCreate
 * or from onPostExecute. ArrangeScreen scales button sizes by the shared width and height factors.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class HotelMap extends Activity implements View.OnClickListener {
	
	Button btHotelMapBack,btHotelMapHome,btHotelMapHotels,btHotelMapSocialHub;
	Button btHotelMapStandard,btHotelMapSatellite,btHotelMapTerrain;
	
	/**
	 * Taken in onCreate from the map fragment declared in the layout, then used by ArrangeMap and
	 * by the three map type buttons.
	 */
	private GoogleMap map;
	
	// The hotel this page was opened for. The fetch and the map keep to it even if another
	// hotel is opened before the reply arrives.
	String otelId = SharedVariables.OtelId;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotelmap);
		
		try {

			map = ((MapFragment) getFragmentManager().findFragmentById(R.id.hotelMapFragment))
				                                                 .getMap();
			// Showing the device location needs location permission granted to the app. Without
			// it the map shows the hotel only.
			if (checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				map.setMyLocationEnabled(true);
			
			// A cached contact lets the marker be placed at once with no network call.
			if(SharedVariables.OtelIletisimBilgileri.get(SharedVariables.OtelId) == null)
			{
				AsyncGetOtelContact task = new AsyncGetOtelContact();	
				task.execute();
			}
			else
				ArrangeMap();
		
			btHotelMapBack = (Button) findViewById(R.id.btHotelMapBack);
	        btHotelMapBack.setOnClickListener(this);
	        
			btHotelMapHome = (Button) findViewById(R.id.btHotelMapHome);
			btHotelMapHome.setOnClickListener(this);
	        
			btHotelMapHotels = (Button) findViewById(R.id.btHotelMapHotels);
			btHotelMapHotels.setOnClickListener(this);
			
			btHotelMapSocialHub = (Button) findViewById(R.id.btHotelMapSocialHub);
			btHotelMapSocialHub.setOnClickListener(this);
			
			btHotelMapSatellite = (Button) findViewById(R.id.btHotelMapSatellite);
			btHotelMapSatellite.setOnClickListener(this);
			
			btHotelMapStandard = (Button) findViewById(R.id.btHotelMapStandard);
			btHotelMapStandard.setOnClickListener(this);
			
			btHotelMapTerrain = (Button) findViewById(R.id.btHotelMapTerrain);
			btHotelMapTerrain.setOnClickListener(this);
			
			// Runs last because it reads the layout params of the buttons assigned just above.
			ArrangeScreen();
		}catch(Exception ex){}
	}
	
	/**
	 * The top three buttons span 104 + 108 + 104 = 316 units. The map type buttons sit at top
	 * margin 2: Satellite from 125 to 185, Standard from 202 to 262, and the narrower Terrain from
	 * 270 to 320.
	 */
	private void ArrangeScreen()
	{
		ViewGroup.LayoutParams vgParams = btHotelMapHome.getLayoutParams();
		vgParams.width = (int) (104*SharedVariables.widthPercentage);
		vgParams.height = (int) (20*SharedVariables.heightPercentage);
		
		vgParams = btHotelMapHotels.getLayoutParams();
		vgParams.width = (int) (108*SharedVariables.widthPercentage);
		vgParams.height = (int) (20*SharedVariables.heightPercentage);
		
		vgParams = btHotelMapSocialHub.getLayoutParams();
		vgParams.width = (int) (104*SharedVariables.widthPercentage);
		vgParams.height = (int) (20*SharedVariables.heightPercentage);
		
		ImageView ivHotelMapHeader = (ImageView) findViewById(R.id.ivHotelMapHeader); 
		vgParams = ivHotelMapHeader.getLayoutParams();
        vgParams.height = (int) (20*SharedVariables.heightPercentage);
        
        ImageView ivHotelMapMiddle = (ImageView) findViewById(R.id.ivHotelMapMiddle); 
		vgParams = ivHotelMapMiddle.getLayoutParams();
        vgParams.height = (int) (30*SharedVariables.heightPercentage);  
		
        vgParams = btHotelMapBack.getLayoutParams();
		vgParams.width = (int) (42*SharedVariables.widthPercentage);
		vgParams.height = (int) (21*SharedVariables.heightPercentage);
		
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)btHotelMapSatellite.getLayoutParams();  
		lp1.setMargins((int) (125*SharedVariables.widthPercentage), (int) (2*SharedVariables.heightPercentage), 0, 0);
		lp1.width = (int) (60*SharedVariables.widthPercentage);
		lp1.height = (int) (25*SharedVariables.heightPercentage);
		btHotelMapSatellite.setLayoutParams(lp1);
		
		lp1 = (RelativeLayout.LayoutParams)btHotelMapStandard.getLayoutParams();
		lp1.setMargins((int) (202*SharedVariables.widthPercentage), (int) (2*SharedVariables.heightPercentage), 0, 0);
		lp1.width = (int) (60*SharedVariables.widthPercentage);
		lp1.height = (int) (25*SharedVariables.heightPercentage);
		btHotelMapStandard.setLayoutParams(lp1);
		
		lp1 = (RelativeLayout.LayoutParams)btHotelMapTerrain.getLayoutParams();  
		lp1.setMargins((int) (270*SharedVariables.widthPercentage), (int) (2*SharedVariables.heightPercentage), 0, 0);
		lp1.width = (int) (50*SharedVariables.widthPercentage);
		lp1.height = (int) (25*SharedVariables.heightPercentage);
		btHotelMapTerrain.setLayoutParams(lp1);
		
		RelativeLayout rlHotelMap =  (RelativeLayout) findViewById(R.id.rlHotelMap); 
		vgParams = rlHotelMap.getLayoutParams();
        vgParams.height = (int) (410*SharedVariables.heightPercentage);
        
	}

	@Override
	public void onClick(View v) {
		// The three map type buttons change the map in place; the other buttons leave this screen.
		switch (v.getId()) {
        case R.id.btHotelMapHome:
			Intent iHome = new Intent(v.getContext(), MainPage.class);
			startActivity(iHome);
			break;
        case R.id.btHotelMapHotels:
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
			startActivity(iHotels);
			break;
        case R.id.btHotelMapSocialHub:
			Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
			startActivity(iSocialHub);
			break;
		case R.id.btHotelMapBack:
			super.onBackPressed();
			break;
		case R.id.btHotelMapSatellite:
			map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			break;
		case R.id.btHotelMapStandard:
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			break;
		case R.id.btHotelMapTerrain:
			map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
			break;
		default:
			break;
		}
	}

	/**
	 * Precondition: the contact for otelId is cached. Latitude and longitude are parsed with
	 * Double.parseDouble, which expects a '.' decimal separator whatever the device locale. The
	 * camera animates to zoom level 11, and the info window opens without a tap.
	 */
	private void ArrangeMap()
	{
		HContact contact = SharedVariables.OtelIletisimBilgileri.get(otelId);
		
		LatLng location = new LatLng(Double.parseDouble(contact.getLatitude()), Double.parseDouble(contact.getLongitude()));
		
		// addMarker returns the new Marker, so showInfoWindow is chained onto it; the title is the
		// hotel name from OtelAdlari.
		map.addMarker(new MarkerOptions()
				            .position(location)
				            .title(SharedVariables.OtelAdlari.get(otelId)))
				            .showInfoWindow();
		
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(location, 11);

		  map.animateCamera(update);
	}
	
	
	/**
	 * Fetches and parses the contact details for otelId. resultString carries the reply from the
	 * background thread to onPostExecute.
	 */
	class AsyncGetOtelContact extends AsyncTask<String, Void, Void> {

	    String resultString;
	     
	    @Override
	    protected Void doInBackground(String... params) {
	    	WebServiceCalls ws = new WebServiceCalls();
	    	// otelId must be a decimal integer string for parseInt.
	    	resultString = ws.CallGetOtelContact(Integer.parseInt(otelId));
	        return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {
	    	try
	    	{
	    		// An empty reply only shows a short toast; nothing is cached, so the next opening
	    		// asks again.
	    		if(resultString.length() != 0)
	    		{
	    			// The reply must hold at least ten fields separated by "###". String.split
	    			// drops trailing empty strings, so ten fields with an empty last one give nine
	    			// elements, and index 9 then throws into the catch below, leaving no marker
	    			// and no cache entry.
	    			String[] contactDetails = resultString.split("###");

	    		    // HContact receives element 8 first, then elements 0 through 7 in order, then
	    		    // element 9.
	    		    HContact contact = new HContact(contactDetails[8],contactDetails[0],contactDetails[1],contactDetails[2],
	    		    		contactDetails[3],contactDetails[4],contactDetails[5],contactDetails[6],contactDetails[7],
	    		    		contactDetails[9]);
	    		    
	    		    // Caching must come before ArrangeMap, which reads the contact back from this
	    		    // cache rather than from a parameter.
	    		    SharedVariables.OtelIletisimBilgileri.put(otelId, contact);
	    		    
	    		    ArrangeMap();
	    		}
	    		else
	    			Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection),
	    					Toast.LENGTH_SHORT).show();
	    	}
	    	catch(Exception ex){}
	    }

	    @Override
	    protected void onPreExecute() {
	        
	    }
	     
	    /**
	     * doInBackground never calls publishProgress, so this is never invoked.
	     */
	    @Override
	    protected void onProgressUpdate(Void... values) {

	    } 
	}
}
