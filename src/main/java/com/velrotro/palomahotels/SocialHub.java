/*
 * Shows a screen of buttons that open social media addresses in whatever app handles a view
 * intent, plus buttons to the home and hotels screens and back. On creation it starts a background
 * fetch of the address list only when SharedVariables.socialHubs is null or empty, so later visits
 * reuse the stored list. The fetch task splits the reply into that shared list, and onClick reads
 * it by position, so a tap that comes before the fetch finishes does nothing. Every view size is a
 * base size multiplied by the shared width or height percentage.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class SocialHub extends Activity implements View.OnClickListener {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.socialhub);
        
        // Any exception during setup, such as a missing view or a null layout params object, is
        // swallowed by the empty catch, and the steps after it are left undone.
        try {
	        
	        //  Servise bağlan ve sosyal paylaşım adreslerini al.
	        if (SharedVariables.socialHubs == null || SharedVariables.socialHubs.size() == 0)
	        {
		        // The task runs off the UI thread while the rest of onCreate continues, so the
		        // buttons are wired and sized before any reply arrives.
		        AsyncCallGetSocialHubs task = new AsyncCallGetSocialHubs();
		        task.execute(); 
	        }
	        
	        //  Butonları al ve tıklama olayını bağla.
	        Button btSocialHubBack = (Button) findViewById(R.id.btSocialHubBack);
	        btSocialHubBack.setOnClickListener(this);
	        
	        Button btSocialHubFacebook = (Button) findViewById(R.id.btSocialHubFacebook);
	        btSocialHubFacebook.setOnClickListener(this);
	    
	        Button btSocialHubGoogle = (Button) findViewById(R.id.btSocialHubGoogle);
	        btSocialHubGoogle.setOnClickListener(this);
	        
	        Button btSocialHubHome = (Button) findViewById(R.id.btSocialHubHome);
	        btSocialHubHome.setOnClickListener(this);
	        
	        Button btSocialHubHotels = (Button) findViewById(R.id.btSocialHubHotels);
	        btSocialHubHotels.setOnClickListener(this);
	        
	        // This button is looked up only to be resized below; it gets no click listener, so a
	        // tap on it never reaches onClick.
	        Button btSocialHubSocialHub = (Button) findViewById(R.id.btSocialHubSocialHub);
	        
	        Button btSocialHubLinkedin = (Button) findViewById(R.id.btSocialHubLinkedin);
	        btSocialHubLinkedin.setOnClickListener(this);
	        
	        Button btSocialHubTwitter = (Button) findViewById(R.id.btSocialHubTwitter);
	        btSocialHubTwitter.setOnClickListener(this);
	        
	        Button btSocialHubVkontakte = (Button) findViewById(R.id.btSocialHubVkontakte);
	        btSocialHubVkontakte.setOnClickListener(this);
	        
	        Button btSocialHubYoutube = (Button) findViewById(R.id.btSocialHubYoutube);
	        btSocialHubYoutube.setOnClickListener(this);
	        
	        //  Ekran boyutlarına göre butonların genişliklerini ayarla.
	        ViewGroup.LayoutParams vgParams = btSocialHubHome.getLayoutParams();
			// Each size is a base value times a scale factor, cast to int, which truncates: with
			// widthPercentage 1.5 the Home button is 104 * 1.5 = 156 px wide, and with
			// heightPercentage 1.33 its height is 20 * 1.33 = 26.6, cut to 26. The params object
			// is changed in place, which takes effect at the first layout pass after onCreate.
			vgParams.width = (int)(104 * SharedVariables.widthPercentage);
			vgParams.height = (int)(20 * SharedVariables.heightPercentage);
			
			vgParams = btSocialHubHotels.getLayoutParams();
			vgParams.width = (int)(108 * SharedVariables.widthPercentage);
			vgParams.height = (int)(20 * SharedVariables.heightPercentage);
			
			vgParams = btSocialHubSocialHub.getLayoutParams();
			vgParams.width = (int)(104 * SharedVariables.widthPercentage);
			vgParams.height = (int)(20 * SharedVariables.heightPercentage);
			
	        ImageView ivSocialHubHeader = (ImageView) findViewById(R.id.ivSocialHubHeader);
	        vgParams = ivSocialHubHeader.getLayoutParams();
	        vgParams.height = (int)(20 * SharedVariables.heightPercentage);
	        
	        ImageView ivSocialHubMiddle = (ImageView) findViewById(R.id.ivSocialHubMiddle);
	        vgParams = ivSocialHubMiddle.getLayoutParams();
	        vgParams.height = (int)(30 * SharedVariables.heightPercentage);
	        
	        vgParams = btSocialHubBack.getLayoutParams();
	        vgParams.width = (int)(42 * SharedVariables.widthPercentage);
			vgParams.height = (int)(21 * SharedVariables.heightPercentage);
	        
	        RelativeLayout rlSocialHubDetail = (RelativeLayout) findViewById(R.id.rlSocialHubDetail);
	        vgParams = rlSocialHubDetail.getLayoutParams();
			vgParams.height = (int)(410 * SharedVariables.heightPercentage);
			
			// The six social buttons share a 280 by 53 size and are stacked by top margin, each 61
			// units below the previous one (53 height plus an 8 gap): 8, 69, 130, 191, 252 and 313
			// before scaling. The cast requires each button's parent to be a RelativeLayout;
			// otherwise it throws and the catch ends setup.
			RelativeLayout.LayoutParams paramsTwitter = (RelativeLayout.LayoutParams)btSocialHubTwitter.getLayoutParams();
			paramsTwitter.setMargins(0, (int)(8 * SharedVariables.heightPercentage), 0, 0);
			paramsTwitter.width = (int)(280 * SharedVariables.widthPercentage);
			paramsTwitter.height = (int)(53 * SharedVariables.heightPercentage);
			btSocialHubTwitter.setLayoutParams(paramsTwitter);
			
			RelativeLayout.LayoutParams paramsFacebook = (RelativeLayout.LayoutParams)btSocialHubFacebook.getLayoutParams();
			paramsFacebook.setMargins(0, (int)(69 * SharedVariables.heightPercentage), 0, 0);
			paramsFacebook.width = (int)(280 * SharedVariables.widthPercentage);
			paramsFacebook.height = (int)(53 * SharedVariables.heightPercentage);
			btSocialHubFacebook.setLayoutParams(paramsFacebook);
			
			RelativeLayout.LayoutParams paramsYoutube = (RelativeLayout.LayoutParams)btSocialHubYoutube.getLayoutParams();
			paramsYoutube.setMargins(0, (int)(130 * SharedVariables.heightPercentage), 0, 0);
			paramsYoutube.width = (int)(280 * SharedVariables.widthPercentage);
			paramsYoutube.height = (int)(53 * SharedVariables.heightPercentage);
			btSocialHubYoutube.setLayoutParams(paramsYoutube);
			
			RelativeLayout.LayoutParams paramsGoogle = (RelativeLayout.LayoutParams)btSocialHubGoogle.getLayoutParams();
			paramsGoogle.setMargins(0, (int)(191 * SharedVariables.heightPercentage), 0, 0);
			paramsGoogle.width = (int)(280 * SharedVariables.widthPercentage);
			paramsGoogle.height = (int)(53 * SharedVariables.heightPercentage);
			btSocialHubGoogle.setLayoutParams(paramsGoogle);
			
			RelativeLayout.LayoutParams paramsVkontakte = (RelativeLayout.LayoutParams)btSocialHubVkontakte.getLayoutParams();
			paramsVkontakte.setMargins(0, (int)(252 * SharedVariables.heightPercentage), 0, 0);
			paramsVkontakte.width = (int)(280 * SharedVariables.widthPercentage);
			paramsVkontakte.height = (int)(53 * SharedVariables.heightPercentage);
			btSocialHubVkontakte.setLayoutParams(paramsVkontakte);
			
			RelativeLayout.LayoutParams paramsLinkedin = (RelativeLayout.LayoutParams)btSocialHubLinkedin.getLayoutParams();
			paramsLinkedin.setMargins(0, (int)(313 * SharedVariables.heightPercentage), 0, 0);
			paramsLinkedin.width = (int)(280 * SharedVariables.widthPercentage);
			paramsLinkedin.height = (int)(53 * SharedVariables.heightPercentage);
			btSocialHubLinkedin.setLayoutParams(paramsLinkedin);
	    }
		catch(Exception e) {} 
    }

	@Override
	public void onClick(View v) {
		// Social buttons read the list by fixed position: 0 Twitter, 1 Facebook, 2 YouTube, 3
		// Google, 4 VK, 5 LinkedIn. The service reply must keep this order. A button does nothing
		// until the list holds its entry.
		switch (v.getId()) {
		// Home and Hotels start a new activity on top of this one each time, since the intents
		// carry no flags.
		case R.id.btSocialHubHome:
			Intent iHome = new Intent(v.getContext(), MainPage.class);
			startActivity(iHome);
			break;
			
		case R.id.btSocialHubHotels:
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
			startActivity(iHotels);
			break;
			
		case R.id.btSocialHubBack:
			// Calls the Activity back handling directly, which by default finishes this screen.
			super.onBackPressed();
			break;
			
		case R.id.btSocialHubTwitter:
			if (SharedVariables.socialHubs == null || SharedVariables.socialHubs.size() < 1)
				break;
			// startActivity throws ActivityNotFoundException when no installed app can view the
			// parsed address.
			Intent iTwitter = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedVariables.socialHubs.get(0)));
			startActivity(iTwitter);
			break;
			
		case R.id.btSocialHubFacebook:
			if (SharedVariables.socialHubs == null || SharedVariables.socialHubs.size() < 2)
				break;
			Intent iFacebook = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedVariables.socialHubs.get(1)));
			startActivity(iFacebook);
			break;
			
		case R.id.btSocialHubYoutube:
			if (SharedVariables.socialHubs == null || SharedVariables.socialHubs.size() < 3)
				break;
			Intent iYoutube = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedVariables.socialHubs.get(2)));
			startActivity(iYoutube);
			break;
			
		case R.id.btSocialHubGoogle:
			if (SharedVariables.socialHubs == null || SharedVariables.socialHubs.size() < 4)
				break;
			Intent iGoogle = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedVariables.socialHubs.get(3)));
			startActivity(iGoogle);
			break;
			
		case R.id.btSocialHubVkontakte:
			if (SharedVariables.socialHubs == null || SharedVariables.socialHubs.size() < 5)
				break;
			Intent iVK = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedVariables.socialHubs.get(4)));
			startActivity(iVK);
			break;
			
		case R.id.btSocialHubLinkedin:
			if (SharedVariables.socialHubs == null || SharedVariables.socialHubs.size() < 6)
				break;
			Intent iLinkedin = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedVariables.socialHubs.get(5)));
			startActivity(iLinkedin);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Fetches the address list on a worker thread and stores it in shared state on the UI thread.
	 * resultString is written in doInBackground and read in onPostExecute, and AsyncTask runs
	 * these in that order, so the read sees the write.
	 */
	class AsyncCallGetSocialHubs extends AsyncTask<String, Void, Void> {
		
        protected void onPreExecute() {}
        
        protected void onProgressUpdate(Void... values) {}
        
        private String resultString;
        
		@Override
		protected Void doInBackground(String... params) {
			WebServiceCalls ws = new WebServiceCalls();
	        resultString = ws.CallGetSocialHubs();
	        return null;
		}
		
		protected void onPostExecute(Void result) {
			try {
				// A null result makes length() throw, and the empty catch drops it with no
				// message; only an empty string shows the no-connection toast. The shared list is
				// replaced rather than appended to, so a later fetch leaves no old entries.
				if(resultString.length()!=0) {
		   		  	//  Yeni bir social hub listesi yarat ve doğru şekilde dönen sosyal hub listesini buna at.
		   			SharedVariables.socialHubs = new ArrayList<String>();	   			   			
		   			// The pattern ### has no regex metacharacters, so it matches literally.
		   			// Trailing empty pieces are dropped, so "a###b###" gives two entries. add(i,
		   			// ...) with i equal to the current size simply appends, which keeps the
		   			// positions onClick depends on.
		   			String[] socialHubs = resultString.split("###");
		   			for (int i=0; i<socialHubs.length; i++)
		   				SharedVariables.socialHubs.add (i, socialHubs[i]);
			    }
		   		else {
		   			Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection) ,Toast.LENGTH_SHORT).show();
		   		}
	        } catch(Exception e) {}  
		}
	}
}
