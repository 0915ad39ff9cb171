/*
 * Shows the description of one à la carte restaurant of a hotel and collects adult and child
 * counts for booking it, alongside header and footer buttons that open other screens. onCreate
 * reads the restaurant index and hotel id from the intent extras, fills the views from
 * SharedVariables and scales every view through ArrangeScreenPositions. A click on the reservation
 * button checks the counts: a total within SharedVariables.OdaKisiSayisi starts
 * AsyncCallSetAlacarteReservation, which calls the web service off the UI thread and then shows a
 * toast or opens the result screen, while a larger total moves on to AlacarteEkOdalar. The task
 * reads restoranIndex and otelId from the activity, so onCreate must have set them before any
 * click.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One listener serves every button; onClick picks the action from the clicked view's id.
 */
public class AlacarteRestoranDetayi extends Activity implements View.OnClickListener {

	int				restoranIndex;
	/**
	 * Hotel id taken from the intent; it keys SharedVariables.AlacarteRestoranlar here, in the
	 * task and in the extras passed to AlacarteEkOdalar.
	 */
	String			otelId;
	/**
	 * Hidden when the screen opens and shown only while a reservation call is running.
	 */
	ProgressBar		pbAlacarteRestoranDetayi;
	Button			btAlacarteRestoranDetayiActivities,
					btAlacarteRestoranDetayiBack,
					btAlacarteRestoranDetayiQuit,
					btAlacarteRestoranDetayiFacilities,
					btAlacarteRestoranDetayiHome,
					btAlacarteRestoranDetayiHotelLive,
					btAlacarteRestoranDetayiHotels,
					btAlacarteRestoranDetayiRezervasyon,
					btAlacarteRestoranDetayiRooms,
					btAlacarteRestoranDetayiSocialHub,
					btAlacarteRestoranDetayiContact;

	TextView		tvAlacarteRestoranDetayiDetay,
					tvAlacarteRestoranDetayiAdult,
					tvAlacarteRestoranDetayiChild;

	/**
	 * Both fields are prefilled from the room's counts in onCreate and are read as trimmed text on
	 * the reservation click, where an empty field counts as zero.
	 */
	EditText		etAlacarteRestoranDetayiAdult,
					etAlacarteRestoranDetayiChild;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alacarterestorandetayi);
				
		Bundle b = getIntent().getExtras();
		// The index selects the restaurant within SharedVariables.AlacarteRestoranlar.get(otelId),
		// the list of the hotel the caller passes with it. It must be in range for that list. The
		// same index is read again by the reservation task and the result screen.
		restoranIndex = b.getInt("restoranIndex");
		otelId = b.getString("otelId");
		
		// The prompt for the number of persons is shown each time the screen is created, before
		// any input.
		Toast.makeText(getApplicationContext(), getResources().getString(R.string.NumberofPersons), Toast.LENGTH_LONG).show();
		
		pbAlacarteRestoranDetayi = (ProgressBar)findViewById(R.id.pbAlacarteRestoranDetayi);
		pbAlacarteRestoranDetayi.setVisibility(ProgressBar.GONE);
		
		btAlacarteRestoranDetayiActivities = (Button)findViewById(R.id.btAlacarteRestoranDetayiActivities);
		btAlacarteRestoranDetayiActivities.setOnClickListener(this);
		btAlacarteRestoranDetayiBack = (Button)findViewById(R.id.btAlacarteRestoranDetayiBack);
		btAlacarteRestoranDetayiBack.setOnClickListener(this);
		btAlacarteRestoranDetayiQuit = (Button)findViewById(R.id.btAlacarteRestoranDetayiQuit);
		btAlacarteRestoranDetayiQuit.setOnClickListener(this);
		btAlacarteRestoranDetayiFacilities = (Button)findViewById(R.id.btAlacarteRestoranDetayiFacilities);
		btAlacarteRestoranDetayiFacilities.setOnClickListener(this);				
		btAlacarteRestoranDetayiHome = (Button)findViewById(R.id.btAlacarteRestoranDetayiHome);
		btAlacarteRestoranDetayiHome.setOnClickListener(this);
		btAlacarteRestoranDetayiHotelLive = (Button)findViewById(R.id.btAlacarteRestoranDetayiHotelLive);
		btAlacarteRestoranDetayiHotelLive.setOnClickListener(this);
		btAlacarteRestoranDetayiHotels = (Button)findViewById(R.id.btAlacarteRestoranDetayiHotels);
		btAlacarteRestoranDetayiHotels.setOnClickListener(this);
		btAlacarteRestoranDetayiRooms = (Button)findViewById(R.id.btAlacarteRestoranDetayiRooms);
		btAlacarteRestoranDetayiRooms.setOnClickListener(this);
		btAlacarteRestoranDetayiSocialHub = (Button)findViewById(R.id.btAlacarteRestoranDetayiSocialHub);
		btAlacarteRestoranDetayiSocialHub.setOnClickListener(this);
		btAlacarteRestoranDetayiContact = (Button)findViewById(R.id.btAlacarteRestoranDetayiContact);
		btAlacarteRestoranDetayiContact.setOnClickListener(this);
		btAlacarteRestoranDetayiRezervasyon = (Button)findViewById(R.id.btAlacarteRestoranDetayiRezervasyon);
		btAlacarteRestoranDetayiRezervasyon.setOnClickListener(this);
		
		TextView tvAlacarteRestoranDetayiHeader = (TextView)findViewById(R.id.tvAlacarteRestoranDetayiHeader);
		// The header name is looked up with the global SharedVariables.OtelId, not with the otelId
		// extra used for the restaurant list.
		tvAlacarteRestoranDetayiHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
		
		tvAlacarteRestoranDetayiDetay = (TextView)findViewById(R.id.tvAlacarteRestoranDetayiDetay);
		tvAlacarteRestoranDetayiDetay.setText(SharedVariables.AlacarteRestoranlar.get(otelId).get(restoranIndex).getDetayAciklama());
		
		tvAlacarteRestoranDetayiAdult = (TextView)findViewById(R.id.tvAlacarteRestoranDetayiAdult);
		etAlacarteRestoranDetayiAdult = (EditText)findViewById(R.id.etAlacarteRestoranDetayiAdult);
		// The counts start from SharedVariables.OdaAdlSayisi and OdaChdSayisi, so the user begins
		// with the room's adults and children and may change them.
		etAlacarteRestoranDetayiAdult.setText(String.valueOf(SharedVariables.OdaAdlSayisi));
		tvAlacarteRestoranDetayiChild = (TextView)findViewById(R.id.tvAlacarteRestoranDetayiChild);
		etAlacarteRestoranDetayiChild = (EditText)findViewById(R.id.etAlacarteRestoranDetayiChild);
		etAlacarteRestoranDetayiChild.setText(String.valueOf(SharedVariables.OdaChdSayisi));
		
		// Runs after every field has been looked up, since it reads and changes the layout params
		// of those views.
		ArrangeScreenPositions();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {

		case R.id.btAlacarteRestoranDetayiHome: {
			Intent i = new Intent(v.getContext(), MainPage.class);
			startActivity(i);
			break;
		}		

		case R.id.btAlacarteRestoranDetayiHotels: {
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
			startActivity(iHotels);
			break;
		}		

		case R.id.btAlacarteRestoranDetayiSocialHub: {
			Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
			startActivity(iSocialHub);
			break;
		}
		
		case R.id.btAlacarteRestoranDetayiBack: {
			// Back uses the activity's default back handling, which finishes this screen and
			// returns to the one below it.
			super.onBackPressed();
			break;
		}		
		
		case R.id.btAlacarteRestoranDetayiQuit: {
			// Quit asks for confirmation first; Yes opens HotelLiveGiris and No only cancels the
			// dialog, leaving this screen as it was.
			AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
			builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg)); 
			builder.setTitle(getResources().getString(R.string.Exit));
			builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent iLive = new Intent(getApplicationContext(), HotelLiveGiris.class);
					startActivity(iLive);
				}});

			builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {  
				public void onClick(DialogInterface dialog, int which) { 
					dialog.cancel();
					return;
				}});

		    AlertDialog alert = builder.create();
		    alert.show();
			break;
		}
		
		case R.id.btAlacarteRestoranDetayiRezervasyon: {
			try {
				// Both counts start at zero, so an empty field stays zero; a field that is not a
				// whole number sets err and shows its own toast, and since both fields are
				// checked, both toasts can appear.
				int adl = 0, chd = 0;
				boolean err = false;
				if (!etAlacarteRestoranDetayiAdult.getText().toString().trim().equals(""))
					try {
						adl = Integer.parseInt(etAlacarteRestoranDetayiAdult.getText().toString().trim());
					} catch (NumberFormatException n) {
						err = true;
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.AdlError), Toast.LENGTH_SHORT).show();
					}
				if (!etAlacarteRestoranDetayiChild.getText().toString().trim().equals(""))
					try {
						chd = Integer.parseInt(etAlacarteRestoranDetayiChild.getText().toString().trim());
					} catch (NumberFormatException n) {
						err = true;
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.ChdError), Toast.LENGTH_SHORT).show();
					}

				if (!err) {
					// With OdaKisiSayisi at 4: 0 and 0 give 0, so only the prompt is shown; 2 and
					// 1 give 3, within 4, so the reservation task starts; 3 and 2 give 5, above 4,
					// so the extra rooms screen opens.
					if ( ( adl + chd ) <= 0)
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.NumberofPersons), Toast.LENGTH_LONG).show();    
					else if ( ( adl + chd ) <= SharedVariables.OdaKisiSayisi ) {
						// The bar stays visible, and the button disabled, while the reservation
						// call runs, until onPostExecute.
						pbAlacarteRestoranDetayi.setVisibility(ProgressBar.VISIBLE);
						// Disabling the button stops a second task from starting while one is
						// running; onPostExecute enables it again.
						btAlacarteRestoranDetayiRezervasyon.setEnabled(false);
						AsyncCallSetAlacarteReservation task = new AsyncCallSetAlacarteReservation();
						// The trimmed texts are passed rather than the parsed ints, so the task
						// parses them again and receives the same values checked here.
						task.execute(etAlacarteRestoranDetayiAdult.getText().toString().trim(), etAlacarteRestoranDetayiChild.getText().toString().trim());
					}
					else {
						// The extra rooms screen receives the same restaurant index and hotel id
						// so it can book the same restaurant.
						Intent iAlacarteEkOdalar = new Intent(this, AlacarteEkOdalar.class);
						Bundle b = new Bundle();
						b.putInt("restoranIndex", restoranIndex);
						b.putString("otelId", otelId);
						// The first room is handed over as filled to capacity with adults and no
						// children, and the remaining persons are placed on the next screen.
						b.putInt("ilkOdaAdl", SharedVariables.OdaKisiSayisi);
						b.putInt("ilkOdaChd", 0);
						iAlacarteEkOdalar.putExtras(b);
						startActivity(iAlacarteEkOdalar);
					}
				}
			} catch (Exception e) {
			}
			break;
		}
		
		case R.id.btAlacarteRestoranDetayiRooms: {
			Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
			startActivity(iRooms);
			break;
		}
		
		case R.id.btAlacarteRestoranDetayiFacilities: {
			Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
			startActivity(iFacilities);
			break;
		}
		
		case R.id.btAlacarteRestoranDetayiActivities: {
			Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
			startActivity(iActivity);
			break;
		}
		
		case R.id.btAlacarteRestoranDetayiHotelLive: {				
			// HotelLiveMain opens only when OdaID is positive or equals -5 and the Hotel Live
			// hotel matches the current SharedVariables.OtelId; otherwise the HotelLiveGiris
			// screen opens.
			if (((SharedVariables.OdaID > 0) || SharedVariables.OdaID == -5 ) && SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId) ) {
				Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
				startActivity(iLive);
			}
			else {	
				Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
				startActivity(iLive);
			}
			break;
		}			
		
		case R.id.btAlacarteRestoranDetayiContact: {
			Intent iContact = new Intent(v.getContext(), HotelContact.class);
			startActivity(iContact);
			break;
		}
		
		}
	}	
	
	//Sets the sizes and margins for the views in the screen
	private void ArrangeScreenPositions() {	
		// Every size and margin is a base value multiplied by SharedVariables.widthPercentage or
		// heightPercentage and truncated to int; with widthPercentage 1.5, the 104 width of the
		// Home button becomes 156.
		ViewGroup.LayoutParams vgParams;	
		
		//set height and width for Header buttons
		vgParams = btAlacarteRestoranDetayiHome.getLayoutParams();
		// These params are changed in place without setLayoutParams; the RelativeLayout children
		// further down also call setLayoutParams, which requests a new layout.
		vgParams.width = (int)(104*SharedVariables.widthPercentage);
		vgParams.height = (int)(20*SharedVariables.heightPercentage);		
		vgParams = btAlacarteRestoranDetayiHotels.getLayoutParams();
		vgParams.width = (int)(108*SharedVariables.widthPercentage);
		vgParams.height = (int)(20*SharedVariables.heightPercentage);		
		vgParams = btAlacarteRestoranDetayiSocialHub.getLayoutParams();
		vgParams.width = (int)(104*SharedVariables.widthPercentage);
		vgParams.height = (int)(20*SharedVariables.heightPercentage);
		
		//set height for header
		ImageView ivAlacarteRestoranDetayiHeader = (ImageView)findViewById(R.id.ivAlacarteRestoranDetayiHeader);		
		vgParams = ivAlacarteRestoranDetayiHeader.getLayoutParams();
		vgParams.height = (int)(20*SharedVariables.heightPercentage);
		
		//set height for middle title		
		ImageView ivAlacarteRestoranDetayiMiddle = (ImageView)findViewById(R.id.ivAlacarteRestoranDetayiMiddle);		
		vgParams = ivAlacarteRestoranDetayiMiddle.getLayoutParams();
		vgParams.height = (int)(30*SharedVariables.heightPercentage);
		
		//set height and width for footer buttons
		vgParams = btAlacarteRestoranDetayiBack.getLayoutParams();
		vgParams.width = (int)(42*SharedVariables.widthPercentage);
		vgParams.height = (int)(21*SharedVariables.heightPercentage);		
		vgParams = btAlacarteRestoranDetayiQuit.getLayoutParams();
		vgParams.width = (int)(40*SharedVariables.widthPercentage);
		vgParams.height = (int)(20*SharedVariables.heightPercentage);
		
		//set content height
		RelativeLayout rlAlacarteRestoranDetayi = (RelativeLayout)findViewById(R.id.rlAlacarteRestoranDetayi);		
		vgParams = rlAlacarteRestoranDetayi.getLayoutParams();
		vgParams.height = (int)(410*SharedVariables.heightPercentage);
		
		// architecture detail text
		RelativeLayout.LayoutParams params = 
				(RelativeLayout.LayoutParams)tvAlacarteRestoranDetayiDetay.getLayoutParams();
		// Only left and top margins are set, so each child of the RelativeLayout is placed by a
		// scaled offset from the top-left corner of its parent.
		params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(10 * SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(300 * SharedVariables.widthPercentage);
		params.height = (int)(120 * SharedVariables.heightPercentage);
		tvAlacarteRestoranDetayiDetay.setLayoutParams(params);
		
		// architecture adult
		RelativeLayout.LayoutParams paramsAd = 
				(RelativeLayout.LayoutParams)tvAlacarteRestoranDetayiAdult.getLayoutParams();
		// The label spans 65 to 145 and its field starts at 155, leaving a 10 unit gap; the child
		// row sits 40 units lower at 200, so the 30 unit rows are 10 apart.
		paramsAd.setMargins((int)(65 * SharedVariables.widthPercentage), (int)(160 * SharedVariables.heightPercentage), 0, 0);			
		paramsAd.width = (int)(80 * SharedVariables.widthPercentage);
		paramsAd.height = (int)(30 * SharedVariables.heightPercentage);
		tvAlacarteRestoranDetayiAdult.setLayoutParams(paramsAd);

		RelativeLayout.LayoutParams paramsA = 
				(RelativeLayout.LayoutParams)etAlacarteRestoranDetayiAdult.getLayoutParams();
		paramsA.setMargins((int)(155 * SharedVariables.widthPercentage), (int)(160 * SharedVariables.heightPercentage), 0, 0);
		paramsA.width = (int)(80 * SharedVariables.widthPercentage);
		paramsA.height = (int)(30 * SharedVariables.heightPercentage);
		etAlacarteRestoranDetayiAdult.setLayoutParams(paramsA);
		
		// architecture child
		RelativeLayout.LayoutParams paramsChd = 
				(RelativeLayout.LayoutParams)tvAlacarteRestoranDetayiChild.getLayoutParams();
		paramsChd.setMargins((int)(65 * SharedVariables.widthPercentage), (int)(200 * SharedVariables.heightPercentage), 0, 0);
		paramsChd.width = (int)(80 * SharedVariables.widthPercentage);
		paramsChd.height = (int)(30 * SharedVariables.heightPercentage);
		tvAlacarteRestoranDetayiChild.setLayoutParams(paramsChd);

		RelativeLayout.LayoutParams paramsC = 
				(RelativeLayout.LayoutParams)etAlacarteRestoranDetayiChild.getLayoutParams();
		paramsC.setMargins((int)(155 * SharedVariables.widthPercentage), (int)(200 * SharedVariables.heightPercentage), 0, 0);
		paramsC.width = (int)(80 * SharedVariables.widthPercentage);
		paramsC.height = (int)(30 * SharedVariables.heightPercentage);
		etAlacarteRestoranDetayiChild.setLayoutParams(paramsC);

		// architecture rezervasyon
		RelativeLayout.LayoutParams paramsRez = 
				(RelativeLayout.LayoutParams)btAlacarteRestoranDetayiRezervasyon.getLayoutParams();
		// The reservation button starts at 250, 20 units below the child row, which ends at 230.
		paramsRez.setMargins((int)(70 * SharedVariables.widthPercentage), (int)(250 * SharedVariables.heightPercentage), 0, 0);
		paramsRez.width = (int)(180 * SharedVariables.widthPercentage);
		paramsRez.height = (int)(30 * SharedVariables.heightPercentage);
		btAlacarteRestoranDetayiRezervasyon.setLayoutParams(paramsRez);
		
		ImageView ivAlacarteRestoranDetayiFooter = (ImageView)findViewById(R.id.ivAlacarteRestoranDetayiFooter);
		vgParams = ivAlacarteRestoranDetayiFooter.getLayoutParams();
		vgParams.height = (int)(64*SharedVariables.heightPercentage);
		
		// architecture Rooms
		RelativeLayout.LayoutParams paramsRooms = 
				(RelativeLayout.LayoutParams)btAlacarteRestoranDetayiRooms.getLayoutParams();
		// The five footer buttons are each 52 wide at left margins of 10, 72, 134, 196 and 258, a
		// step of 62 that leaves 10 units between them; the last ends at 310.
		paramsRooms.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
		paramsRooms.width = (int)(52 * SharedVariables.widthPercentage);
		paramsRooms.height = (int)(50 * SharedVariables.heightPercentage);
		btAlacarteRestoranDetayiRooms.setLayoutParams(paramsRooms);
								
		// architecture Facilities
		RelativeLayout.LayoutParams paramsFacilities = 
				(RelativeLayout.LayoutParams)btAlacarteRestoranDetayiFacilities.getLayoutParams();
		paramsFacilities.setMargins((int)(72 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
		paramsFacilities.width = (int)(52 * SharedVariables.widthPercentage);
		paramsFacilities.height = (int)(50 * SharedVariables.heightPercentage);
		btAlacarteRestoranDetayiFacilities.setLayoutParams(paramsFacilities);
								
		// architecture Activities
		RelativeLayout.LayoutParams paramsActivities = 
				(RelativeLayout.LayoutParams)btAlacarteRestoranDetayiActivities.getLayoutParams();
		paramsActivities.setMargins((int)(134 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
		paramsActivities.width = (int)(52 * SharedVariables.widthPercentage);
		paramsActivities.height = (int)(50 * SharedVariables.heightPercentage);
		btAlacarteRestoranDetayiActivities.setLayoutParams(paramsActivities);
								
		// architecture Hotel Live
		RelativeLayout.LayoutParams paramsHotelLive = 
				(RelativeLayout.LayoutParams)btAlacarteRestoranDetayiHotelLive.getLayoutParams();
		paramsHotelLive.setMargins((int)(196 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
		paramsHotelLive.width = (int)(52 * SharedVariables.widthPercentage);
		paramsHotelLive.height = (int)(50 * SharedVariables.heightPercentage);
		btAlacarteRestoranDetayiHotelLive.setLayoutParams(paramsHotelLive);
								
		// architecture Contact
		RelativeLayout.LayoutParams paramsContact = 
				(RelativeLayout.LayoutParams)btAlacarteRestoranDetayiContact.getLayoutParams();
		paramsContact.setMargins((int)(258 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
		paramsContact.width = (int)(52 * SharedVariables.widthPercentage);
		paramsContact.height = (int)(50 * SharedVariables.heightPercentage);
		btAlacarteRestoranDetayiContact.setLayoutParams(paramsContact);
			}

	/*
	 * This class invokes the async call to web service
	 */
	class AsyncCallSetAlacarteReservation extends AsyncTask<String, Void, Void> {		
		/**
		 * Set by doInBackground and read by onPostExecute after it returns; it stays null if the
		 * web service call throws.
		 */
		String resultString;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(String... params) {
			// doInBackground runs on a worker thread, so it only reads shared state and stores the
			// reply, leaving all view changes to onPostExecute.
			WebServiceCalls ws = new WebServiceCalls();
			
			// an empty field counts as zero, as in the click handler
			String adlText = params[0];
			String chdText = params[1];
			// The texts the click checked, read on the UI thread and parsed again here.
			// Empty still means zero, matching the check in the click handler.
			int adl = adlText.equals("") ? 0 : Integer.parseInt(adlText);
			int chd = chdText.equals("") ? 0 : Integer.parseInt(chdText);

			// The details are the room number, an ampersand and the total persons; if OdaNo were
			// 215, with 2 adults and 1 child it would be "215&3".
			String rezervasyonDetaylari = SharedVariables.OdaNo + "&" + String.valueOf(adl + chd);				
			// otelId is kept as a string and used as the map key elsewhere. Here it is parsed to
			// an int, so it has to be numeric.
			resultString = ws.CallSetAlacarteReservation(Integer.parseInt(otelId), 
							SharedVariables.OdaID, 
							SharedVariables.AlacarteRestoranlar.get(otelId).get(restoranIndex).getRestoranKodu(), 
							rezervasyonDetaylari);
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			// The button is enabled before the try, so it comes back even when handling the reply
			// throws.
			btAlacarteRestoranDetayiRezervasyon.setEnabled(true);
			try
			{
				// An empty reply means no service connection; a null reply throws here and is
				// handled by the catch, which only hides the bar.
				if (resultString.length() != 0) {
					if (resultString.contains("###")) {
						// A reply that contains "###" is split and its third part is shown;
						// "a###b###c" shows "c", and a reply with fewer than three parts throws
						// and reaches the catch.
						String[] parts = resultString.split("###");
						Toast.makeText(getApplicationContext(), parts[2], Toast.LENGTH_SHORT).show();
					}
					else {
						// Any other non-empty reply counts as success and is passed whole as
						// "saat" to AlacarteSonuc, along with the restaurant's name.
						Intent iSonuc = new Intent(AlacarteRestoranDetayi.this, AlacarteSonuc.class);
						Bundle b = new Bundle();
						b.putString("saat", resultString);
						b.putString("restoranAdi", SharedVariables.AlacarteRestoranlar.get(otelId).get(restoranIndex).getTanimi());
						iSonuc.putExtras(b);
						startActivity(iSonuc);
					}
				}
				else
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();

				// The bar is hidden on both the normal path and the catch path, so it never stays
				// visible after the call.
				pbAlacarteRestoranDetayi.setVisibility(ProgressBar.GONE);
			}
			catch (Exception e) {
				pbAlacarteRestoranDetayi.setVisibility(ProgressBar.GONE);
			}
		}
	}
}
