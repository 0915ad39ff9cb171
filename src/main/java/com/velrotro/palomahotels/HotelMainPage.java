/*
 * Shows one hotel's landing screen: a background picture, the hotel name as a header, and buttons
 * that open that hotel's rooms, facilities, activities, live service and contact screens, plus
 * home, hotel list, social hub and back. The picture name is read from a per-hotel cache in
 * SharedVariables. On a miss, onCreate starts AsyncCallGetImageName, which asks the web service
 * off the UI thread and then caches the name and displays it. The progress bar stays up until a
 * picture is handed to ImageLoader. ArrangeScreen rescales button and banner sizes from fixed
 * design units by the shared width and height factors.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Registers itself as the click listener of all nine buttons and picks the action in onClick by
 * view id.
 */
public class HotelMainPage extends Activity implements View.OnClickListener {

	/**
	 * Assigned in onCreate and read by ArrangeScreen and onClick, so they are null before onCreate
	 * runs.
	 */
	Button btHotelMainPageBack,btHotelMainPageHome,btHotelMainPageHotels,btHotelMainPageSocialHub;
	Button btHotelMainPageRooms,btHotelMainPageFacilities,btHotelMainPageActivities;
	Button btHotelMainPageHotelLive,btHotelMainPageContact;
	ImageView iVHotelMainPageBackGround;
	ProgressBar pbHotelMainPage;
	
	// The hotel this page was opened for. The image fetch keeps to it even if another
	// hotel is opened before the reply arrives.
	String otelId = SharedVariables.OtelId;
	
	protected void onCreate(Bundle savedInstanceState) {
		try{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotelmainpage);
		
		pbHotelMainPage = (ProgressBar) findViewById(R.id.pbHotelMainPage);
		// Hidden straight away in the cached branch below, or in onPostExecute only after a
		// non-empty reply.
		pbHotelMainPage.setVisibility(View.VISIBLE);

		iVHotelMainPageBackGround = (ImageView) findViewById(R.id.iVHotelMainPageBackGround);
		
		// A cache hit means no network call, so reopening an already loaded hotel shows its
		// picture at once.
		if(SharedVariables.OtelGirisSayfasiResimleri.get(SharedVariables.OtelId) == null)
		{
			AsyncCallGetImageName task = new AsyncCallGetImageName();	
			// execute runs doInBackground on a background thread and onPostExecute back on the UI
			// thread, where the views may be touched.
			task.execute();
		}
		else
		{
		
			int loader = R.drawable.logo1230;
			ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		
			imgLoader.DisplayImage(SharedVariables.OtelGirisSayfasiResimleri.get(SharedVariables.OtelId), loader, iVHotelMainPageBackGround);
			
			pbHotelMainPage.setVisibility(View.GONE);
		}
		
		btHotelMainPageBack = (Button) findViewById(R.id.btHotelMainPageBack);
        btHotelMainPageBack.setOnClickListener(this);
        
		btHotelMainPageHome = (Button) findViewById(R.id.btHotelMainPageHome);
		btHotelMainPageHome.setOnClickListener(this);
        
		btHotelMainPageHotels = (Button) findViewById(R.id.btHotelMainPageHotels);
		btHotelMainPageHotels.setOnClickListener(this);
		
		btHotelMainPageSocialHub = (Button) findViewById(R.id.btHotelMainPageSocialHub);
		btHotelMainPageSocialHub.setOnClickListener(this);
		
		btHotelMainPageRooms = (Button) findViewById(R.id.btHotelMainPageRooms);
		btHotelMainPageRooms.setOnClickListener(this);
		
		btHotelMainPageFacilities = (Button) findViewById(R.id.btHotelMainPageFacilities);
		btHotelMainPageFacilities.setOnClickListener(this);
		
		btHotelMainPageActivities = (Button) findViewById(R.id.btHotelMainPageActivities);
		btHotelMainPageActivities.setOnClickListener(this);
		
		btHotelMainPageHotelLive = (Button) findViewById(R.id.btHotelMainPageHotelLive);
		btHotelMainPageHotelLive.setOnClickListener(this);
		
		btHotelMainPageContact = (Button) findViewById(R.id.btHotelMainPageContact);
		btHotelMainPageContact.setOnClickListener(this);
		
		
		TextView tvHotelMainPageHeader = (TextView) findViewById(R.id.tvHotelMainPageHeader);
		// The header is the name stored in OtelAdlari under the current hotel id.
		tvHotelMainPageHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
		
		// Must come after the findViewById calls above, because it reads the layout params of the
		// button fields.
		ArrangeScreen();
		}
		catch(Exception e){}
	}
	
	/**
	 * Turns design units into pixels by multiplying by SharedVariables.widthPercentage or
	 * heightPercentage and truncating with the int cast; with heightPercentage 1.5 the back
	 * button's height of 21 becomes 31.5, stored as 31.
	 */
	private void ArrangeScreen()
	{
		// These params are edited in place without setLayoutParams; that takes effect because this
		// runs during onCreate, before the first layout pass.
		ViewGroup.LayoutParams vgParams = btHotelMainPageHome.getLayoutParams();
		vgParams.width = (int) (104*SharedVariables.widthPercentage);
		vgParams.height = (int) (20*SharedVariables.heightPercentage);
		
		vgParams = btHotelMainPageHotels.getLayoutParams();
		vgParams.width = (int) (108*SharedVariables.widthPercentage);
		vgParams.height = (int) (20*SharedVariables.heightPercentage);
		
		vgParams = btHotelMainPageSocialHub.getLayoutParams();
		vgParams.width = (int) (104*SharedVariables.widthPercentage);
		vgParams.height = (int) (20*SharedVariables.heightPercentage);
		
		ImageView ivHotelMainPageHeader = (ImageView) findViewById(R.id.ivHotelMainPageHeader); 
		vgParams = ivHotelMainPageHeader.getLayoutParams();
        vgParams.height = (int) (20*SharedVariables.heightPercentage);
        
        ImageView ivHotelMainPageMiddle = (ImageView) findViewById(R.id.ivHotelMainPageMiddle); 
		vgParams = ivHotelMainPageMiddle.getLayoutParams();
        vgParams.height = (int) (30*SharedVariables.heightPercentage);
		
        vgParams = btHotelMainPageBack.getLayoutParams();
		vgParams.width = (int) (42*SharedVariables.widthPercentage);
		vgParams.height = (int) (21*SharedVariables.heightPercentage);
		
		RelativeLayout rlHotelMainPage =  (RelativeLayout) findViewById(R.id.rlHotelMainPage);  
		vgParams = rlHotelMainPage.getLayoutParams();
        // The container and the background picture both get 410 units of height, so the picture
        // fills the area behind the bottom buttons.
        vgParams.height = (int) (410*SharedVariables.heightPercentage);
        
        vgParams = iVHotelMainPageBackGround.getLayoutParams();
        vgParams.height = (int) (410*SharedVariables.heightPercentage);
        
        ImageView ivHotelMainPageFooter = (ImageView) findViewById(R.id.ivHotelMainPageFooter); 
		vgParams = ivHotelMainPageFooter.getLayoutParams();
        vgParams.height = (int) (64*SharedVariables.heightPercentage);
		
		// The five bottom buttons are 52 units wide at left margins 10, 72, 134, 196 and 258, a
		// step of 62 (52 width plus a 10 gap), so the last ends at 310; top margin 350 plus height
		// 50 ends them at 400, inside the 410-unit area.
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)btHotelMainPageRooms.getLayoutParams();  
		lp1.setMargins((int) (10*SharedVariables.widthPercentage), (int) (350*SharedVariables.heightPercentage), 0, 0);
		lp1.width = (int) (52*SharedVariables.widthPercentage);
		lp1.height = (int) (50*SharedVariables.heightPercentage);
		btHotelMainPageRooms.setLayoutParams(lp1);
		
		lp1 = (RelativeLayout.LayoutParams)btHotelMainPageFacilities.getLayoutParams();
		lp1.setMargins((int) (72*SharedVariables.widthPercentage), (int) (350*SharedVariables.heightPercentage), 0, 0);
		lp1.width = (int) (52*SharedVariables.widthPercentage);
		lp1.height = (int) (50*SharedVariables.heightPercentage);
		btHotelMainPageFacilities.setLayoutParams(lp1);
		
		lp1 = (RelativeLayout.LayoutParams)btHotelMainPageActivities.getLayoutParams();  
		lp1.setMargins((int) (134*SharedVariables.widthPercentage), (int) (350*SharedVariables.heightPercentage), 0, 0);
		lp1.width = (int) (52*SharedVariables.widthPercentage);
		lp1.height = (int) (50*SharedVariables.heightPercentage);
		btHotelMainPageActivities.setLayoutParams(lp1);
		
		lp1 = (RelativeLayout.LayoutParams)btHotelMainPageHotelLive.getLayoutParams();  
		lp1.setMargins((int) (196*SharedVariables.widthPercentage), (int) (350*SharedVariables.heightPercentage), 0, 0);
		lp1.width = (int) (52*SharedVariables.widthPercentage);
		lp1.height = (int) (50*SharedVariables.heightPercentage);
		btHotelMainPageHotelLive.setLayoutParams(lp1);
		
		lp1 = (RelativeLayout.LayoutParams)btHotelMainPageContact.getLayoutParams();  
		lp1.setMargins((int) (258*SharedVariables.widthPercentage), (int) (350*SharedVariables.heightPercentage), 0, 0);
		lp1.width = (int) (52*SharedVariables.widthPercentage);
		lp1.height = (int) (50*SharedVariables.heightPercentage);
		btHotelMainPageContact.setLayoutParams(lp1);
		
	}

	@Override
	public void onClick(View v) {
		// Each screen is started with a plain Intent, so it opens on top and this page stays
		// beneath it.
		switch (v.getId()) {
        case R.id.btHotelMainPageHome:
        	Intent i = new Intent(v.getContext(), MainPage.class);
			startActivity(i);
			break;
        case R.id.btHotelMainPageHotels:
        	Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
			startActivity(iHotels);
			break;
        case R.id.btHotelMainPageSocialHub:
        	Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
			startActivity(iSocialHub);
			break;
		case R.id.btHotelMainPageBack:
			// Closes this screen as the system back key would.
			super.onBackPressed();
			break;
		case R.id.btHotelMainPageRooms:
			Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
			startActivity(iRooms);
			break;
		case R.id.btHotelMainPageFacilities:
			Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
			startActivity(iFacilities);
			break;
		case R.id.btHotelMainPageActivities:
			Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
			startActivity(iActivity);
			break;
		case R.id.btHotelMainPageHotelLive:
			// Opens HotelLiveMain only when OdaID is positive or exactly -5 and HotelLiveOtelId
			// matches the current hotel; OdaID 0, or OdaID 12 saved for another hotel, leads to
			// HotelLiveGiris instead.
			if((SharedVariables.OdaID > 0 || SharedVariables.OdaID == -5) && 
					SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))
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
		case R.id.btHotelMainPageContact:
			Intent iContact = new Intent(v.getContext(), HotelContact.class);
			startActivity(iContact);
			break;
		default:
			break;
		}	
	}
	 
	/**
	 * Fetches the picture name for otelId. serviceResult carries the reply from the background
	 * thread to onPostExecute; the arguments of execute are not used.
	 */
	class AsyncCallGetImageName extends AsyncTask<String, Void, Void> {

	    String serviceResult;

	     
	    @Override
	    protected Void doInBackground(String... params) {
	    	WebServiceCalls ws = new WebServiceCalls();
	    	// otelId must be a decimal integer string for parseInt; the other arguments are fixed
	    	// values passed as they stand.
	    	serviceResult = ws.CallGetImageName(Integer.parseInt(otelId),3,-1,-1,"","");
	        return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {
		  try
		  {
	    	// On a null or empty reply only a short toast is shown: nothing is cached, so the next
	    	// opening asks again, and the progress bar stays visible.
	    	if(serviceResult != null && serviceResult.length() != 0)
	    	{
	    		// Cached under otelId, so the cache check in onCreate finds it on the next
	    		// opening.
	    		SharedVariables.OtelGirisSayfasiResimleri.put(otelId, serviceResult);
			  
	    		int loader = R.drawable.logo1230;
	    		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
			  
	    		imgLoader.DisplayImage(serviceResult, loader, iVHotelMainPageBackGround);
	    		
	    		pbHotelMainPage.setVisibility(View.GONE);
	    	}
	    	else
	    		Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection),Toast.LENGTH_SHORT).show();
		  }
		  catch(Exception ex)
		  {
		  }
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
