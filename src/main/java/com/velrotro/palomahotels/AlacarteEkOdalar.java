/*
 * Lets the user build a list of rooms for one reservation and send it to a web service. The list
 * starts with the guest's own room and the person counts passed in the intent. Rooms are added
 * through AlacarteEkOdaDialog, whose callback validates the input, and each row except the first
 * has a remove icon. Every change to odaList is followed by a fresh adapter, so the ListView
 * redraws from that shared list. Booking runs on an AsyncTask: it encodes the rows into one
 * string, calls the service, and either shows a "###"-separated error or opens AlacarteSonuc with
 * the reply. Layout sizes are design values scaled by the screen factors in SharedVariables.
 */
package com.velrotro.palomahotels;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so each button registered in onCreate routes to onClick, and the
 * dialog listener interface whose onFinishAlacarteEkOdaDialog receives the room number and the two
 * counts as strings.
 */
public class AlacarteEkOdalar extends FragmentActivity  implements View.OnClickListener, AlacarteEkOdaDialog.AlacarteEkOdaDialogListener{
	Button btAlacarteEkOdalarHome, btAlacarteEkOdalarHotels, btAlacarteEkOdalarSocialHub,
		btAlacarteEkOdalarContact, btAlacarteEkOdalarHotelLive, btAlacarteEkOdalarBack, 
		btAlacarteEkOdalarOdaEkle, btAlacarteEkOdalarQuit, btAlacarteEkOdalarRezervasyon, 
		btAlacarteEkOdalarRooms, btAlacarteEkOdalarFacilities, btAlacarteEkOdalarActivities;
	ProgressBar pbAlacarteEkOdalar;
	/**
	 * Rooms to book, in display order. Index 0 is the guest's room added in onCreate and is the
	 * only row without a remove icon. The adapter displays this list, the dialog callback appends
	 * to it, the remove icon deletes from it, and the booking task reads every row.
	 */
	List<AlacarteOda> odaList;
	TextView tvAlacarteEkOdalarMsj;
	/**
	 * restoranIndex and otelId come from the launching intent and select the entry in
	 * SharedVariables.AlacarteRestoranlar used for booking and for the name passed to the result
	 * screen; ilkOdaAdl and ilkOdaChd are the first row's counts.
	 */
	int restoranIndex, ilkOdaAdl, ilkOdaChd;
	String otelId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alacarteekodalar);
		
		// This screen expects to be started with these four extras; an int key that is absent
		// reads as 0.
		Bundle b = getIntent().getExtras();
    	restoranIndex = b.getInt("restoranIndex");
    	otelId = b.getString("otelId");
    	ilkOdaAdl = b.getInt("ilkOdaAdl");
    	ilkOdaChd = b.getInt("ilkOdaChd");
    	
    	odaList = new ArrayList<AlacarteOda>();
    	// The first row takes its room number from SharedVariables.OdaNo, so that room also counts
    	// in the duplicate check in onFinishAlacarteEkOdaDialog.
    	odaList.add(new AlacarteOda(SharedVariables.OdaNo, ilkOdaAdl, ilkOdaChd));
		
		pbAlacarteEkOdalar = (ProgressBar) findViewById(R.id.pbAlacarteEkOdalar);
    	pbAlacarteEkOdalar.setVisibility(View.GONE);
    	
    	btAlacarteEkOdalarActivities = (Button) findViewById(R.id.btAlacarteEkOdalarActivities);
		btAlacarteEkOdalarActivities.setOnClickListener(this);
		
		btAlacarteEkOdalarBack = (Button) findViewById(R.id.btAlacarteEkOdalarBack);
		btAlacarteEkOdalarBack.setOnClickListener(this);
		
		btAlacarteEkOdalarQuit = (Button) findViewById(R.id.btAlacarteEkOdalarQuit);
		btAlacarteEkOdalarQuit.setOnClickListener(this);
		
		btAlacarteEkOdalarFacilities = (Button) findViewById(R.id.btAlacarteEkOdalarFacilities);
		btAlacarteEkOdalarFacilities.setOnClickListener(this);
		
		btAlacarteEkOdalarHome = (Button) findViewById(R.id.btAlacarteEkOdalarHome);
		btAlacarteEkOdalarHome.setOnClickListener(this);
		
		btAlacarteEkOdalarHotelLive = (Button) findViewById(R.id.btAlacarteEkOdalarHotelLive);
		btAlacarteEkOdalarHotelLive.setOnClickListener(this);
		
		btAlacarteEkOdalarHotels = (Button) findViewById(R.id.btAlacarteEkOdalarHotels);
		btAlacarteEkOdalarHotels.setOnClickListener(this);
		
		btAlacarteEkOdalarRooms = (Button) findViewById(R.id.btAlacarteEkOdalarRooms);
		btAlacarteEkOdalarRooms.setOnClickListener(this);
		
		btAlacarteEkOdalarSocialHub = (Button) findViewById(R.id.btAlacarteEkOdalarSocialHub);
		btAlacarteEkOdalarSocialHub.setOnClickListener(this);
		
		btAlacarteEkOdalarContact = (Button) findViewById(R.id.btAlacarteEkOdalarContact);
		btAlacarteEkOdalarContact.setOnClickListener(this);
		
		btAlacarteEkOdalarRezervasyon = (Button) findViewById(R.id.btAlacarteEkOdalarRezervasyon);
		btAlacarteEkOdalarRezervasyon.setOnClickListener(this);
		
		btAlacarteEkOdalarOdaEkle = (Button) findViewById(R.id.btAlacarteEkOdalarOdaEkle);
		btAlacarteEkOdalarOdaEkle.setOnClickListener(this);
		
		TextView tvAlacarteEkOdalarHeader = (TextView) findViewById(R.id.tvAlacarteEkOdalarHeader);
		tvAlacarteEkOdalarHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
		
		tvAlacarteEkOdalarMsj = (TextView) findViewById(R.id.tvAlacarteEkOdalarMsj);
		// The message is cached in SharedVariables across openings and is fetched only when
		// nothing is cached; the fetch task then fills this TextView itself in onPostExecute.
		if (SharedVariables.AlacarteEkOdaMsg == null){
			AsyncCallGetAlacarteEkOdaMsg task = new AsyncCallGetAlacarteEkOdaMsg();
			task.execute();
		}
		else{
			tvAlacarteEkOdalarMsj.setText(SharedVariables.AlacarteEkOdaMsg);
		}
		
		// Sizing must come after all the findViewById calls above, because it reads the button
		// fields and would hit null fields if run earlier.
		ArrangeScreenPositions();
		
		PopulateListView();
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches by view id. Navigation buttons start another activity without calling
		// finish(), so this screen and its room list stay on the back stack.
		switch (v.getId()) {	
		case R.id.btAlacarteEkOdalarHome:
			Intent i = new Intent(v.getContext(), MainPage.class);
			startActivity(i);
			break;
		case R.id.btAlacarteEkOdalarHotels:
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
		    startActivity(iHotels);
			break;
		case R.id.btAlacarteEkOdalarSocialHub:
			Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
		    startActivity(iSocialHub);
			break;
		case R.id.btAlacarteEkOdalarBack:
			// Calls the base back behaviour directly, the same as the system back key.
			super.onBackPressed();
			break;
		case R.id.btAlacarteEkOdalarQuit:
			// Yes opens HotelLiveGiris and No only closes the dialog; nothing in this handler
			// clears shared session values.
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
			 
			AlertDialog dialog = builder.create();
			dialog.show();
			break;
		case R.id.btAlacarteEkOdalarOdaEkle:
			// The result comes back later through onFinishAlacarteEkOdaDialog, not as a return
			// value.
			showEkOdaDialog();	
			break;
		case R.id.btAlacarteEkOdalarRezervasyon:
			try{
				// The bar is shown, and the button disabled, before the task starts, until
				// onPostExecute.
				pbAlacarteEkOdalar.setVisibility(View.VISIBLE);
				btAlacarteEkOdalarRezervasyon.setEnabled(false);
				// A new task is created on every click because an AsyncTask instance can be
				// executed only once.
				AsyncCallSetAlacarteReservation task = new AsyncCallSetAlacarteReservation();
		        task.execute();	
			}
			catch(Exception ex){
				
			}
			break;
		case R.id.btAlacarteEkOdalarRooms:
			Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
			startActivity(iRooms);
			break;	
		case R.id.btAlacarteEkOdalarFacilities:
			Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
			startActivity(iFacilities);
			break;	
		case R.id.btAlacarteEkOdalarActivities:
			Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
			startActivity(iActivity);
			break;	
		case R.id.btAlacarteEkOdalarHotelLive:
			Intent iLive;
			// && binds tighter than ||, so HotelLiveGiris opens when OdaID is zero or negative but
			// not -5, or when the stored HotelLive hotel id differs from the current one. For
			// example, OdaID -5 with matching ids goes to HotelLiveMain, while OdaID 0 goes to
			// HotelLiveGiris.
			if(SharedVariables.OdaID <= 0 && SharedVariables.OdaID != -5 || 
					!SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId)){
    			iLive = new Intent(v.getContext(), HotelLiveGiris.class);
				startActivity(iLive);
    		}
    		else{
    			iLive = new Intent(v.getContext(), HotelLiveMain.class);
    			startActivity(iLive);
    		}
			break;		
		case R.id.btAlacarteEkOdalarContact:
			Intent iContact = new Intent(v.getContext(), HotelContact.class);
			startActivity(iContact);
			break;
		}
	}

	// Check screen height and screen width and change positions of controls 
    private void ArrangeScreenPositions(){
    	// Each size is a design value multiplied by SharedVariables.widthPercentage or
    	// heightPercentage and truncated to int pixels. For example, with widthPercentage 1.5 the
    	// home button is (int)(104*1.5) = 156 px wide. Plain ViewGroup params are changed in place
    	// without setLayoutParams and are read by the first layout after onCreate.
    	ViewGroup.LayoutParams vgParams = btAlacarteEkOdalarHome.getLayoutParams();
    	vgParams.width = (int) (104 * SharedVariables.widthPercentage);
    	vgParams.height = (int) (20 * SharedVariables.heightPercentage);
    	
    	vgParams = btAlacarteEkOdalarHotels.getLayoutParams();
    	vgParams.width = (int) (108 * SharedVariables.widthPercentage);
    	vgParams.height = (int) (20 * SharedVariables.heightPercentage);
    	
    	vgParams = btAlacarteEkOdalarSocialHub.getLayoutParams();
    	vgParams.width = (int) (104 * SharedVariables.widthPercentage);
    	vgParams.height = (int) (20 * SharedVariables.heightPercentage);
    	
    	ImageView ivAlacarteEkOdalarHeader = (ImageView) findViewById(R.id.ivAlacarteEkOdalarHeader);
    	vgParams = ivAlacarteEkOdalarHeader.getLayoutParams();
    	vgParams.height = (int) (20 * SharedVariables.heightPercentage);
    	
    	ImageView ivAlacarteEkOdalarMiddle = (ImageView) findViewById(R.id.ivAlacarteEkOdalarMiddle);
    	vgParams = ivAlacarteEkOdalarMiddle.getLayoutParams();
    	vgParams.height = (int) (30 * SharedVariables.heightPercentage);
    	
    	vgParams = btAlacarteEkOdalarBack.getLayoutParams();
    	vgParams.width = (int) (42 * SharedVariables.widthPercentage);
    	vgParams.height = (int) (21 * SharedVariables.heightPercentage);
    	
    	vgParams = btAlacarteEkOdalarQuit.getLayoutParams();
    	vgParams.width = (int) (40 * SharedVariables.widthPercentage);
    	vgParams.height = (int) (20 * SharedVariables.heightPercentage);
    	
    	RelativeLayout rlAlacarteEkOdalar = (RelativeLayout) findViewById(R.id.rlAlacarteEkOdalar);
    	vgParams = rlAlacarteEkOdalar.getLayoutParams();
    	vgParams.height = (int) (410 * SharedVariables.heightPercentage);
    	
    	// The RelativeLayout params also carry left and top margins that position each child. The
    	// cast requires the parent of these views to be a RelativeLayout.
    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvAlacarteEkOdalarMsj.getLayoutParams();
    	params.setMargins((int) (10 * SharedVariables.widthPercentage), (int) (10 * SharedVariables.heightPercentage), 0, 0);
    	params.width = (int) (300 * SharedVariables.widthPercentage);
    	params.height = (int) (65 * SharedVariables.heightPercentage);
    	tvAlacarteEkOdalarMsj.setLayoutParams(params);
    	
    	params = (RelativeLayout.LayoutParams) btAlacarteEkOdalarOdaEkle.getLayoutParams();
    	params.setMargins((int) (90 * SharedVariables.widthPercentage), (int) (80 * SharedVariables.heightPercentage), 0, 0);
    	params.width = (int) (140 * SharedVariables.widthPercentage);
    	params.height = (int) (30 * SharedVariables.heightPercentage);
    	btAlacarteEkOdalarOdaEkle.setLayoutParams(params);
    	
    	ListView lvAlacarteEkOdalar = (ListView) findViewById(R.id.lvAlacarteEkOdalar);
    	params = (RelativeLayout.LayoutParams) lvAlacarteEkOdalar.getLayoutParams();
    	// A list top of 120 units puts the list below the add button, which ends at 80+30 = 110.
    	// The list itself ends at 120+180 = 300, above the booking button at 310.
    	params.setMargins((int) (10 * SharedVariables.widthPercentage), (int) (120 * SharedVariables.heightPercentage), 0, 0);
    	params.width = (int) (300 * SharedVariables.widthPercentage);
    	params.height = (int) (180 * SharedVariables.heightPercentage);
    	lvAlacarteEkOdalar.setLayoutParams(params);
    	
    	params = (RelativeLayout.LayoutParams) btAlacarteEkOdalarRezervasyon.getLayoutParams();
    	params.setMargins((int) (70 * SharedVariables.widthPercentage), (int) (310 * SharedVariables.heightPercentage), 0, 0);
    	params.width = (int) (180 * SharedVariables.widthPercentage);
    	params.height = (int) (30 * SharedVariables.heightPercentage);
    	btAlacarteEkOdalarRezervasyon.setLayoutParams(params);
    	
    	ImageView ivAlacarteEkOdalarFooter = (ImageView) findViewById(R.id.ivAlacarteEkOdalarFooter);
    	vgParams = ivAlacarteEkOdalarFooter.getLayoutParams();
    	vgParams.height = (int) (64 * SharedVariables.heightPercentage);
    	
    	// Set button positions    	
    	params = (RelativeLayout.LayoutParams) btAlacarteEkOdalarRooms.getLayoutParams();
    	// The five footer buttons share top 350 and a 52x50 size. Their left margins step by 62
    	// units (10, 72, 134, 196, 258), which is the 52 width plus a 10 gap.
    	params.setMargins((int) (10 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
    	params.width = (int) (52 * SharedVariables.widthPercentage);
    	params.height = (int) (50 * SharedVariables.heightPercentage);
    	btAlacarteEkOdalarRooms.setLayoutParams(params);
    	
    	params = (RelativeLayout.LayoutParams) btAlacarteEkOdalarFacilities.getLayoutParams();	
    	params.setMargins((int) (72 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
    	params.width = (int) (52 * SharedVariables.widthPercentage);
    	params.height = (int) (50 * SharedVariables.heightPercentage);
    	btAlacarteEkOdalarFacilities.setLayoutParams(params);   	
    	
    	params = (RelativeLayout.LayoutParams) btAlacarteEkOdalarActivities.getLayoutParams();	
    	params.setMargins((int) (134 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
    	params.width = (int) (52 * SharedVariables.widthPercentage);
    	params.height = (int) (50 * SharedVariables.heightPercentage);
    	btAlacarteEkOdalarActivities.setLayoutParams(params);  
    	
    	params = (RelativeLayout.LayoutParams) btAlacarteEkOdalarHotelLive.getLayoutParams();	
    	params.setMargins((int) (196 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
    	params.width = (int) (52 * SharedVariables.widthPercentage);
    	params.height = (int) (50 * SharedVariables.heightPercentage);
    	btAlacarteEkOdalarHotelLive.setLayoutParams(params);
    	
    	params = (RelativeLayout.LayoutParams) btAlacarteEkOdalarContact.getLayoutParams();
    	params.setMargins((int) (258 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
    	params.width = (int) (52 * SharedVariables.widthPercentage);
    	params.height = (int) (50 * SharedVariables.heightPercentage);
    	btAlacarteEkOdalarContact.setLayoutParams(params);
    }
    
    /**
     * Builds a new adapter over odaList and sets it on each change instead of calling
     * notifyDataSetChanged. The new adapter holds the same list reference, so it shows the list's
     * current contents.
     */
    private void PopulateListView(){
		ArrayAdapter<AlacarteOda> adapter = new MyListAdapter();
		ListView lvAlacarteEkOdalar = (ListView) findViewById(R.id.lvAlacarteEkOdalar);
		lvAlacarteEkOdalar.setAdapter(adapter);
	}
	
	/**
	 * Backed directly by odaList, so the row count is the list size and row i shows
	 * odaList.get(i).
	 */
	private class MyListAdapter extends ArrayAdapter<AlacarteOda>{
		public MyListAdapter(){
			super(AlacarteEkOdalar.this, R.layout.alacarteekodalartablecell, odaList);
		}
			
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			// Reuses a recycled row when the ListView offers one and otherwise inflates the cell
			// layout. The cell's views are resized and refilled on every call, recycled or not, so
			// no stale sizes or text remain.
			View itemView = convertView;
			if (itemView == null){
				itemView = getLayoutInflater().inflate(R.layout.alacarteekodalartablecell, parent , false);
			}		
			final AlacarteOda currentSatir = odaList.get(position);
			
			// Fill all elements
			ImageView ivAlacarteEkOdalarTableCellBg = (ImageView) itemView.findViewById(R.id.ivAlacarteEkOdalarTableCellBg);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivAlacarteEkOdalarTableCellBg.getLayoutParams();
			params.width = (int) (300 * SharedVariables.widthPercentage);
			params.height = (int) (50 * SharedVariables.heightPercentage);
			ivAlacarteEkOdalarTableCellBg.setLayoutParams(params);
			
			TextView tvAlacarteEkOdalarTableCellOdaNo = (TextView) itemView.findViewById(R.id.tvAlacarteEkOdalarTableCellOdaNo);
			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvAlacarteEkOdalarTableCellOdaNo.getLayoutParams();
			params1.setMargins((int) (10 * SharedVariables.widthPercentage), (int) (7 * SharedVariables.heightPercentage), 0, 0);
			params1.width = (int) (150 * SharedVariables.widthPercentage);
			params1.height = (int) (35 * SharedVariables.heightPercentage);
			tvAlacarteEkOdalarTableCellOdaNo.setLayoutParams(params1);
			
			TextView tvAlacarteEkOdalarTableCellKisiSayilari = (TextView) itemView.findViewById(R.id.tvAlacarteEkOdalarTableCellKisiSayilari);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvAlacarteEkOdalarTableCellKisiSayilari.getLayoutParams();
			params2.setMargins((int) (140 * SharedVariables.widthPercentage), (int) (7 * SharedVariables.heightPercentage), 0, 0);
			params2.width = (int) (100 * SharedVariables.widthPercentage);
			params2.height = (int) (35 * SharedVariables.heightPercentage);
			tvAlacarteEkOdalarTableCellKisiSayilari.setLayoutParams(params2);
			
			ImageView ivAlacarteEkOdalarTableCellSubtract = (ImageView) itemView.findViewById(R.id.ivAlacarteEkOdalarTableCellSubtract);
			RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) ivAlacarteEkOdalarTableCellSubtract.getLayoutParams();
			params3.setMargins((int) (265 * SharedVariables.widthPercentage), (int) (10 * SharedVariables.heightPercentage), 0, 0);
			params3.width = (int) (30 * SharedVariables.widthPercentage);
			params3.height = (int) (30 * SharedVariables.heightPercentage);
			ivAlacarteEkOdalarTableCellSubtract.setLayoutParams(params3);
			
			// The first room is the guest's own room and cannot be removed
			if (position == 0)
				ivAlacarteEkOdalarTableCellSubtract.setVisibility(View.GONE);
			else
				ivAlacarteEkOdalarTableCellSubtract.setVisibility(View.VISIBLE);
			
			tvAlacarteEkOdalarTableCellOdaNo.setText(getResources().getString(R.string.RoomNumber) + " " + currentSatir.getOdaNo());
			// The row index is stored as a tag so the shared click code knows which row was
			// tapped. The adapter is rebuilt after each removal, so tags are reassigned and keep
			// matching odaList.
			ivAlacarteEkOdalarTableCellSubtract.setTag(position);
			// Shows adults plus children as one total. For example, 2 adults and 1 child show as 3
			// followed by the Person string.
			int toplam = currentSatir.getAdl() + currentSatir.getChd();
			tvAlacarteEkOdalarTableCellKisiSayilari.setText(String.valueOf(toplam) + " " + getResources().getString(R.string.Person));
			
			ivAlacarteEkOdalarTableCellSubtract.setOnClickListener(new View.OnClickListener() {            
				@Override
				public void onClick(View v) {
					// Reads the index back from the tag. Row 0 cannot reach here because its icon
					// is hidden.
					int position = Integer.parseInt(v.getTag().toString());
	                odaList.remove(position);
	                PopulateListView();
	            }
	        });
			
			return itemView;
		}
	}
	
	private void showEkOdaDialog() {
	    FragmentManager fm = getSupportFragmentManager();
	    AlacarteEkOdaDialog ekOdaDialog = new AlacarteEkOdaDialog();
	    ekOdaDialog.show(fm, "alacarteekodadialog");
	}
	
	@Override
	public void onFinishAlacarteEkOdaDialog(String odaNo, String adlCount, String chdCount) {
		boolean err = false;
		if (odaNo.equals("")){
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.EnterRoomNumber), Toast.LENGTH_SHORT).show();
			err = true;
		}
		else{
			// Room numbers are compared as exact strings, so re-entering the guest's own room in
			// row 0 is also rejected.
			for (int i = 0; i < odaList.size(); i++) {
				if (odaList.get(i).getOdaNo().equals(odaNo)){
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.RoomAlreadyAdded), Toast.LENGTH_SHORT).show();
					err = true;
				}
			}
		}
		
		// An empty count field means 0 and non-numeric text is an error. For example, adlCount "2"
		// with chdCount "" gives adl 2, chd 0 and sum 2, so the room is added.
		int adl = 0;
		try{
			if (!adlCount.equals("")){
				adl = Integer.parseInt(adlCount);
			}
		}
		catch(NumberFormatException ex){
			err = true;
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.AdlError), Toast.LENGTH_SHORT).show();
		}
		
		int chd = 0;
		try{
			if (!chdCount.equals("")){
	    		chd	= Integer.parseInt(chdCount);
			}
		}

		catch(NumberFormatException ex){
			err = true;
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.ChdError), Toast.LENGTH_SHORT).show();
		}
		
		if (!err){
			// A total of zero or less is refused with its own message; leaving both fields empty
			// gives 0 + 0 and lands here.
			int sum = adl + chd;
			if (sum <= 0)
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.NumberofPersons), Toast.LENGTH_LONG).show();
			else{
				odaList.add(new AlacarteOda(odaNo, adl, chd));
				PopulateListView();
			}	
		}
	}
	
	/**
	 * Sends every row to the booking service off the UI thread. resultString carries the reply
	 * from doInBackground to onPostExecute.
	 */
	class AsyncCallSetAlacarteReservation extends AsyncTask<String, Void, Void> {
	    String resultString;
	    @Override
	    protected void onPreExecute() {}

	    @Override
	    protected Void doInBackground(String... params) {
	    	WebServiceCalls ws = new WebServiceCalls();
	    	String rezervasyonDetaylari = "";
	    	// Each row becomes roomNo&persons, with only the adult plus child total sent, and rows
	    	// are joined by '#'. For example, rows (101, 2+0) and (102, 1+1) give "101&2#102&2#",
	    	// and the step below trims this to "101&2#102&2".
	    	for (int i = 0; i < odaList.size(); i++) {
	    		int sum = odaList.get(i).getAdl() + odaList.get(i).getChd();
				rezervasyonDetaylari += odaList.get(i).getOdaNo() + "&" + String.valueOf(sum) + "#";
			}
	    	
	    	// The length check keeps substring from being called with end index -1 when odaList is
	    	// empty, which would throw.
	    	if (rezervasyonDetaylari.length() > 0)
	    		rezervasyonDetaylari = rezervasyonDetaylari.substring(0, rezervasyonDetaylari.length() - 1);
	    	
	        // otelId is stored as a string and must parse as an int. It is also the key for the
	        // restaurant list, so restoranIndex must be a valid index into that hotel's list.
	        resultString = ws.CallSetAlacarteReservation(Integer.parseInt(otelId), SharedVariables.OdaID, 
	        		SharedVariables.AlacarteRestoranlar.get(otelId).get(restoranIndex).getRestoranKodu(),
	        		rezervasyonDetaylari);
	        return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {
	    	// Re-enabled before any branch, so the user can retry whatever the reply was.
	    	btAlacarteEkOdalarRezervasyon.setEnabled(true);
	    	try{
	    		// An empty reply means the service could not be reached. A reply containing "###"
	    		// is split: parts[1] is "-" or a room number and parts[2] is the text to show. For
	    		// example, "x###102###text" shows the text followed by the RoomNumber string and
	    		// 102. Any other reply is passed to AlacarteSonuc as the "saat" extra, together
	    		// with the selected entry's name.
	    		if (resultString.length() != 0){
	    			if (resultString.contains("###")){
	    				String[] parts = resultString.split("###");
	    				if (parts[1].equals("-"))
	    					Toast.makeText(getApplicationContext(), parts[2], Toast.LENGTH_SHORT).show();
	    				else
	    					Toast.makeText(getApplicationContext(), parts[2] + " (" + getResources().getString(R.string.RoomNumber) + parts[1] + ")", Toast.LENGTH_SHORT).show();
	    			}
	    			else{
	    				Intent iSonuc = new Intent(AlacarteEkOdalar.this, AlacarteSonuc.class);
	        			Bundle b = new Bundle();
	        			b.putString("saat", resultString);
	        			b.putString("restoranAdi", SharedVariables.AlacarteRestoranlar.get(otelId).get(restoranIndex).getTanimi());
	        			iSonuc.putExtras(b);
				        startActivity(iSonuc);
	    			}
	    		}
	    		else
	    			Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
		    		
	        	// Hides the bar after any normal path. If resultString is null or has fewer than
	        	// three parts, the exception is caught below and only the bar is hidden.
	        	pbAlacarteEkOdalar.setVisibility(View.GONE);
			}
			catch(Exception ex){
	    		pbAlacarteEkOdalar.setVisibility(View.GONE);
	    	}
	    }

	    @Override
	    protected void onProgressUpdate(Void... values) {}
	}
	
	/**
	 * Fetches the message in the background straight into SharedVariables.AlacarteEkOdaMsg.
	 * onPostExecute then substitutes the guest values and shows the result.
	 */
	class AsyncCallGetAlacarteEkOdaMsg extends AsyncTask<String, Void, Void> {
		@Override
	    protected void onPreExecute() {}
	 
	    @Override
	    protected Void doInBackground(String... params) {
	    	WebServiceCalls ws = new WebServiceCalls();
	    	SharedVariables.AlacarteEkOdaMsg = ws.CallGetMessageText(6);
	        return null;
	    }
	
	    @Override
	    protected void onPostExecute(Void result) {
	    	try{
	    		// A failed fetch becomes "", so the text is cleared. An empty message is not kept
	    		// (below), so the next opening requests it again.
	    		if (SharedVariables.AlacarteEkOdaMsg == null)
	    			SharedVariables.AlacarteEkOdaMsg = "";
	    		
	    		// Replaces #name, #surname, #birthdate, #roomnumber, #cindate and #coutdate with
	    		// the stored guest values; the two dates are converted through
	    		// SharedVariables.KonaklamaTarihi. The substituted text is what gets cached, so
	    		// later openings show it without repeating this step.
	    		SharedVariables.AlacarteEkOdaMsg = SharedVariables.AlacarteEkOdaMsg.replace("#name", SharedVariables.Adi);
	    		SharedVariables.AlacarteEkOdaMsg = SharedVariables.AlacarteEkOdaMsg.replace("#surname", SharedVariables.Soyadi);
	    		SharedVariables.AlacarteEkOdaMsg = SharedVariables.AlacarteEkOdaMsg.replace("#birthdate", SharedVariables.DogumTarihi);
	    		SharedVariables.AlacarteEkOdaMsg = SharedVariables.AlacarteEkOdaMsg.replace("#roomnumber", SharedVariables.OdaNo);
	    		String cindate = SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.GirisTarihi);
	    		SharedVariables.AlacarteEkOdaMsg = SharedVariables.AlacarteEkOdaMsg.replace("#cindate", cindate);
	    		String coutdate = SharedVariables.KonaklamaTarihi(getApplicationContext(), SharedVariables.CikisTarihi);
	    		SharedVariables.AlacarteEkOdaMsg = SharedVariables.AlacarteEkOdaMsg.replace("#coutdate", coutdate);
	    		
	    		tvAlacarteEkOdalarMsj.setText(SharedVariables.AlacarteEkOdaMsg);
	    		if (SharedVariables.AlacarteEkOdaMsg.isEmpty())
	    			SharedVariables.AlacarteEkOdaMsg = null;
	    	}
	    	catch(Exception ex){
	    		
	    	}
	    }
	
	    @Override
	    protected void onProgressUpdate(Void... values) {}
	}
}
