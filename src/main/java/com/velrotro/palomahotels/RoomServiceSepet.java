/*
 * Shows the shared list SharedVariables.Sepet as an editable order screen and sends it to the
 * server as a room service order. onCreate sizes every view from the shared width and height
 * factors, then either reports an empty list or calls PopulateListView, which totals the lines and
 * binds a fresh MyListAdapter. Each row's add and subtract images change the line held in the
 * shared list and call PopulateListView again, so the rows and the total are rebuilt from that
 * list after every change. The order button hands the notes text to an
 * AsyncCallGiveRoomServiceOrder task, whose onPostExecute turns the web service reply into a toast
 * or opens RoomServiceSonuc. The other buttons navigate: most start another activity, Back goes
 * back, and Quit asks before opening HotelLiveGiris.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * One onClick method serves every button on the screen; onCreate registers this activity as the
 * listener of each one and onClick dispatches on the view id.
 */
public class RoomServiceSepet extends Activity implements View.OnClickListener {

    /**
     * Visible for the whole of onCreate, and again from an order click until onPostExecute hides
     * it.
     */
    ProgressBar pbRoomServiceSepet;

    Button btRoomServiceSepetActivities;
	Button btRoomServiceSepetBack;
	Button btRoomServiceSepetQuit;
	Button btRoomServiceSepetContact;
	Button btRoomServiceSepetFacilities;
	Button btRoomServiceSepetHome;
	Button btRoomServiceSepetHotelLive;
	Button btRoomServiceSepetHotels;
	Button btRoomServiceSepetSocialHub;
	Button btRoomServiceSepetRooms;
    /**
     * Disabled while an order request is running and enabled again in onPostExecute.
     */
    Button btRoomServiceSepetOrder;
    TextView tvRoomServiceSepetSum;
    /**
     * Its text is passed to the order task as params[0] and sent along with the packed lines.
     */
    EditText etRoomServiceSepetNotes;
	
    	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomservicesepet);
        // Make sure the shared cart exists

        if (SharedVariables.Sepet == null)
        {
        	// Later steps call isEmpty, size and get on this list and MyListAdapter wraps it, so
        	// it has to exist before any of them run.
        	SharedVariables.Sepet = new ArrayList<SepetSatiri>();
        }

        pbRoomServiceSepet = (ProgressBar)findViewById(R.id.pbRoomServiceSepet);
		pbRoomServiceSepet.setVisibility(View.VISIBLE);

		// Assign buttons
		btRoomServiceSepetActivities = (Button)findViewById(R.id.btRoomServiceSepetActivities);
		btRoomServiceSepetActivities.setOnClickListener(this);

		btRoomServiceSepetBack = (Button)findViewById(R.id.btRoomServiceSepetBack);
		btRoomServiceSepetBack.setOnClickListener(this);

		btRoomServiceSepetQuit = (Button)findViewById(R.id.btRoomServiceSepetQuit);
		btRoomServiceSepetQuit.setOnClickListener(this);

		btRoomServiceSepetContact = (Button)findViewById(R.id.btRoomServiceSepetContact);
		btRoomServiceSepetContact.setOnClickListener(this);

		btRoomServiceSepetFacilities = (Button)findViewById(R.id.btRoomServiceSepetFacilities);
		btRoomServiceSepetFacilities.setOnClickListener(this);

		btRoomServiceSepetHome = (Button)findViewById(R.id.btRoomServiceSepetHome);
		btRoomServiceSepetHome.setOnClickListener(this);

		btRoomServiceSepetHotelLive = (Button)findViewById(R.id.btRoomServiceSepetHotelLive);
		btRoomServiceSepetHotelLive.setOnClickListener(this);

		btRoomServiceSepetHotels = (Button)findViewById(R.id.btRoomServiceSepetHotels);
		btRoomServiceSepetHotels.setOnClickListener(this);

		btRoomServiceSepetSocialHub = (Button)findViewById(R.id.btRoomServiceSepetSocialHub);
		btRoomServiceSepetSocialHub.setOnClickListener(this);

		btRoomServiceSepetRooms = (Button)findViewById(R.id.btRoomServiceSepetRooms);
		btRoomServiceSepetRooms.setOnClickListener(this);

		btRoomServiceSepetOrder = (Button)findViewById(R.id.btRoomServiceSepetOrder);
		btRoomServiceSepetOrder.setOnClickListener(this);

		
		
		tvRoomServiceSepetSum = (TextView)findViewById(R.id.tvRoomServiceSepetSum);
		etRoomServiceSepetNotes = (EditText)findViewById(R.id.etRoomServiceSepetNotes);
		
		TextView tvRoomServiceSepetHeader = (TextView)findViewById(R.id.tvRoomServiceSepetHeader);
		// The header text is looked up in SharedVariables.OtelAdlari with SharedVariables.OtelId
		// as the key.
		tvRoomServiceSepetHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
        // Must run after the findViewById assignments above, because ArrangeScreen reads the
        // button, sum and notes fields and would hit null views otherwise.
        ArrangeScreen();
        
        // With no lines no adapter is set, so the list stays blank and the total shows "0", the
        // same text PopulateListView produces for an empty list.
        if (SharedVariables.Sepet.isEmpty())
        {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.SepetBos), Toast.LENGTH_SHORT).show();
			tvRoomServiceSepetSum.setText("0");
        }
        else
        {
	        PopulateListView();
        }
        // All of onCreate runs on the UI thread, so the bar is hidden again before the screen is
        // drawn.
        pbRoomServiceSepet.setVisibility(View.GONE);
	}

	public void onClick(View v) 
	{
        switch(v.getId()){
        case R.id.btRoomServiceSepetHome:
            Intent iHome = new Intent(v.getContext(),MainPage.class);
            startActivity(iHome);
        break;

        case R.id.btRoomServiceSepetHotels:
            Intent iHotels = new Intent(v.getContext(),HotelsPage.class);
            startActivity(iHotels);
        break;

        case R.id.btRoomServiceSepetSocialHub:
            Intent iSocialHub = new Intent(v.getContext(),SocialHub.class);
            startActivity(iSocialHub);
        break;

        case R.id.btRoomServiceSepetBack:
            // Behaves as the system back key does.
            super.onBackPressed();
        break;

        case R.id.btRoomServiceSepetQuit:
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg));
            builder.setTitle(getResources().getString(R.string.Exit));
            builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int which) { 
            	// Confirming starts HotelLiveGiris; this activity is not finished and stays on the
            	// back stack.
            	Intent iLive = new Intent(getApplicationContext(),HotelLiveGiris.class);
                startActivity(iLive);
            }
            });
             
            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int which) { 
            // If this button is pressed, just close dialog
            dialog.cancel(); 
            }
            });
            builder.create().show();
         break;

        case R.id.btRoomServiceSepetOrder:
	   	 try
	   	 {
		     // An order is only sent when the cart has lines. The progress bar shown here is
		     // hidden again, and the button disabled here enabled again, in onPostExecute.
		     if (SharedVariables.Sepet.size() > 0)
		     {
		    	 pbRoomServiceSepet.setVisibility(View.VISIBLE); 
		    	 btRoomServiceSepetOrder.setEnabled(false);
				 // A new task is built on every click because an AsyncTask instance can be
				 // executed only once; the disabled button keeps a second order from starting
				 // while this one runs.
				 AsyncCallGiveRoomServiceOrder task = new AsyncCallGiveRoomServiceOrder();
				 // The notes text becomes params[0] in doInBackground.
				 task.execute(etRoomServiceSepetNotes.getText().toString());
			 }
		     else
		     {
		    	 Toast.makeText(getApplicationContext(), getResources().getString(R.string.SepetBos), Toast.LENGTH_SHORT).show();
		     }
    	 } catch (Exception ex) {}
        break;
        
        case R.id.btRoomServiceSepetRooms:
            Intent iRooms = new Intent(v.getContext(),HotelRooms.class);
            startActivity(iRooms);
        break;
        
        case R.id.btRoomServiceSepetFacilities:
            Intent iFacilities = new Intent(v.getContext(),HotelFacilities.class);
            startActivity(iFacilities);
        break;
        
        case R.id.btRoomServiceSepetActivities:
            Intent iActivity = new Intent(v.getContext(),HotelActivities.class);
            startActivity(iActivity);
        break;
        
        case R.id.btRoomServiceSepetHotelLive:
		   // HotelLiveMain opens only when OdaID is positive or exactly -5 and HotelLiveOtelId
		   // equals OtelId; every other case goes to HotelLiveGiris.
		   if (((SharedVariables.OdaID > 0) || (SharedVariables.OdaID == -5)) && SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))
		   {
			   Intent iLive = new Intent(v.getContext(),HotelLiveMain.class);
		       startActivity(iLive);
		   }
		   else
		   {
			   Intent iLive = new Intent(v.getContext(),HotelLiveGiris.class);
		       startActivity(iLive);
		   }
        break;
        
        case R.id.btRoomServiceSepetContact:
		   Intent iContact = new Intent(v.getContext(),HotelContact.class);
           startActivity(iContact);
        break;
        
        }
    }
	
    /**
     * Each size and margin is a design value multiplied by SharedVariables.widthPercentage or
     * heightPercentage and truncated by the int cast. The ViewGroup.LayoutParams objects are
     * edited in place, while the RelativeLayout ones also get margins and are set back on their
     * views.
     */
    private void ArrangeScreen() 
    {
		// ArrangeScreen buttons 
    	ViewGroup.LayoutParams vgParams = btRoomServiceSepetHome.getLayoutParams();
    	// For example a width factor of 1.5 makes this 104 * 1.5 = 156, and a height factor of
    	// 1.33 makes the height 20 * 1.33 = 26.6, cut to 26.
    	vgParams.width = (int)(104 * SharedVariables.widthPercentage);
    	vgParams.height = (int)(20 * SharedVariables.heightPercentage);

    	vgParams = btRoomServiceSepetHotels.getLayoutParams();
    	vgParams.width = (int)(108 * SharedVariables.widthPercentage);
    	vgParams.height = (int)(20 * SharedVariables.heightPercentage);

    	vgParams = btRoomServiceSepetSocialHub.getLayoutParams();
    	vgParams.width = (int)(104 * SharedVariables.widthPercentage);
    	vgParams.height = (int)(20 * SharedVariables.heightPercentage);

    	ImageView ivRoomServiceSepetHeader = (ImageView)findViewById(R.id.ivRoomServiceSepetHeader);
    	vgParams = ivRoomServiceSepetHeader.getLayoutParams();
    	vgParams.height = (int)(20 * SharedVariables.heightPercentage);

    	ImageView ivRoomServiceSepetMiddle = (ImageView)findViewById(R.id.ivRoomServiceSepetMiddle);
    	vgParams = ivRoomServiceSepetMiddle.getLayoutParams();
    	vgParams.height = (int)(30 * SharedVariables.heightPercentage);

    	vgParams = btRoomServiceSepetBack.getLayoutParams();
    	vgParams.width = (int)(42 * SharedVariables.widthPercentage);
    	vgParams.height = (int)(21 * SharedVariables.heightPercentage);

    	vgParams = btRoomServiceSepetQuit.getLayoutParams();
    	vgParams.width = (int)(40 * SharedVariables.widthPercentage);
    	vgParams.height = (int)(20 * SharedVariables.heightPercentage);

    	RelativeLayout rlRoomServiceSepet = (RelativeLayout)findViewById(R.id.rlRoomServiceSepet);
    	vgParams = rlRoomServiceSepet.getLayoutParams();
    	// The rows placed below all fit inside this 410 unit height; the lowest, the bottom
    	// buttons at 350 plus 50, ends at 400.
    	vgParams.height = (int)(410 * SharedVariables.heightPercentage);

    	ListView lvRoomServiceSepet = (ListView)findViewById(R.id.lvRoomServiceSepet);
    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)lvRoomServiceSepet.getLayoutParams();
    	// Vertical plan in design units: list from 10 to 200, total row at 205, notes from 240 to
    	// 305, order button from 310 to 340, bottom buttons from 350.
    	params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(10 * SharedVariables.heightPercentage), 0, 0);
    	params.width = (int)(300 * SharedVariables.widthPercentage);
    	params.height = (int)(190 * SharedVariables.heightPercentage);
    	lvRoomServiceSepet.setLayoutParams(params);

    	ImageView ivRoomServiceSepetSum = (ImageView)findViewById(R.id.ivRoomServiceSepetSum);
    	RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)ivRoomServiceSepetSum.getLayoutParams();
    	// The background strip and the two total texts share the top margin 205, so the label
    	// (starting at 20, 150 wide) and the sum (starting at 200, 100 wide) sit on it side by
    	// side.
    	params1.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(205 * SharedVariables.heightPercentage), 0, 0);
    	params1.width = (int)(300 * SharedVariables.widthPercentage);
    	params1.height = (int)(30 * SharedVariables.heightPercentage);
    	ivRoomServiceSepetSum.setLayoutParams(params1);

    	TextView tvRoomServiceSepetToplam = (TextView)findViewById(R.id.tvRoomServiceSepetToplam);
    	RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)tvRoomServiceSepetToplam.getLayoutParams();
    	params2.setMargins((int)(20 * SharedVariables.widthPercentage), (int)(205 * SharedVariables.heightPercentage), 0, 0);
    	params2.width = (int)(150 * SharedVariables.widthPercentage);
    	params2.height = (int)(25 * SharedVariables.heightPercentage);
    	tvRoomServiceSepetToplam.setLayoutParams(params2);

    	RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)tvRoomServiceSepetSum.getLayoutParams();
    	params3.setMargins((int)(200 * SharedVariables.widthPercentage), (int)(205 * SharedVariables.heightPercentage), 0, 0);
    	params3.width = (int)(100 * SharedVariables.widthPercentage);
    	params3.height = (int)(25 * SharedVariables.heightPercentage);
    	tvRoomServiceSepetSum.setLayoutParams(params3);

    	RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams)etRoomServiceSepetNotes.getLayoutParams();
    	params4.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(240 * SharedVariables.heightPercentage), 0, 0);
    	params4.width = (int)(300 * SharedVariables.widthPercentage);
    	params4.height = (int)(65 * SharedVariables.heightPercentage);
    	etRoomServiceSepetNotes.setLayoutParams(params4);

    	RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams)btRoomServiceSepetOrder.getLayoutParams();
    	params5.setMargins((int)(110 * SharedVariables.widthPercentage), (int)(310 * SharedVariables.heightPercentage), 0, 0);
    	params5.width = (int)(100 * SharedVariables.widthPercentage);
    	params5.height = (int)(30 * SharedVariables.heightPercentage);
    	btRoomServiceSepetOrder.setLayoutParams(params5);

    	ImageView ivRoomServiceSepetFooter = (ImageView)findViewById(R.id.ivRoomServiceSepetFooter);
    	vgParams = ivRoomServiceSepetFooter.getLayoutParams();
    	vgParams.height = (int)(64 * SharedVariables.heightPercentage);

    	RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams)btRoomServiceSepetRooms.getLayoutParams();
    	// The five bottom buttons are 52 wide with 10 between them: 10, 10+52+10 = 72, 134, 196
    	// and 258, ending at 310.
    	params6.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
    	params6.width = (int)(52 * SharedVariables.widthPercentage);
    	params6.height = (int)(50 * SharedVariables.heightPercentage);
    	btRoomServiceSepetRooms.setLayoutParams(params6);

    	RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams)btRoomServiceSepetFacilities.getLayoutParams();
    	params7.setMargins((int)(72 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
    	params7.width = (int)(52 * SharedVariables.widthPercentage);
    	params7.height = (int)(50 * SharedVariables.heightPercentage);
    	btRoomServiceSepetFacilities.setLayoutParams(params7);

    	RelativeLayout.LayoutParams params8 = (RelativeLayout.LayoutParams)btRoomServiceSepetActivities.getLayoutParams();
    	params8.setMargins((int)(134 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
    	params8.width = (int)(52 * SharedVariables.widthPercentage);
    	params8.height = (int)(50 * SharedVariables.heightPercentage);
    	btRoomServiceSepetActivities.setLayoutParams(params8);

    	RelativeLayout.LayoutParams params9 = (RelativeLayout.LayoutParams)btRoomServiceSepetHotelLive.getLayoutParams();
    	params9.setMargins((int)(196 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
    	params9.width = (int)(52 * SharedVariables.widthPercentage);
    	params9.height = (int)(50 * SharedVariables.heightPercentage);
    	btRoomServiceSepetHotelLive.setLayoutParams(params9);

    	RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams)btRoomServiceSepetContact.getLayoutParams();
    	params10.setMargins((int)(258 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
    	params10.width = (int)(52 * SharedVariables.widthPercentage);
    	params10.height = (int)(50 * SharedVariables.heightPercentage);
    	btRoomServiceSepetContact.setLayoutParams(params10);
    }
    
	/**
	 * Recomputes the total from every line, writes it to the sum text and binds a new adapter;
	 * every change to the list goes through here to refresh the screen.
	 */
	private void PopulateListView() 
	{
		float sum = 0;
		String paraKodu = "";
		
		for (int i=0; i<SharedVariables.Sepet.size(); i++)
		{
			SepetSatiri currentSatir = SharedVariables.Sepet.get(i);
			// Each line adds its getAdet() times its product's getFiyati(), so 2 of 12.5 and 1 of
			// 3 give 28.0.
			sum += currentSatir.getAdet() * currentSatir.getUrun().getFiyati();
			// Overwritten on each pass, so the code appended to the total is the last line's; with
			// no lines it stays empty.
			paraKodu = currentSatir.getUrun().getParaKodu();
		}
		
		String fiyat = String.valueOf(sum);
		// A whole total drops its decimal part: 28.0 rounds to 28, which equals the sum, so "28"
		// is shown; 8.25 rounds to 8, so "8.25" is kept.
		int f = Math.round(sum);
		if (f == sum)
			fiyat = String.valueOf(f);
		fiyat = fiyat + paraKodu;
		
		tvRoomServiceSepetSum.setText(fiyat);

		// A fresh adapter over the same shared list replaces the old one, which is how the rows
		// pick up changed values and removed lines.
		ArrayAdapter<SepetSatiri> adapter = new MyListAdapter();
		ListView list = (ListView) findViewById(R.id.lvRoomServiceSepet);
		list.setAdapter(adapter);
	}
	
    /**
     * Draws one row per line of SharedVariables.Sepet and wires each row's add and subtract images
     * to change that line.
     */
    private class MyListAdapter extends ArrayAdapter<SepetSatiri> 
    {
	    public MyListAdapter() 
	    {
		    // getView reads lines straight from SharedVariables.Sepet by position, the same list
		    // handed to the superclass here.
		    super(RoomServiceSepet.this, R.layout.roomservicesepettablecell, SharedVariables.Sepet);
		}
		
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	    	// Make sure we have a view to work with (may have been given one)
	    	View itemView = convertView;
			if (itemView == null)
			{
		    	// attachToRoot is false because the ListView adds the returned row itself.
		    	itemView = getLayoutInflater().inflate(R.layout.roomservicesepettablecell, parent, false);
		    }
			
			// Find the cart line to work with.
			SepetSatiri currentSatir = SharedVariables.Sepet.get(position);
			Urun currentUrun = currentSatir.getUrun();
			
			// Arrange Screen
			ImageView ivRoomServiceSepetTableCellBg = (ImageView)itemView.findViewById(R.id.ivRoomServiceSepetTableCellBg);
			// Row plan in design units: background 300 wide, text from 10 (150 wide), price from
			// 170 (50 wide), subtract image at 230 and add image at 265 (each 30), ending at 295.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)ivRoomServiceSepetTableCellBg.getLayoutParams();
			params.width = (int)(300 * SharedVariables.widthPercentage);
			params.height = (int)(50 * SharedVariables.heightPercentage);
			ivRoomServiceSepetTableCellBg.setLayoutParams(params);
			
			TextView tvRoomServiceSepetTableCellAdi = (TextView)itemView.findViewById(R.id.tvRoomServiceSepetTableCellAdi);
			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)tvRoomServiceSepetTableCellAdi.getLayoutParams();
			params1.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(7 * SharedVariables.heightPercentage), 0, 0);
			params1.width = (int)(150 * SharedVariables.widthPercentage);
			params1.height = (int)(35 * SharedVariables.heightPercentage);
			tvRoomServiceSepetTableCellAdi.setLayoutParams(params1);
			
			ImageView ivRoomServiceSepetTableCellSubtract = (ImageView)itemView.findViewById(R.id.ivRoomServiceSepetTableCellSubtract);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)ivRoomServiceSepetTableCellSubtract.getLayoutParams();
			params2.setMargins((int)(230 * SharedVariables.widthPercentage), (int)(10 * SharedVariables.heightPercentage), 0, 0);
			params2.width = (int)(30 * SharedVariables.widthPercentage);
			params2.height = (int)(30 * SharedVariables.heightPercentage);
			ivRoomServiceSepetTableCellSubtract.setLayoutParams(params2);
			
			ImageView ivRoomServiceSepetTableCellAdd = (ImageView)itemView.findViewById(R.id.ivRoomServiceSepetTableCellAdd);
			RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)ivRoomServiceSepetTableCellAdd.getLayoutParams();
			params3.setMargins((int)(265 * SharedVariables.widthPercentage), (int)(10 * SharedVariables.heightPercentage), 0, 0);
			params3.width = (int)(30 * SharedVariables.widthPercentage);
			params3.height = (int)(30 * SharedVariables.heightPercentage);
			ivRoomServiceSepetTableCellAdd.setLayoutParams(params3);
			
			TextView tvRoomServiceSepetTableCellFiyat = (TextView)itemView.findViewById(R.id.tvRoomServiceSepetTableCellFiyat);
			RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams)tvRoomServiceSepetTableCellFiyat.getLayoutParams();
			params4.setMargins((int)(170 * SharedVariables.widthPercentage), (int)(7 * SharedVariables.heightPercentage), 0, 0);
			params4.width = (int)(50 * SharedVariables.widthPercentage);
			params4.height = (int)(35 * SharedVariables.heightPercentage);
			tvRoomServiceSepetTableCellFiyat.setLayoutParams(params4);
			
            // Arrange Text Values
			tvRoomServiceSepetTableCellAdi.setText(currentUrun.getAdi() + " x " + String.valueOf(currentSatir.getAdet()));
			
			// The row position is stored on the view so the click listener can tell which line to
			// change.
			ivRoomServiceSepetTableCellSubtract.setTag(position);
			
			ivRoomServiceSepetTableCellAdd.setTag(position);
			
			// Same product of getAdet() and getFiyati() and the same whole-number formatting as
			// the total, but using this line's own currency code.
			float urunToplam = currentSatir.getAdet() * currentUrun.getFiyati();
			
			String fiyat = String.valueOf(urunToplam);
			int f = Math.round(urunToplam);
			if (f == urunToplam)
				fiyat = String.valueOf(f);
			fiyat = fiyat + currentUrun.getParaKodu();
			
			tvRoomServiceSepetTableCellFiyat.setText(fiyat);

			// Listeners are set on every getView call, so a recycled row view never keeps the
			// position of the row it showed before.
			ivRoomServiceSepetTableCellAdd.setOnClickListener(new View.OnClickListener()
		      {
		          public void onClick(View v) 
		          {
		        	  // The tag holds the Integer set above; it is read when the click happens,
		        	  // not when the listener was created.
		        	  int position = Integer.parseInt(v.getTag().toString());
		        	     
		        	  SepetSatiri currentSatir = SharedVariables.Sepet.get(position);
		        	  // Each tap adds one, then the whole list and total are rebuilt.
		        	  currentSatir.setAdet(currentSatir.getAdet() + 1);
		        	  PopulateListView();
		          }
		        });
			
			ivRoomServiceSepetTableCellSubtract.setOnClickListener(new View.OnClickListener()
		      {
		          public void onClick(View v) 
		          {
		        	  int position = Integer.parseInt(v.getTag().toString());
		        	     
		        	  SepetSatiri currentSatir = SharedVariables.Sepet.get(position);
		        	  
		        	  // A line at 1 is removed instead of dropping to 0, so no line with a count
		        	  // below 1 stays in the list.
		        	  if (currentSatir.getAdet() > 1)
		        	  {
		        		  currentSatir.setAdet(currentSatir.getAdet() - 1);
		        	  }
		        	  else
		        	  {
		        		  // Removing shifts every later line down by one; the rebuild that follows
		        		  // gives all rows new tags that match their new positions.
		        		  SharedVariables.Sepet.remove(position);
		        	  }
		        	  PopulateListView();
		          }
		        });
			
	        return itemView;
		}
    }
    /**
     * Sends the order off the UI thread in doInBackground and reports the outcome on the UI thread
     * in onPostExecute.
     */
    class AsyncCallGiveRoomServiceOrder extends AsyncTask<String, Void, Void>
    {
    	/**
    	 * Written in doInBackground and read in onPostExecute; null or empty there means no usable
    	 * reply.
    	 */
    	String resultString;
    	
    	@Override
    	protected Void doInBackground(String... params) 
    	{
    		// Lines are packed as code$count joined by '#': products with codes X (2 of them) and
    		// Y (1) become "X$2#Y$1#" and then "X$2#Y$1" after the last character is cut.
    		String urunler = "";
    		
    		for (int i=0; i<SharedVariables.Sepet.size(); i++)
    		{
    			urunler += SharedVariables.Sepet.get(i).getUrun().getKodu();
    			urunler += "$";
    			urunler += String.valueOf(SharedVariables.Sepet.get(i).getAdet());
    			urunler += "#";
    		}
    		
			// The length guard keeps substring from being called on an empty string when there are
			// no lines.
			if (urunler.length() > 0)
				urunler = urunler.substring(0, urunler.length() - 1);

    		WebServiceCalls ws = new WebServiceCalls();

			// The hotel id is parsed from the shared string and sent with OdaID, the packed lines
			// and the notes.
			resultString = ws.CallGiveRoomServiceOrder(Integer.parseInt(SharedVariables.OtelId), SharedVariables.OdaID, urunler, params[0]);
    		
    		return null;
    	}

     	@Override
    	protected void onProgressUpdate(Void... values) {}

    	@Override
    	protected void onPostExecute(Void result) 
    	{
    		try
    		{
	    		// A null or empty reply is reported as a failed connection.
	    		if (resultString == null || resultString.isEmpty())
	    		{
	    			Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
	    		}
	    		else
	    		{
	    			// The replies "1" to "5" each map to their own error string.
	    			if (resultString.equals("1"))
	    			{
	    				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Err_Bilinmeyen_Hata), Toast.LENGTH_SHORT).show();
	    			}
	    			else if (resultString.equals("2"))
	    			{
	    				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Err_Oda_Numarasi_Bulunamadi), Toast.LENGTH_SHORT).show();
	    			}
	    			else if (resultString.equals("3"))
	    			{
	    				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Err_Checkinli_Kisi_Yok), Toast.LENGTH_SHORT).show();
	    			}
	    			else if (resultString.equals("4"))
	    			{
	    				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Err_Checkinli_Oda_Yok), Toast.LENGTH_SHORT).show();
	    			}
	    			else if (resultString.equals("5"))
	    			{
	    				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Err_Oda_Servisi_Menusu_Tanimlanmamis), Toast.LENGTH_SHORT).show();
	    			}
	    			else if (resultString.equals("kapali"))
					{
						// The message template has its #bas and #bit markers replaced by
						// OdaServisiBaslangic and OdaServisiBitis.
						String msg = getResources().getString(R.string.RoomServiceError);
						msg = msg.replace("#bas", String.valueOf(SharedVariables.OdaServisiBaslangic));
						msg = msg.replace("#bit", String.valueOf(SharedVariables.OdaServisiBitis));
						Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

					}
	    			else
	    			{
	    		        // Any other non-empty reply is taken as success and opens
	    		        // RoomServiceSonuc.
	    		        Intent iSonuc = new Intent(getApplicationContext(),RoomServiceSonuc.class);
	    		        startActivity(iSonuc);
	    			}
	    		}
		        // This runs after every branch, so the progress bar shown by the order button is
		        // hidden, and the button works again, whatever the reply was.
		        pbRoomServiceSepet.setVisibility(View.GONE);
		        btRoomServiceSepetOrder.setEnabled(true);
    		} catch (Exception ex) {} 
    	}
    	
    	/**
    	 * The UI is prepared in onClick before execute is called, so nothing is needed here.
    	 */
    	@Override
    	protected void onPreExecute() {}
    }
}
