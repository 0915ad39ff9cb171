/*
 * Shows one hotel's activities: five tab buttons across the top, a photo, a list of the chosen
 * activity's details, and a bottom bar that opens the hotel's other pages. onCreate reads the
 * start tab from the intent. It then either fills the shared caches through AsyncCallGetActivities
 * or, when this hotel is already cached, goes straight to ArrangeControls and
 * SetActivityButtonTexts. ArrangeControls turns activityIndex into activityId, shows that
 * activity's photo or jumps to its single detail, and rebuilds the list through MyListAdapter; a
 * row tap opens HotelActivityDetails with activityId and the row position. State is shared through
 * SharedVariables: the hotel id, screen scale factors and the two caches, keyed by hotel and by
 * activity id.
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
 * Handles clicks on every navigation and tab button through onClick; list rows use their own
 * listener set in registerClickCallBack.
 */
public class HotelActivities extends Activity implements View.OnClickListener {
	
	/**
	 * The five tabs, left to right, set activityIndex 0 to 4 in onClick.
	 */
	Button btHotelActivities1, btHotelActivities2, btHotelActivities3, btHotelActivities4, btHotelActivities5;
	ImageView iVHotelActivitiesTopImage;
	ProgressBar pbHotelActivities;
	
	Button btHotelActivitiesHome, btHotelActivitiesHotels, btHotelActivitiesSocialHub,
	btHotelActivitiesBack, btHotelActivitiesFacilities, btHotelActivitiesActivities,
	btHotelActivitiesHotelLive, btHotelActivitiesContact, btHotelActivitiesRooms;
	
	/**
	 * activityIndex is the tab's position in the cached list; activityId is that activity's id,
	 * used as the key into HotelActivityDetails and passed to the detail page. It is -1 until
	 * ArrangeControls runs.
	 */
	int activityIndex, activityId;
	
	// The hotel this page was opened for. The fetch and the tabs keep to it even if another
	// hotel is opened before the reply arrives.
	String otelId = SharedVariables.OtelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotelactivities);

		// Any exception in this setup is swallowed, so a failure partway through leaves the later
		// views unbound and without listeners.
		try{
		
			//Initializations

			pbHotelActivities =(ProgressBar)findViewById(R.id.pbHotelActivities);
			pbHotelActivities.setVisibility(View.VISIBLE); 
			
            iVHotelActivitiesTopImage=(ImageView)findViewById(R.id.iVHotelActivitiesTopImage);
            
			btHotelActivities1 =(Button)findViewById(R.id.btHotelActivities1);
			btHotelActivities1.setOnClickListener(this);
			
			btHotelActivities2 =(Button)findViewById(R.id.btHotelActivities2);
			btHotelActivities2.setOnClickListener(this);
			
			btHotelActivities3 =(Button)findViewById(R.id.btHotelActivities3);
			btHotelActivities3.setOnClickListener(this);
			
			btHotelActivities4 =(Button)findViewById(R.id.btHotelActivities4);
			btHotelActivities4.setOnClickListener(this);
			
			btHotelActivities5 =(Button)findViewById(R.id.btHotelActivities5);
			btHotelActivities5.setOnClickListener(this);
			
	    	
			// Without extras the first tab is shown; a caller can pass activityIndex 0 to 4 to
			// open on another tab.
			activityIndex = 0;
			Bundle extras = this.getIntent().getExtras();
			if (extras != null)
			{
				activityIndex = extras.getInt("activityIndex");
			}
			
			activityId = -1;
			
			// otelId was copied from SharedVariables.OtelId when the object was built, so both
			// name the same hotel here. With a cached list the page is filled at once and no fetch
			// runs.
			if (SharedVariables.HotelActivities.get(SharedVariables.OtelId)==null) // Fill activity arraylist
			{
				AsyncCallGetActivities task = new AsyncCallGetActivities();
			    task.execute();
			}
			else
			{
				// ArrangeControls runs first and may already start the detail page when the
				// activity has a single detail.
				ArrangeControls();
				SetActivityButtonTexts();
			}
			
			TextView tvHotelActivitiesHeader = (TextView) findViewById(R.id.tvHotelActivitiesHeader);
			tvHotelActivitiesHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
 
	        
	        btHotelActivitiesFacilities =(Button)findViewById(R.id.btHotelActivitiesFacilities);
	        btHotelActivitiesFacilities.setOnClickListener(this);
	        
	        btHotelActivitiesBack =(Button)findViewById(R.id.btHotelActivitiesBack);
	        btHotelActivitiesBack.setOnClickListener(this);
	        
	        btHotelActivitiesContact =(Button)findViewById(R.id.btHotelActivitiesContact);
	        btHotelActivitiesContact.setOnClickListener(this);
	        
	        btHotelActivitiesHome =(Button)findViewById(R.id.btHotelActivitiesHome);
	        btHotelActivitiesHome.setOnClickListener(this);
	        
	        btHotelActivitiesHotelLive =(Button)findViewById(R.id.btHotelActivitiesHotelLive);
	        btHotelActivitiesHotelLive.setOnClickListener(this);
	        
	        btHotelActivitiesHotels =(Button)findViewById(R.id.btHotelActivitiesHotels);
	        btHotelActivitiesHotels.setOnClickListener(this); 
	        
	        btHotelActivitiesRooms =(Button)findViewById(R.id.btHotelActivitiesRooms);
	        btHotelActivitiesRooms.setOnClickListener(this);
	        
	        btHotelActivitiesSocialHub =(Button)findViewById(R.id.btHotelActivitiesSocialHub);
	        btHotelActivitiesSocialHub.setOnClickListener(this);
	        
	        // This page's own bar button is looked up only so ArrangeScreen can size it; it gets
	        // no click listener.
	        btHotelActivitiesActivities =(Button)findViewById(R.id.btHotelActivitiesActivities);
          	// Sizing runs after the views are bound, because ArrangeScreen reads their layout
          	// params.
          	ArrangeScreen();
          	
          	registerClickCallBack();
          	
		}catch(Exception ex){}
	}
	
	/**
	 * Scales a layout whose tabs span 0 to 320 units by SharedVariables.widthPercentage and
	 * heightPercentage, truncating each product to whole pixels. The vgParams edits change each
	 * view's params object in place with no setLayoutParams call, which relies on this running in
	 * onCreate before the first layout pass.
	 */
	private void ArrangeScreen()
	{
		ViewGroup.LayoutParams vgParams;
		
		vgParams=btHotelActivitiesHome.getLayoutParams();
		vgParams.width = (int)(104*SharedVariables.widthPercentage);
		vgParams.height = (int)(20*SharedVariables.heightPercentage);

		vgParams=btHotelActivitiesHotels.getLayoutParams();
		vgParams.width = (int)(108*SharedVariables.widthPercentage);
		vgParams.height = (int)(20*SharedVariables.heightPercentage);
		
		vgParams=btHotelActivitiesSocialHub.getLayoutParams();
		vgParams.width = (int)(104*SharedVariables.widthPercentage);
		vgParams.height = (int)(20*SharedVariables.heightPercentage);

		ImageView ivHotelActivitiesHeader = (ImageView)findViewById(R.id.ivHotelActivitiesHeader);
		vgParams=ivHotelActivitiesHeader.getLayoutParams();
		vgParams.height = (int)(20*SharedVariables.heightPercentage);
		
		ImageView ivHotelActivitiesMiddle = (ImageView)findViewById(R.id.ivHotelActivitiesMiddle);
		vgParams=ivHotelActivitiesMiddle.getLayoutParams();
		vgParams.height = (int)(30*SharedVariables.heightPercentage);
		
		vgParams=btHotelActivitiesBack.getLayoutParams();
		vgParams.width = (int)(42*SharedVariables.widthPercentage);
		vgParams.height = (int)(21*SharedVariables.heightPercentage);
		
		RelativeLayout rlHotelActivities = (RelativeLayout)findViewById(R.id.rlHotelActivities);
		vgParams=rlHotelActivities.getLayoutParams();
		vgParams.height = (int)(410*SharedVariables.heightPercentage);
		
		vgParams=iVHotelActivitiesTopImage.getLayoutParams();
		vgParams.height = (int)(160*SharedVariables.heightPercentage);
		
		// RelativeLayout params carry the left and top margins that place each view; the tabs sit
		// at top 160, right under the 160-high top image.
		RelativeLayout.LayoutParams params; 
		
		ImageView ivHotelActivitiesDetail= (ImageView)findViewById(R.id.ivHotelActivitiesDetail);
		params = (RelativeLayout.LayoutParams)ivHotelActivitiesDetail.getLayoutParams();
		params.setMargins(0, (int)(160*SharedVariables.heightPercentage), 0, 0);
		params.height = (int)(18*SharedVariables.heightPercentage);
		ivHotelActivitiesDetail.setLayoutParams(params);
		
		// Tabs fill 320 units with 2-unit gaps: 0 to 63, 65 to 127, 129 to 191, 193 to 255 and 257
		// to 320. With widthPercentage 1.5, tab 2 starts at (int)97.5 = 97 px and is 93 px wide.
		params = (RelativeLayout.LayoutParams)btHotelActivities1.getLayoutParams();
		params.setMargins(0, (int)(160*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(63*SharedVariables.widthPercentage);
		params.height = (int)(18*SharedVariables.heightPercentage);
		btHotelActivities1.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelActivities2.getLayoutParams();
		params.setMargins((int)(65*SharedVariables.widthPercentage), (int)(160*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(62*SharedVariables.widthPercentage);
		params.height = (int)(18*SharedVariables.heightPercentage);
		btHotelActivities2.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelActivities3.getLayoutParams();
		params.setMargins((int)(129*SharedVariables.widthPercentage), (int)(160*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(62*SharedVariables.widthPercentage);
		params.height = (int)(18*SharedVariables.heightPercentage);
		btHotelActivities3.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelActivities4.getLayoutParams();
		params.setMargins((int)(193*SharedVariables.widthPercentage), (int)(160*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(62*SharedVariables.widthPercentage);
		params.height = (int)(18*SharedVariables.heightPercentage);
		btHotelActivities4.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelActivities5.getLayoutParams();
		params.setMargins((int)(257*SharedVariables.widthPercentage), (int)(160*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(63*SharedVariables.widthPercentage);
		params.height = (int)(18*SharedVariables.heightPercentage);
		btHotelActivities5.setLayoutParams(params);
		
		// The list starts at top 186, 8 units below the tabs' bottom edge at 178, and ends at 341,
		// above the bottom bar at 350.
		ListView lvHotelActivities= (ListView)findViewById(R.id.lvHotelActivities);
		params = (RelativeLayout.LayoutParams)lvHotelActivities.getLayoutParams();
		params.setMargins((int)(10*SharedVariables.widthPercentage), (int)(186*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(300*SharedVariables.widthPercentage);
		params.height = (int)(155*SharedVariables.heightPercentage);
		lvHotelActivities.setLayoutParams(params);
		
		ImageView ivHotelActivitiesFooter = (ImageView)findViewById(R.id.ivHotelActivitiesFooter);
		vgParams=ivHotelActivitiesFooter.getLayoutParams();
		vgParams.height = (int)(64*SharedVariables.heightPercentage);
		
		// Bottom bar: five 52-unit buttons at left 10, 72, 134, 196 and 258, 10 units apart, so
		// the row spans 10 to 310 like the list.
		params = (RelativeLayout.LayoutParams)btHotelActivitiesRooms.getLayoutParams();
		params.setMargins((int)(10*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(52*SharedVariables.widthPercentage);
		params.height = (int)(50*SharedVariables.heightPercentage);
		btHotelActivitiesRooms.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelActivitiesFacilities.getLayoutParams();
		params.setMargins((int)(72*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(52*SharedVariables.widthPercentage);
		params.height = (int)(50*SharedVariables.heightPercentage);
		btHotelActivitiesFacilities.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelActivitiesActivities.getLayoutParams();
		params.setMargins((int)(134*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(52*SharedVariables.widthPercentage);
		params.height = (int)(50*SharedVariables.heightPercentage);
		btHotelActivitiesActivities.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelActivitiesHotelLive.getLayoutParams();
		params.setMargins((int)(196*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(52*SharedVariables.widthPercentage);
		params.height = (int)(50*SharedVariables.heightPercentage);
		btHotelActivitiesHotelLive.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btHotelActivitiesContact.getLayoutParams();
		params.setMargins((int)(258*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(52*SharedVariables.widthPercentage);
		params.height = (int)(50*SharedVariables.heightPercentage);
		btHotelActivitiesContact.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		Intent i;
		
		switch (v.getId()) {
			case R.id.btHotelActivitiesHome:
				i = new Intent(v.getContext(), MainPage.class);
				startActivity(i);
			    break;
			case R.id.btHotelActivitiesHotels:
				Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
				startActivity(iHotels);
			    break;
			case R.id.btHotelActivitiesSocialHub:
				Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
				startActivity(iSocialHub);
			    break;
			case R.id.btHotelActivitiesBack:
				// The class does not override onBackPressed, so this finishes the page the same
				// way the system back key does.
				super.onBackPressed();
			    break;
			case R.id.btHotelActivities1:
				// If the activities are not cached yet, ArrangeControls returns at once and the
				// bar stays visible until the fetch ends.
				pbHotelActivities.setVisibility(View.VISIBLE); 
				activityIndex = 0;
				ArrangeControls();
			    break;
			case R.id.btHotelActivities2:
				pbHotelActivities.setVisibility(View.VISIBLE); 
				activityIndex = 1;
				ArrangeControls();
				break;
			case R.id.btHotelActivities3:
				pbHotelActivities.setVisibility(View.VISIBLE); 
				activityIndex = 2;
				ArrangeControls();
			    break;
			case R.id.btHotelActivities4:
				pbHotelActivities.setVisibility(View.VISIBLE); 
				activityIndex = 3;
				ArrangeControls();
				break;
			case R.id.btHotelActivities5:
				pbHotelActivities.setVisibility(View.VISIBLE); 
				activityIndex = 4;
				ArrangeControls();
			    break;
			case R.id.btHotelActivitiesRooms:
				Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
				startActivity(iRooms);
			    break;
			case R.id.btHotelActivitiesFacilities:
				Intent iFac = new Intent(v.getContext(), HotelFacilities.class);
				startActivity(iFac);
			    break;
			case R.id.btHotelActivitiesHotelLive:
				Intent iLive;
		    	// The entry page opens when OdaID is zero or negative, except -5, or when the
		    	// stored HotelLive hotel is not the current one. For example OdaID 0 opens
		    	// HotelLiveGiris, while OdaID -5 or 12 with a matching hotel id opens
		    	// HotelLiveMain.
		    	if ((SharedVariables.OdaID<=0 && SharedVariables.OdaID!=-5) || !(SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId)))
				 {	 
					iLive = new Intent(v.getContext(), HotelLiveGiris.class);
					startActivity(iLive);
				 }
				else
				{
					iLive = new Intent(v.getContext(), HotelLiveMain.class);
					startActivity(iLive);
				}
		    	break;
			case R.id.btHotelActivitiesContact:
				Intent iContact = new Intent(v.getContext(), HotelContact.class);
				startActivity(iContact);
				break;
				  
		}
	}
	
	/**
	 * Labels the five tabs from the cached list for otelId, read by position 0 to 4, so the list
	 * must hold at least five entries. A tab whose getTanimi is "-" or empty gets no text and is
	 * disabled, so tapping it does nothing.
	 */
	void SetActivityButtonTexts()
	{
		ArrayList<HActivity> activitiesAl = SharedVariables.HotelActivities.get(otelId);
		
		if (activitiesAl.get(0).getTanimi().equals("-")||activitiesAl.get(0).getTanimi().equals(""))
		{
			btHotelActivities1.setText("");
			btHotelActivities1.setEnabled(false);	
		}
		else
		{
			btHotelActivities1.setText(activitiesAl.get(0).getTanimi());
			btHotelActivities1.setEnabled(true);
		} 
		
		if (activitiesAl.get(1).getTanimi().equals("-")||activitiesAl.get(1).getTanimi().equals(""))
		{
			btHotelActivities2.setText("");
			btHotelActivities2.setEnabled(false);	
		}
		else
		{
			btHotelActivities2.setText(activitiesAl.get(1).getTanimi());
			btHotelActivities2.setEnabled(true);
		}
		
		if (activitiesAl.get(2).getTanimi().equals("-")||activitiesAl.get(2).getTanimi().equals(""))
		{
			btHotelActivities3.setText("");
			btHotelActivities3.setEnabled(false);	
		}
		else
		{
			btHotelActivities3.setText(activitiesAl.get(2).getTanimi());
			btHotelActivities3.setEnabled(true);
		}
		
		if (activitiesAl.get(3).getTanimi().equals("-")||activitiesAl.get(3).getTanimi().equals(""))
		{
			btHotelActivities4.setText("");
			btHotelActivities4.setEnabled(false);	
		}
		else
		{
			btHotelActivities4.setText(activitiesAl.get(3).getTanimi());
			btHotelActivities4.setEnabled(true);
		}

		if (activitiesAl.get(4).getTanimi().equals("-")||activitiesAl.get(4).getTanimi().equals(""))
		{
			btHotelActivities5.setText("");
			btHotelActivities5.setEnabled(false);	
		}
		else
		{
			btHotelActivities5.setText(activitiesAl.get(4).getTanimi());
			btHotelActivities5.setEnabled(true);
		}
			
	}
	
	/**
	 * activityIndex must be 0 to 4, because the cached list always has five entries. There must
	 * also be a details entry for the activity's id; otherwise size() throws on null. Until the
	 * activities are loaded a tab does nothing.
	 */
	void ArrangeControls()
	{
			if (SharedVariables.HotelActivities.get(otelId)==null)
				return;
			// activityIndex picks the activity by position; its id becomes the key for every later
			// lookup, including the list adapter and the row click.
			HActivity act=SharedVariables.HotelActivities.get(otelId).get(activityIndex);
			activityId = act.getActivityId();
			
	    	// With exactly one detail the list is bypassed and that detail opens directly as index
	    	// 0. With none or several, the activity's photo is loaded into the top image, with
	    	// logo480 passed as the loader drawable.
	    	if (SharedVariables.HotelActivityDetails.get(activityId).size()==1)
	    	{
				Intent iActivityDetail = new Intent(this,HotelActivityDetails.class);
				Bundle extras= new Bundle();
				extras.putInt("activityId",activityId);
				extras.putInt("detailIndex",0);
				iActivityDetail.putExtras(extras);
				startActivity(iActivityDetail);	    		
	    	}
	    	else
	    	{
				int loader =R.drawable.logo480;
				ImageLoader imgLoader=new ImageLoader(getApplicationContext());
				imgLoader.DisplayImage(act.getFoto(), loader, iVHotelActivitiesTopImage);
	    	}

	    	 // The list is rebuilt in both cases, so after returning from a single-detail page the
	    	 // tab still shows its one row.
	    	 PopulateListView();
	    	 
	    	 // Hidden here, and by the task's catch on a parse error. On an empty reply the bar
	    	 // stays visible.
	    	 pbHotelActivities.setVisibility(View.GONE); 
	}
	
	/**
	 * Backed by the detail list for the activityId current at construction. getView reads rows
	 * from the shared map by that same field, not from the adapter; the two agree because
	 * PopulateListView builds a new adapter each time ArrangeControls changes activityId.
	 */
	private class MyListAdapter extends ArrayAdapter<HActivityDetail>
	{
		public MyListAdapter()
		{
			super(HotelActivities.this,R.layout.hotelactivitiestablecell,
					SharedVariables.HotelActivityDetails.get(activityId));
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			
			View itemView=convertView;
			
			// Only a missing row is inflated; a recycled row is reused and every view in it is
			// refilled, so it keeps nothing from its earlier position.
			if (itemView==null)
				itemView=getLayoutInflater().inflate(R.layout.hotelactivitiestablecell,parent,false);
			
			HActivityDetail current = SharedVariables.HotelActivityDetails.get(activityId).get(position);
			
			TextView tvHotelActivitiesTableCellTanimi = (TextView)itemView.findViewById(R.id.tvHotelActivitiesTableCellTanimi);
			tvHotelActivitiesTableCellTanimi.setText(current.getTanimi());
		  	
			RelativeLayout rlHotelActivitiesTableCell = (RelativeLayout)itemView.findViewById(R.id.rlHotelActivitiesTableCell);
			ViewGroup.LayoutParams vgParams;
			vgParams=rlHotelActivitiesTableCell.getLayoutParams();
			// Each row is 28 units high and holds a 20-unit background and 16-unit text, each 320
			// units wide.
			vgParams.height = (int)(28*SharedVariables.heightPercentage);
			
			ImageView  ivHotelActivitiesTableCellBg = (ImageView)itemView.findViewById(R.id.ivHotelActivitiesTableCellBg);
			vgParams=ivHotelActivitiesTableCellBg.getLayoutParams();
			vgParams.width = (int)(320*SharedVariables.widthPercentage);
			vgParams.height = (int)(20*SharedVariables.heightPercentage);

			vgParams=tvHotelActivitiesTableCellTanimi.getLayoutParams();
			vgParams.width = (int)(320*SharedVariables.widthPercentage);
			vgParams.height = (int)(16*SharedVariables.heightPercentage);
			
			return itemView;
		}
	}
	
	private void PopulateListView()
	{
	  // A fresh adapter replaces the old one so the list follows the new activityId.
	  ArrayAdapter<HActivityDetail> adapter = new MyListAdapter();
	  ListView list=(ListView)findViewById(R.id.lvHotelActivities);
	  list.setAdapter(adapter);
	}
	
	
	/**
	 * Set once in onCreate. The listener reads the activityId field when a row is tapped, so it
	 * follows the activity last shown by ArrangeControls.
	 */
	private void registerClickCallBack()
	{
		ListView list = (ListView)findViewById(R.id.lvHotelActivities);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) 
			{
				
				Intent iActivityDetail = new Intent(HotelActivities.this,HotelActivityDetails.class);
				Bundle extras= new Bundle();
				extras.putInt("activityId",activityId);
				// The row position serves as the detail index into that activity's detail list.
				extras.putInt("detailIndex",position);
				iActivityDetail.putExtras(extras);
				startActivity(iActivityDetail);
			}
		});
	}
	
	/**
	 * Fetches one hotel's activities and details on a background thread, then parses and caches
	 * them on the UI thread in onPostExecute.
	 */
	class AsyncCallGetActivities extends AsyncTask<String, Void, Void>
	{
		String resultString;

		@Override
		protected Void doInBackground(String... params) {
			WebServiceCalls ws = new WebServiceCalls();
			
			// otelId must parse as a decimal integer; the reply is kept in resultString for
			// onPostExecute.
			resultString = ws.CallGetActivities(Integer.parseInt(otelId));
			
	        return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			try
			{
				
				
				// A null reply throws here and falls into the catch, which hides the bar and shows
				// no toast.
				if (resultString.length() != 0)
				{
					
					// Reply layout: block 0 lists the activities and block 1 their details. In
					// both blocks "&&&" separates activities and "###" separates fields; inside
					// block 1, "$$$" separates one activity's details.
					String[] blocks = resultString.split("£££"); // split at £££
					
					ArrayList<HActivity> activityList=new ArrayList<HActivity>();
					
					String []parts =  blocks[0].split("&&&");
					
					// Exactly the first five activity entries are read, so the cache holds five
					// for SetActivityButtonTexts; fewer than five throws. An entry
					// "12###a###b###c" becomes id 12 with fields a, b and c, and an entry "-"
					// becomes a placeholder with id -1.
					for (int i=0;i<5;i++)
					{
						String[] fields =  parts[i].split("###");
						
						if (!fields[0].equals("-"))
						{
								HActivity act = new HActivity(Integer.parseInt(fields[0]),fields[1],fields[2],fields[3]);
								activityList.add(act);
						}
						else
						{
								HActivity act = new HActivity(-1,"","","0");
								activityList.add(act);
						}
					}
					
					parts =  blocks[1].split("&&&");

					// Detail group i belongs to activity i by position, and a sixth group throws
					// because activityList has five entries. Placeholder activities all carry id
					// -1, so their groups share one key and the later replaces the earlier.
					for (int i=0;i<parts.length;i++)
					{
						// The dollar signs are escaped because split takes a regular expression,
						// where $ marks the end of input.
						String []adetails =  parts[i].split("\\$\\$\\$");
						ArrayList<HActivityDetail> detailsAl = new ArrayList<HActivityDetail>();
							
						for (int j=0;j<adetails.length;j++)
						{
							String[] fields =  adetails[j].split("###");
							// Each detail needs at least five "###" fields. Any parse error is
							// swallowed by the catch below, which hides the progress bar and
							// leaves the cache for this hotel unfilled.
							HActivityDetail detail = new HActivityDetail(fields[0],fields[1],fields[2],fields[3],fields[4]);
							detailsAl.add(detail);
						}
							
						SharedVariables.HotelActivityDetails.put(activityList.get(i).getActivityId(), detailsAl);
					}
					
					// The activity cache is filled only once the details are parsed, so a failure
					// while parsing leaves it empty and the next visit fetches again.
					SharedVariables.HotelActivities.put(otelId, activityList);
						
					// ArrangeControls overwrites this right away with the id at activityIndex, the
					// tab requested in the intent.
					activityId = activityList.get(0).getActivityId();
						
					// Runs before the labels are set. If it throws, for example on a missing
					// details entry, the catch hides the bar and the tabs stay unlabeled, although
					// the cache is already filled.
					ArrangeControls();
					SetActivityButtonTexts();
					
				}
				else // No service connection.
				{
					// Nothing is cached on this path, so the next visit fetches again.
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
				}
					
			}catch(Exception ex){pbHotelActivities.setVisibility(View.GONE);}
	
		}

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected void onProgressUpdate(Void... values) {}
	
	}

}
