/*
 * Shows live camera streams for the current hotel: a list of cameras under a video box, where
 * tapping a row plays that camera and a long press on the video opens the selected stream in
 * VideoPlayer. Cameras are cached per hotel id in SharedVariables.MiniClubCameras; onCreate uses
 * the cache if present, and otherwise AsyncCallGetCameras fetches and parses the list, stores it,
 * and fills the list. The field seciliPosition is the shared selection that ties together the row
 * highlight, playback, the long press and restarting in onResume. onPause stops playback and
 * onResume restarts the selected camera.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.ArrayList;

public class MiniClubLive extends Activity implements OnClickListener{

	/**
	 * Bottom and top navigation buttons; onCreate routes all of them to this activity's onClick,
	 * and ArrangeScreenPositions resizes them.
	 */
	Button btMiniClubLiveBack,btMiniClubLiveQuit,btMiniClubLiveHome,btMiniClubLiveHotels,btMiniClubLiveSocialHub,btMiniClubLiveRooms,btMiniClubLiveFacilities,btMiniClubLiveActivities,btMiniClubLiveHotelLive,btMiniClubLiveContact;
	ProgressBar pbMiniClubLive;
	VideoView vvMiniClubLive;
	LinearLayout vvMiniClubLiveLayout;
	/**
	 * Index of the selected camera in this hotel's cached list. KameraGoster writes it, and the
	 * long press, onResume and the adapter's highlight read it, so it must stay a valid index into
	 * that list.
	 */
	int seciliPosition;
	
	// The hotel this page was opened for. The fetch and the list keep to it even if another
	// hotel is opened before the reply arrives.
	String otelId = SharedVariables.OtelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
 	   super.onCreate(savedInstanceState);
 	   setContentView(R.layout.miniclublive);
 	   try{
 		   	seciliPosition=0;
 		   	pbMiniClubLive=(ProgressBar)findViewById(R.id.pbMiniClubLive);
 		   	// The bar stays visible until a stream is prepared, the list turns out empty, or the
 		   	// fetch finishes.
 		   	pbMiniClubLive.setVisibility(View.VISIBLE);
 		   	
 		   	btMiniClubLiveActivities=(Button)findViewById(R.id.btMiniClubLiveActivities);
 		   	btMiniClubLiveActivities.setOnClickListener(this);
 		   	btMiniClubLiveBack=(Button)findViewById(R.id.btMiniClubLiveBack);
 		   	btMiniClubLiveBack.setOnClickListener(this);
 		   	btMiniClubLiveQuit=(Button)findViewById(R.id.btMiniClubLiveQuit);
 		   	btMiniClubLiveQuit.setOnClickListener(this);
 		   	btMiniClubLiveFacilities=(Button)findViewById(R.id.btMiniClubLiveFacilities);
 		   	btMiniClubLiveFacilities.setOnClickListener(this);
 		   	btMiniClubLiveHome=(Button)findViewById(R.id.btMiniClubLiveHome);
 		   	btMiniClubLiveHome.setOnClickListener(this);
 		   	btMiniClubLiveHotelLive=(Button)findViewById(R.id.btMiniClubLiveHotelLive);
 		   	btMiniClubLiveHotelLive.setOnClickListener(this);
 		   	btMiniClubLiveHotels=(Button)findViewById(R.id.btMiniClubLiveHotels);
 		   	btMiniClubLiveHotels.setOnClickListener(this);
 		   	btMiniClubLiveRooms=(Button)findViewById(R.id.btMiniClubLiveRooms);
 		   	btMiniClubLiveRooms.setOnClickListener(this);
 		   	btMiniClubLiveSocialHub=(Button)findViewById(R.id.btMiniClubLiveSocialHub);
 		   	btMiniClubLiveSocialHub.setOnClickListener(this);
 		   	btMiniClubLiveContact=(Button)findViewById(R.id.btMiniClubLiveContact);
 		   	btMiniClubLiveContact.setOnClickListener(this);
    	   
 		   	vvMiniClubLiveLayout=(LinearLayout)findViewById(R.id.vvMiniClubLiveLayout);
 		   	vvMiniClubLive=(VideoView)findViewById(R.id.vvMiniClubLive);
 		   	// A long press on the video area hands the selected camera's URL to VideoPlayer for
 		   	// full-screen viewing; this is what the VideoFullScreen toast points the user to.
 		   	vvMiniClubLiveLayout.setOnLongClickListener(new OnLongClickListener() {
 				
 				
 				@Override
 				public boolean onLongClick(View v) {
 					
 					// Checks the map, the hotel's entry and emptiness first, so a long press
 					// before the fetch finishes, or for a hotel with no cameras, does nothing.
 					if (SharedVariables.MiniClubCameras!=null && SharedVariables.MiniClubCameras.get(otelId)!=null && SharedVariables.MiniClubCameras.get(otelId).size()>0)
 					{
 						MiniClubCamera currentCamera=SharedVariables.MiniClubCameras.get(otelId).get(seciliPosition);
 				 		String streamUrl=currentCamera.getUrl();
 			               				
 			    		Intent iVideoPlayer=new Intent(MiniClubLive.this,VideoPlayer.class);
 			    		Bundle b=new Bundle();
 			    		b.putString("streamUrl", streamUrl);
 			    		iVideoPlayer.putExtras(b);
 			    		startActivity(iVideoPlayer);
 					}

	  				// Returns true even when nothing was started, so the long press is always
	  				// consumed.
	  				return true;
				}
				
 			});
 		   	
 		    
 		   	

 		   	TextView tvMiniClubLiveHeader=(TextView)findViewById(R.id.tvMiniClubLiveHeader);
 		   	// The header shows the hotel's name, looked up by the current hotel id in the
 		   	// OtelAdlari map.
 		   	tvMiniClubLiveHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
 		   	
 		   	
 		   	// Sizes must be set before the list and video are shown, because the adapter's rows
 		   	// and the video box rely on the same scale factors.
 		   	ArrangeScreenPositions();
    	   

    	   // No cached entry for this hotel means the list was never fetched, so a background
    	   // fetch starts; it also fills the list and starts the first camera when it returns.
    	   if (SharedVariables.MiniClubCameras.get(SharedVariables.OtelId)==null)
    	   {
    		   AsyncCallGetCameras task = new AsyncCallGetCameras();
    		   task.execute();
    	   }
    	   else
    	   {
    	      PopulateListView();
              Toast.makeText(getApplicationContext(), getResources().getString(R.string.VideoFullScreen), Toast.LENGTH_LONG).show(); 
    		   	    	   
		   	   
		   	   // With a cached but empty list there is nothing to prepare, so the progress bar is
		   	   // hidden here instead of by onPrepared.
		   	   if (SharedVariables.MiniClubCameras.get(SharedVariables.OtelId).size()>0)
		   	   {
		   		   KameraGoster(0);
		   	   }
		   	   else
		   	   {
		   	        pbMiniClubLive.setVisibility(View.GONE);
		   	   }
		   }
		   
		   
		   
    	   // Attaches row taps last; any exception earlier in the try block skips this, and the
    	   // catch ignores it.
    	   registerClickCallBack();
 	   }
 	   catch (Exception ex)
 	   {
 		   
 	   }    	  
	
   }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
    		case R.id.btMiniClubLiveHome:
	    		Intent i=null;
	    		i=new Intent(v.getContext(),MainPage.class);
	    		startActivity(i);
	    		break;
    		case R.id.btMiniClubLiveHotels:
    			Intent iHotels=null;
    			iHotels=new Intent(v.getContext(),HotelsPage.class);
    			startActivity(iHotels);
	    		break;

    		case R.id.btMiniClubLiveSocialHub:
    			Intent iSocialHub=null;
    			iSocialHub=new Intent(v.getContext(),SocialHub.class);
				startActivity(iSocialHub);
    			break;
    			
    		case R.id.btMiniClubLiveBack:
	    		super.onBackPressed();
	    		break;
    		case R.id.btMiniClubLiveQuit:
    			
                // Quit asks for confirmation first; Yes opens HotelLiveGiris and No only closes
                // the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg)); 
                builder.setTitle(getResources().getString(R.string.Exit));
                builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    	Intent iLive=null;
                        iLive=new Intent(getApplicationContext(),HotelLiveGiris.class);
        				startActivity(iLive);
                     }
                });
                builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    	dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
    			
    			
	    		break;
    		case R.id.btMiniClubLiveRooms:
    			Intent iRooms=null;
    			iRooms=new Intent(v.getContext(),HotelRooms.class);
				startActivity(iRooms);
    			break;

    		case R.id.btMiniClubLiveFacilities:
    			Intent iFacilities=null;
    			iFacilities=new Intent(v.getContext(),HotelFacilities.class);
				startActivity(iFacilities);
    			break;
    			
    		case R.id.btMiniClubLiveActivities:
    			Intent iActivity=null;
    			iActivity=new Intent(v.getContext(),HotelActivities.class);
				startActivity(iActivity);
    			break;
        		
    		case R.id.btMiniClubLiveHotelLive:
    			// Goes straight to HotelLiveMain only when OdaID is positive or exactly -5 and the
    			// live session's hotel matches the hotel being viewed; every other case goes to
    			// HotelLiveGiris.
    			if (((SharedVariables.OdaID>0) || (SharedVariables.OdaID==-5)) && SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))    				
    			{
    				Intent iLive=null;
                    iLive=new Intent(v.getContext(),HotelLiveMain.class);
                    startActivity(iLive);
    			}
    			else
    			{
    				Intent iLive=null;
                    iLive=new Intent(v.getContext(),HotelLiveGiris.class);
    				startActivity(iLive);
    			}
    			break;

    		case R.id.btMiniClubLiveContact:
    			Intent iContact=null;
    			iContact=new Intent(v.getContext(),HotelContact.class);
				startActivity(iContact);
    			break;
        		
	 	}
		
	}
	
	/**
	 * Scales every view from base sizes by the shared width and height factors, with the cast
	 * truncating. For example, with widthPercentage 1.5 the Home button becomes 104 × 1.5 = 156 px
	 * wide, and with 1.33 it becomes 138.32, truncated to 138.
	 */
	private void ArrangeScreenPositions()
	{
		// These first views have their existing params changed in place; the later views in the
		// RelativeLayout also get margins, so their params are set again explicitly.
		ViewGroup.LayoutParams vgParams = btMiniClubLiveHome.getLayoutParams();	 	    
 	    vgParams.width = (int) (104*SharedVariables.widthPercentage); 
  	    vgParams.height = (int)(20*SharedVariables.heightPercentage);
	    
 	    vgParams = btMiniClubLiveHotels.getLayoutParams();	 	    
 	    vgParams.width = (int) (108*SharedVariables.widthPercentage); 
  	    vgParams.height = (int)(20*SharedVariables.heightPercentage);
	    
  	    vgParams = btMiniClubLiveSocialHub.getLayoutParams();	 	    
  	    vgParams.width = (int) (104*SharedVariables.widthPercentage); 
  	    vgParams.height = (int)(20*SharedVariables.heightPercentage);
	    
	    ImageView ivMiniClubLiveHeader=(ImageView)findViewById(R.id.ivMiniClubLiveHeader);
	    vgParams = ivMiniClubLiveHeader.getLayoutParams();	 	    
 	    vgParams.height = (int)(20*SharedVariables.heightPercentage);
 	    
	    ImageView ivMiniClubLiveMiddle=(ImageView)findViewById(R.id.ivMiniClubLiveMiddle);
	    vgParams = ivMiniClubLiveMiddle.getLayoutParams();	 	    
	    vgParams.height = (int)(30*SharedVariables.heightPercentage); 	    
	    
	    vgParams = btMiniClubLiveBack.getLayoutParams();	 	    
	    vgParams.width = (int) (42*SharedVariables.widthPercentage);
 	    vgParams.height = (int)(21*SharedVariables.heightPercentage);
 	    
	    vgParams = btMiniClubLiveQuit.getLayoutParams();	 	    
	    vgParams.width = (int) (40*SharedVariables.widthPercentage);
 	    vgParams.height = (int)(20*SharedVariables.heightPercentage);
	    
	    RelativeLayout rlMiniClubLive=(RelativeLayout)findViewById(R.id.rlMiniClubLive);
 	    vgParams = rlMiniClubLive.getLayoutParams();	 	    
 	    // Content area height is 410 base units, which holds the video, the list and the icon row
 	    // below.
 	    vgParams.height = (int)(410*SharedVariables.heightPercentage);
 	    
 	   LayoutParams params = (LayoutParams) vvMiniClubLiveLayout.getLayoutParams();
 	   // Video box sits at (10, 10) and is 300 × 200 base units, so it ends at y = 210.
 	   params.setMargins((int)(10*SharedVariables.widthPercentage), (int)(10*SharedVariables.heightPercentage), 0, 0); 	   
 	   params.width = (int) (300*SharedVariables.widthPercentage);
 	    params.height = (int)(200*SharedVariables.heightPercentage);
 	    vvMiniClubLiveLayout.setLayoutParams(params);

 	   ListView lvMiniClubLive=(ListView)findViewById(R.id.lvMiniClubLive);
	    LayoutParams params1 = (LayoutParams) lvMiniClubLive.getLayoutParams();
	    // List starts at y = 220, leaving a 10-unit gap under the video, and is 120 high, so it
	    // ends at y = 340.
	    params1.setMargins((int)(10*SharedVariables.widthPercentage), (int)(220*SharedVariables.heightPercentage), 0, 0); 	   
	    params1.width = (int) (300*SharedVariables.widthPercentage);
	    params1.height = (int)(120*SharedVariables.heightPercentage);
	    lvMiniClubLive.setLayoutParams(params1);
	    
	    ImageView ivMiniClubLiveFooter=(ImageView)findViewById(R.id.ivMiniClubLiveFooter);
 	    vgParams = ivMiniClubLiveFooter.getLayoutParams();
 	    vgParams.height = (int)(64*SharedVariables.heightPercentage);
 	    

 	   LayoutParams params2 = (LayoutParams) btMiniClubLiveRooms.getLayoutParams();
 	   // The five icon buttons share y = 350 and are 52 wide, with left margins 10, 72, 134, 196
 	   // and 258. Each step is 62, leaving a 10-unit gap between buttons.
 	   params2.setMargins((int)(10*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0); 	   
 	   params2.width = (int) (52*SharedVariables.widthPercentage);
 	   params2.height = (int)(50*SharedVariables.heightPercentage);
 	   btMiniClubLiveRooms.setLayoutParams(params2);

 	   LayoutParams params3 = (LayoutParams) btMiniClubLiveFacilities.getLayoutParams();
 	   params3.setMargins((int)(72*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0); 	   
 	   params3.width = (int) (52*SharedVariables.widthPercentage);
 	   params3.height = (int)(50*SharedVariables.heightPercentage);
 	   btMiniClubLiveFacilities.setLayoutParams(params3);

 	   LayoutParams params4 = (LayoutParams) btMiniClubLiveActivities.getLayoutParams();
 	   params4.setMargins((int)(134*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0); 	   
 	   params4.width = (int) (52*SharedVariables.widthPercentage);
 	   params4.height = (int)(50*SharedVariables.heightPercentage);
 	   btMiniClubLiveActivities.setLayoutParams(params4);
 	   
 	   LayoutParams params5 = (LayoutParams) btMiniClubLiveHotelLive.getLayoutParams();
 	   params5.setMargins((int)(196*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0); 	   
 	   params5.width = (int) (52*SharedVariables.widthPercentage);
 	   params5.height = (int)(50*SharedVariables.heightPercentage);
 	   btMiniClubLiveHotelLive.setLayoutParams(params5);
	    
 	   LayoutParams params6 = (LayoutParams) btMiniClubLiveContact.getLayoutParams();
 	   params6.setMargins((int)(258*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0); 	   
 	   params6.width = (int) (52*SharedVariables.widthPercentage);
 	   params6.height = (int)(50*SharedVariables.heightPercentage);
 	   btMiniClubLiveContact.setLayoutParams(params6);

	    

	}

	/**
	 * Rebuilds the adapter over the cached camera list so that every row's highlight is redrawn
	 * for the current seciliPosition. It is called after a fetch and after each row tap.
	 */
	private void PopulateListView() {
		// Construct the data source

		ArrayAdapter<MiniClubCamera> adapter = new MyListAdapter();

		// Configure the ListView, keeping its scroll position

		ListView list = (ListView) findViewById(R.id.lvMiniClubLive);

		 // Setting a new adapter would scroll the list back to the top, so the scroll state is
		 // saved before and restored after.
		 Parcelable state = list.onSaveInstanceState();
		    list.setAdapter(adapter);
		    list.onRestoreInstanceState(state);

	}

	private void registerClickCallBack() {

		ListView list = (ListView) findViewById(R.id.lvMiniClubLive);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Stops the current stream first, then records the selection and redraws the list so
            // the highlight moves before the new camera starts preparing.
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
          	  vvMiniClubLive.stopPlayback();
          	  seciliPosition=position;
          	  PopulateListView();
          	  KameraGoster(position);
                
            }
        });

	}

	@Override
	protected void onResume() {
		super.onResume();
			
			// onPause stopped playback, so returning to the page restarts the selected camera; the
			// checks skip this while the list is not yet fetched or is empty.
			if (SharedVariables.MiniClubCameras!=null && SharedVariables.MiniClubCameras.get(otelId)!=null && SharedVariables.MiniClubCameras.get(otelId).size()>0)
			{
				KameraGoster(seciliPosition);
			}
			
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
			// Stops the stream whenever the activity leaves the foreground; onResume sets the URI
			// again to restart it.
			vvMiniClubLive.stopPlayback();
	}	

	/**
	 * Starts the camera at the given index: it records the selection, shows the progress bar, and
	 * sets the stream URI. When the player is prepared, it hides the bar and starts playback. Any
	 * exception, such as an index outside the list, is caught and ignored.
	 */
	private void KameraGoster(int position)
	{
		try
		{
		seciliPosition=position;
 	   	MiniClubCamera currentCamera=SharedVariables.MiniClubCameras.get(otelId).get(position);
		pbMiniClubLive.setVisibility(View.VISIBLE);
		vvMiniClubLive.setVideoURI(Uri.parse(currentCamera.getUrl()));
        // A new listener replaces the previous one on each call, so only the latest camera's
        // preparation hides the bar and starts playing.
        vvMiniClubLive.setOnPreparedListener(new OnPreparedListener()
        {
          public void onPrepared(MediaPlayer mediaPlayer)
          {
        	  pbMiniClubLive.setVisibility(View.GONE);
        	  
        	  vvMiniClubLive.requestFocus();
              vvMiniClubLive.start();
          }
        });
		}
		catch (Exception ex)
		{
			
		}	
	}
	
	/**
	 * List rows backed by the cached camera list for otelId; the adapter reads the same list
	 * object that the fetch stored in the map.
	 */
	private class MyListAdapter extends ArrayAdapter<MiniClubCamera> {
		public MyListAdapter() {
			super(MiniClubLive.this, R.layout.miniclublivetablecell, SharedVariables.MiniClubCameras.get(otelId));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Make sure we have a view to work with (may have been given null)
			View itemView = convertView;
			// Rows are recycled. Sizes and colour are set on every call, so a reused row never
			// keeps the highlight of the row it last showed.
			if (itemView == null) {
				itemView = getLayoutInflater().inflate(R.layout.miniclublivetablecell, parent, false);
			}

			// Find the camera to work with.
			MiniClubCamera currentCamera = SharedVariables.MiniClubCameras.get(otelId).get(position);

			// Fill the view
			TextView tvMiniClubLiveTableCellTanim=(TextView)itemView.findViewById(R.id.tvMiniClubLiveTableCellTanim);
			// Row background is 300 × 40 base units and the text is 270 × 25 at offset (10, 7), so
			// the text fits inside the row.
			ImageView ivMiniClubLiveTableCellBg=(ImageView)itemView.findViewById(R.id.ivMiniClubLiveTableCellBg);
			//****imageView
			ViewGroup.LayoutParams vgParams = ivMiniClubLiveTableCellBg.getLayoutParams();	 	    
			vgParams.width = (int) (300*SharedVariables.widthPercentage); 
			vgParams.height = (int)(40*SharedVariables.heightPercentage);
			
			//****textView
		    LayoutParams params = (LayoutParams) tvMiniClubLiveTableCellTanim.getLayoutParams();
		    params.setMargins((int)(10*SharedVariables.widthPercentage), (int)(7*SharedVariables.heightPercentage), 0, 0); 		    
		    params.width = (int) (270*SharedVariables.widthPercentage);
		    params.height = (int)(25*SharedVariables.heightPercentage);
		    tvMiniClubLiveTableCellTanim.setLayoutParams(params);
		    
		    tvMiniClubLiveTableCellTanim.setText(currentCamera.getTanim());
			
			// Only the selected row gets the Turkuaz colour; all others get DimGray. Both colours
			// are read from resources as strings and parsed.
			if (position==seciliPosition)
			{
				tvMiniClubLiveTableCellTanim.setTextColor(Color.parseColor(getResources().getString(R.color.Turkuaz)));
			}
			else
			{
				tvMiniClubLiveTableCellTanim.setTextColor(Color.parseColor(getResources().getString(R.color.DimGray)));
			}
			
			return itemView;
		}

	}
	
	/**
	 * Fetches this hotel's camera list off the main thread and, back on the main thread, parses it
	 * into the shared cache.
	 */
	class AsyncCallGetCameras extends AsyncTask<String, Void,Void >  {
	    
	    String resultString;
	    
	    @Override
	    protected Void doInBackground(String... params) {
	    	WebServiceCalls ws=new WebServiceCalls();
	    	// The hotel id is kept as a string and converted to an int for the web service call.
	    	resultString=ws.CallGetCameras(Integer.parseInt(otelId));
	        return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {
	    	
	    	try
	    	{

		       // An empty reply is treated as a failed connection. A reply of exactly "-" means
		       // the hotel has no cameras, and in that case nothing is cached, so the next visit
		       // fetches again.
		       if (resultString.length()!=0)
	              {
	        	   if (resultString.equals("-"))
	        	   {
	        		   Toast.makeText(getApplicationContext(),getResources().getString(R.string.NoCamera), Toast.LENGTH_SHORT).show();
	        	   }
	        	   else
	        	   {
	            	   
	            	   ArrayList<MiniClubCamera> cameraList = new ArrayList<MiniClubCamera>();	    	       
	      	         //***cameras are separated by ###
	      	         String[] parts = resultString.split("###");
	      	         for (int i = 0; i < parts.length; i++) {
	       	            //***the fields of a camera are separated by &&&; an empty last field is kept
	      	        	String[] fields = parts[i].split("&&&", -1);
	      	        	// Records with fewer than three fields are skipped, and fields beyond the
	      	        	// third are ignored.
	      	        	if (fields.length>2)
	      	        	{
		      	        	MiniClubCamera cam=new MiniClubCamera(fields[0],fields[1],fields[2]);
		      	            cameraList.add(cam);
	      	        	}       	 
	      	          }
	      	      
	      	      // The list is stored under otelId, which was captured when the page was opened,
	      	      // so a reply never lands under another hotel's entry.
	      	      SharedVariables.MiniClubCameras.put(otelId,cameraList);
		              
				      PopulateListView();
		              Toast.makeText(getApplicationContext(),getResources().getString(R.string.VideoFullScreen), Toast.LENGTH_LONG).show();
	        	   }   
	             }
	             else
	             {
	            	 Toast.makeText(getApplicationContext(),getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
	             }

		       // The bar is hidden in every outcome; if a camera starts below, KameraGoster shows
		       // it again until the stream is prepared.
		       pbMiniClubLive.setVisibility(View.GONE);

			   // After a successful parse the first camera plays automatically. For a "-" or empty
			   // reply, the cache has no entry and nothing plays.
			   if (SharedVariables.MiniClubCameras!=null&&SharedVariables.MiniClubCameras.get(otelId)!=null && SharedVariables.MiniClubCameras.get(otelId).size()>0)
			   {
				   KameraGoster(0);
			   }
	    	}
	    	catch (Exception ex)
	    	{
	    		// Any exception, such as a null reply, ends here, and the page is left without a
	    		// list but with the progress bar hidden.
	    		pbMiniClubLive.setVisibility(View.GONE);
	    	}
	    }

	    @Override
	    protected void onPreExecute() {
	    }

	    @Override
	    protected void onProgressUpdate(Void... values) {

	    }

	}	
	
}
