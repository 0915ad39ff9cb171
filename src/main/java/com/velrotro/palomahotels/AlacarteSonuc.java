/*
 * Shows a result screen whose header is the current hotel's name, with a top image and a message
 * text fetched from the web service and kept in static SharedVariables fields. onCreate reads the
 * "saat" and "restoranAdi" extras, binds the views, scales them with ArrangeScreenPositions, then
 * either uses the cached values or starts one AsyncTask per missing value. The message task fills
 * guest placeholders from shared state into the cached text, while #saat and #restoranAdi are
 * filled only in the shown copy from this intent's extras. The footer and top buttons open other
 * screens through onClick, and Back always opens HotelLiveMain.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * Screen that expects the extras "saat" and "restoranAdi". It shows a top image and a message
 * text, both loaded from the web service once and then kept in SharedVariables, so later openings
 * skip the network (the text until the next login).
 */
public class AlacarteSonuc extends Activity implements View.OnClickListener {
	/**
	 * Each button gets this activity as its click listener in onCreate, and onClick tells them
	 * apart by view id.
	 */
	Button btAlacarteSonucBack, btAlacarteSonucQuit, btAlacarteSonucHome, btAlacarteSonucHotels, btAlacarteSonucSocialHub, btAlacarteSonucContact, btAlacarteSonucRooms, btAlacarteSonucHotelLive, btAlacarteSonucActivities, btAlacarteSonucFacilities;
	TextView tvAlacarteSonucMsg;
	/**
	 * Both start as "" but are then overwritten by Bundle.getString, which gives null for an
	 * absent key.
	 */
	String saat,restoranAdi;
	ImageView ivAlacarteSonucTopImage;
	ProgressBar pbAlacarteSonuc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alacartesonuc);
		// Any exception in this block, such as a null Bundle when the intent has no extras, ends
		// onCreate silently at that step, so views bound after it keep no listener.
		try {
			saat = "";
			restoranAdi = "";
			Bundle b = getIntent().getExtras();
			saat = b.getString("saat");
			restoranAdi = b.getString("restoranAdi");
			
			// The bar is hidden only on the image path (the cached branch below or the image
			// task's onPostExecute); the message task never touches it.
			pbAlacarteSonuc = (ProgressBar) findViewById(R.id.pbAlacarteSonuc);
			pbAlacarteSonuc.setVisibility(View.VISIBLE);
			
			btAlacarteSonucActivities = (Button) findViewById(R.id.btAlacarteSonucActivities);
			btAlacarteSonucActivities.setOnClickListener(this);
			btAlacarteSonucBack = (Button) findViewById(R.id.btAlacarteSonucBack);
			btAlacarteSonucBack.setOnClickListener(this);
			btAlacarteSonucQuit = (Button) findViewById(R.id.btAlacarteSonucQuit);
			btAlacarteSonucQuit.setOnClickListener(this);
			btAlacarteSonucFacilities = (Button) findViewById(R.id.btAlacarteSonucFacilities);
			btAlacarteSonucFacilities.setOnClickListener(this);
			btAlacarteSonucHome = (Button) findViewById(R.id.btAlacarteSonucHome);
			btAlacarteSonucHome.setOnClickListener(this);
			btAlacarteSonucHotelLive = (Button) findViewById(R.id.btAlacarteSonucHotelLive);
			btAlacarteSonucHotelLive.setOnClickListener(this);
			btAlacarteSonucHotels = (Button) findViewById(R.id.btAlacarteSonucHotels);
			btAlacarteSonucHotels.setOnClickListener(this);
			btAlacarteSonucRooms = (Button) findViewById(R.id.btAlacarteSonucRooms);
			btAlacarteSonucRooms.setOnClickListener(this);
			btAlacarteSonucSocialHub = (Button) findViewById(R.id.btAlacarteSonucSocialHub);
			btAlacarteSonucSocialHub.setOnClickListener(this);
			btAlacarteSonucContact = (Button) findViewById(R.id.btAlacarteSonucContact);
			btAlacarteSonucContact.setOnClickListener(this);
			ivAlacarteSonucTopImage = (ImageView) findViewById(R.id.ivAlacarteSonucTopImage);
			TextView tvAlacarteSonucHeader = (TextView) findViewById(R.id.tvAlacarteSonucHeader);
			// Header text is the entry of SharedVariables.OtelAdlari for the current
			// SharedVariables.OtelId.
			tvAlacarteSonucHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
			tvAlacarteSonucMsg = (TextView) findViewById(R.id.tvAlacarteSonucMsg);				
			
			///////////////// set screen positions ///////////////////////
			ArrangeScreenPositions();
			//////////////////////////////////////////////////////////////
			
			if (SharedVariables.AlacarteSonucResmi == null) {
				// null here means nothing has been fetched yet or the last fetch came back null or
				// empty (the task resets it to null).
				new AsyncCallGetAlacarteSonucResmi().execute();
			}
			else {
				int loader = R.drawable.logo640; // resource or drawable
				ImageLoader imgLoader = new ImageLoader(getApplicationContext());
				imgLoader.DisplayImage(SharedVariables.AlacarteSonucResmi, loader, ivAlacarteSonucTopImage); // ImageView  
				pbAlacarteSonuc.setVisibility(View.GONE);
			}
			// Checked apart from the image, so on a first visit both tasks are started and each
			// updates only its own view.
			if (SharedVariables.AlacarteSonucMsg == null) {
				new AsyncCallGetAlacarteSonucMessage().execute();
			}
			else {
				// Cached text already has the guest's placeholders replaced. #saat and #restoranAdi
				// are still in it and get this intent's values.
				tvAlacarteSonucMsg.setText(SharedVariables.AlacarteSonucMsg.replace("#saat", saat).replace("#restoranAdi", restoranAdi));
			}
		
		} catch (Exception e) {			
		}
	}
		
	@Override
	public void onClick(View v) {
		// A Back press goes through onBackPressed, and Quit only asks first; every other known
		// button starts its screen without finishing this one.
		Intent i;
		
    	switch (v.getId()) {    	
			case R.id.btAlacarteSonucHome:
				i = new Intent(v.getContext(), MainPage.class);
				startActivity(i);
				break;			
			case R.id.btAlacarteSonucHotels:
				Intent iHotels = new Intent(v.getContext(), HotelsPage.class); 
    	      	startActivity(iHotels);
				break;
			case R.id.btAlacarteSonucSocialHub:
				Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
    	      	startActivity(iSocialHub);
				break;
			case R.id.btAlacarteSonucBack:
				onBackPressed();
				break;
			case R.id.btAlacarteSonucQuit:
				// Yes opens HotelLiveGiris; No just dismisses the dialog. Neither finishes this
				// activity.
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());    		
		   		builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg));
		   		builder.setTitle(getResources().getString(R.string.Exit));
		   		builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
		                 public void onClick(DialogInterface dialog, int id) {

		                	 Intent iLive = new Intent(getApplicationContext(), HotelLiveGiris.class);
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
			case R.id.btAlacarteSonucRooms:
				Intent iRooms = new Intent(v.getContext(), HotelRooms.class); 
    	      	startActivity(iRooms);
				break;
			case R.id.btAlacarteSonucFacilities:
				Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class); 
    	      	startActivity(iFacilities);
				break;
			case R.id.btAlacarteSonucActivities:
				Intent iActivity = new Intent(v.getContext(), HotelActivities.class); 
    	      	startActivity(iActivity);
				break;
			case R.id.btAlacarteSonucHotelLive:
				// Opens HotelLiveMain only if OdaID is positive or exactly -5 and the Hotel Live
				// hotel matches the current hotel; e.g. OdaID 0 or a different hotel id gives
				// HotelLiveGiris. equals is called on HotelLiveOtelId, so it must not be null
				// here.
				if ((SharedVariables.OdaID > 0 || SharedVariables.OdaID == -5) && SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId)) {
					Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
					startActivity(iLive);
				}
				else {
					Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
					startActivity(iLive);
				}				
				break;
			case R.id.btAlacarteSonucContact:
				Intent iContact = new Intent(v.getContext(), HotelContact.class); 
    	      	startActivity(iContact);
				break;
		default:
			break;
		} 
    	
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so this activity is not finished; HotelLiveMain is
		// started on top of it instead.
		Intent iLive = new Intent(getApplicationContext(), HotelLiveMain.class);
      	startActivity(iLive);
	}

	/**
	 * doInBackground runs on a worker thread and writes the shared static field; onPostExecute
	 * runs on the UI thread and reads it back to show the image.
	 */
	class AsyncCallGetAlacarteSonucResmi extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {

		}
		@Override
		protected void onProgressUpdate(Void... values) {
		}
		@Override
		protected Void doInBackground(String... params) {
			String languageCode = Locale.getDefault().getLanguage();
			WebServiceCalls ws = new WebServiceCalls();
			// The device's current language code from Locale (such as "en") is sent along with the
			// fixed arguments.
			SharedVariables.AlacarteSonucResmi = ws.CallGetImageName(-1, 37, -1, -1, "", languageCode); // AlacarteSonucResmi
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			try {
				// A null or empty image name counts as a failed call.
				if (SharedVariables.AlacarteSonucResmi != null && !SharedVariables.AlacarteSonucResmi.isEmpty()) {
					int loader = R.drawable.logo640; // resource or drawable
					ImageLoader imgLoader = new ImageLoader(getApplicationContext());
					imgLoader.DisplayImage(SharedVariables.AlacarteSonucResmi, loader, ivAlacarteSonucTopImage); // ImageView				
				}
				else {
					// Not kept, so the next opening fetches the image name again.
					SharedVariables.AlacarteSonucResmi = null;
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
				}
				// Reached on success and failure alike, so the spinner never stays up after this
				// task.
				pbAlacarteSonuc.setVisibility(View.GONE);
			} catch (Exception e) {
			}
		}
	}
	
	class AsyncCallGetAlacarteSonucMessage extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected void onProgressUpdate(Void... values) {
		}
		@Override
		protected Void doInBackground(String... params) {
			WebServiceCalls ws = new WebServiceCalls();
			// The raw reply is cached first; onPostExecute then rewrites the same field with the
			// guest placeholders filled in.
			SharedVariables.AlacarteSonucMsg = ws.CallGetMessageText(4); // AlacarteSonucMesaj
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			try {
				// A null reply becomes an empty string, so the text is cleared. An empty message
				// is not kept (below), so the next visit fetches it again.
				if (SharedVariables.AlacarteSonucMsg == null) {
					SharedVariables.AlacarteSonucMsg = ""; 
				}

				// String.replace throws on a null replacement, so a null guest field ends this
				// method in the catch before any text is set, leaving a partly filled message
				// cached.
				SharedVariables.AlacarteSonucMsg = SharedVariables.AlacarteSonucMsg.replace(
						"#name", SharedVariables.Adi);
				SharedVariables.AlacarteSonucMsg = SharedVariables.AlacarteSonucMsg.replace(
						"#surname", SharedVariables.Soyadi);
				SharedVariables.AlacarteSonucMsg = SharedVariables.AlacarteSonucMsg.replace(
						"#birthdate", SharedVariables.DogumTarihi);
				SharedVariables.AlacarteSonucMsg = SharedVariables.AlacarteSonucMsg.replace(
						"#roomnumber", SharedVariables.OdaNo);

				// Check-in and check-out dates are formatted through
				// SharedVariables.KonaklamaTarihi with the application context before
				// substitution.
				String cindate = SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.GirisTarihi);

				SharedVariables.AlacarteSonucMsg = SharedVariables.AlacarteSonucMsg.replace(
						"#cindate", cindate);

				String coutdate = SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.CikisTarihi);

				SharedVariables.AlacarteSonucMsg = SharedVariables.AlacarteSonucMsg.replace(
						"#coutdate", coutdate);
				// saat and restoranAdi come straight from the intent extras and are null if those
				// extras were absent. They go into the shown text only, so the cache keeps #saat
				// and #restoranAdi for the next booking.
				tvAlacarteSonucMsg.setText(SharedVariables.AlacarteSonucMsg.replace(
						"#saat", saat).replace("#restoranAdi", restoranAdi));
				// Tested after the text is set, so an empty reply still clears the view on this
				// visit.
				if (SharedVariables.AlacarteSonucMsg.isEmpty()) {
					SharedVariables.AlacarteSonucMsg = null;
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Every size and margin is a design unit multiplied by SharedVariables.widthPercentage or
	 * heightPercentage and truncated by the int cast; e.g. a widthPercentage of 2.25 makes the
	 * Home button 104 * 2.25 = 234 pixels wide.
	 */
	private void ArrangeScreenPositions() {
        //set button sizes
        ViewGroup.LayoutParams vgParams = btAlacarteSonucHome.getLayoutParams();
        // These params are edited in place without setLayoutParams; the change is picked up
        // because onCreate runs before the view's first layout pass.
        vgParams.width = (int)(104 * SharedVariables.widthPercentage); 
        vgParams.height = (int) (20 * SharedVariables.heightPercentage);
        vgParams = btAlacarteSonucHotels.getLayoutParams();
        vgParams.width = (int)(108 * SharedVariables.widthPercentage); 
        vgParams.height = (int) (20 * SharedVariables.heightPercentage);        
        vgParams = btAlacarteSonucSocialHub.getLayoutParams();
        vgParams.width = (int)(104 * SharedVariables.widthPercentage); 
        vgParams.height = (int) (20 * SharedVariables.heightPercentage);	        
        
        ImageView ivAlacarteSonucHeader = (ImageView)findViewById(R.id.ivAlacarteSonucHeader);
        vgParams = ivAlacarteSonucHeader.getLayoutParams();
        vgParams.height = (int)(20 * SharedVariables.heightPercentage);
		
        ImageView ivAlacarteSonucMiddle = (ImageView)findViewById(R.id.ivAlacarteSonucMiddle);
        vgParams = ivAlacarteSonucMiddle.getLayoutParams();
        vgParams.height = (int)(30 * SharedVariables.heightPercentage);
        
        //set button sizes
        vgParams = btAlacarteSonucBack.getLayoutParams();
        vgParams.width = (int)(42 * SharedVariables.widthPercentage); 
        vgParams.height = (int) (21 * SharedVariables.heightPercentage);
        vgParams = btAlacarteSonucQuit.getLayoutParams();
        vgParams.width = (int)(40 * SharedVariables.widthPercentage); 
        vgParams.height = (int) (20 * SharedVariables.heightPercentage);
        
        RelativeLayout rlAlacarteSonuc = (RelativeLayout)findViewById(R.id.rlAlacarteSonuc);
        vgParams = rlAlacarteSonuc.getLayoutParams();
        // Vertical units add up inside this 410 tall block: top image 0 to 220, message 230 to
        // 330, button row 350 to 400.
        vgParams.height = (int)(410 * SharedVariables.heightPercentage);
        
		vgParams = ivAlacarteSonucTopImage.getLayoutParams();
		vgParams.height = (int)(220 * SharedVariables.heightPercentage);
		
		// The cast needs the text view's parent to be a RelativeLayout; otherwise it throws and
		// the catch in onCreate skips everything after ArrangeScreenPositions.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvAlacarteSonucMsg.getLayoutParams();
		params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(230 * SharedVariables.heightPercentage), 0, 0);
		// A left margin of 10 plus a width of 300 ends at 310 width units, the same right edge as
		// the button row below.
		params.width = (int)(300 * SharedVariables.widthPercentage);
		params.height = (int)(100 * SharedVariables.heightPercentage);
		tvAlacarteSonucMsg.setLayoutParams(params);
		
		ImageView ivAlacarteSonucFooter = (ImageView)findViewById(R.id.ivAlacarteSonucFooter);
        vgParams = ivAlacarteSonucFooter.getLayoutParams();
        vgParams.height = (int)(64 * SharedVariables.heightPercentage);
		
		//set button sizes, positions and margins
		RelativeLayout.LayoutParams RooParams = (RelativeLayout.LayoutParams) btAlacarteSonucRooms.getLayoutParams();
		RooParams.setMargins((int)(10 * SharedVariables.widthPercentage),(int)(350 * SharedVariables.heightPercentage),0,0);
		RooParams.width = (int)(52 * SharedVariables.widthPercentage);
		RooParams.height = (int)(50 * SharedVariables.heightPercentage);
		btAlacarteSonucRooms.setLayoutParams(RooParams);
		
		RelativeLayout.LayoutParams FacParams = (RelativeLayout.LayoutParams) btAlacarteSonucFacilities.getLayoutParams();
		FacParams.setMargins((int)(72 * SharedVariables.widthPercentage),(int)(350 * SharedVariables.heightPercentage),0,0);
		FacParams.width = (int)(52 * SharedVariables.widthPercentage);
		FacParams.height = (int)(50 * SharedVariables.heightPercentage);
		btAlacarteSonucFacilities.setLayoutParams(FacParams);
		
		RelativeLayout.LayoutParams ActParams = (RelativeLayout.LayoutParams) btAlacarteSonucActivities.getLayoutParams();
		ActParams.setMargins((int)(134 * SharedVariables.widthPercentage),(int)(350 * SharedVariables.heightPercentage),0,0);
		ActParams.width = (int)(52 * SharedVariables.widthPercentage);
		ActParams.height = (int)(50 * SharedVariables.heightPercentage);
		btAlacarteSonucActivities.setLayoutParams(ActParams);
		
		RelativeLayout.LayoutParams HLParams = (RelativeLayout.LayoutParams) btAlacarteSonucHotelLive.getLayoutParams();
		HLParams.setMargins((int)(196 * SharedVariables.widthPercentage),(int)(350 * SharedVariables.heightPercentage),0,0);
		HLParams.width = (int)(52 * SharedVariables.widthPercentage);
		HLParams.height = (int)(50 * SharedVariables.heightPercentage);
		btAlacarteSonucHotelLive.setLayoutParams(HLParams);
		
		RelativeLayout.LayoutParams ConParams = (RelativeLayout.LayoutParams) btAlacarteSonucContact.getLayoutParams();
		ConParams.setMargins((int)(258 * SharedVariables.widthPercentage),(int)(350 * SharedVariables.heightPercentage),0,0);
		ConParams.width = (int)(52 * SharedVariables.widthPercentage);
		ConParams.height = (int)(50 * SharedVariables.heightPercentage);
		btAlacarteSonucContact.setLayoutParams(ConParams); 
    }
}
