/*
 * Shows a room service result screen for the selected hotel: it empties the shared cart list,
 * titles the page with the hotel's name, and sizes every view from the shared screen scale
 * factors. The top image name and the message text are cached in static fields. When a field is
 * null, a background task fetches it from the web service. Once the result is back on the UI
 * thread, the task shows it, and the message task first fills in the guest placeholders. The
 * buttons open the other hotel screens, and Back opens the cart screen.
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

import java.util.ArrayList;
import java.util.Locale;

public class RoomServiceSonuc extends Activity implements View.OnClickListener {

	/**
	 * All ten buttons register this activity as their click listener, so onClick tells them apart
	 * by view id.
	 */
	Button btRoomServiceSonucHome, btRoomServiceSonucHotels, btRoomServiceSonucSocialHub,
		 btRoomServiceSonucBack, btRoomServiceSonucQuit, btRoomServiceSonucRooms, btRoomServiceSonucFacilities, 
		 btRoomServiceSonucActivities, btRoomServiceSonucHotelLive, btRoomServiceSonucContact; 
	ImageView iVRoomServiceSonucTopImage;
	ProgressBar pbRoomServiceSonuc;
	TextView tvRoomServiceSonucMsg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.roomservicesonuc);
		
		// Catch errors
		try{
		
		// Recreate the cart list
		SharedVariables.Sepet = new ArrayList<SepetSatiri>();
			
		//Initialize progress bar
		pbRoomServiceSonuc = (ProgressBar) findViewById(R.id.pbRoomServiceSonuc);
		// The bar stays visible only while the image task runs. The cached-image branch and the
		// image task's onPostExecute hide it, and the message task never touches it.
		pbRoomServiceSonuc.setVisibility(View.VISIBLE);

		// Bottom Buttons
		btRoomServiceSonucActivities = (Button) findViewById(R.id.btRoomServiceSonucActivities);
		btRoomServiceSonucActivities.setOnClickListener(this);	
		btRoomServiceSonucBack = (Button) findViewById(R.id.btRoomServiceSonucBack);
		btRoomServiceSonucBack.setOnClickListener(this);	
		btRoomServiceSonucQuit = (Button) findViewById(R.id.btRoomServiceSonucQuit);
		btRoomServiceSonucQuit.setOnClickListener(this);	
		btRoomServiceSonucFacilities = (Button) findViewById(R.id.btRoomServiceSonucFacilities);
		btRoomServiceSonucFacilities.setOnClickListener(this);
		btRoomServiceSonucHome = (Button) findViewById(R.id.btRoomServiceSonucHome);
		btRoomServiceSonucHome.setOnClickListener(this);
		btRoomServiceSonucHotelLive = (Button) findViewById(R.id.btRoomServiceSonucHotelLive);
		btRoomServiceSonucHotelLive.setOnClickListener(this);	
		btRoomServiceSonucHotels = (Button) findViewById(R.id.btRoomServiceSonucHotels);
		btRoomServiceSonucHotels.setOnClickListener(this);	
		btRoomServiceSonucRooms = (Button) findViewById(R.id.btRoomServiceSonucRooms);
		btRoomServiceSonucRooms.setOnClickListener(this);
		btRoomServiceSonucSocialHub = (Button) findViewById(R.id.btRoomServiceSonucSocialHub);
		btRoomServiceSonucSocialHub.setOnClickListener(this);	
		btRoomServiceSonucContact = (Button) findViewById(R.id.btRoomServiceSonucContact);
		btRoomServiceSonucContact.setOnClickListener(this);	
		
		// Header
		iVRoomServiceSonucTopImage = (ImageView) findViewById(R.id.iVRoomServiceSonucTopImage);

		TextView tvRoomServiceSonucHeader = (TextView) findViewById(R.id.tvRoomServiceSonucHeader);
		// The header is keyed by the last selected hotel id, so it changes whenever OtelId points
		// at another hotel.
		tvRoomServiceSonucHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));	
		
		// Message Text
		tvRoomServiceSonucMsg = (TextView) findViewById(R.id.tvRoomServiceSonucMsg);

		// Set screen positions for various screen sizes
		ArrangeScreenPositions();
		
		// Get Images
		if (SharedVariables.OdaServisiSonucResmi == null)
		{
			// Fetch only when nothing is cached. The static field outlives this activity, so later
			// visits reuse the stored image name without calling the service.
			AsyncCallGetOdaServisiSonucResmi task = new AsyncCallGetOdaServisiSonucResmi();
			task.execute();
		}
		else 
		{
			int loader = R.drawable.logo640;
			ImageLoader imgLoader = new ImageLoader(getApplicationContext());
	        imgLoader.DisplayImage(SharedVariables.OdaServisiSonucResmi, loader, iVRoomServiceSonucTopImage);
	        // No task is pending on this branch, so the bar is hidden at once.
	        pbRoomServiceSonuc.setVisibility(View.GONE);
		}
		
		// Get Messages
		if (SharedVariables.OdaServisiSonucMsg == null)
		{
			// The cached text already has its placeholders filled in, so the else branch shows it
			// as is without substituting again.
			AsyncCallGetOdaServisiSonucMessage task = new AsyncCallGetOdaServisiSonucMessage();
			task.execute();
		}
		else
		{
			tvRoomServiceSonucMsg.setText(SharedVariables.OdaServisiSonucMsg);			
		}
		
		// Catch errors
		} catch (Exception e){}
		
	}
	
	@Override
	public void onClick(View v) {

		// Each navigation case starts a new activity and none calls finish, so this screen stays
		// underneath in the back stack.
		switch (v.getId()) {
		case R.id.btRoomServiceSonucHome:
		{
			Intent i = new Intent(v.getContext(), MainPage.class);
		    startActivity(i);
		    break;
		}
		case R.id.btRoomServiceSonucHotels:
		{
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
			startActivity(iHotels);
			break;
		}
		case R.id.btRoomServiceSonucSocialHub:
		{
			Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
			startActivity(iSocialHub);
			break;
		}
		case R.id.btRoomServiceSonucBack:
		{
			// This goes through the overridden onBackPressed below, so the on-screen Back button
			// and the hardware back key both open the cart screen.
			onBackPressed();
			break;
		}
		case R.id.btRoomServiceSonucQuit: 
		{
			// Setup alert dialog 
			AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
			builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg));
			builder.setTitle(getResources().getString(R.string.Exit));
			// Yes opens the Hotel Live entry screen. No only cancels the dialog and leaves the
			// user on this page.
			builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					Intent iLive = new Intent(getApplicationContext(), HotelLiveGiris.class);
					startActivity(iLive);
				}
			});
			
			builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.cancel();
				}
			});
			
			// Show alert dialog
			AlertDialog dialog = builder.create();
			dialog.show();	
			break;
		}
		case R.id.btRoomServiceSonucRooms:
		{
			Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
			startActivity(iRooms);
			break;
		}	
		case R.id.btRoomServiceSonucFacilities:
		{
			Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
			startActivity(iFacilities);
			break;
		}
		case R.id.btRoomServiceSonucActivities:
		{
			Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
			startActivity(iActivity);
			break;
		}
		case R.id.btRoomServiceSonucHotelLive:
		{
			// Traced cases: OdaID 0 gives true on the first test, so the entry screen opens. OdaID
			// -5 with HotelLiveOtelId equal to OtelId makes both tests false, so HotelLiveMain
			// opens. OdaID 12 with a different hotel id fails the equality test, so the entry
			// screen opens.
			if ((SharedVariables.OdaID <= 0 && SharedVariables.OdaID != -5) || // User is not checked-in or cheked-out
					!SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))  // hotel changed, so room id is invalid
			{
				Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
				startActivity(iLive);	
			}
			else
			{
				Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
				startActivity(iLive);				
			}

			break;
		}
		case R.id.btRoomServiceSonucContact:
		{
			Intent iContact = new Intent(v.getContext(), HotelContact.class);
			startActivity(iContact);
			break;
		}
		default:
			break;
		}
		
	}
	
/**
 * super is never called, so this activity is not finished by the back key. A new cart activity is
 * started on top each time.
 */
@Override
public void onBackPressed() {
	
    // Go to room service cart (Sepet) page
    Intent iSepet = new Intent(getApplicationContext(), RoomServiceSepet.class);
	startActivity(iSepet);
				
}

/**
 * Every size and margin is a base value times widthPercentage or heightPercentage, cut to an int
 * by the cast. For example, with widthPercentage 2.25 the Home button gets 104 * 2.25 = 234 px.
 * The method reads the button, image and text fields, so it must run after onCreate has bound
 * them.
 */
private void ArrangeScreenPositions()
{	
	// --------------------------------------------------------------------------------------------- //
	//  Arrange top menu bar
	// --------------------------------------------------------------------------------------------- //
	
	// Home button
	ViewGroup.LayoutParams vgParams = btRoomServiceSonucHome.getLayoutParams();
	vgParams.width = (int)(104 * SharedVariables.widthPercentage);
	vgParams.height = (int)(20 * SharedVariables.heightPercentage);

	// Hotels button
	vgParams = btRoomServiceSonucHotels.getLayoutParams();
	vgParams.width = (int)(108 * SharedVariables.widthPercentage);
	vgParams.height = (int)(20 * SharedVariables.heightPercentage);

	// Social Hub button
	vgParams = btRoomServiceSonucSocialHub.getLayoutParams();
	vgParams.width = (int)(104 * SharedVariables.widthPercentage);
	vgParams.height = (int)(20 * SharedVariables.heightPercentage);	

	// Hotel spesific header logo
	ImageView ivRoomServiceSonucHeader = (ImageView) findViewById(R.id.ivRoomServiceSonucHeader);
	vgParams = ivRoomServiceSonucHeader.getLayoutParams();
	// Only the height is scaled for the header logo. Its width keeps the layout's own value.
	vgParams.height = (int)(20 * SharedVariables.heightPercentage);
	
	// Header horizontal middle space
	ImageView ivRoomServiceSonucMiddle = (ImageView) findViewById(R.id.ivRoomServiceSonucMiddle);
	vgParams = ivRoomServiceSonucMiddle.getLayoutParams();
	vgParams.height = (int)(30 * SharedVariables.heightPercentage);
	
	// Back button
	vgParams = btRoomServiceSonucBack.getLayoutParams();
	vgParams.width = (int)(42 * SharedVariables.widthPercentage);
	vgParams.height = (int)(21 * SharedVariables.heightPercentage);
	
	// Quit button
	vgParams = btRoomServiceSonucQuit.getLayoutParams();
	vgParams.width = (int)(40 * SharedVariables.widthPercentage);
	vgParams.height = (int)(20 * SharedVariables.heightPercentage);

	// --------------------------------------------------------------------------------------------- //
	//  Arrange page layout
	// --------------------------------------------------------------------------------------------- //
	
	// Main relative layout
	RelativeLayout rlRoomServiceSonuc = (RelativeLayout) findViewById(R.id.rlRoomServiceSonuc);	
	vgParams = rlRoomServiceSonuc.getLayoutParams();
	// The page body gets 410 scaled height units. The top image, message and bottom icons below
	// are placed inside it by their top margins.
	vgParams.height = (int)(410 * SharedVariables.heightPercentage);
	
	vgParams = iVRoomServiceSonucTopImage.getLayoutParams();
	vgParams.height = (int)(220 * SharedVariables.heightPercentage);
	// The cast needs the message view's parent to be a RelativeLayout. setLayoutParams then
	// applies the new margins and size.
	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvRoomServiceSonucMsg.getLayoutParams();
	// The text starts 240 units down, 20 units below the 220-unit top image set just above, and 10
	// units in from the left.
	params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(240 * SharedVariables.heightPercentage), 0, 0);
	params.width = (int)(300 * SharedVariables.widthPercentage);
	params.height = (int)(92 * SharedVariables.heightPercentage);
	tvRoomServiceSonucMsg.setLayoutParams(params);

	// Footer logo
	ImageView ivRoomServiceSonucFooter = (ImageView) findViewById(R.id.ivRoomServiceSonucFooter);
	vgParams = ivRoomServiceSonucFooter.getLayoutParams();
	vgParams.height = (int)(64 * SharedVariables.heightPercentage);

	// --------------------------------------------------------------------------------------------- //
	//  Arrange icons at center bottom menu
	// --------------------------------------------------------------------------------------------- //

	// Rooms Button
	params = (RelativeLayout.LayoutParams) btRoomServiceSonucRooms.getLayoutParams();
	// The five bottom icons share a top margin of 350 and a size of 52 by 50. Their left margins
	// step by 62 (52 wide plus a 10 gap): 10, 72, 134, 196, 258. The last one ends at 310.
	params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
	params.width = (int)(52 * SharedVariables.widthPercentage);
	params.height = (int)(50 * SharedVariables.heightPercentage);
	btRoomServiceSonucRooms.setLayoutParams(params);

	// Facilities Button
	params = (RelativeLayout.LayoutParams) btRoomServiceSonucFacilities.getLayoutParams();
	params.setMargins((int)(72 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
	params.width = (int)(52 * SharedVariables.widthPercentage);
	params.height = (int)(50 * SharedVariables.heightPercentage);
	btRoomServiceSonucFacilities.setLayoutParams(params);

	// Activities Button
	params = (RelativeLayout.LayoutParams) btRoomServiceSonucActivities.getLayoutParams();
	params.setMargins((int)(134 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
	params.width = (int)(52 * SharedVariables.widthPercentage);
	params.height = (int)(50 * SharedVariables.heightPercentage);	
	btRoomServiceSonucActivities.setLayoutParams(params);

	// HotelLive Button
	params = (RelativeLayout.LayoutParams) btRoomServiceSonucHotelLive.getLayoutParams();
	params.setMargins((int)(196 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
	params.width = (int)(52 * SharedVariables.widthPercentage);
	params.height = (int)(50 * SharedVariables.heightPercentage);	
	btRoomServiceSonucHotelLive.setLayoutParams(params);

	// Contact us Button
	params = (RelativeLayout.LayoutParams) btRoomServiceSonucContact.getLayoutParams();
	params.setMargins((int)(258 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
	params.width = (int)(52 * SharedVariables.widthPercentage);
	params.height = (int)(50 * SharedVariables.heightPercentage);
	btRoomServiceSonucContact.setLayoutParams(params);	

}

/**
 * An inner class, so it can reach the activity's views and context. doInBackground runs on a
 * worker thread and writes the shared field, then onPostExecute reads it on the UI thread.
 */
class AsyncCallGetOdaServisiSonucResmi extends AsyncTask<String, Void, Void> {

	protected void onProgressUpdate(Void... progress) {
		}

    protected void onPostExecute(Void result) {	
	
    	// An empty name counts as a failed fetch, just like null.
    	if (SharedVariables.OdaServisiSonucResmi == null || SharedVariables.OdaServisiSonucResmi.equals(""))	
		{
			// Not kept, so the next visit fetches the image name again.
			SharedVariables.OdaServisiSonucResmi = null;
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();	
		}	
		else {
			int loader = R.drawable.logo640;
			ImageLoader imgLoader = new ImageLoader(getApplicationContext());
	        // Runs only when a non-empty image name came back from the service.
	        imgLoader.DisplayImage(SharedVariables.OdaServisiSonucResmi, loader, iVRoomServiceSonucTopImage);
		}
		
		//Hide progress bar
    	pbRoomServiceSonuc.setVisibility(View.GONE);
    }

    protected void onPreExecute() { }

	/**
	 * The varargs are not read. execute() is called with no arguments.
	 */
	protected Void doInBackground(String... arg0) {
	      
		// Get current language code
		// Language part of the device default locale, e.g. "en" for en_US. The cached result is
		// not keyed by language, so a later language change keeps the first image.
		String languageCode = Locale.getDefault().getLanguage();

    	WebServiceCalls ws = new WebServiceCalls();
		// The result is stored straight into the shared cache, so onPostExecute and later visits
		// read this same value.
		SharedVariables.OdaServisiSonucResmi = ws.CallGetImageName(-1, 35, -1, -1, "", languageCode);
	
	      return null;
	      
    	}

	}

/**
 * Fetches the message text on a worker thread. On the UI thread it then replaces the guest
 * placeholders and shows the text.
 */
class AsyncCallGetOdaServisiSonucMessage extends AsyncTask<String, Void, Void> {

	protected void onProgressUpdate(Void... progress) {
		}

	protected void onPostExecute(Void result) {	

		try
		{
			// A failed fetch becomes "", so the replacements below still run and the view ends up
			// empty. An empty message is not kept (below), so the next visit fetches it again.
			if (SharedVariables.OdaServisiSonucMsg == null) SharedVariables.OdaServisiSonucMsg = "";
			// String.replace swaps every literal occurrence. A null guest field throws here (a
			// stay date that the login could not read is filled in as empty text). The catch then
			// skips setText, and the field keeps the substitutions already made.
			SharedVariables.OdaServisiSonucMsg = SharedVariables.OdaServisiSonucMsg.replace("#name", SharedVariables.Adi);
			SharedVariables.OdaServisiSonucMsg = SharedVariables.OdaServisiSonucMsg.replace("#surname", SharedVariables.Soyadi);
			SharedVariables.OdaServisiSonucMsg = SharedVariables.OdaServisiSonucMsg.replace("#birthdate", SharedVariables.DogumTarihi);
			SharedVariables.OdaServisiSonucMsg = SharedVariables.OdaServisiSonucMsg.replace("#roomnumber", SharedVariables.OdaNo);
			// The check-in and check-out dates are formatted before substitution. A null date
			// becomes empty text instead of throwing.
			String cindate = SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.GirisTarihi);
			SharedVariables.OdaServisiSonucMsg = SharedVariables.OdaServisiSonucMsg.replace("#cindate", cindate);
			String coutdate = SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.CikisTarihi);
			SharedVariables.OdaServisiSonucMsg  = SharedVariables.OdaServisiSonucMsg.replace("#coutdate", coutdate);

	        // The text is shown before the emptiness check, so an empty result still clears the
	        // view.
	        tvRoomServiceSonucMsg.setText(SharedVariables.OdaServisiSonucMsg);
	        // A cached null means the next visit fetches the text again instead of showing the
	        // blank text.
	        if (SharedVariables.OdaServisiSonucMsg.isEmpty()) SharedVariables.OdaServisiSonucMsg = null;
		}
		catch(Exception e)
		{
			  
		}

	}

	protected void onPreExecute() { }

	protected Void doInBackground(String... arg0) {

		WebServiceCalls ws = new WebServiceCalls();
		// The result may be null on failure. onPostExecute turns that into empty text before
		// substituting.
		SharedVariables.OdaServisiSonucMsg = ws.CallGetMessageText(1);
		
		return null;
	
		}

	}

}
