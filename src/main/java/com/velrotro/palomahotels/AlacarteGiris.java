/*
 * Shows the à la carte entry screen for the hotel in SharedVariables.OtelId: a header with the
 * hotel's name, a top image, a message and a set of navigation buttons. onCreate sends every
 * button's click to onClick and scales the views with ArrangeScreenPositions. It then shows the
 * image name and message cached in static SharedVariables fields. When a cache field is null, it
 * starts an AsyncTask that fills that field and displays the result in onPostExecute. Because the
 * cache is static, a value fetched on one visit is reused on every later visit to this screen.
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

public class AlacarteGiris extends Activity implements View.OnClickListener {
	Button btAlacarteGirisHome;
	Button btAlacarteGirisHotels;
	Button btAlacarteGirisSocialHub;
	Button btAlacarteGirisQuit;
	Button btAlacarteGirisRestaurants;
	Button btAlacarteGirisRooms;
	Button btAlacarteGirisFacilities;
	Button btAlacarteGirisActivities;
	Button btAlacarteGirisHotelLive;
	Button btAlacarteGirisContact;
	Button btAlacarteGirisBack;
	/**
	 * The inner AsyncTasks' onPostExecute writes to these three views, so onCreate must assign
	 * them before either task starts.
	 */
	TextView tvAlacarteGirisMsg;
	ImageView iVAlacarteGirisTopImage;
	ProgressBar pbAlacarteGiris;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alacartegiris);
	    
		// All setup runs in one try block whose catch ignores the exception. A failure at any step
		// skips every later step, including the layout scaling and both fetches.
		try {
		//ProgressBar init
		pbAlacarteGiris=(ProgressBar) findViewById(R.id.pbAlacarteGiris);
    	// The progress bar starts visible and only the image path hides it: at once when the image
    	// name is cached, otherwise in AsyncCallGetAlacarteGirisResmi.onPostExecute after the
    	// fetch.
    	pbAlacarteGiris.setVisibility(View.VISIBLE);
    	
	    //Button Init
    	btAlacarteGirisActivities=(Button)findViewById(R.id.btAlacarteGirisActivities);
    	btAlacarteGirisActivities.setOnClickListener(this);
		
		btAlacarteGirisBack=(Button)findViewById(R.id.btAlacarteGirisBack);
		btAlacarteGirisBack.setOnClickListener(this);
		
		btAlacarteGirisQuit=(Button)findViewById(R.id.btAlacarteGirisQuit);
		btAlacarteGirisQuit.setOnClickListener(this);
		
		btAlacarteGirisFacilities=(Button)findViewById(R.id.btAlacarteGirisFacilities);
		btAlacarteGirisFacilities.setOnClickListener(this);
		
		btAlacarteGirisHome=(Button)findViewById(R.id.btAlacarteGirisHome);
		btAlacarteGirisHome.setOnClickListener(this);
		
		btAlacarteGirisHotelLive=(Button)findViewById(R.id.btAlacarteGirisHotelLive);
		btAlacarteGirisHotelLive.setOnClickListener(this);
		
		btAlacarteGirisHotels=(Button)findViewById(R.id.btAlacarteGirisHotels);
		btAlacarteGirisHotels.setOnClickListener(this);
		
		btAlacarteGirisRooms=(Button)findViewById(R.id.btAlacarteGirisRooms);
		btAlacarteGirisRooms.setOnClickListener(this);
		
		btAlacarteGirisSocialHub=(Button)findViewById(R.id.btAlacarteGirisSocialHub);
		btAlacarteGirisSocialHub.setOnClickListener(this);
		
		btAlacarteGirisContact=(Button)findViewById(R.id.btAlacarteGirisContact);
		btAlacarteGirisContact.setOnClickListener(this);
		
		btAlacarteGirisRestaurants=(Button)findViewById(R.id.btAlacarteGirisRestaurants);
		btAlacarteGirisRestaurants.setOnClickListener(this);
		
		iVAlacarteGirisTopImage=(ImageView)findViewById(R.id.iVAlacarteGirisTopImage);
		
		TextView tvAlacarteGirisHeader=(TextView)findViewById(R.id.tvAlacarteGirisHeader);
		tvAlacarteGirisHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
		
		//Message init
		tvAlacarteGirisMsg=(TextView) findViewById(R.id.tvAlacarteGirisMsg);
		
		// This must run after every button and the message view have been found, because
		// ArrangeScreenPositions reads their layout params.
		ArrangeScreenPositions();
		
		// A null image name means it was never fetched or the last fetch returned nothing, since
		// the task resets an empty result to null. The fetch is therefore retried on each visit
		// until it succeeds.
		if (SharedVariables.AlacarteGirisResmi==null) {
			AsyncCallGetAlacarteGirisResmi task=new AsyncCallGetAlacarteGirisResmi();
			task.execute(new String[] {});
		}
		else {
			int loader=R.drawable.logo640;
			ImageLoader imgLoader=new ImageLoader(getApplicationContext());
			imgLoader.DisplayImage(SharedVariables.AlacarteGirisResmi, loader, iVAlacarteGirisTopImage);
			pbAlacarteGiris.setVisibility(View.GONE);
		}
		
		// The message follows the same cache rule. The cached text already has its placeholders
		// filled in at fetch time, so later changes to the guest fields do not show until the
		// field is null again.
		if (SharedVariables.AlacarteGirisMsg==null) {
			AsyncCallGetAlacarteGirisMessage task=new AsyncCallGetAlacarteGirisMessage();
			task.execute(new String[] {});
		}
		else {
			tvAlacarteGirisMsg.setText(SharedVariables.AlacarteGirisMsg);
		}		
		
		} catch (Exception ex) {};
		
	}

	@Override
	public void onClick(View v) {
		// Each navigation case starts its target activity without calling finish() on this one.
		switch (v.getId()){
        case R.id.btAlacarteGirisHome:
			Intent i=new Intent(v.getContext(),MainPage.class);
		    startActivity(i);
		    break;
        case R.id.btAlacarteGirisHotels:
        	Intent iHotels=new Intent(v.getContext(),HotelsPage.class);
        	startActivity(iHotels);
        	break;
        case R.id.btAlacarteGirisSocialHub:
        	Intent iSocialHub=new Intent(v.getContext(),SocialHub.class);
        	startActivity(iSocialHub);
        	break;        
        case R.id.btAlacarteGirisBack:
        	super.onBackPressed();
        	break;
        case R.id.btAlacarteGirisQuit:
        	// Asks for confirmation. Yes starts HotelLiveGiris, and No only cancels the dialog and
        	// stays on this screen.
        	AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
			builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg));
			builder.setTitle(getResources().getString(R.string.Exit));
			builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent iLive=new Intent(getApplicationContext(),HotelLiveGiris.class);
					startActivity(iLive);
				}
			});
			
			builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {					
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			
			builder.create().show();
        	break;
		case R.id.btAlacarteGirisRestaurants:
			Intent iRest=new Intent(v.getContext(),AlacarteRestoranlar.class);
        	startActivity(iRest);
			break;
		case R.id.btAlacarteGirisRooms:
			Intent iRooms=new Intent(v.getContext(),HotelRooms.class);
        	startActivity(iRooms);
			break;
		case R.id.btAlacarteGirisFacilities:
			Intent iFacilities=new Intent(v.getContext(),HotelFacilities.class);
        	startActivity(iFacilities);
			break;
		case R.id.btAlacarteGirisActivities:
			Intent iActivity=new Intent(v.getContext(),HotelActivities.class);
        	startActivity(iActivity);
			break;
		case R.id.btAlacarteGirisHotelLive:
			// HotelLiveMain opens only when OdaID is positive or exactly -5 and HotelLiveOtelId
			// equals the hotel shown here; otherwise HotelLiveGiris opens. For example, OdaID 12
			// with matching ids goes to HotelLiveMain, while OdaID 0, or any OdaID with a
			// different hotel id, goes to HotelLiveGiris.
			if ((SharedVariables.OdaID>0 || SharedVariables.OdaID==-5) && SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))
			{
				Intent iLive=new Intent(v.getContext(),HotelLiveMain.class);
	        	startActivity(iLive);
			}
			else
			{
				Intent iLive=new Intent(v.getContext(),HotelLiveGiris.class);
				startActivity(iLive);
			}
			break;
		case R.id.btAlacarteGirisContact:
			Intent iContact=new Intent(v.getContext(),HotelContact.class);
			startActivity(iContact);
			break;
        default:
            break;
		}
	}

	/**
	 * Scales each view from fixed base sizes, truncating with an int cast. Widths and left margins
	 * use SharedVariables.widthPercentage; heights and top margins use heightPercentage. For
	 * example, the Home button's width is (int)(104*1.5)=156 when widthPercentage is 1.5, and
	 * (int)(138.32)=138 when it is 1.33.
	 */
	private void ArrangeScreenPositions(){
		// These params are edited in place without setLayoutParams. This relies on running in
		// onCreate, before the first layout pass reads them.
		ViewGroup.LayoutParams vgParams=btAlacarteGirisHome.getLayoutParams();
		vgParams.width=(int)(104*SharedVariables.widthPercentage);
		vgParams.height=(int)(20*SharedVariables.heightPercentage);
		vgParams=btAlacarteGirisHotels.getLayoutParams();
		vgParams.width=(int)(108*SharedVariables.widthPercentage);
		vgParams.height=(int)(20*SharedVariables.heightPercentage);
		vgParams=btAlacarteGirisSocialHub.getLayoutParams();
		vgParams.width=(int)(104*SharedVariables.widthPercentage);
		vgParams.height=(int)(20*SharedVariables.heightPercentage);
		
		ImageView ivAlacarteGirisHeader=(ImageView)findViewById(R.id.ivAlacarteGirisHeader);
		vgParams=ivAlacarteGirisHeader.getLayoutParams();
		vgParams.height=(int)(20*SharedVariables.heightPercentage);
		
		ImageView ivAlacarteGirisMiddle=(ImageView)findViewById(R.id.ivAlacarteGirisMiddle);
		vgParams=ivAlacarteGirisMiddle.getLayoutParams();
		vgParams.height=(int)(30*SharedVariables.heightPercentage);
		
		vgParams=btAlacarteGirisBack.getLayoutParams();
		vgParams.width=(int)(42*SharedVariables.widthPercentage);
		vgParams.height=(int)(21*SharedVariables.heightPercentage);
		
		vgParams=btAlacarteGirisQuit.getLayoutParams();
		vgParams.width=(int)(40*SharedVariables.widthPercentage);
		vgParams.height=(int)(20*SharedVariables.heightPercentage);
		
		RelativeLayout rlAlacarteGiris=(RelativeLayout)findViewById(R.id.rlAlacarteGiris);
		vgParams=rlAlacarteGiris.getLayoutParams();
		vgParams.height=(int)(410*SharedVariables.heightPercentage);
		
		vgParams=iVAlacarteGirisTopImage.getLayoutParams();
		vgParams.height=(int)(220*SharedVariables.heightPercentage);
		
		// The message view and the lower buttons have their params cast to
		// RelativeLayout.LayoutParams so margins can be set. Each of these views must therefore
		// sit directly in a RelativeLayout, or the cast throws.
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) tvAlacarteGirisMsg.getLayoutParams();
		params.setMargins((int)(10*SharedVariables.widthPercentage), (int)(230*SharedVariables.heightPercentage), 0, 0);
		params.width=(int)(300*SharedVariables.widthPercentage);
		params.height=(int)(75*SharedVariables.heightPercentage);
		tvAlacarteGirisMsg.setLayoutParams(params);
		
		RelativeLayout.LayoutParams params1=(RelativeLayout.LayoutParams)btAlacarteGirisRestaurants.getLayoutParams();
		params1.setMargins((int)(100*SharedVariables.widthPercentage),(int)(310*SharedVariables.heightPercentage), 0, 0);
		params1.width=(int)(120*SharedVariables.widthPercentage);
		params1.height=(int)(30*SharedVariables.heightPercentage);
		btAlacarteGirisRestaurants.setLayoutParams(params1);
		
		ImageView ivAlacarteGirisFooter=(ImageView)findViewById(R.id.ivAlacarteGirisFooter);
		vgParams=ivAlacarteGirisFooter.getLayoutParams();
		vgParams.height=(int)(64*SharedVariables.heightPercentage);
		
		// The five bottom buttons share a width of 52 and a top margin of 350. Their left margins
		// are 10, 72, 134, 196 and 258, a step of 62: the 52 width plus a 10 gap, before scaling.
		RelativeLayout.LayoutParams params2=(RelativeLayout.LayoutParams)btAlacarteGirisRooms.getLayoutParams();
		params2.setMargins((int)(10*SharedVariables.widthPercentage),(int)(350*SharedVariables.heightPercentage), 0, 0);
		params2.width=(int)(52*SharedVariables.widthPercentage);
		params2.height=(int)(50*SharedVariables.heightPercentage);
		btAlacarteGirisRooms.setLayoutParams(params2);
		
		RelativeLayout.LayoutParams params3=(RelativeLayout.LayoutParams)btAlacarteGirisFacilities.getLayoutParams();
		params3.setMargins((int)(72*SharedVariables.widthPercentage),(int)(350*SharedVariables.heightPercentage), 0, 0);
		params3.width=(int)(52*SharedVariables.widthPercentage);
		params3.height=(int)(50*SharedVariables.heightPercentage);
		btAlacarteGirisFacilities.setLayoutParams(params3);
		
		RelativeLayout.LayoutParams params4=(RelativeLayout.LayoutParams)btAlacarteGirisActivities.getLayoutParams();
		params4.setMargins((int)(134*SharedVariables.widthPercentage),(int)(350*SharedVariables.heightPercentage), 0, 0);
		params4.width=(int)(52*SharedVariables.widthPercentage);
		params4.height=(int)(50*SharedVariables.heightPercentage);
		btAlacarteGirisActivities.setLayoutParams(params4);
		
		RelativeLayout.LayoutParams params5=(RelativeLayout.LayoutParams)btAlacarteGirisHotelLive.getLayoutParams();
		params5.setMargins((int)(196*SharedVariables.widthPercentage),(int)(350*SharedVariables.heightPercentage), 0, 0);
		params5.width=(int)(52*SharedVariables.widthPercentage);
		params5.height=(int)(50*SharedVariables.heightPercentage);
		btAlacarteGirisHotelLive.setLayoutParams(params5);
		
		RelativeLayout.LayoutParams params6=(RelativeLayout.LayoutParams)btAlacarteGirisContact.getLayoutParams();
		params6.setMargins((int)(258*SharedVariables.widthPercentage),(int)(350*SharedVariables.heightPercentage), 0, 0);
		params6.width=(int)(52*SharedVariables.widthPercentage);
		params6.height=(int)(50*SharedVariables.heightPercentage);
		btAlacarteGirisContact.setLayoutParams(params6);
	}
	
	/**
	 * Fetches the top image name off the UI thread and stores it directly in the shared cache
	 * field. As a non-static inner class, it can reach this activity's views in onPostExecute.
	 */
	class AsyncCallGetAlacarteGirisResmi extends AsyncTask<String, Void, Void>{
		@Override
		protected void onPreExecute() {}		
		@Override
		protected Void doInBackground(String... params) {
			// The device's default language code is sent with the request.
			String languageCode=Locale.getDefault().getLanguage();
			WebServiceCalls ws=new WebServiceCalls();
			// The field is written on the background thread. AsyncTask runs onPostExecute after
			// doInBackground returns, so the check there sees this value.
			SharedVariables.AlacarteGirisResmi=ws.CallGetImageName(-1, 36, -1, -1, "", languageCode);
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {}
		
		@Override
		protected void onPostExecute(Void result) {
			try {
			// A null or empty name counts as a failed fetch.
			if (SharedVariables.AlacarteGirisResmi!=null && !SharedVariables.AlacarteGirisResmi.equals(""))
			{
				int loader=R.drawable.logo640;
				ImageLoader imgLoader=new ImageLoader(getApplicationContext());
				imgLoader.DisplayImage(SharedVariables.AlacarteGirisResmi, loader, iVAlacarteGirisTopImage);
			}
			else {
				// Not kept, so the next visit fetches the image name again.
				SharedVariables.AlacarteGirisResmi=null;
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
			}
			// The progress bar is hidden whether or not the fetch succeeded.
			pbAlacarteGiris.setVisibility(View.GONE);
			} catch (Exception ex) {}
		}
	}
	
	/**
	 * Fetches message text 2 in the background, then on the UI thread fills in the guest
	 * placeholders and shows the result.
	 */
	class AsyncCallGetAlacarteGirisMessage extends AsyncTask<String, Void, Void>{
		@Override
		protected void onPreExecute() {}		
		
		@Override
		protected Void doInBackground(String... params) {
			WebServiceCalls ws=new WebServiceCalls();
			SharedVariables.AlacarteGirisMsg=ws.CallGetMessageText(2);
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {}
		
		@Override
		protected void onPostExecute(Void result) {
			try {
			// A null reply becomes an empty string. The text is then cleared; an empty message is
			// not kept (below), so the next visit fetches it again.
			if (SharedVariables.AlacarteGirisMsg==null) SharedVariables.AlacarteGirisMsg="";
			// Each placeholder is replaced everywhere it appears; for example, "Room #roomnumber"
			// with OdaNo "214" becomes "Room 214". String.replace throws NullPointerException for
			// a null replacement, so a null guest field makes the catch skip the remaining steps
			// and leaves the view unchanged.
			SharedVariables.AlacarteGirisMsg=SharedVariables.AlacarteGirisMsg.replace("#name", SharedVariables.Adi);
			SharedVariables.AlacarteGirisMsg=SharedVariables.AlacarteGirisMsg.replace("#surname", SharedVariables.Soyadi);
			SharedVariables.AlacarteGirisMsg=SharedVariables.AlacarteGirisMsg.replace("#birthdate", SharedVariables.DogumTarihi);
			SharedVariables.AlacarteGirisMsg=SharedVariables.AlacarteGirisMsg.replace("#roomnumber", SharedVariables.OdaNo);
			// The check-in and check-out values are turned into text by
			// SharedVariables.KonaklamaTarihi before substitution.
			String cindate=SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.GirisTarihi);
			SharedVariables.AlacarteGirisMsg=SharedVariables.AlacarteGirisMsg.replace("#cindate", cindate);
			String coutdate=SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.CikisTarihi);
			SharedVariables.AlacarteGirisMsg=SharedVariables.AlacarteGirisMsg.replace("#coutdate", coutdate);
			tvAlacarteGirisMsg.setText(SharedVariables.AlacarteGirisMsg);
			if (SharedVariables.AlacarteGirisMsg.isEmpty()) SharedVariables.AlacarteGirisMsg=null;
			} catch (Exception ex) {}
		}
	}	
}
