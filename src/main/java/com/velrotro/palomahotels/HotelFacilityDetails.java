/*
 * Shows one detail entry of a hotel facility: a large photo, a title line and a scrollable
 * description, above a row of five tabs for the hotel's facilities and a bottom bar of navigation
 * buttons. onCreate reads facilityId and detailIndex from the launching intent's extras, fills the
 * detail views through ArrangeControls, labels and enables the five tabs through
 * SetFacilityButtonTexts, then sizes and places the views through ArrangeScreen. Data is read from
 * static collections in SharedVariables: the hotel name and facility list by OtelId, and the
 * detail entry by facilityId and detailIndex. Every button reports to the single onClick, which
 * either goes back or starts another screen, passing a facilityIndex extra only for the five tabs.
 */
package com.velrotro.palomahotels;

import static com.velrotro.palomahotels.SharedVariables.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The activity is also the click listener for every button it looks up, so all clicks arrive in
 * onClick and are told apart by view id.
 */
public class HotelFacilityDetails extends Activity implements OnClickListener{
	ImageView iVHotelFacilityDetailsTopImage;            
	TextView tvHotelFacilityDetailsAciklama;    
	TextView tvHotelFacilityDetailsDetailName;
	/**
	 * The five tabs across the middle of the screen; each shows one of the first five facilities
	 * of the current hotel and opens HotelFacilities at that position.
	 */
	Button btHotelFacilityDetails1;    
	Button btHotelFacilityDetails2;
	Button btHotelFacilityDetails3;    
	Button btHotelFacilityDetails4;
	Button btHotelFacilityDetails5;
	Button btHotelFacilityDetailsActivities;    
	Button btHotelFacilityDetailsBack;  
	Button btHotelFacilityDetailsContact;
	Button btHotelFacilityDetailsHome; 
	Button btHotelFacilityDetailsHotelLive;
	Button btHotelFacilityDetailsHotels;    
	Button btHotelFacilityDetailsRooms;  
	Button btHotelFacilityDetailsSocialHub; 
	Button btHotelFacilityDetailsFacilities;
	
	/**
	 * Position of the shown entry within the detail list selected by facilityId; both are set from
	 * the intent in onCreate and read only in ArrangeControls.
	 */
	int detailIndex;
	int facilityId;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Sayfa yuklenince ekrana eklenenler...
        super.onCreate(savedInstanceState); 
        // The layout must be set before any findViewById call, since every lookup below searches
        // this layout.
        setContentView(R.layout.hotelfacilitydetails);   
        iVHotelFacilityDetailsTopImage = (ImageView) findViewById(R.id.iVHotelFacilityDetailsTopImage);
        tvHotelFacilityDetailsAciklama = (TextView) findViewById(R.id.tvHotelFacilityDetailsAciklama);
        tvHotelFacilityDetailsDetailName = (TextView) findViewById(R.id.tvHotelFacilityDetailsDetailName);
        btHotelFacilityDetails1 = (Button) findViewById(R.id.btHotelFacilityDetails1);
        btHotelFacilityDetails1.setOnClickListener(this);
        btHotelFacilityDetails2 = (Button) findViewById(R.id.btHotelFacilityDetails2);
        btHotelFacilityDetails2.setOnClickListener(this); 
        btHotelFacilityDetails3 = (Button) findViewById(R.id.btHotelFacilityDetails3);
        btHotelFacilityDetails3.setOnClickListener(this);
        btHotelFacilityDetails4 = (Button) findViewById(R.id.btHotelFacilityDetails4);
        btHotelFacilityDetails4.setOnClickListener(this); 
        btHotelFacilityDetails5 = (Button) findViewById(R.id.btHotelFacilityDetails5);
        btHotelFacilityDetails5.setOnClickListener(this);
        // The launching intent must carry extras; Bundle.getInt returns 0 for a missing key, so an
        // absent facilityId or detailIndex falls back to 0 rather than failing here.
        Bundle b = getIntent().getExtras();
        facilityId = b.getInt("facilityId");
	    detailIndex = b.getInt("detailIndex");
	    // ArrangeControls needs the three detail views found above and the two ids just read, and
	    // SetFacilityButtonTexts needs only the five tab buttons, so both can run before the
	    // bottom-bar buttons are looked up.
	    ArrangeControls();
	    SetFacilityButtonTexts();
	    TextView tvHotelFacilityDetailsHeader = (TextView) findViewById(R.id.tvHotelFacilityDetailsHeader);
	    // The hotel name is looked up by the current OtelId.
	    tvHotelFacilityDetailsHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
        btHotelFacilityDetailsActivities = (Button) findViewById(R.id.btHotelFacilityDetailsActivities);
        btHotelFacilityDetailsActivities.setOnClickListener(this);
        btHotelFacilityDetailsBack = (Button) findViewById(R.id.btHotelFacilityDetailsBack);
        btHotelFacilityDetailsBack.setOnClickListener(this); 
        btHotelFacilityDetailsContact = (Button) findViewById(R.id.btHotelFacilityDetailsContact);
        btHotelFacilityDetailsContact.setOnClickListener(this);
        btHotelFacilityDetailsHome = (Button) findViewById(R.id.btHotelFacilityDetailsHome);
        btHotelFacilityDetailsHome.setOnClickListener(this); 
        btHotelFacilityDetailsHotelLive = (Button) findViewById(R.id.btHotelFacilityDetailsHotelLive);
        btHotelFacilityDetailsHotelLive.setOnClickListener(this);
        btHotelFacilityDetailsHotels = (Button) findViewById(R.id.btHotelFacilityDetailsHotels);
        btHotelFacilityDetailsHotels.setOnClickListener(this); 
        btHotelFacilityDetailsRooms = (Button) findViewById(R.id.btHotelFacilityDetailsRooms);
        btHotelFacilityDetailsRooms.setOnClickListener(this);
        btHotelFacilityDetailsSocialHub = (Button) findViewById(R.id.btHotelFacilityDetailsSocialHub);
        btHotelFacilityDetailsSocialHub.setOnClickListener(this); 
        btHotelFacilityDetailsFacilities = (Button) findViewById(R.id.btHotelFacilityDetailsFacilities);
        btHotelFacilityDetailsFacilities.setOnClickListener(this);
	    // This call has to stay after the lookups above, because it resizes the bottom-bar and
	    // back buttons, which are assigned only in those lines.
	    ArrangeScreen(); // Sayfa ile ilgili her turlu ayarlamanin yapildigi yer...
	}
	
	// Sayfa ile ilgili her turlu ayarlamanin yapildigi yer...
	private void ArrangeScreen(){
    	// Each size and offset is a value in a fixed design grid multiplied by widthPercentage or
    	// heightPercentage and truncated to int; with a factor of 2.0, the second tab's 65 offset
    	// becomes 130 and its 62 width becomes 124. Vertically the photo spans 0 to 207, the tabs
    	// 207 to 225, the title 227 to 245, the description 248 to 340 and the bottom buttons 350
    	// to 400. The plain vgParams edits change the params object each view already holds, with
    	// no setLayoutParams call, relying on this running in onCreate before the first layout
    	// pass.
    	ViewGroup.LayoutParams vgParams = btHotelFacilityDetailsHome.getLayoutParams();
    	vgParams.width = (int) (104 * widthPercentage);
    	vgParams.height = (int) (20 * heightPercentage);
    	vgParams = btHotelFacilityDetailsHotels.getLayoutParams();
    	vgParams.width = (int) (108 * widthPercentage);
    	vgParams.height = (int) (20 * heightPercentage);           	
    	vgParams = btHotelFacilityDetailsSocialHub.getLayoutParams();
    	vgParams.width = (int) (104 * widthPercentage);
    	vgParams.height = (int) (20 * heightPercentage);
		ImageView ivHotelFacilityDetailsHeader = (ImageView) findViewById(R.id.ivHotelFacilityDetailsHeader);
    	vgParams = ivHotelFacilityDetailsHeader.getLayoutParams();
    	vgParams.height = (int) (20 * heightPercentage);
    	ImageView ivHotelFacilityDetailsMiddle = (ImageView) findViewById(R.id.ivHotelFacilityDetailsMiddle);
    	vgParams = ivHotelFacilityDetailsMiddle.getLayoutParams();
    	vgParams.height = (int) (30 * heightPercentage);
    	vgParams = btHotelFacilityDetailsBack.getLayoutParams();
    	vgParams.width = (int) (42 * widthPercentage);
    	vgParams.height = (int) (21 * heightPercentage);
    	RelativeLayout rlHotelFacilityDetails = (RelativeLayout) findViewById(R.id.rlHotelFacilityDetails);
    	vgParams = rlHotelFacilityDetails.getLayoutParams();
    	vgParams.height = (int) (410 * heightPercentage);
    	vgParams = iVHotelFacilityDetailsTopImage.getLayoutParams();
    	vgParams.height = (int) (207 * heightPercentage);
    	ImageView ivHotelFacilityDetailsDetail = (ImageView) findViewById(R.id.ivHotelFacilityDetailsDetail);
    	// The RelativeLayout.LayoutParams casts require these views to sit directly in a
    	// RelativeLayout; this image gets the same 207 offset and 18 height as the tabs, so it
    	// spans the tab strip's band right under the 207-tall top photo.
    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHotelFacilityDetailsDetail.getLayoutParams();
    	params.setMargins(0, (int) (207 * heightPercentage), 0, 0);  	
    	params.height = (int) (18 * heightPercentage);
    	ivHotelFacilityDetailsDetail.setLayoutParams(params);
    	// Tab x offsets are 0, 65, 129, 193 and 257 with widths 63, 62, 62, 62 and 63, leaving
    	// 2-unit gaps and ending exactly at 257 + 63 = 320, the full design width.
    	params = (RelativeLayout.LayoutParams) btHotelFacilityDetails1.getLayoutParams();
    	params.setMargins(0, (int) (207 * heightPercentage), 0, 0);  
    	params.width = (int) (63 * widthPercentage);
    	params.height = (int) (18 * heightPercentage);
    	btHotelFacilityDetails1.setLayoutParams(params);
    	params = (RelativeLayout.LayoutParams) btHotelFacilityDetails2.getLayoutParams();
    	params.setMargins((int) (65 * widthPercentage), (int) (207 * heightPercentage), 0, 0); 
    	params.width = (int) (62 * widthPercentage);
    	params.height = (int) (18 * heightPercentage);
    	btHotelFacilityDetails2.setLayoutParams(params);
    	params = (RelativeLayout.LayoutParams) btHotelFacilityDetails3.getLayoutParams();
    	params.setMargins((int) (129 * widthPercentage), (int) (207 * heightPercentage), 0, 0); 
    	params.width = (int) (62 * widthPercentage);
    	params.height = (int) (18 * heightPercentage);
    	btHotelFacilityDetails3.setLayoutParams(params);
    	params = (RelativeLayout.LayoutParams) btHotelFacilityDetails4.getLayoutParams();
    	params.setMargins((int) (193 * widthPercentage), (int) (207 * heightPercentage), 0, 0); 
    	params.width = (int) (62 * widthPercentage);
    	params.height = (int) (18 * heightPercentage);
    	btHotelFacilityDetails4.setLayoutParams(params);
    	params = (RelativeLayout.LayoutParams) btHotelFacilityDetails5.getLayoutParams();
    	params.setMargins((int) (257 * widthPercentage), (int) (207 * heightPercentage), 0, 0); 
    	params.width = (int) (63 * widthPercentage);
    	params.height = (int) (18 * heightPercentage);
    	btHotelFacilityDetails5.setLayoutParams(params);
    	// The title starts at 227, 2 units below the 18-tall tabs that start at 207, and the
    	// description box follows at 248, just under the title's 18-unit height.
    	params = (RelativeLayout.LayoutParams) tvHotelFacilityDetailsDetailName.getLayoutParams();
    	params.setMargins((int) (10 * widthPercentage), (int) (227 * heightPercentage), 0, 0);  
    	params.width = (int) (300 * widthPercentage);
    	params.height = (int) (18 * heightPercentage);
    	tvHotelFacilityDetailsDetailName.setLayoutParams(params);
    	params = (RelativeLayout.LayoutParams) tvHotelFacilityDetailsAciklama.getLayoutParams();
    	params.setMargins((int) (10 * widthPercentage), (int) (248 * heightPercentage), 0, 0);  
    	params.width = (int) (300 * widthPercentage);
    	// The description gets a fixed 92-unit height; longer text scrolls inside it through the
    	// ScrollingMovementMethod set in ArrangeControls.
    	params.height = (int) (92 * heightPercentage);
    	tvHotelFacilityDetailsAciklama.setLayoutParams(params);
    	ImageView ivHotelFacilityDetailsFooter = (ImageView) findViewById(R.id.ivHotelFacilityDetailsFooter);
    	vgParams = ivHotelFacilityDetailsFooter.getLayoutParams();
    	vgParams.height = (int) (64 * heightPercentage);
    	// Bottom bar: five 52-wide buttons at x = 10, 72, 134, 196 and 258, a 62-unit step, all at
    	// y = 350; the last ends at 310, mirroring the 10-unit left inset within the 320-wide
    	// grid.
    	params = (RelativeLayout.LayoutParams) btHotelFacilityDetailsRooms.getLayoutParams();
    	params.setMargins((int) (10 * widthPercentage), (int) (350 * heightPercentage), 0, 0); 
    	params.width = (int) (52 * widthPercentage);
    	params.height = (int) (50 * heightPercentage);
    	btHotelFacilityDetailsRooms.setLayoutParams(params);
    	params = (RelativeLayout.LayoutParams) btHotelFacilityDetailsFacilities.getLayoutParams();
    	params.setMargins((int) (72 * widthPercentage), (int) (350 * heightPercentage), 0, 0); 
    	params.width = (int) (52 * widthPercentage);
    	params.height = (int) (50 * heightPercentage);
    	btHotelFacilityDetailsFacilities.setLayoutParams(params);
    	params = (RelativeLayout.LayoutParams) btHotelFacilityDetailsActivities.getLayoutParams();
    	params.setMargins((int) (134 * widthPercentage), (int) (350 * heightPercentage), 0, 0); 
    	params.width = (int) (52 * widthPercentage);
    	params.height = (int) (50 * heightPercentage);
    	btHotelFacilityDetailsActivities.setLayoutParams(params);
    	params = (RelativeLayout.LayoutParams) btHotelFacilityDetailsHotelLive.getLayoutParams();
    	params.setMargins((int) (196 * widthPercentage), (int) (350 * heightPercentage), 0, 0); 
    	params.width = (int) (52 * widthPercentage);
    	params.height = (int) (50 * heightPercentage);
    	btHotelFacilityDetailsHotelLive.setLayoutParams(params);
    	params = (RelativeLayout.LayoutParams) btHotelFacilityDetailsContact.getLayoutParams();
    	params.setMargins((int) (258 * widthPercentage), (int) (350 * heightPercentage), 0, 0); 
    	params.width = (int) (52 * widthPercentage);
    	params.height = (int) (50 * heightPercentage);
    	btHotelFacilityDetailsContact.setLayoutParams(params); 		
	}

	@Override
	public void onClick(View v) {
		// No case calls finish, so this screen stays beneath whatever it starts; only the back
		// button leaves it, through super.onBackPressed.
		switch (v.getId()) {
			case R.id.btHotelFacilityDetailsHome:
				Intent i = new Intent(v.getContext(), MainPage.class);
	            startActivity(i);
				break;			
			case R.id.btHotelFacilityDetailsHotels:
				 Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
				 startActivity(iHotels);	
				break;
			case R.id.btHotelFacilityDetailsSocialHub:
				 Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
				 startActivity(iSocialHub);
				 break;
			case R.id.btHotelFacilityDetailsBack:
				super.onBackPressed();
				break;	
			// Tabs map in order to facilityIndex 0 to 4 (tab 3 sends 2), the same positions
			// SetFacilityButtonTexts reads from the hotel's facility list; a tab disabled there
			// receives no clicks.
			case R.id.btHotelFacilityDetails1: 
				Intent iFacility = new Intent(this, HotelFacilities.class);
		        Bundle b = new Bundle();
		        b.putInt("facilityIndex", 0);
		        iFacility.putExtras(b);
		        startActivity(iFacility);
				break;	
			case R.id.btHotelFacilityDetails2: 
				iFacility = new Intent(this, HotelFacilities.class);
		        b = new Bundle();
		        b.putInt("facilityIndex", 1);
		        iFacility.putExtras(b);
		        startActivity(iFacility);
				break;	
			case R.id.btHotelFacilityDetails3: 
				iFacility = new Intent(this, HotelFacilities.class);
		        b = new Bundle();
		        b.putInt("facilityIndex", 2);
		        iFacility.putExtras(b);
		        startActivity(iFacility);
				break;	
			case R.id.btHotelFacilityDetails4: 
				iFacility = new Intent(this, HotelFacilities.class);
		        b = new Bundle();
		        b.putInt("facilityIndex", 3);
		        iFacility.putExtras(b);
		        startActivity(iFacility);
				break;	
			case R.id.btHotelFacilityDetails5: 
				iFacility = new Intent(this, HotelFacilities.class);
		        b = new Bundle();
		        b.putInt("facilityIndex", 4);
		        iFacility.putExtras(b);
		        startActivity(iFacility);
				break;				
			case R.id.btHotelFacilityDetailsRooms:
				Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
				startActivity(iRooms);
				break;
			// Unlike the tabs, this bottom-bar button starts HotelFacilities with no extras at
			// all.
			case R.id.btHotelFacilityDetailsFacilities:
				Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
				startActivity(iFacilities);
				break;
			case R.id.btHotelFacilityDetailsActivities:
				Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
				startActivity(iActivity);
				break;
			case R.id.btHotelFacilityDetailsHotelLive:
				// HotelLiveMain opens only when OdaID is positive or exactly -5 and
				// HotelLiveOtelId equals the current OtelId; all other cases, such as OdaID 0, or
				// OdaID 12 with a different hotel id, open HotelLiveGiris. Because of
				// short-circuiting, HotelLiveOtelId is dereferenced only after the OdaID test
				// passes, and it must be non-null then.
				if (OdaID > 0 || OdaID == -5)
				{			
					if(HotelLiveOtelId.equals(OtelId))
					{
						Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
						startActivity(iLive);
					}
					else
					{
						Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
						startActivity(iLive);
					}
				}
				else
				{
					Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
					startActivity(iLive);
				}
				break;
			case R.id.btHotelFacilityDetailsContact:
				Intent iContact = new Intent(v.getContext(), HotelContact.class);
				startActivity(iContact);
				break;
		}
		
	}
	
	// Salonlar icin gerekli ayarlarin yapildigi fonksiyon...
	void SetFacilityButtonTexts()
	{
		// The current hotel's facility list must hold at least five entries, as positions 0 to 4
		// are read unconditionally, and each getTanimi must be non-null. A Tanimi of "-" or ""
		// blanks and disables its tab; anything else becomes the label and re-enables it. For
		// example, entries named Spa, "-", Gym, "" and Pool leave tabs 2 and 4 empty and inactive.
		ArrayList<Facility> facilitiesAl = SharedVariables.HotelFacilities.get(OtelId);
		if (facilitiesAl.get(0).getTanimi().equals("-") || facilitiesAl.get(0).getTanimi().equals(""))
		{
			btHotelFacilityDetails1.setText("");
			btHotelFacilityDetails1.setEnabled(false);
		}
		else
		{
			btHotelFacilityDetails1.setText(facilitiesAl.get(0).getTanimi());
			btHotelFacilityDetails1.setEnabled(true);
		}
		if (facilitiesAl.get(1).getTanimi().equals("-") || facilitiesAl.get(1).getTanimi().equals(""))
		{
			btHotelFacilityDetails2.setText("");
			btHotelFacilityDetails2.setEnabled(false);
		}
		else
		{
			btHotelFacilityDetails2.setText(facilitiesAl.get(1).getTanimi());
			btHotelFacilityDetails2.setEnabled(true);
		}
		if (facilitiesAl.get(2).getTanimi().equals("-") || facilitiesAl.get(2).getTanimi().equals(""))
		{
			btHotelFacilityDetails3.setText("");
			btHotelFacilityDetails3.setEnabled(false);
		}
		else
		{
			btHotelFacilityDetails3.setText(facilitiesAl.get(2).getTanimi());
			btHotelFacilityDetails3.setEnabled(true);
		}
		if (facilitiesAl.get(3).getTanimi().equals("-") || facilitiesAl.get(3).getTanimi().equals(""))
		{
			btHotelFacilityDetails4.setText("");
			btHotelFacilityDetails4.setEnabled(false);
		}
		else
		{
			btHotelFacilityDetails4.setText(facilitiesAl.get(3).getTanimi());
			btHotelFacilityDetails4.setEnabled(true);
		}
		if (facilitiesAl.get(4).getTanimi().equals("-") || facilitiesAl.get(4).getTanimi().equals(""))
		{
			btHotelFacilityDetails5.setText("");
			btHotelFacilityDetails5.setEnabled(false);
		}
		else
		{
			btHotelFacilityDetails5.setText(facilitiesAl.get(4).getTanimi());
			btHotelFacilityDetails5.setEnabled(true);
		}
	}
	
	// Secilen detayin resim ve metinlerinin gosterildigi fonksiyon...
	void ArrangeControls()
	{
		// The entry is looked up first by facilityId and then by detailIndex within that list;
		// both must resolve before any view can be filled.
		FacilityDetail fd = SharedVariables.HotelFacilityDetails.get(facilityId).get(detailIndex);
		int loader = R.drawable.logo640;
		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		imgLoader.DisplayImage(fd.getBuyukFoto(), loader, iVHotelFacilityDetailsTopImage);
		// The title is Tanimi, plus " | " and KisaAciklama unless that text is exactly "-": Tanimi
		// "Spa" with KisaAciklama "Level 2" gives "Spa | Level 2", while "-" gives just "Spa".
		// Only "-" is treated as absent here, so an empty KisaAciklama still appends the
		// separator.
		String header = fd.getTanimi();
		if (!fd.getKisaAciklama().equals("-"))
			header += " | " + fd.getKisaAciklama();
		tvHotelFacilityDetailsDetailName.setText(header);	
		// An Aciklama of "-" clears the box and sets no scrolling method; any other text is shown
		// and made scrollable, because the box keeps the fixed 92-unit height from ArrangeScreen.
		if (fd.getAciklama().equals("-"))
			tvHotelFacilityDetailsAciklama.setText("");
		else
		{
			tvHotelFacilityDetailsAciklama.setText(fd.getAciklama());	
			tvHotelFacilityDetailsAciklama.setMovementMethod(new ScrollingMovementMethod());
		}
	}
}
