/*
 * Shows the rooms of one hotel: a top picture, a row of navigation buttons and a list of rooms
 * whose taps open a detail page. The room list and the top picture come from caches in
 * SharedVariables keyed by hotel id. On a miss, onCreate starts a background web call whose
 * onPostExecute fills the cache and then draws the result. The room reply is text split into
 * records and fields, turned into HRoom objects, stored, and then handed to MyListAdapter. Each
 * size and position set in code is a fixed design number times the shared width or height factor.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.content.Intent;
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
 * The activity is its own click listener; onClick tells the buttons apart by view id.
 */
public class HotelRooms extends Activity implements View.OnClickListener{
	Button btHotelRoomsHome;
	Button btHotelRoomsHotels;	
	Button btHotelRoomsSocialHub;
	Button btHotelRoomsBack;
	Button btHotelRoomsRooms;
	Button btHotelRoomsFacilities;
	Button btHotelRoomsActivities;
	Button btHotelRoomsHotelLive;
	Button btHotelRoomsContact;
	
	ImageView ivHotelRoomsTopImage;
	/**
	 * Shown from the start of onCreate and hidden only when the room list comes from the cache or
	 * its fetch ends; the picture fetch does not touch it.
	 */
	ProgressBar pbHotelRooms;
	
	// The hotel this page was opened for. The fetch and the list keep to it even if another
	// hotel is opened before the reply arrives.
	String otelId = SharedVariables.OtelId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotelrooms);
		
		// Any exception during setup is swallowed, so a failure partway leaves the page half built
		// with no message.
		try {
			
		
			
			pbHotelRooms = (ProgressBar) findViewById(R.id.pbHotelRooms);
			pbHotelRooms.setVisibility(View.VISIBLE);
			
			ivHotelRoomsTopImage = (ImageView) findViewById(R.id.ivHotelRoomsTopImage);
			// The picture cache and the room cache are checked separately, so one can be fetched
			// while the other is served from the cache.
			if(SharedVariables.OtelOdalarGenelResimleri.get(SharedVariables.OtelId) == null)
			{
				AsyncCallGetImageName task = new AsyncCallGetImageName();
				task.execute();
			}
			else
			{
				int loader = R.drawable.logo480;
				ImageLoader imgLoader = new ImageLoader(getApplicationContext());
	            imgLoader.DisplayImage(SharedVariables.OtelOdalarGenelResimleri.get(SharedVariables.OtelId), loader, ivHotelRoomsTopImage);
			}
	            
			btHotelRoomsActivities = (Button) findViewById(R.id.btHotelRoomsActivities);
			btHotelRoomsActivities.setOnClickListener(this);
			btHotelRoomsBack = (Button) findViewById(R.id.btHotelRoomsBack);
			btHotelRoomsBack.setOnClickListener(this);
			btHotelRoomsContact = (Button) findViewById(R.id.btHotelRoomsContact);
			btHotelRoomsContact.setOnClickListener(this);
			btHotelRoomsFacilities = (Button) findViewById(R.id.btHotelRoomsFacilities);
			btHotelRoomsFacilities.setOnClickListener(this);
			btHotelRoomsHome = (Button) findViewById(R.id.btHotelRoomsHome);
			btHotelRoomsHome.setOnClickListener(this);
			btHotelRoomsHotelLive = (Button) findViewById(R.id.btHotelRoomsHotelLive);
			btHotelRoomsHotelLive.setOnClickListener(this);
			btHotelRoomsHotels = (Button) findViewById(R.id.btHotelRoomsHotels);
			btHotelRoomsHotels.setOnClickListener(this);
			btHotelRoomsSocialHub = (Button) findViewById(R.id.btHotelRoomsSocialHub);
			btHotelRoomsSocialHub.setOnClickListener(this);
			// Found only so ArrangeScreen can size and place it; it gets no click listener, so a
			// tap on it does nothing here.
			btHotelRoomsRooms = (Button) findViewById(R.id.btHotelRoomsRooms);
			
			
			TextView tvHotelRoomsHeader = (TextView) findViewById(R.id.tvHotelRoomsHeader);
			tvHotelRoomsHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
			
			// Must run after all the findViewById calls above, since it reads their layout params.
			// Running before the first layout pass lets the in-place edits take effect without
			// setLayoutParams.
			ArrangeScreen();
			
			// On a cache hit the list is filled at once and the spinner hidden here; on a miss
			// both happen in AsyncCallGetHotelRooms.onPostExecute.
			if(SharedVariables.HotelRooms.get(SharedVariables.OtelId) == null)
			{
				AsyncCallGetHotelRooms task = new AsyncCallGetHotelRooms();
				task.execute();
			}
			else
			{
				PopulateListView();
				pbHotelRooms.setVisibility(View.GONE);
			}
			
			// The item listener sits on the ListView itself, so it can be set while the room fetch
			// is still pending.
			registerClickCallBack();
		}
		catch (Exception ex)
		{}
	}
	
	/**
	 * Sizes and places the page's views from fixed design numbers. Each is multiplied by a shared
	 * factor and truncated by the int cast; with a width factor of 1.5, the Home button's 104
	 * becomes 156. Views whose params are only edited, not set again, rely on this running before
	 * layout.
	 */
	private void ArrangeScreen() {
		
		ViewGroup.LayoutParams vgParams;
		vgParams = btHotelRoomsHome.getLayoutParams();
		vgParams.width = (int)(104*SharedVariables.widthPercentage);
		vgParams.height = (int)(20*SharedVariables.heightPercentage);
		
		vgParams = btHotelRoomsHotels.getLayoutParams();
		vgParams.width = (int)(108*SharedVariables.widthPercentage);
		vgParams.height = (int)(20*SharedVariables.heightPercentage);
		
		vgParams = btHotelRoomsSocialHub.getLayoutParams();
		vgParams.width = (int)(104*SharedVariables.widthPercentage);
		vgParams.height = (int)(20*SharedVariables.heightPercentage);
		
		ImageView ivHotelRoomsHeader = (ImageView) findViewById(R.id.ivHotelRoomsHeader);
		vgParams = ivHotelRoomsHeader.getLayoutParams();
		vgParams.height = (int)(20*SharedVariables.heightPercentage);
		
		ImageView ivHotelRoomsMiddle = (ImageView) findViewById(R.id.ivHotelRoomsMiddle);
		vgParams = ivHotelRoomsMiddle.getLayoutParams();
		vgParams.height = (int)(30*SharedVariables.heightPercentage);
		
		vgParams = btHotelRoomsBack.getLayoutParams();
		vgParams.width = (int)(42*SharedVariables.widthPercentage);
		vgParams.height = (int)(21*SharedVariables.heightPercentage);
		
		RelativeLayout rlHotelRooms = (RelativeLayout) findViewById(R.id.rlHotelRooms);
		vgParams = rlHotelRooms.getLayoutParams();
		vgParams.height = (int)(410*SharedVariables.heightPercentage);
		
		vgParams = ivHotelRoomsTopImage.getLayoutParams();
		vgParams.height = (int)(160*SharedVariables.heightPercentage);
		
		
		ListView lvHotelRooms = (ListView) findViewById(R.id.lvHotelRooms);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)lvHotelRooms.getLayoutParams();
		// The list starts at 168, just below the 160-high top picture, and is 172 high, so it ends
		// at 340, above the button row at 350.
		params.setMargins((int)(11*SharedVariables.widthPercentage), (int)(168*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(295*SharedVariables.widthPercentage);
		params.height = (int)(172*SharedVariables.heightPercentage);
		lvHotelRooms.setLayoutParams(params);
		
		ImageView ivHotelRoomsFooter = (ImageView) findViewById(R.id.ivHotelRoomsFooter);
		vgParams = ivHotelRoomsFooter.getLayoutParams();
		vgParams.height = (int)(64*SharedVariables.heightPercentage);
		
		
		params = (RelativeLayout.LayoutParams)btHotelRoomsRooms.getLayoutParams();
		// The five bottom buttons are each 52 wide at left margins 10, 72, 134, 196 and 258, so
		// they step by 62 with a gap of 10 between them.
		params.setMargins((int)(10*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(52*SharedVariables.widthPercentage);
		params.height = (int)(50*SharedVariables.heightPercentage);
		btHotelRoomsRooms.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelRoomsFacilities.getLayoutParams();
		params.setMargins((int)(72*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(52*SharedVariables.widthPercentage);
		params.height = (int)(50*SharedVariables.heightPercentage);
		btHotelRoomsFacilities.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelRoomsActivities.getLayoutParams();
		params.setMargins((int)(134*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(52*SharedVariables.widthPercentage);
		params.height = (int)(50*SharedVariables.heightPercentage);
		btHotelRoomsActivities.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelRoomsHotelLive.getLayoutParams();
		params.setMargins((int)(196*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(52*SharedVariables.widthPercentage);
		params.height = (int)(50*SharedVariables.heightPercentage);
		btHotelRoomsHotelLive.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelRoomsContact.getLayoutParams();
		params.setMargins((int)(258*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(52*SharedVariables.widthPercentage);
		params.height = (int)(50*SharedVariables.heightPercentage);
		btHotelRoomsContact.setLayoutParams(params);
		
	}

	@Override
	public void onClick(View v) {
		// Each page button starts a new activity on top of this one; only Back leaves this page.
		switch (v.getId()) 
		{
		case R.id.btHotelRoomsHome:
		{
			Intent i = new Intent(v.getContext(), MainPage.class);  
			startActivity(i); 
			break;
		}
		case R.id.btHotelRoomsHotels:
		{
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
			startActivity(iHotels);
			break;
		}
		case R.id.btHotelRoomsSocialHub:
		{
			Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
			startActivity(iSocialHub);
			break;
		}
		case R.id.btHotelRoomsBack:
		{
			// Behaves like the system back key and finishes this page.
			super.onBackPressed();
			break;
		}
		case R.id.btHotelRoomsFacilities:
		{
			Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
			startActivity(iFacilities);
			break;
		}
		case R.id.btHotelRoomsActivities:
		{
			Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
			startActivity(iActivity);
			break;
		}
		case R.id.btHotelRoomsHotelLive:
		{
			// HotelLiveMain opens only when OdaID is positive or exactly -5 and HotelLiveOtelId
			// matches the current OtelId; every other case opens HotelLiveGiris.
			if(SharedVariables.OdaID > 0 || SharedVariables.OdaID == -5)
			{
				if(SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))
				{
					Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
					startActivity(iLive);
				}
				else
				{
					Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
					startActivity(iLive);
				}
			}
			else
			{
				Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
				startActivity(iLive);
			}
			break;
		}
		case R.id.btHotelRoomsContact:
		{
			Intent iContact = new Intent(v.getContext(), HotelContact.class);
			startActivity(iContact);
			break;
		}
		default:
			break;

		}
	}
	
	private void PopulateListView()
	{
		//Create an array adapter
		ArrayAdapter<HRoom> adapter = new MyListAdapter();
		ListView list = (ListView) findViewById(R.id.lvHotelRooms);
		// Each call sets a fresh adapter built on the cached list at that moment.
		list.setAdapter(adapter);
	}
	
	private class MyListAdapter extends ArrayAdapter<HRoom> {
		public MyListAdapter() {
			// The adapter is backed by the cached list for this page's otelId. PopulateListView
			// must only be called once that entry is non-null. The rows keep to this list even
			// if another hotel is opened later.
			super(HotelRooms.this, R.layout.hotelroomstablecell, SharedVariables.HotelRooms.get(otelId));
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Make sure we have a view to work with
			View itemView = convertView;
			
			if (itemView == null) {
				// Inflates only when no recycled row is offered. Passing the parent with false
				// gives the row layout params for the list without attaching it twice.
				itemView = getLayoutInflater().inflate(R.layout.hotelroomstablecell, parent, false);
			}
			
			// Reads the row from the list the adapter was built on.
			HRoom currentRoom = getItem(position);
        	
			//Odanin Adi
			TextView tvHotelRoomsTableCellAdi = (TextView) itemView.findViewById(R.id.tvHotelRoomsTableCellAdi);
			tvHotelRoomsTableCellAdi.setText(currentRoom.getOdaAdi());
        	
        	ImageView ivHotelRoomsTableCellRoomImage = (ImageView) itemView.findViewById(R.id.ivHotelRoomsTableCellRoomImage);
        	
            int loader = R.drawable.logo105;
            // A new ImageLoader is made for every bound row; the room's small photo address comes
            // from getKucukFoto.
            ImageLoader imgLoader = new ImageLoader(getApplicationContext());
            imgLoader.DisplayImage(currentRoom.getKucukFoto(), loader, ivHotelRoomsTableCellRoomImage);
        	
        	ImageView ivHotelRoomsTableCellBg = (ImageView) itemView.findViewById(R.id.ivHotelRoomsTableCellBg);
        	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)ivHotelRoomsTableCellBg.getLayoutParams();
			// Row sizes are set again on every bind, so recycled rows get them too; a row is 320
			// by 51 in design units.
			params.width = (int)(320*SharedVariables.widthPercentage);
			params.height = (int)(51*SharedVariables.heightPercentage);
        	ivHotelRoomsTableCellBg.setLayoutParams(params);
			
        	
        	params = (RelativeLayout.LayoutParams)tvHotelRoomsTableCellAdi.getLayoutParams();
			params.setMargins((int)(7*SharedVariables.widthPercentage), (int)(7*SharedVariables.heightPercentage), 0, 0);
			params.width = (int)(150*SharedVariables.widthPercentage);
			params.height = (int)(35*SharedVariables.heightPercentage);
			tvHotelRoomsTableCellAdi.setLayoutParams(params);
        	
        	params = (RelativeLayout.LayoutParams)ivHotelRoomsTableCellRoomImage.getLayoutParams();
			params.setMargins((int)(175*SharedVariables.widthPercentage), (int)(7*SharedVariables.heightPercentage), 0, 0);
			params.width = (int)(70*SharedVariables.widthPercentage);
			params.height = (int)(35*SharedVariables.heightPercentage);
        	ivHotelRoomsTableCellRoomImage.setLayoutParams(params);
        	
        	return itemView;
		}
	}
	
	private void registerClickCallBack() {
		
		ListView list = (ListView) findViewById(R.id.lvHotelRooms);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
				Intent iRoomDetail = new Intent(HotelRooms.this, HotelRoomDetails.class);
				Bundle b = new Bundle();
				// The position is passed as "odaIndex". It indexes the cached room list of this
				// page's hotel, passed as "otelId".
				b.putInt("odaIndex", position);
				b.putString("otelId", otelId);
				iRoomDetail.putExtras(b);
				startActivity(iRoomDetail);
			}

		});

	}
	
	//Otel Odalari
	class AsyncCallGetHotelRooms extends AsyncTask<String, Void, Void> {
	  
	    /**
	     * Written in doInBackground and read in onPostExecute; AsyncTask runs the second after the
	     * first has returned.
	     */
	    String resultString;
	    
	    @Override
	    protected void onPreExecute() 
	    {
	        
	    }
	  
	    @Override
	    protected Void doInBackground(String... params) 
	    {
	    	WebServiceCalls ws = new WebServiceCalls();
	    	// The web call blocks, so it runs off the UI thread; otelId must be integer text or
	    	// parseInt throws here.
	    	resultString = ws.CallGetOtelRooms(Integer.parseInt(otelId));
	        return null;
	    }
	  
	    @Override
	    protected void onProgressUpdate(Void... values) 
	    {
	    }
	  
	    @Override
	    protected void onPostExecute(Void result) 
	    {
	    	try
	    	{
	            // A null reply throws here and the catch swallows it, which also skips hiding the
	            // spinner. An empty reply caches nothing and leaves the list empty, so the next
	            // visit fetches again.
	            if(resultString.length() != 0)
	            {
	            	ArrayList<HRoom> roomList = new ArrayList<HRoom>();
	            	
	            	//ParseData
	            	String[] parts = resultString.split("&&&");
	            	
	                for(int i=0;i<parts.length;i++)
	                {
	                    
	                	String[] fields = parts[i].split("###", -1);
	                    
	                	// A piece with fewer than five fields, such as an empty trailing piece
	                	// after split, is skipped. An empty last field, such as a room without a
	                	// description, is kept. A kept record is read as five fields, the first
	                	// parsed as an int.
	                	if (fields.length > 4) 
	                    {
	                		// A non-integer first field, as in "x###Deluxe###a###b###c", throws
	                		// out of the whole loop: nothing is cached, no list is shown and the
	                		// spinner stays visible.
	                		HRoom hr = new HRoom(Integer.parseInt(fields[0]), fields[1], fields[2], fields[3], fields[4]);
	                		roomList.add(hr);
	                    }
	                }
	                
	                // The list is stored before PopulateListView because the adapter constructor
	                // reads it back from the cache by otelId.
	                SharedVariables.HotelRooms.put(otelId, roomList);
	                PopulateListView();
	            }
	            
	            // Reached for an empty or parsed reply, so the spinner hides whether or not rooms
	            // were found.
	            pbHotelRooms.setVisibility(View.GONE);
	        }
	    	catch(Exception ex)
	    	{
	    		
	    	}
	    }
	  
	}
	
	//Genel Resim Al
	class AsyncCallGetImageName extends AsyncTask<String, Void, Void> {
		
		/**
		 * Holds the picture address from the web call, or null or empty when it gave none.
		 */
		String serviceResult;
			
		@Override
		protected void onPreExecute() 
		{
			
		}
		
		@Override
		protected Void doInBackground(String... params) 
		{
			WebServiceCalls ws = new WebServiceCalls();
			// The integer and empty-string arguments are passed as they stand; only otelId varies
			// from page to page.
			serviceResult = ws.CallGetImageName(Integer.parseInt(otelId), 6, -1, -1, "", "");
			return null;
		}
				
		@Override
		protected void onProgressUpdate(Void... values) 
		{
		}
				
		@Override
		protected void onPostExecute(Void result)
		{
			try
			{
				// Only a non-empty address is cached and drawn, so a failed call leaves the cache
				// entry null and the next visit asks again.
				if(serviceResult != null && !serviceResult.equals(""))
				{
					// Cached under this page's otelId, which lets onCreate skip this fetch on the
					// next visit to the same hotel.
					SharedVariables.OtelOdalarGenelResimleri.put(otelId, serviceResult);
					
					int loader = R.drawable.logo480;
		            ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		            imgLoader.DisplayImage(serviceResult, loader, ivHotelRoomsTopImage);
				}
				else 
				{
					// The toast is the only sign of a failed picture fetch; the top image keeps
					// whatever the layout gave it.
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
			    }
			}
			catch(Exception ex)
			{}
		}

	}
}
