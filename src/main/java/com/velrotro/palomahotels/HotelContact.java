/*
 * Shows the contact page of the hotel selected in SharedVariables. It sizes its views from fixed
 * base numbers scaled by the shared width and height factors, then fills the address, phone, fax
 * and mail buttons from an HContact. The contact comes from the shared cache OtelIletisimBilgileri
 * when it is present; otherwise an AsyncTask fetches a ###-separated string from the web service,
 * builds the HContact, stores it in the cache and fills the screen on the UI thread. A progress
 * bar stays visible until the screen is filled, and the contact-based click actions wait until the
 * cache holds the hotel.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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

public class HotelContact extends Activity implements View.OnClickListener {

	Button btHotelContactHome, btHotelContactHotels, btHotelContactSocialHub;
	Button btHotelContactRooms, btHotelContactFacilities, btHotelContactActivities,btHotelContactContact;
	Button btHotelContactHotelLive, btHotelContactBack;
	ImageView iVHotelContactTopImage;
	/**
	 * Contact rows. Only Adres, Tel, Fax and Mail get text from the contact; Map and Facebook keep
	 * whatever text they already had.
	 */
	Button btHotelContactAdres,btHotelContactTel,btHotelContactFax,btHotelContactMap,btHotelContactMail,btHotelContactFacebook;
	ProgressBar pbHotelContact;
	
	// The hotel this page was opened for. The fetch and the buttons keep to it even if another
	// hotel is opened before the reply arrives.
	String otelId = SharedVariables.OtelId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotelcontact);
		// Everything after setContentView runs in one try whose catch is empty, so a failing
		// lookup stops setup at that point with no message, and the progress bar then stays
		// visible.
		try
		{
			pbHotelContact = (ProgressBar)findViewById(R.id.pbHotelContact);
			// Shown before any work, so it covers both the cached and the fetched path;
			// ArrangeScreen hides it.
			pbHotelContact.setVisibility(View.VISIBLE);
			
			btHotelContactActivities =(Button)findViewById(R.id.btHotelContactActivities);
			btHotelContactActivities.setOnClickListener(this);
			btHotelContactBack = (Button)findViewById(R.id.btHotelContactBack);
			btHotelContactBack.setOnClickListener(this);
			btHotelContactFacilities =(Button)findViewById(R.id.btHotelContactFacilities);
			btHotelContactFacilities.setOnClickListener(this);
			btHotelContactHome = (Button)findViewById(R.id.btHotelContactHome);
			btHotelContactHome.setOnClickListener(this);
			btHotelContactHotelLive =(Button)findViewById(R.id.btHotelContactHotelLive);
			btHotelContactHotelLive.setOnClickListener(this);
			btHotelContactHotels = (Button)findViewById(R.id.btHotelContactHotels);
			btHotelContactHotels.setOnClickListener(this);
			btHotelContactRooms =(Button)findViewById(R.id.btHotelContactRooms);
			btHotelContactRooms.setOnClickListener(this);
			btHotelContactSocialHub = (Button)findViewById(R.id.btHotelContactSocialHub);
			btHotelContactSocialHub.setOnClickListener(this);
			// Contact gets no click listener and onClick has no case for it; it is looked up so
			// that ArrangeScreenPositions can size it.
			btHotelContactContact =(Button)findViewById(R.id.btHotelContactContact);
			iVHotelContactTopImage =(ImageView)findViewById(R.id.iVHotelContactTopImage);
			btHotelContactAdres = (Button)findViewById(R.id.btHotelContactAdres);
			// Adres has a listener but no case in onClick, so a click on it does nothing.
			btHotelContactAdres.setOnClickListener(this);
			btHotelContactFax = (Button)findViewById(R.id.btHotelContactFax);
			btHotelContactFax.setOnClickListener(this);
			btHotelContactMail = (Button)findViewById(R.id.btHotelContactMail);
			btHotelContactMail.setOnClickListener(this);
			btHotelContactMap = (Button)findViewById(R.id.btHotelContactMap);
			btHotelContactMap.setOnClickListener(this);
			btHotelContactTel = (Button)findViewById(R.id.btHotelContactTel);
			btHotelContactTel.setOnClickListener(this);
			btHotelContactFacebook = (Button)findViewById(R.id.btHotelContactFacebook);
			btHotelContactFacebook.setOnClickListener(this);
			
			// Must run after every findViewById above, because it reads each field's layout
			// params; a null field would throw into the empty catch.
			ArrangeScreenPositions();
			
			TextView tvHotelContactHeader = (TextView)findViewById(R.id.tvHotelContactHeader);
			// The header and the cache check use the global SharedVariables.OtelId, from which the
			// otelId field was copied when the activity object was built.
			tvHotelContactHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
			// A contact cached by an earlier fetch for this hotel is used at once; only a cache
			// miss starts a network call.
			if (SharedVariables.OtelIletisimBilgileri.get(SharedVariables.OtelId)== null)
			{
				AsyncGetOtelContact task = new AsyncGetOtelContact();
				task.execute();		
			}
			else
			{
				ArrangeScreen();
			}
		}
		catch(Exception ex)	{	}
	}
	
	/**
	 * Every size is a base number multiplied by the shared scale factor and truncated by the int
	 * cast: with heightPercentage 1.5, the back button's 21 becomes 31.5, stored as 31.
	 */
	private void ArrangeScreenPositions() 
	{
		ViewGroup.LayoutParams vgParams;
		// These views are edited in place through getLayoutParams without setLayoutParams; this
		// runs from onCreate before the first layout pass, so the new sizes are read when the
		// views are first measured.
		vgParams = btHotelContactHome.getLayoutParams();
		vgParams.width= (int)(104 * SharedVariables.widthPercentage);
		vgParams.height= (int)(20 * SharedVariables.heightPercentage);
		
		vgParams = btHotelContactHotels.getLayoutParams();
		vgParams.width= (int)(108 * SharedVariables.widthPercentage);
		vgParams.height= (int)(20 * SharedVariables.heightPercentage);
		
		vgParams = btHotelContactSocialHub.getLayoutParams();
		vgParams.width= (int)(104 * SharedVariables.widthPercentage);
		vgParams.height= (int)(20 * SharedVariables.heightPercentage);
		
		ImageView ivHotelContactHeader = (ImageView)findViewById(R.id.ivHotelContactHeader);
		vgParams = ivHotelContactHeader.getLayoutParams();
		vgParams.height= (int)(20 * SharedVariables.heightPercentage);
		
		ImageView ivHotelContactMiddle = (ImageView)findViewById(R.id.ivHotelContactMiddle);
		vgParams = ivHotelContactMiddle.getLayoutParams();
		vgParams.height= (int)(30 * SharedVariables.heightPercentage);
		
		vgParams = btHotelContactBack.getLayoutParams();
		vgParams.width= (int)(42 * SharedVariables.widthPercentage);
		vgParams.height= (int)(21 * SharedVariables.heightPercentage);
		
		RelativeLayout rlHotelContact = (RelativeLayout)findViewById(R.id.rlHotelContact);
		vgParams = rlHotelContact.getLayoutParams();
		vgParams.height= (int)(410 * SharedVariables.heightPercentage);
		
		vgParams = iVHotelContactTopImage.getLayoutParams();
		vgParams.height= (int)(127 * SharedVariables.heightPercentage);
		
		// The six contact rows sit at fixed top margins. Adres starts at 128 and, 50 high, ends at
		// 178; the 30-high rows follow 33 apart (180, 213, 246, 279, 312), leaving 3 units between
		// rows.
		RelativeLayout.LayoutParams params;
		params = (RelativeLayout.LayoutParams)btHotelContactAdres.getLayoutParams();
		params.setMargins(0, (int)(128 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(280 * SharedVariables.widthPercentage);
		params.height= (int)(50 * SharedVariables.heightPercentage);
		btHotelContactAdres.setLayoutParams(params); 
		
		params = (RelativeLayout.LayoutParams)btHotelContactTel.getLayoutParams();
		params.setMargins(0, (int)(180 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(280 * SharedVariables.widthPercentage);
		params.height= (int)(30 * SharedVariables.heightPercentage);
		btHotelContactTel.setLayoutParams(params); 
		
		params = (RelativeLayout.LayoutParams)btHotelContactFax.getLayoutParams();
		params.setMargins(0, (int)(213 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(280 * SharedVariables.widthPercentage);
		params.height= (int)(30 * SharedVariables.heightPercentage);
		btHotelContactFax.setLayoutParams(params); 
		
		params = (RelativeLayout.LayoutParams)btHotelContactMap.getLayoutParams();
		params.setMargins(0, (int)(246 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(280 * SharedVariables.widthPercentage);
		params.height= (int)(30 * SharedVariables.heightPercentage);
		btHotelContactMap.setLayoutParams(params); 
		
		params = (RelativeLayout.LayoutParams)btHotelContactMail.getLayoutParams();
		params.setMargins(0, (int)(279 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(280 * SharedVariables.widthPercentage);
		params.height= (int)(30 * SharedVariables.heightPercentage);
		btHotelContactMail.setLayoutParams(params); 
		
		params = (RelativeLayout.LayoutParams)btHotelContactFacebook.getLayoutParams();
		params.setMargins(0, (int)(312 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(280 * SharedVariables.widthPercentage);
		params.height= (int)(30 * SharedVariables.heightPercentage);
		btHotelContactFacebook.setLayoutParams(params); 
		
		ImageView ivHotelContactFooter = (ImageView)findViewById(R.id.ivHotelContactFooter);
		vgParams = ivHotelContactFooter.getLayoutParams();
		vgParams.height= (int)(64 * SharedVariables.heightPercentage);
		
		// The five bottom buttons share top margin 350 and width 52, with left margins 10, 72,
		// 134, 196 and 258. That is a step of 62, leaving 10 units between buttons, and the last
		// one ends at 310.
		params = (RelativeLayout.LayoutParams)btHotelContactRooms.getLayoutParams();
		params.setMargins( (int) (10 * SharedVariables.widthPercentage),  (int) (350 * SharedVariables.heightPercentage), 0, 0);
		params.width = (int) (52 * SharedVariables.widthPercentage);
		params.height = (int) (50 * SharedVariables.heightPercentage);
		btHotelContactRooms.setLayoutParams(params); 
		
		
		params = (RelativeLayout.LayoutParams)btHotelContactFacilities.getLayoutParams();
		params.setMargins((int) (72 * SharedVariables.widthPercentage),  (int) (350 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int) (52 * SharedVariables.widthPercentage);
		params.height= (int) (50 * SharedVariables.heightPercentage);
		btHotelContactFacilities.setLayoutParams(params); 
		
		
		params = (RelativeLayout.LayoutParams)btHotelContactActivities.getLayoutParams();
		params.setMargins((int) (134 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int) (52 * SharedVariables.widthPercentage);
		params.height= (int) (50 * SharedVariables.heightPercentage);
		btHotelContactActivities.setLayoutParams(params); 
		
		params = (RelativeLayout.LayoutParams)btHotelContactHotelLive.getLayoutParams();
		params.setMargins((int) (196 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int) (52 * SharedVariables.widthPercentage);
		params.height= (int) (50 * SharedVariables.heightPercentage);
		btHotelContactHotelLive.setLayoutParams(params); 
		
		params = (RelativeLayout.LayoutParams)btHotelContactContact.getLayoutParams();
		params.setMargins((int) (258 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int) (52 * SharedVariables.widthPercentage);
		params.height= (int) (50 * SharedVariables.heightPercentage);
		btHotelContactContact.setLayoutParams(params); 

	}
	
	/**
	 * Precondition: the cache must hold a contact for otelId, otherwise contact is
	 * null and this throws.
	 */
	private void ArrangeScreen()
	{
		HContact contact = SharedVariables.OtelIletisimBilgileri.get(otelId);
		
		int loader = R.drawable.logo480;
		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		// The photo value, the logo480 drawable id and the top image view are handed to
		// ImageLoader; a new loader is created on each call.
		imgLoader.DisplayImage(contact.getFoto(), loader, iVHotelContactTopImage);
		
	  	btHotelContactAdres.setText(contact.getAdres());
		btHotelContactFax.setText(contact.getFax());
		btHotelContactMail.setText(contact.getePosta());
		btHotelContactTel.setText(contact.getTel());
		
		// Hidden last, so if a getter or setText above throws, the bar stays shown unless the
		// caller's catch hides it. onPostExecute's catch does; onCreate's does not.
		pbHotelContact.setVisibility(View.GONE);
	}
	
	public void onClick(View v)
	{
		// Looked up at click time. The phone, mail and Facebook cases dereference it, so they do
		// nothing until the data has loaded.
		HContact contact = SharedVariables.OtelIletisimBilgileri.get(otelId);
				
		switch (v.getId()) 
		{
		
			case R.id.btHotelContactHome:
				// Home, Hotels and SocialHub start new activities without finishing this one, so
				// this page stays on the back stack.
				Intent i = new Intent(v.getContext(), MainPage.class);
				startActivity(i);
				break;
				
			case R.id.btHotelContactHotels:
				Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
				startActivity(iHotels);
				break;
				
			case R.id.btHotelContactSocialHub: 
				Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
				startActivity(iSocialHub);
				break;
				
			case R.id.btHotelContactBack: 
				super.onBackPressed();             
				break;
				
			case R.id.btHotelContactTel: 
				if (contact == null)
					break;
				// Devices without telephony get a toast instead of the call intent.
				if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
				{
					// Spaces are removed before building the tel URI, so "12 34 56" becomes
					// "123456".
					String tel = contact.getTel().replace(" ", "");			  
					// ACTION_CALL places the call without opening the dialer, and Android requires
					// the CALL_PHONE permission for it.
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + tel));
					startActivity(callIntent);
				}
				else
				{
					Toast.makeText(v.getContext(), getResources().getString(R.string.NoPhoneCalls), Toast.LENGTH_SHORT).show();
				}				
				break;
				
			case R.id.btHotelContactMap: 
				// The map opens without checking contact, so it works before the contact has
				// loaded.
				Intent iMap = new Intent(v.getContext(), HotelMap.class);
				startActivity(iMap);
				break;
				
			case R.id.btHotelContactMail: 
				if (contact == null)
					break;
				Intent mailIntent = new Intent(Intent.ACTION_VIEW);
				// The address is joined into the mailto URI as it is; only the fixed subject is
				// percent-encoded, with %20 standing for a space.
				Uri data = Uri.parse("mailto:"+contact.getePosta()+"?subject=iPhone%20info%20e-mail");
				mailIntent.setData(data);
				startActivity(mailIntent);
				break;
				
			case R.id.btHotelContactFacebook: 
				if (contact == null)
					break;
				// The stored Facebook value is parsed as a full URI and opened with ACTION_VIEW,
				// so the system picks the app that handles it.
				Intent iFacebook = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.getFacebookAcc()));
				startActivity(iFacebook);
				break;
				
			case R.id.btHotelContactRooms: 
				Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
				startActivity(iRooms);
				break;
				
			case R.id.btHotelContactFacilities: 
				Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
				startActivity(iFacilities);
				break;
				
			case R.id.btHotelContactActivities: 
				Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
				startActivity(iActivity);
				break;

			// Guests (a positive OdaID, or the value -5) whose HotelLiveOtelId equals the global
			// SharedVariables.OtelId, not this page's otelId field, go to HotelLiveMain. Every
			// other case goes to HotelLiveGiris.
			case R.id.btHotelContactHotelLive: 
				//Eğer misafir ise
				if(SharedVariables.OdaID > 0 || SharedVariables.OdaID == -5)
				{
					//Aktif otel ile misafir olunan otel aynı ise
					if(SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))
					{
						Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
						startActivity(iLive);
					}
					//Aktif otel ile misafir olunan otel farklı ise
					else
					{
						Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
						startActivity(iLive);
					}
				}
				//Misafir değil ise
				else
				{
					Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
					startActivity(iLive);
				}
				break;
	
		}
	}
	
	/**
	 * Fetches the contact for otelId off the UI thread. execute is called with no arguments, so
	 * the String params go unused.
	 */
	class AsyncGetOtelContact extends AsyncTask<String, Void, Void>
	{
		/**
		 * Written on the worker thread in doInBackground and read in onPostExecute on the UI
		 * thread; AsyncTask makes the write visible there.
		 */
		String resultString;

		protected void onPreExecute()
		{
		}

		@Override
		protected Void doInBackground(String... params) {
			WebServiceCalls ws = new WebServiceCalls();			
			// otelId must be a decimal integer string; otherwise parseInt throws
			// NumberFormatException, and nothing in doInBackground catches it.
			resultString = ws.CallGetOtelContact(Integer.parseInt(otelId));
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			// Any failure while parsing or filling the screen only hides the progress bar. Nothing
			// is cached unless the HContact was built.
			try
			{
				// A null reply fails here with a NullPointerException and goes to the catch. An
				// empty reply shows a toast and leaves the progress bar visible.
				if(resultString.length() != 0)
				{
					// The reply needs at least ten ###-separated fields. Because split drops
					// trailing empty strings, an empty tenth field also leaves fewer than ten
					// parts, and parts[9] then throws into the catch.
					String[] parts = resultString.split("###");
					// Field 8 is passed first and field 9 last, with fields 0 to 7 in between: for
					// "f0###f1###...###f9" the arguments are f8, f0 through f7, then f9.
					HContact contact  = new HContact(parts[8], parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], parts[7], parts[9]);
					// Stored under otelId before ArrangeScreen runs, because ArrangeScreen reads
					// the contact back from this cache. Later openings of this hotel then skip the
					// fetch.
					SharedVariables.OtelIletisimBilgileri.put(otelId, contact);
					
					ArrangeScreen();
				}
				else
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
				}
			}catch(Exception ex){pbHotelContact.setVisibility(View.GONE);}
		
		}

	}
	
	
	
}
