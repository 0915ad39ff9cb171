/*
 * Shows a message screen for the current hotel. On creation it sizes the views from the shared
 * screen scale. It then loads a text into the upper text view through AsyncCallGetMessageText,
 * unless SharedVariables already holds one. The guest can type a message that
 * AsyncCallSendMessageToOtel sends with the hotel and room ids. Both tasks run the web call in the
 * background and update views in onPostExecute, while the other buttons start other screens or
 * leave through GoBack.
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

public class MessageToOtel extends Activity implements View.OnClickListener {

	/**
	 * Shown while a web call is running: onCreate makes it visible, and it is hidden again in the
	 * cache branch and in each task's onPostExecute.
	 */
	ProgressBar pbMessageToOtel;

	Button btMessageToOtelHome;
	Button btMessageToOtelHotels;
	Button btMessageToOtelSocialHub;
	Button btMessageToOtelBack;
	Button btMessageToOtelQuit;
	Button btMessageToOtelRooms;
	Button btMessageToOtelFacilities;
	Button btMessageToOtelActivities;
	Button btMessageToOtelContact;
	Button btMessageToOtelHotelLive;
	
	/**
	 * Upper area for the fetched text; the guest types into etMessageToOtelMsg below it.
	 */
	TextView tvMessageToOtelMsg;
	EditText etMessageToOtelMsg;
	
	Button btMessageToOtelSend;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagetootel);
		
		// Every exception in setup is swallowed, so a failing lookup silently skips all later
		// steps, including the fetch.
		try
		{
			pbMessageToOtel=(ProgressBar)findViewById(R.id.pbMessageToOtel);
			pbMessageToOtel.setVisibility(View.VISIBLE);
			
			btMessageToOtelActivities=(Button)findViewById(R.id.btMessageToOtelActivities);
			btMessageToOtelActivities.setOnClickListener(this);
			
			btMessageToOtelBack=(Button)findViewById(R.id.btMessageToOtelBack);
			btMessageToOtelBack.setOnClickListener(this);
			
			btMessageToOtelQuit=(Button)findViewById(R.id.btMessageToOtelQuit);
			btMessageToOtelQuit.setOnClickListener(this);			
			
			btMessageToOtelFacilities=(Button)findViewById(R.id.btMessageToOtelFacilities);
			btMessageToOtelFacilities.setOnClickListener(this);
			
			btMessageToOtelHome=(Button)findViewById(R.id.btMessageToOtelHome);
			btMessageToOtelHome.setOnClickListener(this);
			
			btMessageToOtelHotelLive=(Button)findViewById(R.id.btMessageToOtelHotelLive);
			btMessageToOtelHotelLive.setOnClickListener(this);					
			
			btMessageToOtelHotels=(Button)findViewById(R.id.btMessageToOtelHotels);
			btMessageToOtelHotels.setOnClickListener(this);
			
			btMessageToOtelRooms=(Button)findViewById(R.id.btMessageToOtelRooms);
			btMessageToOtelRooms.setOnClickListener(this);
			
			btMessageToOtelSocialHub=(Button)findViewById(R.id.btMessageToOtelSocialHub);
			btMessageToOtelSocialHub.setOnClickListener(this);
			
			btMessageToOtelContact=(Button)findViewById(R.id.btMessageToOtelContact);
			btMessageToOtelContact.setOnClickListener(this);
			
			btMessageToOtelSend=(Button)findViewById(R.id.btMessageToOtelSend);	
			btMessageToOtelSend.setOnClickListener(this);
		
			etMessageToOtelMsg=(EditText)findViewById(R.id.etMessageToOtelMsg);
			
			TextView tvMessageToOtelHeader=(TextView)findViewById(R.id.tvMessageToOtelHeader);	
		    
			// The header shows the name that SharedVariables.OtelAdlari maps to the current hotel
			// id.
			tvMessageToOtelHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
		    
			/* GET THE MESSAGE FROM THE MANAGER */
			tvMessageToOtelMsg=(TextView)findViewById(R.id.tvMessageToOtelMsg);	
			
			// Must run after all the fields above are assigned, since it reads tvMessageToOtelMsg,
			// etMessageToOtelMsg and the buttons; a null field would throw here and end setup
			// through the catch below.
			ArrangeScreenPositions();
			
			// Null means not fetched yet, or fetched empty. After a fetch that gave a text, later
			// openings of this screen reuse it without calling the service again.
			if(SharedVariables.MessageToOtelYoneticiMesaji==null) {
				// The progress bar stays visible until this task's onPostExecute hides it.
				AsyncCallGetMessageText task = new AsyncCallGetMessageText();
				task.execute();
			} else {
				// The cached text already has the guest placeholders replaced, because
				// AsyncCallGetMessageText stores it after substitution.
				tvMessageToOtelMsg.setText(SharedVariables.MessageToOtelYoneticiMesaji);				
				pbMessageToOtel.setVisibility(View.GONE);
			}
		} catch(Exception e) {};
	}

	/**
	 * Calls the base back handling directly, so it closes this screen like the system back key;
	 * used by the Back button and after a successful send.
	 */
	private void GoBack() 
	{		
		super.onBackPressed();
	}
	
	/**
	 * Dispatches on the clicked view's id; each navigation case starts a new screen without
	 * finishing this one, so screens stack and Back returns here.
	 */
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.btMessageToOtelHome:				
				Intent i = new Intent(v.getContext(), MainPage.class);			
				startActivity(i);		
				break;
			case R.id.btMessageToOtelHotels:
				Intent iHotels = new Intent(v.getContext(), HotelsPage.class);			
				startActivity(iHotels);	
				break;
			case R.id.btMessageToOtelSocialHub:
				Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);			
				startActivity(iSocialHub);	
				break;			
			case R.id.btMessageToOtelBack:				
				GoBack();
				break;
			case R.id.btMessageToOtelQuit:
				// Asks before leaving: Yes opens HotelLiveGiris, and No only closes the dialog and
				// stays on this screen.
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());				  

				builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg));				  
				builder.setTitle(getResources().getString(R.string.Exit));				  
				builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() 
				{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{								
					Intent iLive = new Intent(getApplicationContext(), HotelLiveGiris.class);			
					startActivity(iLive);
				}
				});
				builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
				});
				builder.create().show();
				break;		
			case R.id.btMessageToOtelSend:
				try
				{
					// Empty text is refused with a toast and no call is made; whitespace-only text
					// is not empty and is sent.
					if(!etMessageToOtelMsg.getText().toString().equals(""))
					{
						// Shown here because the send task's onPreExecute does nothing; its
						// onPostExecute hides it again.
						pbMessageToOtel.setVisibility(View.VISIBLE);
						AsyncCallSendMessageToOtel task = new AsyncCallSendMessageToOtel();
						task.execute();
					}
					else
					{
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.EmptyMessage), Toast.LENGTH_SHORT).show();						
					}
				} catch(Exception e) {};
				break;
			case R.id.btMessageToOtelRooms:
				Intent iRooms = new Intent(v.getContext(), HotelRooms.class);			
				startActivity(iRooms);	
				break;
			case R.id.btMessageToOtelFacilities:
				Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);			
				startActivity(iFacilities);	
				break;
			case R.id.btMessageToOtelActivities:
				Intent iActivity = new Intent(v.getContext(), HotelActivities.class);			
				startActivity(iActivity);	
				break;
			case R.id.btMessageToOtelHotelLive:
				// Opens HotelLiveMain only when OdaID is positive or exactly -5 and the hotel-live
				// hotel id equals the current one; otherwise it opens HotelLiveGiris. For example,
				// OdaID 0 always leads to HotelLiveGiris.
				if((SharedVariables.OdaID > 0 || SharedVariables.OdaID == -5) && SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId) )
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
			case R.id.btMessageToOtelContact:
				Intent iContact = new Intent(v.getContext(), HotelContact.class);			
				startActivity(iContact);	
				break;				
			default:
				break;
		}
	}
	
	/**
	 * Sizes and places the views by multiplying fixed design units by
	 * SharedVariables.widthPercentage or heightPercentage and truncating to int; with
	 * widthPercentage 1.5 the Home button becomes (int)(1.5*104) = 156 wide.
	 */
	private void ArrangeScreenPositions() {
		
		// These params objects are changed in place without setLayoutParams; the new sizes are
		// picked up when the views are first laid out after onCreate.
		ViewGroup.LayoutParams vgParams = btMessageToOtelHome.getLayoutParams();
	    vgParams.width=(int) (SharedVariables.widthPercentage*104);
	    vgParams.height=(int) (SharedVariables.heightPercentage*20);
		
		vgParams = btMessageToOtelHotels.getLayoutParams();
	    vgParams.width=(int) (SharedVariables.widthPercentage*108);
	    vgParams.height=(int) (SharedVariables.heightPercentage*20);
		
		vgParams = btMessageToOtelSocialHub.getLayoutParams();
	    vgParams.width=(int) (SharedVariables.widthPercentage*104);
	    vgParams.height=(int) (SharedVariables.heightPercentage*20);
		
		ImageView ivMessageToOtelHeader=(ImageView)findViewById(R.id.ivMessageToOtelHeader);		
		vgParams = ivMessageToOtelHeader.getLayoutParams();
		vgParams.height=(int) (SharedVariables.heightPercentage*20);
		
		ImageView ivMessageToOtelMiddle=(ImageView)findViewById(R.id.ivMessageToOtelMiddle);
		vgParams = ivMessageToOtelMiddle.getLayoutParams();
		vgParams.height=(int) (SharedVariables.heightPercentage*30);				
		
		vgParams = btMessageToOtelBack.getLayoutParams();
	    vgParams.width=(int) (SharedVariables.widthPercentage*42);
	    vgParams.height=(int) (SharedVariables.heightPercentage*21);
		
		vgParams = btMessageToOtelQuit.getLayoutParams();
	    vgParams.width=(int) (SharedVariables.widthPercentage*40);
	    vgParams.height=(int) (SharedVariables.heightPercentage*20);	
		
		RelativeLayout rlMessageToOtel=(RelativeLayout)findViewById(R.id.rlMessageToOtel);
		
		vgParams = rlMessageToOtel.getLayoutParams();
		// The middle container gets 410 height units.
		vgParams.height=(int) (410*SharedVariables.heightPercentage);
		
		RelativeLayout.LayoutParams params;	
		
		//TextView tvMessageToOtelMsg
		params = (RelativeLayout.LayoutParams) tvMessageToOtelMsg.getLayoutParams();
		
		// Vertical plan in height units with 10-unit gaps: text 10 to 130, edit box 140 to 305,
		// Send 310 to 340, bottom buttons 350 to 400.
		params.setMargins((int)(10*SharedVariables.widthPercentage), (int)(10*SharedVariables.heightPercentage), 0, 0);
		params.width=(int)(300*SharedVariables.widthPercentage);
		params.height=(int)(120*SharedVariables.heightPercentage);
		
		tvMessageToOtelMsg.setLayoutParams(params); // causes layout update
		
		//EditText etMessageToOtelMsg
		params = (RelativeLayout.LayoutParams) etMessageToOtelMsg.getLayoutParams();
		
		params.setMargins((int)(10*SharedVariables.widthPercentage), (int)(140*SharedVariables.heightPercentage), 0, 0);
		params.width=(int)(300*SharedVariables.widthPercentage);
		params.height=(int)(165*SharedVariables.heightPercentage);
		
		etMessageToOtelMsg.setLayoutParams(params); // causes layout update
		
		//Button btMessageToOtelSend
		
		params = (RelativeLayout.LayoutParams) btMessageToOtelSend.getLayoutParams();
		
		// A left margin of 100 with width 120 centres the button in the 300-unit span from 10 to
		// 310: that span's middle is 160, and 100 + 60 = 160.
		params.setMargins((int)(100*SharedVariables.widthPercentage), (int)(310*SharedVariables.heightPercentage), 0, 0);
		params.width=(int)(120*SharedVariables.widthPercentage);
		params.height=(int)(30*SharedVariables.heightPercentage);
		
		btMessageToOtelSend.setLayoutParams(params); // causes layout update
		
		ImageView ivMessageToOtelFooter=(ImageView)findViewById(R.id.ivMessageToOtelFooter);		
		vgParams = ivMessageToOtelFooter.getLayoutParams();
		vgParams.height=(int) (64*SharedVariables.heightPercentage);
		
		//Bottom Buttons
		
			
		//Room
		params = (RelativeLayout.LayoutParams) btMessageToOtelRooms.getLayoutParams();
		
		// The five bottom buttons are 52 units wide with 10-unit gaps, so each left margin is 62
		// more than the last (10, 72, 134, 196, 258), ending at 310.
		params.setMargins((int)(10*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width=(int)(52*SharedVariables.widthPercentage);
		params.height=(int)(50*SharedVariables.heightPercentage);
		
		btMessageToOtelRooms.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams) btMessageToOtelFacilities.getLayoutParams();
		
		params.setMargins((int)(72*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width=(int)(52*SharedVariables.widthPercentage);
		params.height=(int)(50*SharedVariables.heightPercentage);
		
		btMessageToOtelFacilities.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams) btMessageToOtelActivities.getLayoutParams();
		
		params.setMargins((int)(134*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width=(int)(52*SharedVariables.widthPercentage);
		params.height=(int)(50*SharedVariables.heightPercentage);
		
		btMessageToOtelActivities.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams) btMessageToOtelHotelLive.getLayoutParams();
		
		params.setMargins((int)(196*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width=(int)(52*SharedVariables.widthPercentage);
		params.height=(int)(50*SharedVariables.heightPercentage);
		
		btMessageToOtelHotelLive.setLayoutParams(params);
		
		params = (RelativeLayout.LayoutParams) btMessageToOtelContact.getLayoutParams();
		
		params.setMargins((int)(258*SharedVariables.widthPercentage), (int)(350*SharedVariables.heightPercentage), 0, 0);
		params.width=(int)(52*SharedVariables.widthPercentage);
		params.height=(int)(50*SharedVariables.heightPercentage);
		
		btMessageToOtelContact.setLayoutParams(params);
		
	}	
	
	/**
	 * Sends the typed text with the current hotel id, parsed from its string form, and the room
	 * id, then reports the outcome with a toast.
	 */
	class AsyncCallSendMessageToOtel extends AsyncTask<String, Void, Void>
	{
		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the main
		 * thread after the background work ends.
		 */
		String resultString; 
		
		@Override
		protected  Void doInBackground(String... params)
		{
			 WebServiceCalls ws=new WebServiceCalls();
			 
			 // The text is read from the edit box here on the background thread, not at click
			 // time.
			 resultString=ws.CallSendMessageToOtel(Integer.parseInt(SharedVariables.OtelId), SharedVariables.OdaID, etMessageToOtelMsg.getText().toString());
			 
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			pbMessageToOtel.setVisibility(View.GONE);
			// an empty result means the service could not be reached; "-" means success
			if(resultString.length()!=0) {
				if(resultString.equals("-"))
				{					
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.MessageSendSuccessful), Toast.LENGTH_SHORT).show();
					// Success closes this screen; on failure or no connection it stays open with
					// the typed text, so the guest can try again.
					GoBack();
				}					
				else
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.MessageSendFailure), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
			}
		}		
			
		@Override
		protected void onPreExecute()
		{  
		}
		 
		@Override
		protected void onProgressUpdate(Void... values)
		{    
			
		}
	}	
	
	/**
	 * Fetches the text for the upper area, fills in guest placeholders, shows it, and keeps it in
	 * SharedVariables for later openings of this screen.
	 */
	class AsyncCallGetMessageText extends AsyncTask<String, Void, Void>
	{
		
		@Override
		protected  Void doInBackground(String... params)
		{
				WebServiceCalls ws=new WebServiceCalls();
				// The result goes straight into the shared field, and onPostExecute then processes
				// it in place.
				SharedVariables.MessageToOtelYoneticiMesaji=ws.CallGetMessageText(3);
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{	
			
			try
			{
				// A null result becomes empty text so the replace calls below can run on it.
				if(SharedVariables.MessageToOtelYoneticiMesaji==null)
					SharedVariables.MessageToOtelYoneticiMesaji = "";
				
				// The guest's texts are set at every login. A stay date that the login could not
				// read stays null and is filled in as empty text.
				SharedVariables.MessageToOtelYoneticiMesaji=SharedVariables.MessageToOtelYoneticiMesaji.replace("#name", SharedVariables.Adi);
				// Each placeholder is replaced at every occurrence; a text without it is left
				// unchanged.
				SharedVariables.MessageToOtelYoneticiMesaji=SharedVariables.MessageToOtelYoneticiMesaji.replace("#surname", SharedVariables.Soyadi);	
				SharedVariables.MessageToOtelYoneticiMesaji=SharedVariables.MessageToOtelYoneticiMesaji.replace("#birthdate", SharedVariables.DogumTarihi);
				SharedVariables.MessageToOtelYoneticiMesaji=SharedVariables.MessageToOtelYoneticiMesaji.replace("#roomnumber", SharedVariables.OdaNo);
				// The check-in and check-out values pass through KonaklamaTarihi with the
				// application context before they are substituted.
				SharedVariables.MessageToOtelYoneticiMesaji=SharedVariables.MessageToOtelYoneticiMesaji.replace("#cindate", SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.GirisTarihi));	
				SharedVariables.MessageToOtelYoneticiMesaji=SharedVariables.MessageToOtelYoneticiMesaji.replace("#coutdate", SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.CikisTarihi));
				
				tvMessageToOtelMsg.setText(SharedVariables.MessageToOtelYoneticiMesaji);
				// Empty text is shown as empty and then reset to null, so onCreate's cache check
				// fetches again next time.
				if(SharedVariables.MessageToOtelYoneticiMesaji.equals(""))
					SharedVariables.MessageToOtelYoneticiMesaji = null;
				// Inside the try, so if any step above throws, the progress bar stays visible and
				// the exception is dropped.
				pbMessageToOtel.setVisibility(View.GONE);
			}
			catch(Exception e)
			{
			}
		}		
			
		@Override
		protected void onPreExecute()
		{  
		}
		 
		@Override
		protected void onProgressUpdate(Void... values)
		{    
			
		}
	}		
}
