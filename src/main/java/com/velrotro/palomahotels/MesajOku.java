/*
 * Shows one hotel message picked by index from shared message lists. It fills in the subject,
 * sender, date and body, resizes the screen using shared scaling factors, and tells the server in
 * the background that the message has been read. onCreate reads the index extra and looks the
 * message up in SharedVariables.OtelMesajlari for the current OdaID. It then registers this
 * activity as the click listener for every button and calls ArrangeScreen, which needs the views
 * found just before it. The background task reads selectedMesaj from the enclosing activity, so
 * that field must be set before the task starts.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class MesajOku extends Activity implements OnClickListener {
	
	/**
	 * Top-bar and bottom-row navigation buttons; onCreate binds each one to this activity's
	 * onClick, which tells them apart by view id.
	 */
	Button btMesajOkuBack, btMesajOkuQuit, btMesajOkuContact, btMesajOkuFacilities, btMesajOkuHome, btMesajOkuHotelLive, btMesajOkuHotels, btMesajOkuSocialHub; 
	Button btMesajOkuRooms, btMesajOkuActivities;
	TextView tvMesajOkuSubject, tvMesajOkuFrom, tvMesajOkuDate, tvMesajOkuMessage;
	/**
	 * The message on screen; set once in onCreate and later read by the background task to get the
	 * server-side id.
	 */
	Mesaj selectedMesaj;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mesajoku);		
		
		try {					
			// Everything from here to the end of setup sits inside one try. Any exception, such as
			// a missing extras bundle or a bad index, jumps to the empty catch, so the remaining
			// views stay as inflated.
			int mesajIndex = this.getIntent().getExtras().getInt("mesajIndex");
			
			// Messages are grouped per room: get(OdaID) returns that room's list and mesajIndex
			// picks one entry. An index outside the list throws, which ends setup at this point.
			selectedMesaj = SharedVariables.OtelMesajlari.get(SharedVariables.OdaID).get(mesajIndex);
			
			btMesajOkuActivities = (Button)findViewById(R.id.btMesajOkuActivities);
			btMesajOkuActivities.setOnClickListener(this);
			
			btMesajOkuBack = (Button)findViewById(R.id.btMesajOkuBack);
			btMesajOkuBack.setOnClickListener(this);
						
			btMesajOkuQuit = (Button)findViewById(R.id.btMesajOkuQuit);
			btMesajOkuQuit.setOnClickListener(this);
			
			btMesajOkuContact = (Button)findViewById(R.id.btMesajOkuContact);
			btMesajOkuContact.setOnClickListener(this);
			
			btMesajOkuFacilities = (Button)findViewById(R.id.btMesajOkuFacilities);
			btMesajOkuFacilities.setOnClickListener(this);
			
			btMesajOkuHome = (Button)findViewById(R.id.btMesajOkuHome);
			btMesajOkuHome.setOnClickListener(this);
			
			btMesajOkuHotelLive = (Button)findViewById(R.id.btMesajOkuHotelLive);
			btMesajOkuHotelLive.setOnClickListener(this);
			
			btMesajOkuHotels = (Button)findViewById(R.id.btMesajOkuHotels);
			btMesajOkuHotels.setOnClickListener(this);
			
			btMesajOkuSocialHub = (Button)findViewById(R.id.btMesajOkuSocialHub);
			btMesajOkuSocialHub.setOnClickListener(this);
						
			btMesajOkuRooms = (Button)findViewById(R.id.btMesajOkuRooms);
			btMesajOkuRooms.setOnClickListener(this);
					
			TextView tvMesajOkuHeader = (TextView)findViewById(R.id.tvMesajOkuHeader);		
			// The header shows the hotel name looked up by the current OtelId, not any text from
			// the message.
			tvMesajOkuHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
					
			tvMesajOkuSubject = (TextView)findViewById(R.id.tvMesajOkuSubject);
			tvMesajOkuSubject.setText(selectedMesaj.getBaslik());
			
			tvMesajOkuFrom = (TextView)findViewById(R.id.tvMesajOkuFrom);		
			String from = this.getResources().getString(R.string.From) + " : " +  selectedMesaj.getGonderen();
			tvMesajOkuFrom.setText(from);
				
			// Formats only the date part, using the device's short date format, so no time of day
			// is shown.
			String formattedDate = DateFormat.getDateFormat(this.getApplicationContext()).format(selectedMesaj.getIslemZamani());
			
			String date = this.getResources().getString(R.string.Date) + " : " + formattedDate;
			
			tvMesajOkuDate = (TextView)findViewById(R.id.tvMesajOkuDate);
			tvMesajOkuDate.setText(date);
			
			tvMesajOkuMessage = (TextView)findViewById(R.id.tvMesajOkuMessage);
			tvMesajOkuMessage.setText(selectedMesaj.getMesajText());
			
			// Must run after every field view above has been found, because ArrangeScreen reads
			// their layout params directly.
			ArrangeScreen();
			
			// Only an unread message triggers the server call. The local flag is set to true
			// before the task runs and whatever the call's outcome, so opening the same message
			// again does not call the server again.
			if (selectedMesaj.getOkunmaDurumu() == false)
			{	
				selectedMesaj.setOkunmaDurumu(true);
				AsyncCallSetOtelMesajiOkundu task = new AsyncCallSetOtelMesajiOkundu();
				task.execute();				
			}
		}
		catch (Exception e)
		{
			
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.btMesajOkuHome:
				Intent i = new Intent(v.getContext(), MainPage.class);
				startActivity(i);
			break;
			
			case R.id.btMesajOkuHotels:
				Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
				startActivity(iHotels);
				
			break;
			
			case R.id.btMesajOkuSocialHub:
				Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
				startActivity(iSocialHub);
			break;
			
			case R.id.btMesajOkuBack:
				onBackPressed();
			break;
			
			// Quit asks for confirmation first; Yes opens HotelLiveGiris and No just closes the
			// dialog.
			case R.id.btMesajOkuQuit:
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
		    	builder.setMessage(this.getResources().getString(R.string.ExitHotelLiveMsg));
		    	builder.setTitle(this.getResources().getString(R.string.Exit));
		    	
		    	builder.setPositiveButton(this.getResources().getString(R.string.Yes),
		                new DialogInterface.OnClickListener() {
		                      public void onClick(DialogInterface dialog, int which) {
		                    	Intent iLive = new Intent(getApplicationContext(), HotelLiveGiris.class);
		                  		startActivity(iLive);
		                      }
		                });
		    	
		    	builder.setNegativeButton(this.getResources().getString(R.string.No),
		                new DialogInterface.OnClickListener() {
		                      public void onClick(DialogInterface dialog, int which) {
		                    	  dialog.cancel();
		                      }
		                });
		    	
		    	AlertDialog alert = builder.create();
				alert.show();
			break;
			
			case R.id.btMesajOkuRooms:
				Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
				startActivity(iRooms);
			break;
			
			case R.id.btMesajOkuFacilities:
				Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
				startActivity(iFacilities);				
			break;
			
			case R.id.btMesajOkuActivities:
				Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
				startActivity(iActivity);				
			break;
			
			case R.id.btMesajOkuHotelLive:
				// Opens HotelLiveMain only when OdaID is positive or exactly -5 and the HotelLive
				// hotel id equals the hotel being viewed; anything else opens the entry screen.
				// For example, OdaID 0 with matching ids still goes to HotelLiveGiris.
				if ((SharedVariables.OdaID > 0 || SharedVariables.OdaID == -5) && SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))	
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
			
			case R.id.btMesajOkuContact:
				Intent iContact = new Intent(v.getContext(), HotelContact.class);
				startActivity(iContact);
			break;
			
			default:
			break;
		}
	}
	
	@Override
	 public void onBackPressed() {
       Intent iMesajlar = new Intent(getApplicationContext(), Mesajlar.class);
  		 startActivity(iMesajlar);
	 }
	
	/**
	 * Converts fixed design sizes into pixels by multiplying by SharedVariables.widthPercentage or
	 * heightPercentage and truncating to int. For example, with widthPercentage 1.5 the Home
	 * button width is (int)(104 × 1.5) = 156.
	 */
	private void ArrangeScreen()
	{
		ViewGroup.LayoutParams vgParams;
        		
		// Params fetched into vgParams are changed in place without calling setLayoutParams. The
		// new sizes still take effect because this runs from onCreate, before the first layout
		// pass.
		vgParams = btMesajOkuHome.getLayoutParams();
		vgParams.width = (int)(104f * SharedVariables.widthPercentage);
		vgParams.height = (int)(20f * SharedVariables.heightPercentage);
		
		vgParams = btMesajOkuHotels.getLayoutParams();
		vgParams.width = (int)(108f * SharedVariables.widthPercentage);
		vgParams.height = (int)(20f * SharedVariables.heightPercentage);
		
		vgParams = btMesajOkuSocialHub.getLayoutParams();
		vgParams.width = (int)(104f * SharedVariables.widthPercentage);
		vgParams.height = (int)(20f * SharedVariables.heightPercentage);
		
		ImageView ivMesajOkuHeader = (ImageView)findViewById(R.id.ivMesajOkuHeader);
		vgParams = ivMesajOkuHeader.getLayoutParams();	
		vgParams.height = (int)(20f * SharedVariables.heightPercentage);
		
		ImageView ivMesajOkuMiddle = (ImageView)findViewById(R.id.ivMesajOkuMiddle);
		vgParams = ivMesajOkuMiddle.getLayoutParams();
		vgParams.height = (int)(30f * SharedVariables.heightPercentage);
		
		vgParams = btMesajOkuBack.getLayoutParams();
		vgParams.width = (int)(42f * SharedVariables.widthPercentage);
		vgParams.height = (int)(21f * SharedVariables.heightPercentage);
		
		vgParams = btMesajOkuQuit.getLayoutParams();
		vgParams.width = (int)(40f * SharedVariables.widthPercentage);
		vgParams.height = (int)(20f * SharedVariables.heightPercentage);
		
		RelativeLayout rlMesajOku = (RelativeLayout)findViewById(R.id.rlMesajOku);
		vgParams = rlMesajOku.getLayoutParams();
		vgParams.height = (int)(410f * SharedVariables.heightPercentage);
		
		ImageView ivMesajOkuBg = (ImageView)findViewById(R.id.ivMesajOkuBg);
		// The cast to RelativeLayout.LayoutParams needs the view's parent to be a RelativeLayout.
		// The left and top margins then act as absolute offsets from the parent's top-left corner.
		LayoutParams params = (LayoutParams)ivMesajOkuBg.getLayoutParams();
		params.setMargins((int)(10f * SharedVariables.widthPercentage), (int)(10f * SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(300f * SharedVariables.widthPercentage);
		params.height = (int)(320f * SharedVariables.heightPercentage);
		ivMesajOkuBg.setLayoutParams(params);
		
		// The four text blocks share x = 20 and width 280 design units, stacked at top offsets 20,
		// 80, 120 and 165. The message body is 160 tall, so it ends at 325, just inside the
		// background that spans 10 to 330.
		LayoutParams params1 = (LayoutParams)tvMesajOkuSubject.getLayoutParams();
		params1.setMargins((int)(20f * SharedVariables.widthPercentage), (int)(20f * SharedVariables.heightPercentage), 0, 0);
		params1.width = (int)(280f * SharedVariables.widthPercentage);
		params1.height = (int)(50f * SharedVariables.heightPercentage);
		tvMesajOkuSubject.setLayoutParams(params1);
		
		LayoutParams params2 = (LayoutParams)tvMesajOkuFrom.getLayoutParams();
		params2.setMargins((int)(20f * SharedVariables.widthPercentage), (int)(80f * SharedVariables.heightPercentage), 0, 0);
		params2.width = (int)(280f * SharedVariables.widthPercentage);
		params2.height = (int)(30f * SharedVariables.heightPercentage);
		tvMesajOkuFrom.setLayoutParams(params2);
		
		LayoutParams params3 = (LayoutParams)tvMesajOkuDate.getLayoutParams();
		params3.setMargins((int)(20f * SharedVariables.widthPercentage), (int)(120f * SharedVariables.heightPercentage), 0, 0);
		params3.width = (int)(280f * SharedVariables.widthPercentage);
		params3.height = (int)(30f * SharedVariables.heightPercentage);
		tvMesajOkuDate.setLayoutParams(params3);
		
		LayoutParams params4 = (LayoutParams)tvMesajOkuMessage.getLayoutParams();
		params4.setMargins((int)(20f * SharedVariables.widthPercentage), (int)(165f * SharedVariables.heightPercentage), 0, 0);
		params4.width = (int)(280f * SharedVariables.widthPercentage);
		params4.height = (int)(160f * SharedVariables.heightPercentage);
		tvMesajOkuMessage.setLayoutParams(params4);
		
		ImageView ivMesajOkuFooter = (ImageView)findViewById(R.id.ivMesajOkuFooter);
		vgParams = ivMesajOkuFooter.getLayoutParams();
		vgParams.height = (int)(64f * SharedVariables.heightPercentage);
		
		// The bottom row has five 52-wide buttons at y = 350, spaced 62 apart at x = 10, 72, 134,
		// 196 and 258. The last one ends at 310, matching the background's right edge (10 + 300).
		LayoutParams params5 = (LayoutParams)btMesajOkuRooms.getLayoutParams();
		params5.setMargins((int)(10f * SharedVariables.widthPercentage), (int)(350f * SharedVariables.heightPercentage), 0, 0);
		params5.width = (int)(52f * SharedVariables.widthPercentage);
		params5.height = (int)(50f * SharedVariables.heightPercentage);
		btMesajOkuRooms.setLayoutParams(params5);
		
		LayoutParams params6 = (LayoutParams)btMesajOkuFacilities.getLayoutParams();
		params6.setMargins((int)(72f * SharedVariables.widthPercentage), (int)(350f * SharedVariables.heightPercentage), 0, 0);
		params6.width = (int)(52f * SharedVariables.widthPercentage);
		params6.height = (int)(50f * SharedVariables.heightPercentage);
		btMesajOkuFacilities.setLayoutParams(params6);
		
		LayoutParams params7 = (LayoutParams)btMesajOkuActivities.getLayoutParams();
		params7.setMargins((int)(134f * SharedVariables.widthPercentage), (int)(350f * SharedVariables.heightPercentage), 0, 0);
		params7.width = (int)(52f * SharedVariables.widthPercentage);
		params7.height = (int)(50f * SharedVariables.heightPercentage);
		btMesajOkuActivities.setLayoutParams(params7);
		
		LayoutParams params8 = (LayoutParams)btMesajOkuHotelLive.getLayoutParams();
		params8.setMargins((int)(196f * SharedVariables.widthPercentage), (int)(350f * SharedVariables.heightPercentage), 0, 0);
		params8.width = (int)(52f * SharedVariables.widthPercentage);
		params8.height = (int)(50f * SharedVariables.heightPercentage);
		btMesajOkuHotelLive.setLayoutParams(params8);
		
		LayoutParams params9 = (LayoutParams)btMesajOkuContact.getLayoutParams();
		params9.setMargins((int)(258f * SharedVariables.widthPercentage), (int)(350f * SharedVariables.heightPercentage), 0, 0);
		params9.width = (int)(52f * SharedVariables.widthPercentage);
		params9.height = (int)(50f * SharedVariables.heightPercentage);
		btMesajOkuContact.setLayoutParams(params9);
		
	}
	
	/**
	 * Runs a single server call off the UI thread. The String parameters are never read, and the
	 * other callbacks do nothing.
	 */
	class AsyncCallSetOtelMesajiOkundu extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			
			WebServiceCalls ws = new WebServiceCalls();
			
			// OtelId is stored as a string and parsed here. Any exception from the parse or the
			// call is raised on the worker thread, outside onCreate's try.
			ws.CallSetOtelMesajiOkundu(selectedMesaj.getPkId(), Integer.parseInt(SharedVariables.OtelId), SharedVariables.OdaID);
		
			return null;
		}

		/**
		 * Nothing is updated on the UI after the call; the read state shown locally was already
		 * set in onCreate.
		 */
		@Override
		protected void onPostExecute(Void result) {
			
		}

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		
		}
		
	}
}
