/*
 * Shows the HotelLive login screen for the hotel chosen in SharedVariables: the guest types a room
 * number, picks a birth date, and both are sent to the web service through WebServiceCalls.
 * onCreate wires the buttons to onClick, scales the layout, and starts background fetches for the
 * header image and the welcome text only when SharedVariables holds no cached value yet. The birth
 * date lives only as text on its button: onCreate writes today's date there, the date picker is
 * seeded from that text and writes its result back through returnDate, and the login task parses
 * it again. A successful login reply fills the guest fields of SharedVariables, shows the welcome
 * text with its placeholders replaced, and opens HotelLiveMain.
 */
package com.velrotro.palomahotels;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements DatePickerFragment.TheListener so the picker can hand its chosen date back through
 * returnDate.
 */
public class HotelLiveGiris extends Activity implements View.OnClickListener, DatePickerFragment.TheListener{

	/**
	 * Top bar and bottom row navigation buttons; each gets this activity as its click listener in
	 * onCreate and its size in ArrangeScreenPositions.
	 */
	Button btHotelLiveGirisHome;
	Button btHotelLiveGirisHotels;	
	Button btHotelLiveGirisSocialHub;
	Button btHotelLiveGirisBack;
	Button btHotelLiveGirisRooms;
	Button btHotelLiveGirisFacilities;
	Button btHotelLiveGirisActivities;
	Button btHotelLiveGirisHotelLive;
	Button btHotelLiveGirisContact;
	
	/**
	 * The text of this button is the only store of the chosen birth date, written in the device's
	 * short date format and parsed back by onClick and by the login task.
	 */
	Button btHotelLiveGirisBirthDate;
	Button btHotelLiveGirisEnter;
	
	TextView tvHotelLiveGirisRoomNumber;
	TextView tvHotelLiveGirisBirthDate;
	/**
	 * Read on the UI thread for the empty check, then again by the login task when it builds the
	 * request and when it stores OdaNo.
	 */
	EditText etHotelLiveGirisRoomNumber;
	
	/**
	 * Receives the header image, either straight from the cached name in SharedVariables or after
	 * AsyncCallGetHotelLiveGirisResmi returns.
	 */
	ImageView iVHotelLiveGirisTopImage;
	
	//Progress bar to inform user for server work
	ProgressBar pbHotelLiveGiris;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotellivegiris);
		
		// Any exception in the steps below is swallowed here, so a throw part way leaves the later
		// views unwired, the header unset and the fetches not started.
		try
		{
			pbHotelLiveGiris = (ProgressBar)findViewById(R.id.pbHotelLiveGiris);
			// Shown at once; it is hidden either by the cached image branch below or by the image
			// task's onPostExecute.
			pbHotelLiveGiris.setVisibility(View.VISIBLE);
			
			btHotelLiveGirisActivities = (Button)findViewById(R.id.btHotelLiveGirisActivities);
			btHotelLiveGirisActivities.setOnClickListener(this);
			
			btHotelLiveGirisBack = (Button)findViewById(R.id.btHotelLiveGirisBack);
			btHotelLiveGirisBack.setOnClickListener(this);
			
			btHotelLiveGirisFacilities = (Button)findViewById(R.id.btHotelLiveGirisFacilities);
			btHotelLiveGirisFacilities.setOnClickListener(this);
			
			btHotelLiveGirisHome = (Button)findViewById(R.id.btHotelLiveGirisHome);
			btHotelLiveGirisHome.setOnClickListener(this);
			
			btHotelLiveGirisHotelLive = (Button)findViewById(R.id.btHotelLiveGirisHotelLive);
			btHotelLiveGirisHotelLive.setOnClickListener(this);
			
			btHotelLiveGirisHotels = (Button)findViewById(R.id.btHotelLiveGirisHotels);
			btHotelLiveGirisHotels.setOnClickListener(this);
			
			btHotelLiveGirisRooms = (Button)findViewById(R.id.btHotelLiveGirisRooms);
			btHotelLiveGirisRooms.setOnClickListener(this);
			
			btHotelLiveGirisSocialHub = (Button)findViewById(R.id.btHotelLiveGirisSocialHub);
			btHotelLiveGirisSocialHub.setOnClickListener(this);
			
			btHotelLiveGirisContact = (Button)findViewById(R.id.btHotelLiveGirisContact);
			btHotelLiveGirisContact.setOnClickListener(this);
			
			btHotelLiveGirisBirthDate = (Button)findViewById(R.id.btHotelLiveGirisBirthDate);
			btHotelLiveGirisBirthDate.setOnClickListener(this);
			btHotelLiveGirisEnter = (Button)findViewById(R.id.btHotelLiveGirisEnter);
			btHotelLiveGirisEnter.setOnClickListener(this);
			
			iVHotelLiveGirisTopImage = (ImageView)findViewById(R.id.iVHotelLiveGirisTopImage);
			
			tvHotelLiveGirisRoomNumber = (TextView)findViewById(R.id.tvHotelLiveGirisRoomNumber);
			etHotelLiveGirisRoomNumber = (EditText)findViewById(R.id.etHotelLiveGirisRoomNumber);
			tvHotelLiveGirisBirthDate = (TextView)findViewById(R.id.tvHotelLiveGirisBirthDate);
			// Calendar system dateandtime
			Calendar c = Calendar.getInstance();			
			// Seeds the birth date button with today's date in the short format that the picker
			// and the login task both parse back.
			String formattedDate = DateFormat.getDateFormat(getApplicationContext()).format(c.getTime());
			btHotelLiveGirisBirthDate.setText(formattedDate);
			
			// Runs before the header text and the fetches, so an exception in it, such as a failed
			// RelativeLayout.LayoutParams cast, skips all of them through the catch.
			ArrangeScreenPositions();
			
			//Get selected hotel name
			TextView tvHotelLiveGirisHeader = (TextView)findViewById(R.id.tvHotelLiveGirisHeader);
			// OtelAdlari is looked up with OtelId, the same value the login task later passes to
			// Integer.parseInt.
			tvHotelLiveGirisHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));		

			// Any non-null cached name, including an empty one stored by the image task, skips the
			// request and goes straight to ImageLoader.
			if (SharedVariables.HotelLiveGirisResmi == null)
			{
				AsyncCallGetHotelLiveGirisResmi task = new AsyncCallGetHotelLiveGirisResmi();
			    // Call execute 
			    task.execute();
			}
			else
			{
				// Gets activity screen image 
				int loader = R.drawable.logo640;
				ImageLoader imgLoader = new ImageLoader(getApplicationContext());
				imgLoader.DisplayImage(SharedVariables.HotelLiveGirisResmi, loader, iVHotelLiveGirisTopImage);
				// No request runs in this branch, so the progress bar is hidden right away.
				pbHotelLiveGiris.setVisibility(View.GONE);
			}

			//Load hotel live welcome message of selected hotel. We will get this message on other requests
			if (SharedVariables.HotelLiveWelcomeMessage == null)
			{
				AsyncCallGetHotelLiveWelcomeMessage task = new AsyncCallGetHotelLiveWelcomeMessage();
			    // Call execute 
			    task.execute();
			}			
		}
		catch (Exception e)
		{			
		}
	}

	@Override
	public void onClick(View v) {
		// Each case matches one button id wired in onCreate; clicks on any other view fall to
		// default.
		switch (v.getId()) {
		 case R.id.btHotelLiveGirisHome:
	        {
			    // Each navigation case starts a new activity on top of this one, so this screen
			    // stays in the back stack.
			    Intent i = new Intent(v.getContext(), MainPage.class);
	            startActivity(i);
	            break;
	        }
		case R.id.btHotelLiveGirisHotels:
		    {
		    	Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
		        startActivity(iHotels);
		        break;
		    }
		case R.id.btHotelLiveGirisSocialHub:
	        {
	        	Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
	            startActivity(iSocialHub);
	            break;
	        }
	     case R.id.btHotelLiveGirisBack:
	        {
	            // Uses the default back handling, which finishes this activity just as the system
	            // back key does.
	            super.onBackPressed();	            
	            break;
	        }

	    case R.id.btHotelLiveGirisBirthDate:
	        {
	        	DialogFragment picker = new DatePickerFragment();
	        	
	        	// Today's day, month and year are the fallback when the button text cannot be
	        	// parsed; month is zero-based as Calendar returns it, so January is 0.
	        	Calendar c = Calendar.getInstance();
    			int year = c.get(Calendar.YEAR);
    	        int month = c.get(Calendar.MONTH);
    	        int day = c.get(Calendar.DAY_OF_MONTH);
    	        
    	        String bdText = btHotelLiveGirisBirthDate.getText().toString();
    	        
    	        try
    	        {
    	        	// Parses with the same short format used to write the text, so a date set by
    	        	// returnDate comes back as the picker's starting day, month and year.
    	        	Date date = DateFormat.getDateFormat(getApplicationContext()).parse(bdText);
    	        	c.setTime(date); // Year, month and dayOfMonth
    	        	year = c.get(Calendar.YEAR);
            		month = c.get(Calendar.MONTH);
            		day = c.get(Calendar.DAY_OF_MONTH);
    	        }
    	        catch(ParseException ex)
    	        {
    	        	System.out.println("Exception "+ex);
    	        }

    	        // The start date reaches the picker only through these fragment arguments under
    	        // the keys day, month and year.
    	        Bundle b = new Bundle();
    	        b.putInt("day", day);
    	        b.putInt("month", month);
    	        b.putInt("year", year);
    	        picker.setArguments(b);
    	        
    	        // The chosen date returns asynchronously through returnDate, not to this method.
    	        picker.show(getFragmentManager(), "datePicker");
	            break;
	        }
	    case R.id.btHotelLiveGirisEnter:
	    {
	    	try
	    	{
	    		// Only an exactly empty field is refused; spaces or any other text go to the
	    		// server as typed.
	    		if (etHotelLiveGirisRoomNumber.getText().toString().equals("") == true)
	    		{
	    			Toast.makeText(getApplicationContext(), getResources().getString(R.string.EnterRoomNumber), Toast.LENGTH_SHORT).show();
	    		}
	    		else
	    		{
	    			//Go to Hotel Live main page
	    			pbHotelLiveGiris.setVisibility(View.VISIBLE);
	    			
	    			// The progress bar shown just before stays up until this task's onPostExecute
	    			// hides it.
	    			AsyncCallEnterHotelLive task = new AsyncCallEnterHotelLive();
	    		    // Call execute 
	    		    task.execute();
	    		}
	    	}
	    	catch (Exception e)
			{
	    		
			}		
	        break;
	    }
	    case R.id.btHotelLiveGirisRooms:
		    {
		    	Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
		        startActivity(iRooms);
		        break;
		    }
	    case R.id.btHotelLiveGirisFacilities:
		    {
		    	Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
		        startActivity(iFacilities);
		        break;
		    }
	    case R.id.btHotelLiveGirisActivities:
		    {
		    	Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
		        startActivity(iActivity);
		        break;
		    }
	    case R.id.btHotelLiveGirisContact:
		    {
		    	Intent iContact = new Intent(v.getContext(), HotelContact.class);
		        startActivity(iContact);
		        break;
		    }
	    // Clicks from btHotelLiveGirisHotelLive, which has a listener but no case of its own, end
	    // here with no action.
	    default:
	        break;
		}
	}

	/**
	 * Scales fixed design sizes by SharedVariables.widthPercentage and heightPercentage,
	 * truncating each product to int: with widthPercentage 1.5 the Home width 104 becomes 156, and
	 * with 1.33 it becomes 138 from 138.32. Params fetched with getLayoutParams are changed in
	 * place, which works because this runs in onCreate before the first layout pass; the
	 * RelativeLayout ones are also set back explicitly.
	 */
	private void ArrangeScreenPositions()
	{
		ViewGroup.LayoutParams vgParams = btHotelLiveGirisHome.getLayoutParams();
		vgParams.width = (int) (104*SharedVariables.widthPercentage);
		vgParams.height = (int) (20*SharedVariables.heightPercentage);
		
		vgParams = btHotelLiveGirisHotels.getLayoutParams();
		vgParams.width = (int) (108*SharedVariables.widthPercentage);
		vgParams.height = (int) (20*SharedVariables.heightPercentage);
		
		vgParams = btHotelLiveGirisSocialHub.getLayoutParams();
		vgParams.width = (int) (104*SharedVariables.widthPercentage);
		vgParams.height = (int) (20*SharedVariables.heightPercentage);
		
		ImageView ivHotelLiveGirisHeader  = (ImageView)findViewById(R.id.ivHotelLiveGirisHeader);
		vgParams = ivHotelLiveGirisHeader.getLayoutParams();
		vgParams.height = (int) (20*SharedVariables.heightPercentage);
		
		ImageView ivHotelLiveGirisMiddle = (ImageView)findViewById(R.id.ivHotelLiveGirisMiddle);
		vgParams = ivHotelLiveGirisMiddle.getLayoutParams();
		vgParams.height = (int) (30*SharedVariables.heightPercentage);
		
		vgParams = btHotelLiveGirisBack.getLayoutParams();
		vgParams.width = (int) (42*SharedVariables.widthPercentage);
		vgParams.height = (int) (21*SharedVariables.heightPercentage);
		
		RelativeLayout rlHotelLiveGiris = (RelativeLayout)findViewById(R.id.rlHotelLiveGiris);
		vgParams = rlHotelLiveGiris.getLayoutParams();
		// The content area is 410 design units tall: the top image takes 220, the room and birth
		// date rows start at 225 and 260, Enter at 300, and the bottom row spans 350 to 400.
		vgParams.height = (int) (410*SharedVariables.heightPercentage);
		
		vgParams = iVHotelLiveGirisTopImage.getLayoutParams();
		vgParams.height = (int)(220*SharedVariables.heightPercentage);
		
		// Casting to RelativeLayout.LayoutParams requires this view's parent in the layout to be a
		// RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tvHotelLiveGirisRoomNumber.getLayoutParams();
		// Labels start at x 30 and inputs at x 155, so a 120 wide label ends 5 units before its
		// input.
		params.setMargins((int)(30*SharedVariables.widthPercentage), (int)(225*SharedVariables.heightPercentage), 0, 0);
		params.width = (int)(120*SharedVariables.widthPercentage);
		params.height = (int)(30*SharedVariables.heightPercentage);
		tvHotelLiveGirisRoomNumber.setLayoutParams(params);
		
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)etHotelLiveGirisRoomNumber.getLayoutParams();
		params1.setMargins((int)(155*SharedVariables.widthPercentage), (int)(225*SharedVariables.heightPercentage), 0, 0);
		params1.width = (int)(100*SharedVariables.widthPercentage);
		params1.height = (int)(30*SharedVariables.heightPercentage);
		etHotelLiveGirisRoomNumber.setLayoutParams(params1);
		
		
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)tvHotelLiveGirisBirthDate.getLayoutParams();
		params2.setMargins((int)(30*SharedVariables.widthPercentage), (int)(260*SharedVariables.heightPercentage), 0, 0);
		params2.width = (int)(120*SharedVariables.widthPercentage);
		params2.height = (int)(30*SharedVariables.heightPercentage);
		tvHotelLiveGirisBirthDate.setLayoutParams(params2);
		
		RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)btHotelLiveGirisBirthDate.getLayoutParams();
		params3.setMargins((int)(155*SharedVariables.widthPercentage), (int)(260*SharedVariables.heightPercentage), 0, 0);
		params3.width = (int)(100*SharedVariables.widthPercentage);
		params3.height = (int)(30*SharedVariables.heightPercentage);
		btHotelLiveGirisBirthDate.setLayoutParams(params3);
		
		RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams)btHotelLiveGirisEnter.getLayoutParams();
		// Enter starts at x 110 and is 100 wide, so it spans 110 to 210, below the inputs.
		params4.setMargins((int)(110*SharedVariables.widthPercentage), (int)(300*SharedVariables.heightPercentage), 0, 0);
		params4.width = (int)(100*SharedVariables.widthPercentage);
		params4.height = (int)(30*SharedVariables.heightPercentage);
		btHotelLiveGirisEnter.setLayoutParams(params4);
		
		ImageView ivHotelLiveGirisFooter = (ImageView)findViewById(R.id.ivHotelLiveGirisFooter);
		vgParams = ivHotelLiveGirisFooter.getLayoutParams();
		vgParams.height = (int) (64*SharedVariables.heightPercentage);
		
		// The five bottom buttons are 52 wide and start at x 10, 72, 134, 196 and 258, a step of
		// 62 that leaves a 10 unit gap; the last one ends at 310.
		RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams)btHotelLiveGirisRooms.getLayoutParams();
		params5.setMargins((int)(10*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params5.width = (int)(52*SharedVariables.widthPercentage);
		params5.height = (int)(50*SharedVariables.heightPercentage);
		btHotelLiveGirisRooms.setLayoutParams(params5);
		
		RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams)btHotelLiveGirisFacilities.getLayoutParams();
		params6.setMargins((int)(72*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params6.width = (int)(52*SharedVariables.widthPercentage);
		params6.height = (int)(50*SharedVariables.heightPercentage);
		btHotelLiveGirisFacilities.setLayoutParams(params6);
		
		RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams)btHotelLiveGirisActivities.getLayoutParams();
		params7.setMargins((int)(134*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params7.width = (int)(52*SharedVariables.widthPercentage);
		params7.height = (int)(50*SharedVariables.heightPercentage);
		btHotelLiveGirisActivities.setLayoutParams(params7);
		
		RelativeLayout.LayoutParams params8 = (RelativeLayout.LayoutParams)btHotelLiveGirisHotelLive.getLayoutParams();
		params8.setMargins((int)(196*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params8.width = (int)(52*SharedVariables.widthPercentage);
		params8.height = (int)(50*SharedVariables.heightPercentage);
		btHotelLiveGirisHotelLive.setLayoutParams(params8);
		
		RelativeLayout.LayoutParams params9 = (RelativeLayout.LayoutParams)btHotelLiveGirisContact.getLayoutParams();
		params9.setMargins((int)(258*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params9.width = (int)(52*SharedVariables.widthPercentage);
		params9.height = (int)(50*SharedVariables.heightPercentage);
		btHotelLiveGirisContact.setLayoutParams(params9);
	}

	@Override
	public void returnDate(Calendar date) {
		// Writes the chosen date in the same short format onCreate used, so onClick and the login
		// task can parse it back; the time part of the Calendar is not shown.
		btHotelLiveGirisBirthDate.setText(DateFormat.getDateFormat(getApplicationContext()).format(date.getTime()));
	}
	
	//Get hotel live welcome message
	class AsyncCallGetHotelLiveWelcomeMessage extends AsyncTask<String, Void, Void>
	{
		/**
		 * Runs off the UI thread and stores the reply directly in SharedVariables, where onCreate
		 * and the login task read it.
		 */
		@Override
		protected Void doInBackground(String... params) {
			WebServiceCalls ws = new WebServiceCalls();
			SharedVariables.HotelLiveWelcomeMessage = ws.CallGetMessageText(0);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
		    try
		    {
		    	// A null reply becomes the empty string, which keeps onCreate from asking again on
		    	// the next visit and makes the login task skip the welcome toast.
		    	if (SharedVariables.HotelLiveWelcomeMessage == null)
		    	{
		    		SharedVariables.HotelLiveWelcomeMessage = "";
		    	}			
		    }
		    catch (Exception e)
		    {
		    }		    
		}

		@Override
		protected void onPreExecute() { }

		@Override
		protected void onProgressUpdate(Void... values) {}
	}
	
	/**
	 * Sends hotel id, room number and birth date to CallEnterHotelLive in the background, then
	 * interprets the reply string on the UI thread.
	 */
	class AsyncCallEnterHotelLive extends AsyncTask<String, Void, Void>
	{
		/**
		 * Carries the reply from doInBackground to onPostExecute; null or empty means there was no
		 * usable reply.
		 */
		String retVal = "";
		
		@SuppressLint("SimpleDateFormat")
		@Override
		protected Void doInBackground(String... params) {
			WebServiceCalls ws = new WebServiceCalls();
			String bdText = btHotelLiveGirisBirthDate.getText().toString();

			try
	        {
	        	// Converts the button's short-format text to dd/MM/yyyy for the request, so a
	        	// month-first device format is sent day first with a four-digit year; if parsing
	        	// fails, the raw button text is sent instead.
	        	Date date = DateFormat.getDateFormat(getApplicationContext()).parse(bdText);
	        	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    			bdText = simpleDateFormat.format(date);
	        }
	        catch(ParseException ex)
	        {
	        	System.out.println("Exception "+ex);
	        }
			
			// OtelId must hold a decimal integer for Integer.parseInt here.
			retVal = ws.CallEnterHotelLive(Integer.parseInt(SharedVariables.OtelId), etHotelLiveGirisRoomNumber.getText().toString(), bdText);
			return null;
		}
		
		@SuppressLint("SimpleDateFormat")
		@Override
		protected void onPostExecute(Void result) {
		    try
		    {
		    	// A null or empty reply leads to the no-connection toast; any other text is either
		    	// one of the codes 1 to 5 or the #-separated guest record.
		    	if ((retVal != null) && (!retVal.equals("")))
		    	{
		    		// Resets the room service window to 0 and 24 before any branch, so an error
		    		// reply leaves these values; only a guest record overwrites them from parts[6]
		    		// and parts[7].
		    		SharedVariables.OdaServisiBaslangic = 0;
			    	SharedVariables.OdaServisiBitis = 24;
		    		
		    		// Codes 1 to 5 each show their own error string and keep the guest on this
		    		// screen.
		    		if (retVal.equals("1") == true)
		    		{
		    			Toast.makeText(getApplicationContext(), getResources().getString(R.string.Err_Bilinmeyen_Hata), Toast.LENGTH_SHORT).show();
		    		}
		    		else if (retVal.equals("2") == true)
		    		{
		    			Toast.makeText(getApplicationContext(), getResources().getString(R.string.Err_Oda_Numarasi_Bulunamadi), Toast.LENGTH_SHORT).show();
		    		}
		    		else if (retVal.equals("3") == true)
		    		{
		    			Toast.makeText(getApplicationContext(), getResources().getString(R.string.Err_Checkinli_Kisi_Yok), Toast.LENGTH_SHORT).show();
		    		}
		    		else if (retVal.equals("4") == true)
		    		{
		    			Toast.makeText(getApplicationContext(), getResources().getString(R.string.Err_Checkinli_Oda_Yok), Toast.LENGTH_SHORT).show();
		    		}
		    		else if (retVal.equals("5") == true)
		    		{
		    			//Oda servisi menusu tanimlanmamis
		    			Toast.makeText(getApplicationContext(), getResources().getString(R.string.Err_Oda_Servisi_Menusu_Tanimlanmamis), Toast.LENGTH_SHORT).show();
		    		}
		    		else
		    		{
		    			//0 : odaID
		    			//1 : Adi
		    			//2 : Soyadi
		    			//3 : Check-in date
		    			//4 : Check-Out Date
		    			//5 : Odadaki toplam kisi sayisi
		    			//6 : room service start time
		    			//7 : room service finish time
		    			//8 : Number of adults
		    			//9 : number of childs
		    			String[] parts = retVal.split("#");
		    			
		    			SharedVariables.HotelLiveOtelId = SharedVariables.OtelId;
		    			// Fields are read by index up to 9, so the record needs at least ten
		    			// #-separated parts; with fewer, or a non-numeric field 0, 5, 6, 7, 8 or
		    			// 9, the exception jumps to the outer catch and the fields already
		    			// assigned keep their new values.
		    			SharedVariables.OdaID = Integer.parseInt(parts[0]);
		    			SharedVariables.Adi = parts[1];
		    			SharedVariables.Soyadi = parts[2];
		    			SharedVariables.OdaKisiSayisi = Integer.parseInt(parts[5]);
		    			SharedVariables.OdaAdlSayisi = Integer.parseInt(parts[8]);
		    			SharedVariables.OdaChdSayisi = Integer.parseInt(parts[9]);
		    			// For example, a record with 7 and 23 in parts[6] and parts[7] sets
		    			// OdaServisiBaslangic to 7 and OdaServisiBitis to 23.
		    			SharedVariables.OdaServisiBaslangic = Integer.parseInt(parts[6]);
				    	SharedVariables.OdaServisiBitis = Integer.parseInt(parts[7]);
				    	// The guest texts are filled in for one guest, so each page fetches and fills
				    	// its template again for the guest now logged in.
				    	SharedVariables.MessageToOtelYoneticiMesaji = SharedVariables.OdaServisiGirisMsg = SharedVariables.OdaServisiSonucMsg = null;
				    	SharedVariables.AlacarteGirisMsg = SharedVariables.AlacarteEkOdaMsg = SharedVariables.AlacarteSonucMsg = null;
		    			
		    			// Both values are read from the views when the reply is handled, so
		    			// DogumTarihi keeps the device's short format, not the dd/MM/yyyy text
		    			// that was sent.
		    			SharedVariables.OdaNo = etHotelLiveGirisRoomNumber.getText().toString();
		    			SharedVariables.DogumTarihi = btHotelLiveGirisBirthDate.getText().toString();
		    			
		    			// The check-in and check-out fields are parsed as dd/MM/yyyy; if either
		    			// parse fails, GirisTarihi and CikisTarihi keep whatever they held before,
		    			// because a failure at the first parse also skips the second.
		    			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");			    		    	
					    try {
							SharedVariables.GirisTarihi = formatter.parse(parts[3]);
							SharedVariables.CikisTarihi = formatter.parse(parts[4]);
						} catch (ParseException ex) {
							System.out.println("Exception "+ex);
						}
					    
					    if ((SharedVariables.HotelLiveWelcomeMessage != null) && 
					    	(!SharedVariables.HotelLiveWelcomeMessage.equals("")))
					    {
					    	// The placeholders are filled in a copy, so the shared message keeps the
					    	// template for the next login. Check-in and check-out dates appear as the
					    	// server sent them, while the birth date appears in the device's short format.
					    	String hosgeldinMesaji = SharedVariables.HotelLiveWelcomeMessage;
					    	// Each replace swaps every occurrence of its placeholder, so two #name
					    	// tokens both become the first name.
					    	hosgeldinMesaji = 
			    				hosgeldinMesaji.replace("#name", SharedVariables.Adi);
					    	hosgeldinMesaji = 
					    			hosgeldinMesaji.replace("#surname", SharedVariables.Soyadi);	
					    	hosgeldinMesaji = 
					    			hosgeldinMesaji.replace("#birthdate", SharedVariables.DogumTarihi);
					    	hosgeldinMesaji = 
					    			hosgeldinMesaji.replace("#roomnumber", SharedVariables.OdaNo);
					    	hosgeldinMesaji = 
					    			hosgeldinMesaji.replace("#cindate", parts[3]);
					    	hosgeldinMesaji = 
					    			hosgeldinMesaji.replace("#coutdate", parts[4]);
					    	
					    	// A long toast stays on screen while HotelLiveMain opens, since a
					    	// toast is not tied to this activity.
					    	Toast.makeText(getApplicationContext(), hosgeldinMesaji,
					    			Toast.LENGTH_LONG).show();
					    }
					    
					    // Opened for every reply that gets through the parsing above, whether or
					    // not a welcome text was shown; this screen stays in the back stack.
					    Intent iHotelLiveMain = new Intent(getApplicationContext(), HotelLiveMain.class);
				        startActivity(iHotelLiveMain);		    			
		    		}
		    	}
		    	else
		    	{
		    		Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
		    	}
		    	// Reached after the error, guest record and no-connection branches alike, hiding
		    	// the bar shown by the Enter click.
		    	pbHotelLiveGiris.setVisibility(View.GONE);
		    }
		    catch (Exception e)
		    {
		    	
		    }
		}

		@Override
		protected void onPreExecute() { }

		@Override
		protected void onProgressUpdate(Void... values) {}
	}
	
	class AsyncCallGetHotelLiveGirisResmi extends AsyncTask<String, Void, Void>
	{
		@Override
		protected Void doInBackground(String... params) {
			// The device's language code, such as en, goes with the request; the other arguments
			// are passed as fixed values.
			String languageCode = Locale.getDefault().getLanguage();
			
			WebServiceCalls ws = new WebServiceCalls();
			// The reply is stored even when empty, so onCreate's cache check will not ask again on
			// later visits.
			SharedVariables.HotelLiveGirisResmi = ws.CallGetImageName(-1, 33, -1, -1, "", languageCode);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
		    try
		    {
		    	// Only a non-empty name is handed to ImageLoader; a null or empty one shows the
		    	// no-connection toast instead.
		    	if ((SharedVariables.HotelLiveGirisResmi != null) && 
	    			(!SharedVariables.HotelLiveGirisResmi.equals("")))
		    	{
		    		// Gets activity screen image 
					int loader = R.drawable.logo640;
					ImageLoader imgLoader = new ImageLoader(getApplicationContext());
					imgLoader.DisplayImage(SharedVariables.HotelLiveGirisResmi, loader, iVHotelLiveGirisTopImage);
		    	}
		    	else
		    	{
		    		Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
		    	}
		    	// Hidden in both branches, ending the progress shown since onCreate.
		    	pbHotelLiveGiris.setVisibility(View.GONE);			
		    }
		    catch (Exception e)
		    {
		    }		    
		}

		@Override
		protected void onPreExecute() { }

		@Override
		protected void onProgressUpdate(Void... values) {}
	}
}
