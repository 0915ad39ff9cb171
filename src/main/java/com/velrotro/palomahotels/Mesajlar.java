/*
 * Shows the messages for the current room, taking all its data from static fields of
 * SharedVariables: the header text is OtelAdlari looked up by OtelId, and the rows are the list in
 * OtelMesajlari under OdaID. onCreate binds ten navigation buttons to one click handler and scales
 * every view by widthPercentage and heightPercentage in ArrangeScreen. It then either shows a
 * toast and jumps to HotelLiveMain when the room's list is null or empty, or fills the ListView
 * through MyListAdapter. Tapping a row opens MesajOku with the row position in the extra
 * "mesajIndex". Back, from the device or the on-screen button, opens HotelLiveMain.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The activity itself is the listener for every button, so onClick tells them apart only by view
 * id.
 */
public class Mesajlar extends Activity implements View.OnClickListener{
	
	/**
	 * These are fields, not locals, because ArrangeScreen resizes them after onCreate has looked
	 * them up, so all ten must be assigned before ArrangeScreen runs.
	 */
	Button btMesajlarHome;
	Button btMesajlarHotels;
	Button btMesajlarSocialHub;
	Button btMesajlarBack;
	Button btMesajlarQuit;
	Button btMesajlarRooms;
	Button btMesajlarFacilities;
	Button btMesajlarActivities;
	Button btMesajlarContact;
	Button btMesajlarHotelLive;
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) 
	{  
	   super.onCreate(savedInstanceState);  
	   setContentView(R.layout.mesajlar);
	   
	   btMesajlarActivities = (Button) findViewById(R.id.btMesajlarActivities);
	   btMesajlarActivities.setOnClickListener(this);
	     
	   btMesajlarBack = (Button) findViewById(R.id.btMesajlarBack);
	   btMesajlarBack.setOnClickListener(this);
	   
	   btMesajlarQuit = (Button) findViewById(R.id.btMesajlarQuit);
	   btMesajlarQuit.setOnClickListener(this);
	   
	   btMesajlarContact = (Button) findViewById(R.id.btMesajlarContact);
	   btMesajlarContact.setOnClickListener(this);
	   
	   btMesajlarFacilities = (Button) findViewById(R.id.btMesajlarFacilities);
	   btMesajlarFacilities.setOnClickListener(this);
		   
	   btMesajlarHome = (Button)findViewById(R.id.btMesajlarHome);
	   btMesajlarHome.setOnClickListener(this);
		 
	   btMesajlarHotelLive = (Button) findViewById(R.id.btMesajlarHotelLive);
	   btMesajlarHotelLive.setOnClickListener(this);
		   		 
	   btMesajlarHotels = (Button) findViewById(R.id.btMesajlarHotels);
	   btMesajlarHotels.setOnClickListener(this);
		   
	   btMesajlarSocialHub = (Button) findViewById(R.id.btMesajlarSocialHub);
	   btMesajlarSocialHub.setOnClickListener(this);

	   btMesajlarRooms = (Button) findViewById(R.id.btMesajlarRooms);
	   btMesajlarRooms.setOnClickListener(this);
		   
	   TextView tvMesajlarHeader = (TextView) findViewById(R.id.tvMesajlarHeader);
	   tvMesajlarHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
	   
	   // This must stay after every findViewById above, since ArrangeScreen reads the button
	   // fields and would hit a null one if moved earlier.
	   ArrangeScreen();
	   
	   // A room with no entry in the map and a room with an empty list are handled the same way.
	   if (SharedVariables.OtelMesajlari.get(SharedVariables.OdaID) == null ||
		   SharedVariables.OtelMesajlari.get(SharedVariables.OdaID).size() == 0)
	   {
		   Toast.makeText(getApplicationContext(), getResources().getString(R.string.Youhavenomessages), Toast.LENGTH_SHORT).show();
		   
		   // This only starts HotelLiveMain; onCreate keeps running afterwards, so
		   // registerClickCallBack below still attaches a listener to a list that has no adapter.
		   onBackPressed();
	   }
	   else
	   {
		   PopulateListView();
	   }
	   
	   registerClickCallBack();
	}  
	   
	@Override
	public void onBackPressed()
	{
		// super is not called, so back never finishes this activity; it starts HotelLiveMain on
		// top of it instead.
		Intent iLive = new Intent(getApplicationContext(), HotelLiveMain.class);
	    startActivity(iLive);
	}
		
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.btMesajlarHome:
				Intent i = new Intent(v.getContext(), MainPage.class); 
		        startActivity(i);		        	        
				break;
			case R.id.btMesajlarHotels:
				Intent iHotels = new Intent(v.getContext(), HotelsPage.class); 
				startActivity(iHotels);
				break;
			case R.id.btMesajlarSocialHub:
				Intent iSocialHub = new Intent(v.getContext(), SocialHub.class); 
				startActivity(iSocialHub);
				break;
			case R.id.btMesajlarBack:
				onBackPressed();
				break;
			case R.id.btMesajlarQuit:
				// Confirmation dialog: Yes starts HotelLiveGiris, while No only cancels the dialog
				// and leaves this screen as it was.
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
	    	
		    	// Set the alert dialog message
		        builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg));
		
		        builder.setTitle(getResources().getString(R.string.Exit));
		
		        // Set the Yes button
		        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() 
		        { 
				public void onClick(DialogInterface dialog, int which) 
				{
					Intent iLive = new Intent(getApplicationContext(), HotelLiveGiris.class);
					startActivity(iLive);
				}});

		        // Set the No button
		        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() 
		        {
			       public void onClick(DialogInterface dialog, int id) 
			       {
		        	 dialog.cancel();
			       }});
		
		        // Create the alert dialog
		        AlertDialog dialog = builder.create();
		
		        // Show the Alert Dialog box
		        dialog.show();					
				break;
			case R.id.btMesajlarRooms:
				Intent iRooms = new Intent(v.getContext(), HotelRooms.class); 
				startActivity(iRooms);
				break;
			case R.id.btMesajlarFacilities:
				Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class); 
				startActivity(iFacilities);
				break;
			case R.id.btMesajlarActivities:
				Intent iActivity = new Intent(v.getContext(), HotelActivities.class); 
				startActivity(iActivity);
				break;
			case R.id.btMesajlarHotelLive:
				// HotelLiveMain opens only when OdaID is positive or exactly -5 and the live hotel
				// id equals the viewed hotel id; any other case goes to HotelLiveGiris. For
				// example, OdaID 0 always goes to HotelLiveGiris, even when the ids match.
				if ((SharedVariables.OdaID > 0 ||
					SharedVariables.OdaID == -5) &&
					SharedVariables.HotelLiveOtelId.equals(
							SharedVariables.OtelId))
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
			case R.id.btMesajlarContact:
				Intent iContact = new Intent(v.getContext(), HotelContact.class);
				startActivity(iContact);
				break;
		}
	}

	/**
	 * Each size is a base number times widthPercentage or heightPercentage, truncated by the int
	 * cast; for example, with widthPercentage at 2.25 the Home button gets 104 * 2.25 = 234
	 * pixels. The early views change the params object in place without setLayoutParams, which
	 * works because this runs in onCreate before the first layout pass.
	 */
	private void ArrangeScreen() 
	{	
		ViewGroup.LayoutParams vgParams;
		
		vgParams  = btMesajlarHome.getLayoutParams();
		vgParams.width = (int)(104 * SharedVariables.widthPercentage);
		vgParams.height = (int)(20 * SharedVariables.heightPercentage);
		
		vgParams  = btMesajlarHotels.getLayoutParams();
		vgParams.width = (int)(108 * SharedVariables.widthPercentage);
		vgParams.height = (int)(20 * SharedVariables.heightPercentage);
		
		vgParams  = btMesajlarSocialHub.getLayoutParams();
		vgParams.width = (int)(104 * SharedVariables.widthPercentage);
		vgParams.height = (int)(20 * SharedVariables.heightPercentage);

		ImageView ivMesajlarHeader = (ImageView) this.findViewById(R.id.ivMesajlarHeader);
		vgParams = ivMesajlarHeader.getLayoutParams();
		vgParams.height = (int)(20 * SharedVariables.heightPercentage);

		ImageView ivMesajlarMiddle = (ImageView) this.findViewById(R.id.ivMesajlarMiddle);
		vgParams = ivMesajlarMiddle.getLayoutParams();
		vgParams.height = (int)(30 * SharedVariables.heightPercentage);
		   
		vgParams  = btMesajlarBack.getLayoutParams();
		vgParams.width = (int)(42 * SharedVariables.widthPercentage);
		vgParams.height = (int)(21 * SharedVariables.heightPercentage);

		vgParams  = btMesajlarQuit.getLayoutParams();
		vgParams.width = (int)(40 * SharedVariables.widthPercentage);
		vgParams.height = (int)(20 * SharedVariables.heightPercentage);
		
		RelativeLayout rlMesajlar = (RelativeLayout) this.findViewById(R.id.rlMesajlar);
		vgParams = rlMesajlar.getLayoutParams();
		vgParams.height = (int)(410 * SharedVariables.heightPercentage);

		ListView lvMesajlar = (ListView) this.findViewById(R.id.lvMesajlar);
		
		// The cast needs the ListView's parent in the mesajlar layout to be a RelativeLayout; any
		// other parent would throw ClassCastException here.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lvMesajlar.getLayoutParams();
		params.setMargins((int) (10 * SharedVariables.widthPercentage), (int) (10 * SharedVariables.heightPercentage), 0, 
				0);
		// A left margin of 10 plus a width of 300 puts the list's right edge at 310 base units,
		// which lines up with the right edge of the last footer button below.
		params.width = (int) (300 * SharedVariables.widthPercentage);
		params.height = (int) (320 * SharedVariables.heightPercentage);
		
		lvMesajlar.setLayoutParams(params);
		
		ImageView ivMesajlarFooter = (ImageView) this.findViewById(R.id.ivMesajlarFooter);
		vgParams = ivMesajlarFooter.getLayoutParams();
		vgParams.height = (int)(64 * SharedVariables.heightPercentage);

		// The five footer buttons share a top margin of 350 and a width of 52, with left margins
		// 10, 72, 134, 196 and 258, stepping by 62 (52 wide plus a 10 gap); the last one ends at
		// 258 + 52 = 310.
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) btMesajlarRooms.getLayoutParams();
		params1.setMargins((int) (10 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 
				0, 0);
		params1.width = (int) (52 * SharedVariables.widthPercentage);
		params1.height = (int) (50 * SharedVariables.heightPercentage);
		
		btMesajlarRooms.setLayoutParams(params1);
			
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) btMesajlarFacilities.getLayoutParams();
		params2.setMargins((int) (72 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 
				0, 0);
		params2.width = (int) (52 * SharedVariables.widthPercentage);
		params2.height = (int) (50 * SharedVariables.heightPercentage);
		
		btMesajlarFacilities.setLayoutParams(params2);
		
		RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) btMesajlarActivities.getLayoutParams();
		params3.setMargins((int) (134 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 
				0, 0);
		params3.width = (int) (52 * SharedVariables.widthPercentage);
		params3.height = (int) (50 * SharedVariables.heightPercentage);
		
		btMesajlarActivities.setLayoutParams(params3);

		RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) btMesajlarHotelLive.getLayoutParams();
		params4.setMargins((int) (196 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 
				0, 0);
		params4.width = (int) (52 * SharedVariables.widthPercentage);
		params4.height = (int) (50 * SharedVariables.heightPercentage);
		
		btMesajlarHotelLive.setLayoutParams(params4);
		
		RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) btMesajlarContact.getLayoutParams();
		params5.setMargins((int) (258 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 
				0, 0);
		params5.width = (int) (52 * SharedVariables.widthPercentage);
		params5.height = (int) (50 * SharedVariables.heightPercentage);
		
		btMesajlarContact.setLayoutParams(params5);
	}	

	/**
	 * Runs only when the room's list is non-empty, so the adapter constructor never receives null
	 * from this path.
	 */
	private void PopulateListView()
	{
		ArrayAdapter<Mesaj> adapter = new MyListAdapter();
		ListView list = (ListView) findViewById(R.id.lvMesajlar);
		list.setAdapter(adapter);
	}
	
	/**
	 * The adapter is backed by the list stored under OdaID, which sets the row count, while
	 * getView reads each row from SharedVariables with the same key, so OdaID must not change
	 * while this screen shows the list.
	 */
	private class MyListAdapter extends ArrayAdapter<Mesaj>
	{
	     public MyListAdapter() 
	     {
	    	 super(Mesajlar.this, R.layout.mesajlartablecell, 
	    			 SharedVariables.OtelMesajlari.get(SharedVariables.OdaID));
	     }

	     @Override
	     public View getView(int position, View convertView, ViewGroup parent) 
	     {
	       // Reuses a recycled row when the ListView offers one and inflates a new cell only
	       // otherwise; attachToRoot is false so the ListView adds the row itself.
	       View itemView = convertView;
	          	
	       if (itemView == null)
	       {
	          itemView = getLayoutInflater().inflate(R.layout.mesajlartablecell, 
	  				parent, false);
	       }

	       // The position indexes the same list the adapter was built on, so it stays within range
	       // as long as that list is not changed while shown.
	       Mesaj currentMesaj = SharedVariables.OtelMesajlari.get(
	    		   SharedVariables.OdaID).get(position);
	                
	       TextView tvMesajlarTableCellBaslik = 
	    		   (TextView) itemView.findViewById(R.id.tvMesajlarTableCellBaslik);
	       tvMesajlarTableCellBaslik.setText(getResources().getString(
	    		   R.string.Subject) + " : " + currentMesaj.getBaslik());

	       TextView tvMesajlarTableCellGonderen = 
	    		   (TextView) itemView.findViewById(R.id.tvMesajlarTableCellGonderen);
	       tvMesajlarTableCellGonderen.setText(getResources().getString(
	    		   R.string.From) + " : " + currentMesaj.getGonderen());

	       // When getOkunmaDurumu is true both lines are drawn in DarkGray, otherwise in Black.
	       // The colour resource is read as a string and turned into a colour by parseColor.
	       if (currentMesaj.getOkunmaDurumu())
	       {
	    	   tvMesajlarTableCellBaslik.setTextColor(Color.parseColor(
	    			   getResources().getString(R.color.DarkGray)));
	    	   tvMesajlarTableCellGonderen.setTextColor(Color.parseColor(
	    			   getResources().getString(R.color.DarkGray)));
	       }
	       else
	       {
	    	   tvMesajlarTableCellBaslik.setTextColor(Color.parseColor(
	    			   getResources().getString(R.color.Black)));
	    	   tvMesajlarTableCellGonderen.setTextColor(Color.parseColor(
	    			   getResources().getString(R.color.Black)));
	       }
	       
	       // Sizes are set again on every call, including recycled rows; because the values are
	       // fixed, repeating them gives the same result.
	       ImageView ivMesajlarTableCellBg = (ImageView) itemView.findViewById(R.id.ivMesajlarTableCellBg);
	  	   RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivMesajlarTableCellBg.getLayoutParams();
	  	   params.width = (int) (300 * SharedVariables.widthPercentage);
	  	   params.height = (int) (85 * SharedVariables.heightPercentage);
	  	   ivMesajlarTableCellBg.setLayoutParams(params);

	  	   ImageView ivMesajlarTableCellZarf = (ImageView) itemView.findViewById(R.id.ivMesajlarTableCellZarf);
	  	   RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivMesajlarTableCellZarf.getLayoutParams();
	  	   // At left 250 the image sits just right of the texts, which end at 7 + 240 = 247 base
	  	   // units.
	  	   params1.setMargins((int) (250 * SharedVariables.widthPercentage), (int) (20 * SharedVariables.heightPercentage), 
	  				0, 0);
	  	   params1.width = (int) (40 * SharedVariables.widthPercentage);
	  	   params1.height = (int) (40 * SharedVariables.heightPercentage);
	  	   ivMesajlarTableCellZarf.setLayoutParams(params1);

	  	   RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) 
	  			   tvMesajlarTableCellBaslik.getLayoutParams();
	  	   params2.setMargins((int) (7 * SharedVariables.widthPercentage), (int) (7 * SharedVariables.heightPercentage), 
	  				0, 0);
	  	   params2.width = (int) (240 * SharedVariables.widthPercentage);
	  	   params2.height = (int) (35 * SharedVariables.heightPercentage);
	  	   tvMesajlarTableCellBaslik.setLayoutParams(params2);

	  	   RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) 
	  			   tvMesajlarTableCellGonderen.getLayoutParams();
	  	   // The sender line starts at 45, just below the subject line, which runs from 7 to 7 +
	  	   // 35 = 42.
	  	   params3.setMargins((int) (7 * SharedVariables.widthPercentage), (int) (45 * SharedVariables.heightPercentage), 
	  				0, 0);
	  	   params3.width = (int) (240 * SharedVariables.widthPercentage);
	  	   params3.height = (int) (25 * SharedVariables.heightPercentage);
	  	   tvMesajlarTableCellGonderen.setLayoutParams(params3);	  

	       return itemView;
	     }
	}
	
	/**
	 * Must run after setContentView, since it looks up lvMesajlar; it is registered whether or not
	 * an adapter was set.
	 */
	private void registerClickCallBack() 
	{
	     ListView list = (ListView) findViewById(R.id.lvMesajlar);
	     list.setOnItemClickListener(new AdapterView.OnItemClickListener()
	     {

			@Override
			public void onItemClick(AdapterView<?> parent, View viewClicked,
					int position, long id) 
			{
				Intent iMesajOku = new Intent(Mesajlar.this, MesajOku.class);
				
				Bundle b = new Bundle();
				// The list position is passed as the message index, and it matches the index in
				// OtelMesajlari under OdaID because the adapter shows that list in its own order.
				b.putInt("mesajIndex", position);

				iMesajOku.putExtras(b);
				startActivity(iMesajOku);
			}
	    	 
	     });
	}
}
