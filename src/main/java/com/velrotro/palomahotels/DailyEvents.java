/*
 * Shows the current hotel's events for the day in a list, under a header with the hotel name and
 * beside navigation buttons to other screens. onCreate wires the buttons and scales every view by
 * the SharedVariables width and height factors. It then either shows events already cached in
 * SharedVariables.OtelDailyEvents or starts AsyncCallGetDailyEvents. That task calls the web
 * service off the UI thread, splits the reply into DailyEvent objects, caches them under the hotel
 * id and fills the list through MyListAdapter. The progress bar stays up until the list is filled,
 * or until a fetch reports no events or no connection.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class DailyEvents extends Activity implements View.OnClickListener {

	/**
	 * Each button is found and wired to onClick in onCreate; onClick tells the buttons apart by
	 * view id, not by these fields.
	 */
	Button btDailyEventsHome;
	Button btDailyEventsBack;
	Button btDailyEventsQuit;
	Button btDailyEventsHotels;
	Button btDailyEventsSocialHub;
	Button btDailyEventsRooms;
	Button btDailyEventsFacilities;
	Button btDailyEventsActivities;
	Button btDailyEventsHotelLive;
	Button btDailyEventsContact;
	
	/**
	 * Made visible at the start of onCreate and hidden once cached events are shown or a fetch
	 * reply has been handled.
	 */
	ProgressBar pbDailyEvents;
	
	// The hotel this page was opened for. The fetch and the list keep to it even if another hotel
	// is opened before the events arrive.
	String otelId = SharedVariables.OtelId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailyevents);
		
		// An exception anywhere in this block lands in the empty catch, so every step after the
		// failing one is skipped without a message.
		try{
		pbDailyEvents = (ProgressBar)findViewById(R.id.pbDailyEvents);
		pbDailyEvents.setVisibility(View.VISIBLE);
		
		btDailyEventsActivities = (Button)findViewById(R.id.btDailyEventsActivities);
		btDailyEventsActivities.setOnClickListener(this);
		
		btDailyEventsBack = (Button)findViewById(R.id.btDailyEventsBack);
		btDailyEventsBack.setOnClickListener(this);
		
		btDailyEventsQuit = (Button)findViewById(R.id.btDailyEventsQuit);
		btDailyEventsQuit.setOnClickListener(this);
		
		btDailyEventsContact = (Button)findViewById(R.id.btDailyEventsContact);
		btDailyEventsContact.setOnClickListener(this);
		
		btDailyEventsFacilities = (Button)findViewById(R.id.btDailyEventsFacilities);
		btDailyEventsFacilities.setOnClickListener(this);
		
		btDailyEventsHome = (Button)findViewById(R.id.btDailyEventsHome);
		btDailyEventsHome.setOnClickListener(this);
		
		btDailyEventsHotelLive = (Button)findViewById(R.id.btDailyEventsHotelLive);
		btDailyEventsHotelLive.setOnClickListener(this);
					
		btDailyEventsHotels = (Button)findViewById(R.id.btDailyEventsHotels);
		btDailyEventsHotels.setOnClickListener(this);
		
		btDailyEventsSocialHub = (Button)findViewById(R.id.btDailyEventsSocialHub);
		btDailyEventsSocialHub.setOnClickListener(this);
		
		btDailyEventsRooms = (Button)findViewById(R.id.btDailyEventsRooms);
		btDailyEventsRooms.setOnClickListener(this);
		
		TextView tvDailyEventsHeader = (TextView)findViewById(R.id.tvDailyEventsHeader);
		// The header text is the name stored in SharedVariables.OtelAdlari for the current hotel
		// id.
		tvDailyEventsHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
		
		// Must come after the lookups above, because it reads the button fields to resize them.
		ArrangeScreen();
		
		// Only a missing entry starts a fetch; an empty list cached earlier is shown as it is.
		// Replies of "-" or empty store nothing, so for those hotels the events are fetched again
		// on each visit.
		if(SharedVariables.OtelDailyEvents.get(SharedVariables.OtelId) == null){
			AsyncCallGetDailyEvents task = new AsyncCallGetDailyEvents();
			// The task takes no arguments, and doInBackground does not read params.
			task.execute(new String[0]);
		}
		else{
			// On the cached path no fetch is pending, so the progress bar is hidden straight away.
			PopulateListView();
			pbDailyEvents.setVisibility(View.GONE);
		}
		}
		catch (Exception e) {
			
		}

	}		
	
	@Override
	public void onClick(View v) {
		// Each case starts the screen for its button; any other view id falls to default and does
		// nothing.
		switch (v.getId()) {
		case R.id.btDailyEventsHome:
				Intent i = new Intent(v.getContext(), MainPage.class); 
				startActivity(i);
		
		break;
		case R.id.btDailyEventsHotels:
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class); 
			startActivity(iHotels);
			break;
		case R.id.btDailyEventsSocialHub:
			Intent iSocialHub = new Intent(v.getContext(), SocialHub.class); 
			startActivity(iSocialHub);
			break;
					
		case R.id.btDailyEventsBack:			
				// Uses Activity's default back handling.
				super.onBackPressed();			
			break;
		case R.id.btDailyEventsQuit:
				
				// Asks for confirmation first: Yes opens HotelLiveGiris, and No only closes the
				// dialog and stays here.
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
		    	builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg));
		    	builder.setTitle(getResources().getString(R.string.Exit));
		    	builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {	                	
		                	Intent iLive = new Intent(getApplicationContext(), HotelLiveGiris.class);
				    		startActivity(iLive);
		                }
		            });
		    	builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {	                    
		                    dialog.cancel();
		                }
		            });
		    	AlertDialog alert = builder.create();
		    	alert.show();
		    	
			break;
		case R.id.btDailyEventsRooms:
			Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
			startActivity(iRooms);
			break;
		case R.id.btDailyEventsFacilities:
			Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
			startActivity(iFacilities);
			break;
		case R.id.btDailyEventsActivities:
			Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
			startActivity(iActivity);
			break;
		case R.id.btDailyEventsHotelLive:
			// HotelLiveMain opens only when OdaID is positive or exactly -5 and HotelLiveOtelId
			// matches the current hotel; the break inside leaves the switch. Otherwise control
			// falls through to HotelLiveGiris, for example with OdaID 0 or with a different hotel
			// id.
			if(SharedVariables.OdaID > 0 || SharedVariables.OdaID == -5){
				if(SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId)){
					Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
					startActivity(iLive);
					break;
				}
			}
					
				Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
				startActivity(iLive);
			break;
		case R.id.btDailyEventsContact:
			Intent iContact = new Intent(v.getContext(), HotelContact.class);
		startActivity(iContact);
			break;

		default:
			break;
		}		
	}
	
	/**
	 * Converts design sizes to pixels by multiplying by SharedVariables.widthPercentage or
	 * heightPercentage and truncating to int. For example, a width of 104 gives 156 at a factor of
	 * 1.5 and 138 at 1.33. Params are changed in place; this runs from onCreate before the first
	 * layout, so the views take up the new sizes.
	 */
	private void ArrangeScreen(){
		
		ViewGroup.LayoutParams vgParams = btDailyEventsHome.getLayoutParams();
		vgParams.width = (int) (104 * SharedVariables.widthPercentage);
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);
		
		vgParams = btDailyEventsHotels.getLayoutParams();
		vgParams.width = (int) (108 * SharedVariables.widthPercentage);
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);
		
		vgParams = btDailyEventsSocialHub.getLayoutParams();
		vgParams.width = (int) (104 * SharedVariables.widthPercentage);
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);
		
		ImageView ivDailyEventsHeader = (ImageView) findViewById(R.id.ivDailyEventsHeader);
		vgParams = ivDailyEventsHeader.getLayoutParams();
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);
		
		
		ImageView ivDailyEventsMiddle = (ImageView) findViewById(R.id.ivDailyEventsMiddle);
		vgParams = ivDailyEventsMiddle.getLayoutParams();	
		vgParams.height = (int) (30 * SharedVariables.heightPercentage);
		
		vgParams = btDailyEventsBack.getLayoutParams();
		vgParams.width = (int) (42 * SharedVariables.widthPercentage);
		vgParams.height = (int) (21 * SharedVariables.heightPercentage);
		
		vgParams = btDailyEventsQuit.getLayoutParams();
		vgParams.width = (int) (40 * SharedVariables.widthPercentage);
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);
		
		RelativeLayout rlDailyEvents = (RelativeLayout) findViewById(R.id.rlDailyEvents);			
		vgParams = rlDailyEvents.getLayoutParams();	
		vgParams.height = (int) (410 * SharedVariables.heightPercentage);
		
		ListView lvDailyEvents = (ListView) findViewById(R.id.lvDailyEvents);
		// The list sits 10 units in from the left and top and is 300 by 320 units.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lvDailyEvents.getLayoutParams();
		params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(10 * SharedVariables.heightPercentage),0,0);
		params.width = (int) (300 * SharedVariables.widthPercentage);
        params.height = (int) (320 * SharedVariables.heightPercentage);
        lvDailyEvents.setLayoutParams(params);
        		        
		ImageView ivDailyEventsFooter = (ImageView) findViewById(R.id.ivDailyEventsFooter);			
		vgParams = ivDailyEventsFooter.getLayoutParams();	
		vgParams.height = (int) (64 * SharedVariables.heightPercentage);
		
		// The five bottom buttons share a row at y 350, each 52 units wide, with left margins 10,
		// 72, 134, 196 and 258. A step of 62 leaves 10 units between buttons, and the last one
		// ends at 310.
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) btDailyEventsRooms.getLayoutParams();
		params1.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage),0,0);
        params1.width = (int) (52 * SharedVariables.widthPercentage);
        params1.height = (int) (50 * SharedVariables.heightPercentage);
        btDailyEventsRooms.setLayoutParams(params1);	
		
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) btDailyEventsFacilities.getLayoutParams();
		params2.setMargins((int)(72 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage),0,0);
        params2.width = (int) (52 * SharedVariables.widthPercentage);
        params2.height = (int) (50 * SharedVariables.heightPercentage);
        btDailyEventsFacilities.setLayoutParams(params2);	
		
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) btDailyEventsActivities.getLayoutParams();
		params3.setMargins((int)(134 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage),0,0);
        params3.width = (int) (52 * SharedVariables.widthPercentage);
        params3.height = (int) (50 * SharedVariables.heightPercentage);
        btDailyEventsActivities.setLayoutParams(params3);	
		
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) btDailyEventsHotelLive.getLayoutParams();
		params4.setMargins((int)(196 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage),0,0);
        params4.width = (int) (52 * SharedVariables.widthPercentage);
        params4.height = (int) (50 * SharedVariables.heightPercentage);
        btDailyEventsHotelLive.setLayoutParams(params4);	
		
        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) btDailyEventsContact.getLayoutParams();
 		params5.setMargins((int)(258 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage),0,0);
        params5.width = (int) (52 * SharedVariables.widthPercentage);
        params5.height = (int) (50 * SharedVariables.heightPercentage);
        btDailyEventsContact.setLayoutParams(params5);	
	}
	
	/**
	 * Builds a fresh adapter over the cached list for this page's otelId each time it is called.
	 */
	private void PopulateListView()
	{
		ArrayAdapter<DailyEvent> adapter = new MyListAdapter();
		ListView list = (ListView) findViewById(R.id.lvDailyEvents);
		list.setAdapter(adapter);
	}
	
	/**
	 * Adapter over the cached DailyEvent list for otelId; each row uses the dailyeventstablecell
	 * layout.
	 */
	private class MyListAdapter extends ArrayAdapter<DailyEvent>{
		public MyListAdapter(){
			super(DailyEvents.this, R.layout.dailyeventstablecell, SharedVariables.OtelDailyEvents.get(otelId));
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View itemView = convertView;
			// Reuses a recycled row when one is given; otherwise inflates a new row without
			// attaching it, because the ListView attaches rows itself.
			if(itemView==null){
				itemView = getLayoutInflater().inflate(R.layout.dailyeventstablecell,	parent, false);				
			}
		
				// Reads from the shared map rather than getItem. Both give the same item, since
				// both use this page's otelId.
				DailyEvent currentEvent = SharedVariables.OtelDailyEvents.get(otelId).get(position);
			
				TextView tvDailyEventsTableCellBaslik = (TextView)itemView.findViewById(R.id.tvDailyEventsTableCellBaslik);
				TextView tvDailyEventsTableCellEtkinlikYeri = (TextView)itemView.findViewById(R.id.tvDailyEventsTableCellEtkinlikYeri);
				TextView tvDailyEventsTableCellEtkinlikSaati = (TextView)itemView.findViewById(R.id.tvDailyEventsTableCellEtkinlikSaati);
				
				ImageView ivDailyEventsTableCellBg = (ImageView)itemView.findViewById(R.id.ivDailyEventsTableCellBg);
				ViewGroup.LayoutParams vgParams = ivDailyEventsTableCellBg.getLayoutParams();
				vgParams.width = (int) (300 * SharedVariables.widthPercentage);
				vgParams.height = (int) (110 * SharedVariables.heightPercentage);
				
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvDailyEventsTableCellBaslik.getLayoutParams();
				params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(6 * SharedVariables.heightPercentage),0,0);
		        params.width = (int) (280 * SharedVariables.widthPercentage);
		        params.height = (int) (50 * SharedVariables.heightPercentage);
		        tvDailyEventsTableCellBaslik.setLayoutParams(params);	
		        
		        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvDailyEventsTableCellEtkinlikYeri.getLayoutParams();
				params1.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(60 * SharedVariables.heightPercentage),0,0);
		        params1.width = (int) (280 * SharedVariables.widthPercentage);
		        params1.height = (int) (15 * SharedVariables.heightPercentage);
		        tvDailyEventsTableCellEtkinlikYeri.setLayoutParams(params1);	
		        
		        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvDailyEventsTableCellEtkinlikSaati.getLayoutParams();
				params2.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(80 * SharedVariables.heightPercentage),0,0);
		        params2.width = (int) (280 * SharedVariables.widthPercentage);
		        params2.height = (int) (15 * SharedVariables.heightPercentage);
		        tvDailyEventsTableCellEtkinlikSaati.setLayoutParams(params2);	
				
				tvDailyEventsTableCellBaslik.setText(currentEvent.getBaslik());
				tvDailyEventsTableCellEtkinlikYeri.setText(currentEvent.getEtkinlikYeri());
				tvDailyEventsTableCellEtkinlikSaati.setText(currentEvent.getEtkinlikSaati());
			
			return itemView;
		}
	}
	
	/**
	 * Fetches the events for otelId and parses them into DailyEvent objects. onPostExecute runs on
	 * the UI thread, so it may touch views.
	 */
	class AsyncCallGetDailyEvents extends AsyncTask<String, Void, Void> {

		/**
		 * Set in doInBackground and read back in onPostExecute on the UI thread.
		 */
		String resultString;
		
        @Override
        protected void onPreExecute() {
         
        	
        }

        @Override
        protected Void doInBackground(String... params) {
        WebServiceCalls ws = new WebServiceCalls();
        // otelId must be a decimal integer string, or parseInt throws.
        resultString = ws.CallGetDailyEvents(Integer.parseInt(otelId));
        
        return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
         
        }

        @Override
        protected void onPostExecute(Void result) {
        	try{
            // An empty reply means no service connection and "-" means no events today; neither is
            // cached. A null reply throws here and goes to the empty catch, which leaves the
            // progress bar shown.
            if(resultString.length() != 0){
            	if(resultString.equals("-")){
            		Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoEventToday), Toast.LENGTH_SHORT).show();            		
            	}
            	else{
	            	ArrayList<DailyEvent> eventList = new ArrayList<DailyEvent>();
	            	
	            	// Events are separated by "###", their fields by "&&&"
	            	String[] parts = resultString.split("###");
	                for(int i = 0; i < parts.length;i++){
	                	String[] fields = parts[i].split("&&&");
	                	// A part needs at least three fields; any extra fields are ignored and
	                	// shorter parts are dropped. For example, "A&&&B&&&C###D&&&E" gives one
	                	// event built from A, B and C, and D, E is dropped.
	                	if(fields.length > 2){
	                	DailyEvent r = new DailyEvent(fields[0], fields[1], fields[2]);
	            		eventList.add(r);
	                	}
	                }	                
	            	// Cached under this page's otelId, so reopening this screen for the same hotel
	            	// skips the network call.
	            	SharedVariables.OtelDailyEvents.put(otelId, eventList);
	            	// Rebuilds the adapter from the list just stored.
	            	PopulateListView();
            	}
            }
            else{
            	Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
            }
            // Reached for every reply that doesn't throw, so the bar is hidden even when no list
            // was shown.
            pbDailyEvents.setVisibility(View.GONE);
        	}
        	catch (Exception e) {
				
			}
        	
        	
        }
    }

}
