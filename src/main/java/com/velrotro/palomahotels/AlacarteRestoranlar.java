/*
 * Shows one hotel's à la carte restaurants in a list. The list is fetched from a web service the
 * first time and afterwards reused from SharedVariables.AlacarteRestoranlar, a map keyed by hotel
 * id. onCreate wires the buttons and scales the layout, then either starts
 * AsyncCallGetAlacarteRestaurants or fills the list at once. The task parses the reply, stores the
 * list in that map and only then calls PopulateListView, whose adapter reads the list back from
 * the map. Tapping a row opens AlacarteRestoranDetayi with the row index and hotel id unless the
 * restaurant is closed or full, and the other buttons start the app's other pages.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Handles every button on the page through onClick, so each of the ten buttons needs only
 * setOnClickListener(this) and a case in the switch keyed by its view id.
 */
public class AlacarteRestoranlar extends Activity implements View.OnClickListener {
	
	/**
	 * Made visible at the start of onCreate and hidden once the list is filled from the stored
	 * copy or the fetch reply has been handled.
	 */
	ProgressBar pbAlacarteRestoranlar;
    Button btAlacarteRestoranlarHome,btAlacarteRestoranlarHotels,btAlacarteRestoranlarSocialHub,btAlacarteRestoranlarBack;
    Button btAlacarteRestoranlarQuit,btAlacarteRestoranlarContact,btAlacarteRestoranlarFacilities,btAlacarteRestoranlarHotelLive;
    Button btAlacarteRestoranlarRooms,btAlacarteRestoranlarActivities;
	
	// The hotel this page was opened for. The fetch and the list keep to it even if another
	// hotel is opened before the reply arrives.
	String otelId = SharedVariables.OtelId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before every findViewById below, or the lookups find no views.
		setContentView(R.layout.alacarterestoranlar);
		try
		{
			pbAlacarteRestoranlar = (ProgressBar)findViewById(R.id.pbAlacarteRestoranlar);
			pbAlacarteRestoranlar.setVisibility(View.VISIBLE);
			
			btAlacarteRestoranlarActivities = (Button)findViewById(R.id.btAlacarteRestoranlarActivities);
	        btAlacarteRestoranlarActivities.setOnClickListener(this);
	        
	        btAlacarteRestoranlarBack = (Button)findViewById(R.id.btAlacarteRestoranlarBack);
	        
	        btAlacarteRestoranlarBack.setOnClickListener(this);
	        
	        btAlacarteRestoranlarQuit = (Button)findViewById(R.id.btAlacarteRestoranlarQuit);
	        btAlacarteRestoranlarQuit.setOnClickListener(this);
	        
	        btAlacarteRestoranlarContact = (Button)findViewById(R.id.btAlacarteRestoranlarContact);
	        btAlacarteRestoranlarContact.setOnClickListener(this);
	        
	        btAlacarteRestoranlarFacilities = (Button)findViewById(R.id.btAlacarteRestoranlarFacilities);
	        btAlacarteRestoranlarFacilities.setOnClickListener(this);
	        
	        btAlacarteRestoranlarHome = (Button)findViewById(R.id.btAlacarteRestoranlarHome);
	        btAlacarteRestoranlarHome.setOnClickListener(this);
	        
	        btAlacarteRestoranlarHotelLive = (Button)findViewById(R.id.btAlacarteRestoranlarHotelLive);
	        btAlacarteRestoranlarHotelLive.setOnClickListener(this);
	        
	        btAlacarteRestoranlarHotels = (Button)findViewById(R.id.btAlacarteRestoranlarHotels);
	        btAlacarteRestoranlarHotels.setOnClickListener(this);
	        
	        btAlacarteRestoranlarSocialHub = (Button)findViewById(R.id.btAlacarteRestoranlarSocialHub);
	        btAlacarteRestoranlarSocialHub.setOnClickListener(this);
	        
	        btAlacarteRestoranlarRooms = (Button)findViewById(R.id.btAlacarteRestoranlarRooms);
	        btAlacarteRestoranlarRooms.setOnClickListener(this);
	        
	        TextView tvAlacarteRestoranlarHeader = (TextView)findViewById(R.id.tvAlacarteRestoranlarHeader);
			// The header shows the hotel's name from SharedVariables.OtelAdlari, looked up under
			// the shared current hotel id, not the copied otelId field.
			tvAlacarteRestoranlarHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
			
	        // ArrangeScreen only sizes views and does not depend on the restaurant data, so it can
	        // run before the list is filled.
	        ArrangeScreen();
	        // A null entry means no list has been stored for the hotel yet, so the restaurants are
	        // fetched in the background. Any stored list, even an empty one, is shown straight
	        // away, and the progress bar is hidden here because no task will hide it.
	        if(SharedVariables.AlacarteRestoranlar.get(SharedVariables.OtelId) == null)
			{
				AsyncCallGetAlacarteRestaurants task = new AsyncCallGetAlacarteRestaurants();
				task.execute();
			}
			else
			{
				PopulateListView();
				pbAlacarteRestoranlar.setVisibility(View.GONE);
			}
	        // The item click listener goes on the ListView itself, not on an adapter, so it can be
	        // set before the fetch finishes; PopulateListView later only sets the adapter.
	        registerClickCallBack();
			
		}
		catch(Exception ex)
		{
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.btAlacarteRestoranlarHome:
            // Each navigation case starts a new activity without finishing this one, so going back
            // from the new page returns here.
            Intent i = new Intent(v.getContext(), MainPage.class);
            startActivity(i);
            break;
        case R.id.btAlacarteRestoranlarHotels:
            Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
            startActivity(iHotels);
            break;
        case R.id.btAlacarteRestoranlarSocialHub:
            Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
            startActivity(iSocialHub);
            break;
        case R.id.btAlacarteRestoranlarBack:
        	// Back goes through the base onBackPressed, which by default finishes this activity
        	// like the device's back key.
        	super.onBackPressed();
            break;
        case R.id.btAlacarteRestoranlarQuit:
        	// Quit asks first. Yes starts HotelLiveGiris, and No only cancels the dialog and stays
        	// on this page.
        	AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg));
            builder.setTitle(getResources().getString(R.string.Exit));
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Inside the listener, this refers to the listener, so the outer activity is
					// named explicitly to reach its application context.
					Intent iLive = new Intent(AlacarteRestoranlar.this.getApplicationContext(), HotelLiveGiris.class);
		            startActivity(iLive);

				}
			};
			DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			};
            builder.setPositiveButton(getResources().getString(R.string.Yes), positiveListener);
            builder.setNegativeButton(getResources().getString(R.string.No), negativeListener);
            AlertDialog dialog = builder.create();
            dialog.show();
            break;
        case R.id.btAlacarteRestoranlarRooms:
            Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
            startActivity(iRooms);
            break;
        case R.id.btAlacarteRestoranlarFacilities:
            Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
            startActivity(iFacilities);
            break;
        case R.id.btAlacarteRestoranlarActivities:
            Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
            startActivity(iActivity);
            break;
        case R.id.btAlacarteRestoranlarHotelLive:
        	// HotelLiveMain opens only when SharedVariables.OdaID is above zero or exactly -5 and
        	// HotelLiveOtelId equals the shared current hotel id. For example, OdaID 12 with
        	// matching ids opens HotelLiveMain, while OdaID 0, or OdaID 12 with a different hotel,
        	// goes to HotelLiveGiris.
        	if((SharedVariables.OdaID>0 || SharedVariables.OdaID==-5)
    				&& SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))
			{
	            Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
	            startActivity(iLive);
			}
			else
			{
				Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
	            startActivity(iLive);
			}
            break;
        case R.id.btAlacarteRestoranlarContact:
            Intent iContact = new Intent(v.getContext(), HotelContact.class);
            startActivity(iContact);
            break;
    }
		
	}
	
	/**
	 * Sizes the views by multiplying fixed base numbers by SharedVariables.widthPercentage or
	 * heightPercentage and truncating to int. For example, with widthPercentage 1.5 the Home
	 * button is 104 * 1.5 = 156 px wide, and with heightPercentage 1.333 its base height of 20
	 * becomes 26.66, cut to 26.
	 */
	private void ArrangeScreen()
    {
		ViewGroup.LayoutParams vgParams;
        
		// For these views the fetched LayoutParams are changed in place without setLayoutParams;
		// the list and the bottom buttons below do call setLayoutParams after setting their
		// margins.
		vgParams = btAlacarteRestoranlarHome.getLayoutParams();
        vgParams.width = (int)(104 * SharedVariables.widthPercentage);
        vgParams.height = (int)(20 * SharedVariables.heightPercentage);
        
        vgParams = btAlacarteRestoranlarHotels.getLayoutParams();
        vgParams.width = (int)(108 * SharedVariables.widthPercentage);
        vgParams.height = (int)(20 * SharedVariables.heightPercentage);
        
        vgParams = btAlacarteRestoranlarSocialHub.getLayoutParams();
        vgParams.width = (int)(104 * SharedVariables.widthPercentage);
        vgParams.height = (int)(20 * SharedVariables.heightPercentage);
        
        ImageView ivAlacarteRestoranlarHeader = (ImageView)findViewById(R.id.ivAlacarteRestoranlarHeader);
        vgParams = ivAlacarteRestoranlarHeader.getLayoutParams();
        vgParams.height = (int)(20 * SharedVariables.heightPercentage);
        
        ImageView ivAlacarteRestoranlarMiddle = (ImageView)findViewById(R.id.ivAlacarteRestoranlarMiddle);
        vgParams = ivAlacarteRestoranlarMiddle.getLayoutParams();
        vgParams.height = (int)(30 * SharedVariables.heightPercentage);
        
        vgParams = btAlacarteRestoranlarBack.getLayoutParams();
        vgParams.width = (int)(42 * SharedVariables.widthPercentage);
        vgParams.height = (int)(21 * SharedVariables.heightPercentage);
        
        vgParams = btAlacarteRestoranlarQuit.getLayoutParams();
        vgParams.width = (int)(40 * SharedVariables.widthPercentage);
        vgParams.height = (int)(20 * SharedVariables.heightPercentage);
        
        RelativeLayout rlAlacarteRestoranlar = (RelativeLayout)findViewById(R.id.rlAlacarteRestoranlar);
        vgParams = rlAlacarteRestoranlar.getLayoutParams();
        vgParams.height = (int)(410 * SharedVariables.heightPercentage);
        
        ListView lvAlacarteRestoranlar = (ListView)findViewById(R.id.lvAlacarteRestoranlar);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lvAlacarteRestoranlar.getLayoutParams();
        // The list sits 10 units in and 10 down in its parent and is 300 by 320, so on the
        // unscaled grid its bottom edge is at 330, above the bottom buttons at 350.
        params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(10 * SharedVariables.heightPercentage), 0, 0);
        params.width = (int)(300 * SharedVariables.widthPercentage);
        params.height = (int)(320 * SharedVariables.heightPercentage);
        lvAlacarteRestoranlar.setLayoutParams(params);
        
        ImageView ivAlacarteRestoranlarFooter = (ImageView)findViewById(R.id.ivAlacarteRestoranlarFooter);
        vgParams = ivAlacarteRestoranlarFooter.getLayoutParams();
        vgParams.height = (int)(64 * SharedVariables.heightPercentage);
        
        //Arrange Bottom buttons
        RelativeLayout.LayoutParams params1 =  (RelativeLayout.LayoutParams) btAlacarteRestoranlarRooms.getLayoutParams();
        // The five bottom buttons share a top margin of 350 and a size of 52 by 50. Their left
        // margins step by 62 (52 wide plus a gap of 10): 10, 72, 134, 196 and 258. The last button
        // therefore ends at 310, level with the list's right edge at 10 + 300.
        params1.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params1.width = (int)(52 * SharedVariables.widthPercentage);
        params1.height = (int)(50 * SharedVariables.heightPercentage);
        btAlacarteRestoranlarRooms.setLayoutParams(params1);
        
        RelativeLayout.LayoutParams params2 =  (RelativeLayout.LayoutParams) btAlacarteRestoranlarFacilities.getLayoutParams();
        params2.setMargins((int)(72 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params2.width = (int)(52 * SharedVariables.widthPercentage);
        params2.height = (int)(50 * SharedVariables.heightPercentage);
        btAlacarteRestoranlarFacilities.setLayoutParams(params2);
        
        RelativeLayout.LayoutParams params3 =  (RelativeLayout.LayoutParams) btAlacarteRestoranlarActivities.getLayoutParams();
        params3.setMargins((int)(134 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params3.width = (int)(52 * SharedVariables.widthPercentage);
        params3.height = (int)(50 * SharedVariables.heightPercentage); 
        btAlacarteRestoranlarActivities.setLayoutParams(params3);
        
        RelativeLayout.LayoutParams params4 =  (RelativeLayout.LayoutParams) btAlacarteRestoranlarHotelLive.getLayoutParams();
        params4.setMargins((int)(196 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params4.width = (int)(52 * SharedVariables.widthPercentage);
        params4.height = (int)(50 * SharedVariables.heightPercentage);
        btAlacarteRestoranlarHotelLive.setLayoutParams(params4);
        
        RelativeLayout.LayoutParams params5 =  (RelativeLayout.LayoutParams) btAlacarteRestoranlarContact.getLayoutParams();
        params5.setMargins((int)(258 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params5.width = (int)(52 * SharedVariables.widthPercentage);
        params5.height = (int)(50 * SharedVariables.heightPercentage);
        btAlacarteRestoranlarContact.setLayoutParams(params5);

    }
	
	/**
	 * Builds a new MyListAdapter on each call and sets it on the list. It must run only after the
	 * hotel's list is in SharedVariables.AlacarteRestoranlar, because the adapter reads the list
	 * from there.
	 */
	private void PopulateListView() {
		
		ArrayAdapter<AlacarteRestoran> adapter = new MyListAdapter();
		ListView list = (ListView)findViewById(R.id.lvAlacarteRestoranlar);
		list.setAdapter(adapter);
		
	}
	
	private void registerClickCallBack() {
		ListView list = (ListView)findViewById(R.id.lvAlacarteRestoranlar);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View viewClicked,
					int position, long id) 
			{
				// The row's restaurant comes from the list the adapter was built on, so it stays
				// this page's hotel's even after another hotel was opened.
				AlacarteRestoran currentRestoran = (AlacarteRestoran) parent.getItemAtPosition(position);
				// Closed is tested first, so a restaurant that is both closed and full shows only
				// the closed message, and neither case opens the detail page.
				if(currentRestoran.isKapali())
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.RestaurantClosed),
							   Toast.LENGTH_SHORT).show();
				}
				else if(currentRestoran.isDolu())
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.RestaurantFull), 
							   Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Only restaurants that are neither closed nor full reach here. The row
					// position matches the index in the stored list because the adapter shows that
					// list in order with no filtering.
					Intent iAlacarteRestoranDetayi = new Intent(AlacarteRestoranlar.this, AlacarteRestoranDetayi.class);
					Bundle b = new Bundle();
					// The index into this page's hotel's cached list is passed with that hotel's
					// id, not a restaurant identifier.
					b.putInt("restoranIndex", position);
					b.putString("otelId", otelId);
					iAlacarteRestoranDetayi.putExtras(b);
					startActivity(iAlacarteRestoranDetayi);
				}
				 
			}
		});
		
	}
	
	/**
	 * Builds each row from the hotel's stored AlacarteRestoran list. It sizes the cell views with
	 * the same screen scaling as ArrangeScreen and colors rows of closed or full restaurants red.
	 */
	private class MyListAdapter extends ArrayAdapter<AlacarteRestoran> {
		public MyListAdapter() {
			// The adapter is handed the list object stored for this page's otelId at construction
			// time.
			super(AlacarteRestoranlar.this, R.layout.alacarterestoranlartablecell,
					SharedVariables.AlacarteRestoranlar.get(otelId));
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Make sure we have a view to work with
			View itemView = convertView;
			// convertView is a recycled row when the ListView has one free; only when none is
			// given is the cell layout inflated. attachToRoot is false because the ListView adds
			// the row itself.
			if (itemView == null) 
			{
				itemView = getLayoutInflater().inflate(R.layout.alacarterestoranlartablecell, parent, false);
			}
			
			// The row reads from the list that backs the adapter.
			AlacarteRestoran currentRestoran = getItem(position);
			TextView tvAlacarteRestoranlarTableCellTanimi = (TextView)itemView.findViewById(R.id.tvAlacarteRestoranlarTableCellTanimi);
			TextView tvAlacarteRestoranlarTableCellKisaAciklama = (TextView)itemView.findViewById(R.id.tvAlacarteRestoranlarTableCellKisaAciklama);
			TextView tvAlacarteRestoranlarTableCellUcretli = (TextView)itemView.findViewById(R.id.tvAlacarteRestoranlarTableCellUcretli);
			ImageView ivAlacarteRestoranlarTableCellBg = (ImageView)itemView.findViewById(R.id.ivAlacarteRestoranlarTableCellBg);
			ViewGroup.LayoutParams vgParams;
			vgParams = ivAlacarteRestoranlarTableCellBg.getLayoutParams();
	        // Sizes are applied again on every call, recycled rows included. For example, with
	        // widthPercentage 1.5 the background is 450 px wide and the name field starts 22 px in
	        // (15 * 1.5 = 22.5, truncated).
	        vgParams.width = (int)(300 * SharedVariables.widthPercentage);
	        vgParams.height = (int)(60 * SharedVariables.heightPercentage);
	        
	        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvAlacarteRestoranlarTableCellTanimi.getLayoutParams();
	        params.setMargins((int)(15 * SharedVariables.widthPercentage), (int)(5 * SharedVariables.heightPercentage), 0, 0);
	        params.width = (int)(198 * SharedVariables.widthPercentage);
	        params.height = (int)(30 * SharedVariables.heightPercentage);
	        tvAlacarteRestoranlarTableCellTanimi.setLayoutParams(params);
	        
	        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvAlacarteRestoranlarTableCellKisaAciklama.getLayoutParams();
	        params1.setMargins((int)(15 * SharedVariables.widthPercentage), (int)(35 * SharedVariables.heightPercentage), 0, 0);
	        params1.width = (int)(198 * SharedVariables.widthPercentage);
	        params1.height = (int)(20 * SharedVariables.heightPercentage);
	        tvAlacarteRestoranlarTableCellKisaAciklama.setLayoutParams(params1);
	        
	        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvAlacarteRestoranlarTableCellUcretli.getLayoutParams();
	        params2.setMargins((int)(220 * SharedVariables.widthPercentage), (int)(5 * SharedVariables.heightPercentage), 0, 0);
	        params2.width = (int)(30 * SharedVariables.widthPercentage);
	        params2.height = (int)(40 * SharedVariables.heightPercentage);
	        tvAlacarteRestoranlarTableCellUcretli.setLayoutParams(params2);
			
			tvAlacarteRestoranlarTableCellTanimi.setText(currentRestoran.getTanimi());
			tvAlacarteRestoranlarTableCellKisaAciklama.setText(currentRestoran.getKisaAciklama());
			// The label is shown only when isUcretli is true. INVISIBLE hides it but keeps its
			// place in the layout.
			if(currentRestoran.isUcretli())
				tvAlacarteRestoranlarTableCellUcretli.setVisibility(View.VISIBLE);
			else
				tvAlacarteRestoranlarTableCellUcretli.setVisibility(View.INVISIBLE);
			
			// The non-short-circuit | evaluates both getters but gives the same result as ||.
			// Colors are read from color resources as strings and parsed with Color.parseColor.
			// The else branch must set dark gray explicitly, because a recycled row may still be
			// red from a closed or full restaurant.
			if(currentRestoran.isDolu() | currentRestoran.isKapali())
			{
				tvAlacarteRestoranlarTableCellTanimi.setTextColor(Color.parseColor(getResources().getString(R.color.Red)));
				tvAlacarteRestoranlarTableCellKisaAciklama.setTextColor(Color.parseColor(getResources().getString(R.color.Red)));
				tvAlacarteRestoranlarTableCellUcretli.setTextColor(Color.parseColor(getResources().getString(R.color.Red)));
			}
			else
			{
				tvAlacarteRestoranlarTableCellTanimi.setTextColor(Color.parseColor(getResources().getString(R.color.DarkGray)));
				tvAlacarteRestoranlarTableCellKisaAciklama.setTextColor(Color.parseColor(getResources().getString(R.color.DarkGray)));
				tvAlacarteRestoranlarTableCellUcretli.setTextColor(Color.parseColor(getResources().getString(R.color.DarkGray)));
			}
			
			
			
			return itemView;
		}



	}
	
	/**
	 * Fetches the restaurant list for this page's otelId off the main thread and handles the reply
	 * back on it. The raw reply is kept in resultString between the two steps, since
	 * doInBackground returns nothing.
	 */
	class AsyncCallGetAlacarteRestaurants extends AsyncTask<String, Void, Void> 
	{
		String resultString;
		
    	@Override
        protected Void doInBackground(String... params) 
        {
    		WebServiceCalls ws = new WebServiceCalls();
    		// otelId is parsed to an int for the call, so it must hold a decimal number.
    		resultString = ws.CallGetAlacarteRestaurants(Integer.parseInt(otelId));
    		
            return null;
        }
    		
        @Override
        protected void onPostExecute(Void result) 
        {
        	try
        	{
	        	// The reply has three cases. An empty string shows the no-connection message. A
	        	// lone "-" shows the empty-list message and stores nothing, so the entry stays
	        	// null and the next visit fetches again. Anything else is parsed and stored.
	        	if(resultString.length()!=0)
	        	{
	        		if (resultString.equals("-")) {
	        			Toast.makeText(getApplicationContext(), getResources().getString(R.string.ListIsEmpty),
		   						   Toast.LENGTH_SHORT).show();
					}
	        		else
	        		{
	        			ArrayList<AlacarteRestoran> restoranList = new ArrayList<AlacarteRestoran>();
        				// Restaurants are split on "###" and their fields on "&&&". For example,
        				// "a&&&b&&&c&&&d&&&1&&&0&&&1" becomes one AlacarteRestoran built from a,
        				// b, c and d with flags true, false and true. A reply in which every piece
        				// falls short still stores an empty list, which the null check in onCreate
        				// then treats as loaded.
        				String[] parts = resultString.split("###");
		                for (int i = 0; i < parts.length; i++) {
		                    String[] fields = parts[i].split("&&&");
		                    // A piece is read up to index 6, so pieces with fewer than seven "&&&"
		                    // fields are skipped, such as an empty piece between two "###"
		                    // separators. Fields 4 to 6 count as true only when exactly "1".
		                    if (fields.length > 6) {
		                    	AlacarteRestoran ar = new AlacarteRestoran(fields[0], fields[1], fields[2], fields[3], 
		                    			fields[4].equals("1"), fields[5].equals("1"), fields[6].equals("1"));
		                    	restoranList.add(ar);
		                    }
		                }
		                // The list must be stored before PopulateListView, because the adapter
		                // reads it back from this map by otelId when it is built.
		                SharedVariables.AlacarteRestoranlar.put(otelId, restoranList);
			    		PopulateListView();
	        		}
	        	}
	        	else
	        	{
	        		Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection),
							   Toast.LENGTH_SHORT).show();
	        	}
    		
            // This line is reached in all three reply cases, so the progress bar is hidden whether
            // the list loaded, was empty or the service gave no reply.
            pbAlacarteRestoranlar.setVisibility(View.GONE);
        	}
        	catch(Exception ex)
        	{
        		
        	}
        }

        @Override
        protected void onPreExecute() 
        {
        	
        }

        @Override
        protected void onProgressUpdate(Void... values) 
        {
     
        }
    }

}
