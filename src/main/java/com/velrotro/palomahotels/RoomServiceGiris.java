/*
 * Shows the room-service welcome screen for the current hotel: it sizes its views for the screen,
 * shows a greeting and sends each button tap to another screen. onCreate binds the views and calls
 * ArrangeScreenPositions, then sets the header. It then either shows the greeting cached in
 * SharedVariables or starts AsyncCallGetMessageText. That task fetches the text into the same
 * shared field on a background thread, fills in the guest's details on the UI thread and hides the
 * progress bar. All state outside the views lives in SharedVariables statics.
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

public class RoomServiceGiris extends Activity implements View.OnClickListener {

	/**
	 * Visible from onCreate until a message is shown; both the cached branch and onPostExecute
	 * hide it only after setting the text.
	 */
	ProgressBar pbRoomServiceGiris;
	Button btRoomServiceGirisHome,btRoomServiceGirisHotels,btRoomServiceGirisSocialHub,btRoomServiceGirisBack,btRoomServiceGirisQuit,btRoomServiceGirisMenu,btRoomServiceGirisCart,btRoomServiceGirisRooms,btRoomServiceGirisFacilities,btRoomServiceGirisActivities,btRoomServiceGirisHotelLive,btRoomServiceGirisContact;
	TextView tvRoomServiceGirisMsg; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roomservicegiris);
		// Any exception in this block skips the rest of setup without any message, so views bound
		// after the failing step get no listener and the message logic does not run.
		try{
			pbRoomServiceGiris = (ProgressBar) findViewById(R.id.pbRoomServiceGiris);
			pbRoomServiceGiris.setVisibility(View.VISIBLE);
			btRoomServiceGirisActivities = (Button) findViewById(R.id.btRoomServiceGirisActivities);
			btRoomServiceGirisActivities.setOnClickListener(this);
			btRoomServiceGirisBack = (Button) findViewById(R.id.btRoomServiceGirisBack);
			btRoomServiceGirisBack.setOnClickListener(this);
			btRoomServiceGirisQuit= (Button) findViewById(R.id.btRoomServiceGirisQuit);
			btRoomServiceGirisQuit.setOnClickListener(this);
			btRoomServiceGirisFacilities = (Button) findViewById(R.id.btRoomServiceGirisFacilities);
			btRoomServiceGirisFacilities.setOnClickListener(this);
			btRoomServiceGirisHome = (Button) findViewById(R.id.btRoomServiceGirisHome);
			btRoomServiceGirisHome.setOnClickListener(this);
			btRoomServiceGirisHotelLive = (Button) findViewById(R.id.btRoomServiceGirisHotelLive);
			btRoomServiceGirisHotelLive.setOnClickListener(this);
			btRoomServiceGirisHotels = (Button) findViewById(R.id.btRoomServiceGirisHotels);
			btRoomServiceGirisHotels.setOnClickListener(this);
			btRoomServiceGirisRooms = (Button) findViewById(R.id.btRoomServiceGirisRooms);
			btRoomServiceGirisRooms.setOnClickListener(this);
			btRoomServiceGirisSocialHub = (Button) findViewById(R.id.btRoomServiceGirisSocialHub);
			btRoomServiceGirisSocialHub.setOnClickListener(this);
			btRoomServiceGirisContact = (Button) findViewById(R.id.btRoomServiceGirisContact);
			btRoomServiceGirisContact.setOnClickListener(this);
			btRoomServiceGirisMenu = (Button) findViewById(R.id.btRoomServiceGirisMenu);
			btRoomServiceGirisMenu.setOnClickListener(this);
			btRoomServiceGirisCart = (Button) findViewById(R.id.btRoomServiceGirisCart);
			btRoomServiceGirisCart.setOnClickListener(this);
			tvRoomServiceGirisMsg = (TextView) findViewById(R.id.tvRoomServiceGirisMsg);
			
			// Must run after every button and tvRoomServiceGirisMsg are bound, because it reads
			// their layout params; an earlier call would throw NullPointerException into the catch
			// below.
			ArrangeScreenPositions();
			
			TextView tvRoomServiceGirisHeader = (TextView) findViewById(R.id.tvRoomServiceGirisHeader);
			// The header is the entry of SharedVariables.OtelAdlari for the current
			// SharedVariables.OtelId.
			tvRoomServiceGirisHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));	
		
			// The message is fetched once per login and cached in
			// SharedVariables.OdaServisiGirisMsg. Later visits show the cached text, whose tags
			// onPostExecute has already replaced, and make no new call.
			if(SharedVariables.OdaServisiGirisMsg == null){
				// A fresh task is made on each visit because an AsyncTask instance can be executed
				// only once.
				AsyncCallGetMessageText task = new AsyncCallGetMessageText();
				task.execute();
			}
			else{
				tvRoomServiceGirisMsg.setText(SharedVariables.OdaServisiGirisMsg);
				pbRoomServiceGiris.setVisibility(View.GONE);
			}
		}
		catch(Exception err){
		}
	}

	@Override
	public void onClick(View v) {
		 // Each navigation case starts a new activity on top of this one; nothing here calls
		 // finish, so Back returns to this screen.
		 switch (v.getId()) {
		 case R.id.btRoomServiceGirisHome:
		 {
             Intent i = new Intent(v.getContext(), MainPage.class);
             startActivity(i);	
		 }
		 break;
		 case R.id.btRoomServiceGirisHotels:
		 {
             Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
             startActivity(iHotels);	
		 }
		 break;
		 case R.id.btRoomServiceGirisSocialHub:
		 {
             Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
             startActivity(iSocialHub);	
		 }
		 break;
		 case R.id.btRoomServiceGirisBack:
		 {
			 // Same behaviour as the hardware Back key.
			 super.onBackPressed();
		 }
		 break;
		 case R.id.btRoomServiceGirisQuit:
		 {
		        // The Yes choice opens HotelLiveGiris instead of closing anything; No only
		        // dismisses the dialog.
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
		        AlertDialog alertDialog = builder.create();
		        alertDialog.show();
		 }
		 break;
		 case R.id.btRoomServiceGirisMenu:
		 {
			 Intent iMenu = new Intent(v.getContext(), RoomServiceMenu.class);
		      startActivity(iMenu);	
		 }
		 break; 
		 case R.id.btRoomServiceGirisCart:
		 {
			 Intent iSepet = new Intent(v.getContext(), RoomServiceSepet.class);
		      startActivity(iSepet);	
		 }
		 break; 
		 case R.id.btRoomServiceGirisRooms:
		 {
			 Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
		      startActivity(iRooms);	
		 }
		 break; 
		 case R.id.btRoomServiceGirisFacilities:
		 {
			 Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
		      startActivity(iFacilities);	
		 }
		 break; 
		 case R.id.btRoomServiceGirisActivities:
		 {
			 Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
		      startActivity(iActivity);	
		 }
		 break; 
		 case R.id.btRoomServiceGirisHotelLive:
		 {
			 // Opens the HotelLiveGiris screen when OdaID is zero or negative (except -5) or the
			 // live hotel differs from the current one. Otherwise it opens HotelLiveMain.
			 // Examples: OdaID 0 leads to HotelLiveGiris. OdaID -5 with a matching hotel leads to
			 // HotelLiveMain. OdaID 12 with a different HotelLiveOtelId leads to HotelLiveGiris.
			 if((SharedVariables.OdaID <= 0 && SharedVariables.OdaID != -5) || SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId) == false){
			 	Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
			    startActivity(iLive);	
			 }
			 else{
				Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
				startActivity(iLive);	 
			 }
		 }
		 break; 
		 case R.id.btRoomServiceGirisContact:
		 {
			 Intent iContact = new Intent(v.getContext(), HotelContact.class);
		      startActivity(iContact);	
		 }
		 break; 
		 // Ids without a case are ignored.
		 default:
		 {

		 }
		 break;
		 }
	}
	
	/**
	 * Scales fixed design sizes by SharedVariables.widthPercentage and heightPercentage,
	 * truncating to int. For example, with widthPercentage 1.333 the Home button gets width
	 * (int)(104 * 1.333) = (int)138.6 = 138. Params changed without setLayoutParams still take
	 * effect because this runs in onCreate, before the first layout pass.
	 */
	private void ArrangeScreenPositions() {
		
		ViewGroup.LayoutParams vgParams = btRoomServiceGirisHome.getLayoutParams();
		vgParams.width= (int)(104 * SharedVariables.widthPercentage);
		vgParams.height= (int)(20 * SharedVariables.heightPercentage);

		vgParams = btRoomServiceGirisHotels.getLayoutParams();
		vgParams.width= (int)(108 * SharedVariables.widthPercentage);
		vgParams.height= (int)(20 * SharedVariables.heightPercentage);
		
		vgParams = btRoomServiceGirisSocialHub.getLayoutParams();
		vgParams.width= (int)(104 * SharedVariables.widthPercentage);
		vgParams.height= (int)(20 * SharedVariables.heightPercentage);
		
		// The header image only gets a height, so its width comes from the layout XML.
		ImageView ivRoomServiceGirisHeader= (ImageView) findViewById(R.id.ivRoomServiceGirisHeader);
		vgParams = ivRoomServiceGirisHeader.getLayoutParams();
		vgParams.height= (int)(20 * SharedVariables.heightPercentage);
		
		ImageView ivRoomServiceGirisMiddle= (ImageView) findViewById(R.id.ivRoomServiceGirisMiddle);
		vgParams = ivRoomServiceGirisMiddle.getLayoutParams();
		vgParams.height= (int)(30 * SharedVariables.heightPercentage);
		
		vgParams = btRoomServiceGirisBack.getLayoutParams();
		vgParams.width= (int)(42 * SharedVariables.widthPercentage);
		vgParams.height= (int)(21 * SharedVariables.heightPercentage);
		
		vgParams = btRoomServiceGirisQuit.getLayoutParams();
		vgParams.width= (int)(40 * SharedVariables.widthPercentage);
		vgParams.height= (int)(20 * SharedVariables.heightPercentage);
			
		// The middle area is 410 high in design units; the message, the Menu and Cart buttons and
		// the footer row are all placed inside it by top margins.
		RelativeLayout rlRoomServiceGiris= (RelativeLayout) findViewById(R.id.rlRoomServiceGiris);
		vgParams = rlRoomServiceGiris.getLayoutParams();
		vgParams.height= (int)(410 * SharedVariables.heightPercentage);

		// The cast requires tvRoomServiceGirisMsg to sit in a RelativeLayout. Margins place it at
		// (10, 10) from the parent's top-left, with a size of 300 by 210.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tvRoomServiceGirisMsg.getLayoutParams();
		params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(10 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(300 * SharedVariables.widthPercentage);
		params.height= (int)(210 * SharedVariables.heightPercentage);
    	tvRoomServiceGirisMsg.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams)btRoomServiceGirisMenu.getLayoutParams();
		// Menu's top of 240 puts it 20 units below the message, whose top 10 plus height 210 ends
		// at 220.
		params.setMargins((int)(60 * SharedVariables.widthPercentage), (int)(240 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(200 * SharedVariables.widthPercentage);
		params.height= (int)(40 * SharedVariables.heightPercentage);
    	btRoomServiceGirisMenu.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams)btRoomServiceGirisCart.getLayoutParams();
		// Cart's top of 290 is Menu's 240 plus its 40 height plus a 10 gap.
		params.setMargins((int)(60 * SharedVariables.widthPercentage), (int)(290 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(200 * SharedVariables.widthPercentage);
		params.height= (int)(40 * SharedVariables.heightPercentage);
    	btRoomServiceGirisCart.setLayoutParams(params);
    	
    	ImageView ivRoomServiceGirisFooter= (ImageView) findViewById(R.id.ivRoomServiceGirisFooter);
		vgParams = ivRoomServiceGirisFooter.getLayoutParams();
		vgParams.height= (int)(64 * SharedVariables.heightPercentage);
		
		// The five footer buttons are 52 wide with left edges at 10, 72, 134, 196 and 258, a step
		// of 62 (52 plus a 10 gap). The last button ends at 310, matching the message's right
		// edge.
		params = (RelativeLayout.LayoutParams)btRoomServiceGirisRooms.getLayoutParams();
		params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(52 * SharedVariables.widthPercentage);
		params.height= (int)(50 * SharedVariables.heightPercentage);
		btRoomServiceGirisRooms.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btRoomServiceGirisFacilities.getLayoutParams();
		params.setMargins((int)(72 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(52 * SharedVariables.widthPercentage);
		params.height= (int)(50 * SharedVariables.heightPercentage);
		btRoomServiceGirisFacilities.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams)btRoomServiceGirisActivities.getLayoutParams();
		params.setMargins((int)(134 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(52 * SharedVariables.widthPercentage);
		params.height= (int)(50 * SharedVariables.heightPercentage);
		btRoomServiceGirisActivities.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btRoomServiceGirisHotelLive.getLayoutParams();
		params.setMargins((int)(196 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(52 * SharedVariables.widthPercentage);
		params.height= (int)(50 * SharedVariables.heightPercentage);
		btRoomServiceGirisHotelLive.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams)btRoomServiceGirisContact.getLayoutParams();
		params.setMargins((int)(258 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
		params.width= (int)(52 * SharedVariables.widthPercentage);
		params.height= (int)(50 * SharedVariables.heightPercentage);
		btRoomServiceGirisContact.setLayoutParams(params);
		
	}
	
	/**
	 * A non-static inner class, so onPostExecute can reach tvRoomServiceGirisMsg and
	 * pbRoomServiceGiris of the activity that started it.
	 */
	class AsyncCallGetMessageText extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(String... params) {

	        WebServiceCalls wsUtil = new WebServiceCalls();
	        // The result goes straight into the shared field and the task returns nothing. Until
	        // this call returns the field is still null, so another visit in the meantime starts a
	        // second fetch.
	        SharedVariables.OdaServisiGirisMsg = wsUtil.CallGetMessageText(5);
	        // doInBackground cannot manipulate the UI, so pass all response data forward

			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

		@Override
		protected void onPostExecute(Void result) {
			// Any exception here is swallowed; the text and progress bar are then left as they
			// were.
			try{
				// A null response becomes an empty string, so the text is cleared. An empty
				// message is not kept (below), so the next visit fetches it again.
				if(SharedVariables.OdaServisiGirisMsg == null)
					SharedVariables.OdaServisiGirisMsg = "";
				//replace tags in the text with information
				
				SharedVariables.OdaServisiGirisMsg = SharedVariables.OdaServisiGirisMsg.replace("#name", SharedVariables.Adi);
				// String.replace swaps every literal occurrence, not a regex. If any shared value
				// used here is null, replace throws NullPointerException. The catch then skips the
				// rest, so the text is never set and the progress bar stays visible.
				SharedVariables.OdaServisiGirisMsg = SharedVariables.OdaServisiGirisMsg.replace("#surname", SharedVariables.Soyadi);
				SharedVariables.OdaServisiGirisMsg = SharedVariables.OdaServisiGirisMsg.replace("#birthdate", SharedVariables.DogumTarihi);
				SharedVariables.OdaServisiGirisMsg = SharedVariables.OdaServisiGirisMsg.replace("#roomnumber", SharedVariables.OdaNo);

				// The check-in and check-out values go through SharedVariables.KonaklamaTarihi
				// with the application context, and its returned string replaces each #cindate and
				// #coutdate.
				String cindate = SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.GirisTarihi);
				SharedVariables.OdaServisiGirisMsg = SharedVariables.OdaServisiGirisMsg.replace("#cindate", cindate);
				String coutdate = SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.CikisTarihi);
				SharedVariables.OdaServisiGirisMsg = SharedVariables.OdaServisiGirisMsg.replace("#coutdate", coutdate);
				
				// The text is shown before the emptiness check, so resetting the cached value to
				// null below does not change what is displayed.
				tvRoomServiceGirisMsg.setText(SharedVariables.OdaServisiGirisMsg);
				if (SharedVariables.OdaServisiGirisMsg.isEmpty())
					SharedVariables.OdaServisiGirisMsg = null;
				// Reached only when every replacement succeeded.
				pbRoomServiceGiris.setVisibility(View.GONE);
			}
			catch(Exception err){
			}
		}
	}

}
