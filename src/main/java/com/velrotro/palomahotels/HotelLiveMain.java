/*
 * Shows a hotel guest menu screen. onCreate binds the seventeen buttons to one click handler,
 * scales their sizes and offsets by the SharedVariables screen ratios, and sets the header from
 * the name stored for the current hotel id. It then starts a background fetch of the room's
 * messages. onClick sends each button to another activity, and checks opening hours for room
 * service and a child count for the mini club before doing so. The async task turns the response
 * into Mesaj objects and stores them in SharedVariables.OtelMesajlari under the room id. It then
 * reports the unread count and hides the progress bar that onCreate made visible.
 */
package com.velrotro.palomahotels;

import android.annotation.SuppressLint;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implementing View.OnClickListener lets every button register this activity, so one onClick
 * handles all of them by view id.
 */
public class HotelLiveMain extends Activity implements View.OnClickListener{
	Button btHotelLiveMainHome;
	Button btHotelLiveMainHotels;
	Button btHotelLiveMainSocialHub;
	Button btHotelLiveMainBack;
	Button btHotelLiveMainQuit;
	Button btHotelLiveMainRooms;
	Button btHotelLiveMainFacilities;
	Button btHotelLiveMainActivities;
	Button btHotelLiveMainHotelLive;
	Button btHotelLiveMainContact;
	Button btHotelLiveMainRoomService;
	Button btHotelLiveMainAlacarte;
	Button btHotelLiveMainMessages;
	Button btHotelLiveMainFolio;
	Button btHotelLiveMainDailyEvents;
	Button btHotelLiveMainMessageToOtel;
	Button btHotelLiveMiniClubLive;
	/**
	 * Made visible at the start of onCreate and hidden only in
	 * AsyncCallGetOtelMessages.onPostExecute, so it shows while messages load.
	 */
	ProgressBar pbHotelLiveMain;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before any findViewById below, or every lookup returns null and
		// the first setVisibility call throws.
		setContentView(R.layout.hotellivemain);
		try{
			pbHotelLiveMain = (ProgressBar) findViewById(R.id.pbHotelLiveMain);
			pbHotelLiveMain.setVisibility(View.VISIBLE);

			btHotelLiveMainHome = (Button) findViewById(R.id.btHotelLiveMainHome);
			btHotelLiveMainHome.setOnClickListener(this);

			btHotelLiveMainHotels = (Button) findViewById(R.id.btHotelLiveMainHotels);
			btHotelLiveMainHotels.setOnClickListener(this);
			
			btHotelLiveMainSocialHub = (Button) findViewById(R.id.btHotelLiveMainSocialHub);
			btHotelLiveMainSocialHub.setOnClickListener(this);
			
			btHotelLiveMainBack = (Button) findViewById(R.id.btHotelLiveMainBack);
			btHotelLiveMainBack.setOnClickListener(this);
			
			btHotelLiveMainQuit = (Button) findViewById(R.id.btHotelLiveMainQuit);
			btHotelLiveMainQuit.setOnClickListener(this);
					
			btHotelLiveMainRooms = (Button) findViewById(R.id.btHotelLiveMainRooms);
			btHotelLiveMainRooms.setOnClickListener(this);
			
			btHotelLiveMainActivities = (Button) findViewById(R.id.btHotelLiveMainActivities);
			btHotelLiveMainActivities.setOnClickListener(this);

			btHotelLiveMainFacilities = (Button) findViewById(R.id.btHotelLiveMainFacilities);
			btHotelLiveMainFacilities.setOnClickListener(this);
			
			btHotelLiveMainHotelLive = (Button) findViewById(R.id.btHotelLiveMainHotelLive);
			btHotelLiveMainHotelLive.setOnClickListener(this);
	
			btHotelLiveMainContact = (Button) findViewById(R.id.btHotelLiveMainContact);
			btHotelLiveMainContact.setOnClickListener(this);

			btHotelLiveMainRoomService = (Button) findViewById(R.id.btHotelLiveMainRoomService);
			btHotelLiveMainRoomService.setOnClickListener(this);
			
			btHotelLiveMainAlacarte = (Button) findViewById(R.id.btHotelLiveMainAlacarte);
			btHotelLiveMainAlacarte.setOnClickListener(this);
			
			btHotelLiveMainMessages = (Button) findViewById(R.id.btHotelLiveMainMessages);
			btHotelLiveMainMessages.setOnClickListener(this);
	
			btHotelLiveMainFolio = (Button) findViewById(R.id.btHotelLiveMainFolio);
			btHotelLiveMainFolio.setOnClickListener(this);
			
			btHotelLiveMainDailyEvents = (Button) findViewById(R.id.btHotelLiveMainDailyEvents);
			btHotelLiveMainDailyEvents.setOnClickListener(this);
			
			btHotelLiveMainMessageToOtel = (Button) findViewById(R.id.btHotelLiveMainMessageToOtel);
			btHotelLiveMainMessageToOtel.setOnClickListener(this);
			
			btHotelLiveMiniClubLive = (Button) findViewById(R.id.btHotelLiveMiniClubLive);
			btHotelLiveMiniClubLive.setOnClickListener(this);
	
			// Must come after every button field is assigned, because ArrangeScreenPositions reads
			// each button's layout params.
			ArrangeScreenPositions();

			TextView tvHotelLiveMainHeader = (TextView)findViewById(R.id.tvHotelLiveMainHeader); 
			// OtelId is a String key here and is parsed as an int for the web service call in
			// doInBackground.
			tvHotelLiveMainHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
			
			// Started last, so the progress bar field is already set when onPostExecute hides it.
			AsyncCallGetOtelMessages task = new AsyncCallGetOtelMessages();
	        task.execute();

		}
		catch(Exception e){
		}
	}

	public void onClick(View v) {
		// Dispatches on the clicked view's id. An id with no case falls through the switch and
		// does nothing.
		switch (v.getId()) {
		case R.id.btHotelLiveMainHome:
			Intent i = new Intent(v.getContext(), MainPage.class);
			startActivity(i);
			break;
		case R.id.btHotelLiveMainHotels:
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
			startActivity(iHotels);
			break;
		case R.id.btHotelLiveMainSocialHub:
			Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
			startActivity(iSocialHub);
			break;
		case R.id.btHotelLiveMainBack:
			// Calls the Activity default back handling directly, the same as pressing the system
			// back key.
			super.onBackPressed();
			break;
		case R.id.btHotelLiveMainQuit:
			// Asks for confirmation before leaving. Yes starts HotelLiveGiris but does not finish
			// this activity, so it stays on the back stack. No only closes the dialog.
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
			    public void onClick(DialogInterface dialog, int id) {
			        dialog.cancel();
			    }
			});
			AlertDialog alert = builder.create();
			alert.show();
			break;
		case R.id.btHotelLiveMainRoomService:
			// HOUR_OF_DAY gives 0 to 23 in the device's default time zone, and minutes are
			// ignored.
			Calendar c = Calendar.getInstance(); 
			int hour = c.get(Calendar.HOUR_OF_DAY);
			// A start and end of 0 together mean room service is closed, and no activity starts.
			if(SharedVariables.OdaServisiBaslangic==0 && SharedVariables.OdaServisiBitis==0)
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.RoomServiceClosed), Toast.LENGTH_SHORT).show();
			else
			{
				// Both bounds are inclusive whole hours. With a start of 9 and an end of 22, the
				// time 22:45 passes (hour 22) and 23:05 is rejected. The range does not wrap past
				// midnight, so a start of 22 and an end of 2 rejects every hour.
				if(hour>=SharedVariables.OdaServisiBaslangic && hour<=SharedVariables.OdaServisiBitis)
				{
					Intent iRoomService = new Intent(v.getContext(), RoomServiceGiris.class);
					startActivity(iRoomService);
				}
				else
				{
			    	// The #bas and #bit placeholders in the resource string are replaced with the
			    	// start and end hours, for example 9 and 22.
			    	String msg = getResources().getString(R.string.RoomServiceError);
			    	msg=msg.replace("#bas", String.valueOf(SharedVariables.OdaServisiBaslangic));
			    	msg=msg.replace("#bit", String.valueOf(SharedVariables.OdaServisiBitis));
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.btHotelLiveMainAlacarte:
			Intent iAlacarte = new Intent(v.getContext(), AlacarteGiris.class);
			startActivity(iAlacarte);
			break;
		case R.id.btHotelLiveMainMessages:
			Intent iMesajlar = new Intent(v.getContext(), Mesajlar.class);
			startActivity(iMesajlar);
			break;
		case R.id.btHotelLiveMainFolio:
			Intent iFolio = new Intent(v.getContext(), FolyoDokumu.class);
			startActivity(iFolio);
			break;
		case R.id.btHotelLiveMainDailyEvents:
			Intent iDailyEvents = new Intent(v.getContext(), DailyEvents.class);
			startActivity(iDailyEvents);
			break;
		case R.id.btHotelLiveMainMessageToOtel:
			Intent iMessageToOtel = new Intent(v.getContext(), MessageToOtel.class);
			startActivity(iMessageToOtel);
			break;
		case R.id.btHotelLiveMiniClubLive:
			// The mini club opens only when the room's child count is above zero. Zero or a
			// negative value shows an error toast instead.
			if(SharedVariables.OdaChdSayisi >0){
				Intent iMiniClubLive = new Intent(v.getContext(), MiniClubLive.class);
				startActivity(iMiniClubLive);
			}
			else
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.MiniClubError), Toast.LENGTH_SHORT).show();
			break;
		case R.id.btHotelLiveMainRooms:
			Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
			startActivity(iRooms);
			break;
		case R.id.btHotelLiveMainFacilities:
			Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
			startActivity(iFacilities);
			break;
		case R.id.btHotelLiveMainActivities:
			Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
			startActivity(iActivity);
			break;
		case R.id.btHotelLiveMainContact:
			Intent iContact = new Intent(v.getContext(), HotelContact.class);
			startActivity(iContact);
			break;
		}
	}
	
	/**
	 * Scales fixed design sizes to the screen by multiplying by widthPercentage or
	 * heightPercentage and truncating with an int cast. For example, with a heightPercentage of
	 * 1.5, 105 becomes 157.5 and then 157 pixels.
	 */
	private void ArrangeScreenPositions()
	{
		// These plain params objects are changed in place without a setLayoutParams call. The
		// RelativeLayout params further down are passed back with setLayoutParams.
		ViewGroup.LayoutParams vgParams; 
		vgParams = btHotelLiveMainHome.getLayoutParams();
		vgParams.width =(int)(104 * SharedVariables.widthPercentage);
		vgParams.height =(int)(20 * SharedVariables.heightPercentage);
		vgParams = btHotelLiveMainHotels.getLayoutParams();
		vgParams.width =(int)(108 * SharedVariables.widthPercentage);
		vgParams.height =(int)(20 * SharedVariables.heightPercentage);
		vgParams = btHotelLiveMainSocialHub.getLayoutParams();
		vgParams.width =(int)(104 * SharedVariables.widthPercentage);
		vgParams.height =(int)(20 * SharedVariables.heightPercentage);
		ImageView ivHotelLiveMainHeader = (ImageView) findViewById(R.id.ivHotelLiveMainHeader);
		vgParams = ivHotelLiveMainHeader.getLayoutParams();
		vgParams.height =(int)(20 * SharedVariables.heightPercentage);
		ImageView ivHotelLiveMainMiddle = (ImageView) findViewById(R.id.ivHotelLiveMainMiddle);
		vgParams = ivHotelLiveMainMiddle.getLayoutParams();
		vgParams.height =(int)(30 * SharedVariables.heightPercentage);
		vgParams = btHotelLiveMainBack.getLayoutParams();
		vgParams.width =(int)(42 * SharedVariables.widthPercentage);
		vgParams.height =(int)(21 * SharedVariables.heightPercentage);
		vgParams = btHotelLiveMainQuit.getLayoutParams();
		vgParams.width =(int)(40 * SharedVariables.widthPercentage);
		vgParams.height =(int)(20 * SharedVariables.heightPercentage);
		RelativeLayout rlHotelLiveMain = (RelativeLayout) findViewById(R.id.rlHotelLiveMain);
		vgParams = rlHotelLiveMain.getLayoutParams();
		vgParams.height =(int)(410 * SharedVariables.heightPercentage);
        // The cast needs the button's parent to be a RelativeLayout. Otherwise a
        // ClassCastException is thrown, which the try in onCreate swallows.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btHotelLiveMainRoomService.getLayoutParams();
        // The seven menu buttons stack at top margins 5, 55, 105 and so on up to 305, in steps of
        // 50. Each is 40 high, which leaves a 10 unit gap before scaling.
        params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(5 * SharedVariables.heightPercentage), 0, 0);
        params.width =(int)(300 * SharedVariables.widthPercentage); 
        params.height =(int)(40 * SharedVariables.heightPercentage); 
        btHotelLiveMainRoomService.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) btHotelLiveMainAlacarte.getLayoutParams();
        params1.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(55 * SharedVariables.heightPercentage), 0, 0);
        params1.width =(int)(300 * SharedVariables.widthPercentage); 
        params1.height =(int)(40 * SharedVariables.heightPercentage); 
        btHotelLiveMainAlacarte.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) btHotelLiveMainMessages.getLayoutParams();
        params2.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(105 * SharedVariables.heightPercentage), 0, 0);
        params2.width =(int)(300 * SharedVariables.widthPercentage); 
        params2.height =(int)(40 * SharedVariables.heightPercentage); 
        btHotelLiveMainMessages.setLayoutParams(params2);
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) btHotelLiveMainFolio.getLayoutParams();
        params3.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(155 * SharedVariables.heightPercentage), 0, 0);
        params3.width =(int)(300 * SharedVariables.widthPercentage); 
        params3.height =(int)(40 * SharedVariables.heightPercentage); 
        btHotelLiveMainFolio.setLayoutParams(params3);
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) btHotelLiveMainDailyEvents.getLayoutParams();
        params4.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(205 * SharedVariables.heightPercentage), 0, 0);
        params4.width =(int)(300 * SharedVariables.widthPercentage); 
        params4.height =(int)(40 * SharedVariables.heightPercentage); 
        btHotelLiveMainDailyEvents.setLayoutParams(params4);
        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) btHotelLiveMainMessageToOtel.getLayoutParams();
        params5.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(255 * SharedVariables.heightPercentage), 0, 0);
        params5.width =(int)(300 * SharedVariables.widthPercentage); 
        params5.height =(int)(40 * SharedVariables.heightPercentage); 
        btHotelLiveMainMessageToOtel.setLayoutParams(params5);
        RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) btHotelLiveMiniClubLive.getLayoutParams();
        params6.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(305 * SharedVariables.heightPercentage), 0, 0);
        params6.width =(int)(300 * SharedVariables.widthPercentage); 
        params6.height =(int)(40 * SharedVariables.heightPercentage); 
        btHotelLiveMiniClubLive.setLayoutParams(params6);
		ImageView ivHotelLiveMainFooter = (ImageView) findViewById(R.id.ivHotelLiveMainFooter);
		vgParams = ivHotelLiveMainFooter.getLayoutParams();
		vgParams.height =(int)(64 * SharedVariables.heightPercentage);
        RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) btHotelLiveMainRooms.getLayoutParams();
        // The five bottom buttons share a top margin of 350. Their left margins are 10, 72, 134,
        // 196 and 258, in steps of 62 for a width of 52, which leaves a 10 unit gap.
        params7.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params7.width =(int)(52 * SharedVariables.widthPercentage); 
        params7.height =(int)(50 * SharedVariables.heightPercentage); 
        btHotelLiveMainRooms.setLayoutParams(params7);
        RelativeLayout.LayoutParams params8 = (RelativeLayout.LayoutParams) btHotelLiveMainFacilities.getLayoutParams();
        params8.setMargins((int)(72 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params8.width =(int)(52 * SharedVariables.widthPercentage); 
        params8.height =(int)(50 * SharedVariables.heightPercentage); 
        btHotelLiveMainFacilities.setLayoutParams(params8);
        RelativeLayout.LayoutParams params9 = (RelativeLayout.LayoutParams) btHotelLiveMainActivities.getLayoutParams();
        params9.setMargins((int)(134 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params9.width =(int)(52 * SharedVariables.widthPercentage); 
        params9.height =(int)(50 * SharedVariables.heightPercentage); 
        btHotelLiveMainActivities.setLayoutParams(params9);
        RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams) btHotelLiveMainHotelLive.getLayoutParams();
        params10.setMargins((int)(196 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params10.width =(int)(52 * SharedVariables.widthPercentage); 
        params10.height =(int)(50 * SharedVariables.heightPercentage); 
        btHotelLiveMainHotelLive.setLayoutParams(params10);
        RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) btHotelLiveMainContact.getLayoutParams();
        params11.setMargins((int)(258 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params11.width =(int)(52 * SharedVariables.widthPercentage); 
        params11.height =(int)(50 * SharedVariables.heightPercentage); 
        btHotelLiveMainContact.setLayoutParams(params11);
	}
	
    /**
     * doInBackground runs on a worker thread and only stores the response in resultString.
     * onPostExecute runs on the UI thread, where it can touch views and show toasts.
     */
    class AsyncCallGetOtelMessages extends AsyncTask<String, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute. It holds whatever
         * CallGetOtelMessages returned, null included.
         */
        String resultString;
        
    	@Override
    	protected Void doInBackground(String... params)
        {
    		WebServiceCalls ws = new WebServiceCalls();
            // The hotel id is parsed as an int here, and the room id is passed on unchanged.
            resultString = ws.CallGetOtelMessages(Integer.parseInt(SharedVariables.OtelId), SharedVariables.OdaID);
            return null;
        }
    	
        /**
         * publishProgress is never called, so this does nothing.
         */
        protected void onProgressUpdate(Void... values) {
        }

        @SuppressLint("SimpleDateFormat")
        protected void onPostExecute(Void result)
        {
        	try{
	    		// A null response throws here and lands in the catch, which still hides the
	    		// progress bar. An empty response skips parsing, so any list already stored for
	    		// this room is kept.
	    		if(resultString.length()!=0)
				{
	    			ArrayList<Mesaj> mesajList = new ArrayList<Mesaj>();
					int okunmamisMesajlar = 0; 
					// The response holds records separated by "###", and each record's fields are
					// separated by "&&&". Empty trailing fields are kept, so an empty read status
					// still gives six fields. A record with fewer than six fields, such as trailing
					// text after the last separator, is skipped, because indices 0 to 5 are read below.
					String[] parts = resultString.split("###");
					for (int i = 0; i < parts.length ; i++) {
						String[] fields = parts[i].split("&&&", -1);
						if(fields.length > 5)
						{
	       					// Date initialization
							Date islemZamani = new Date();
	       					// The pattern is day/month/year. A new formatter is built for each
	       					// record, and parsing uses the default lenient mode.
	       					SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy"); 
	       					try {
	       					    // If fields[4] cannot be parsed, islemZamani keeps the current
	       					    // time set just above, and the message is still added.
	       					    islemZamani = formatter.parse(fields[4]);
	       					} catch (ParseException ex) {
	       					    System.out.println("Exception "+ex);
	       					}
	       					// Only the exact text "1" marks a message as read. An empty field or
	       					// any other value counts as unread.
	       					Boolean okunmaDurumu = fields[5].equals("1");
							// fields[0] must be an integer. A non-numeric id throws
							// NumberFormatException, which drops to the outer catch, so no list is
							// stored and no toast is shown for the whole response.
							Mesaj m = new Mesaj(Integer.parseInt(fields[0]), fields[1], fields[2], fields[3], islemZamani, okunmaDurumu);
							if(!okunmaDurumu)
								okunmamisMesajlar++;
							mesajList.add(m);
						}
					}
					// Add messages list to shared variables
					SharedVariables.OtelMesajlari.put(SharedVariables.OdaID, mesajList);
					if(okunmamisMesajlar > 0)
					{
				    	// #count is replaced with the unread total, so three unread records give a
				    	// message with 3 in it. No toast is shown when every message is read.
				    	String msg = getResources().getString(R.string.UnreadMessages);
				    	msg=msg.replace("#count", String.valueOf(okunmamisMesajlar));
						Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
					}
				}
	    		// The progress bar is hidden on both the empty path and the parsed path.
	    		pbHotelLiveMain.setVisibility(View.GONE);
	    	}
        	catch(Exception e){
	    		// Any failure while parsing abandons the whole batch, and the only visible effect
	    		// is the hidden progress bar.
	    		pbHotelLiveMain.setVisibility(View.GONE);
	    	}
        }

        /**
         * Left empty because the progress bar is already made visible in onCreate before the task
         * starts.
         */
        @Override
        protected void onPreExecute() {
        }
    }
}
