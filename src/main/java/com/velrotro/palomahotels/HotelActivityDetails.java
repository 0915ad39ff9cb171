/*
 * Shows one detail entry of a hotel activity, with a photo, a name and a description, plus a row
 * of five tabs for the current hotel's activities and navigation buttons to other screens.
 * onCreate reads activityId and detailIndex from the launching intent and uses them to look up an
 * HActivityDetail in SharedVariables.HotelActivityDetails. It fills the tab labels from the
 * hotel's activity list, keyed by SharedVariables.OtelId. Every view is then sized by scaling
 * fixed design numbers with SharedVariables.widthPercentage and heightPercentage. Order matters in
 * onCreate: each method runs only after the fields it reads have been bound.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Handles every button click itself via onClick, so each button registered with
 * setOnClickListener(this) needs a case there.
 */
public class HotelActivityDetails extends Activity implements View.OnClickListener {

	/**
	 * activityId picks the outer collection in SharedVariables.HotelActivityDetails and
	 * detailIndex picks the entry inside it; both are set from intent extras before
	 * ArrangeControls reads them.
	 */
	int activityId , detailIndex;
	ImageView iVHotelActivityDetailsTopImage;
	TextView tvHotelActivityDetailsAciklama , tvHotelActivityDetailsDetailName;
	/**
	 * The five Detail buttons form the activity tab strip and the Kat buttons are navigation.
	 * Every one of them must be assigned before ArrangeScreen runs, because it reads each button's
	 * layout params.
	 */
	Button btHotelActivityDetKatHome , btHotelActivityDetKatHotels  , 
	btHotelActivityDetail1 , btHotelActivityDetail2 , btHotelActivityDetail3 , 
	btHotelActivityDetail4 , btHotelActivityDetail5 , btHotelActivityDetKatBack , 
	btHotelActivityDetKatSocialHub , btHotelActivityDetKatRooms , btHotelActivityDetKatFacilities , 
	btHotelActivityDetKatActivities , btHotelActivityDetKatHotelLive , btHotelActivityDetKatContact;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or every lookup returns null.
        setContentView(R.layout.hotelactivitydetails);
		
        iVHotelActivityDetailsTopImage =  (ImageView) findViewById(R.id.iVHotelActivityDetailsTopImage);
    	tvHotelActivityDetailsAciklama = (TextView) findViewById(R.id.tvHotelActivityDetailsAciklama);
    	tvHotelActivityDetailsDetailName = (TextView) findViewById(R.id.tvHotelActivityDetailsDetailName);
    	btHotelActivityDetail1 = (Button) findViewById(R.id.btHotelActivityDetails1);
    	btHotelActivityDetail1.setOnClickListener(this);
    	btHotelActivityDetail2 = (Button) findViewById(R.id.btHotelActivityDetails2);
    	btHotelActivityDetail2.setOnClickListener(this);
    	btHotelActivityDetail3 = (Button) findViewById(R.id.btHotelActivityDetails3);
    	btHotelActivityDetail3.setOnClickListener(this);
    	btHotelActivityDetail4 = (Button) findViewById(R.id.btHotelActivityDetails4);
    	btHotelActivityDetail4.setOnClickListener(this);
    	btHotelActivityDetail5 = (Button) findViewById(R.id.btHotelActivityDetails5);
    	btHotelActivityDetail5.setOnClickListener(this);
    	
		// Bundle.getInt returns 0 when a key is absent, so a caller that omits either extra gets
		// index 0 for it.
		Bundle b = this.getIntent().getExtras();
    	activityId = b.getInt("activityId");
    	detailIndex = b.getInt("detailIndex");
    	
    	// Runs here because the three detail views and the five tab buttons are already bound and
    	// both indices are set; the navigation buttons are not yet needed.
    	ArrangeControls();
    	SetActivityButtonTexts();
    	
        TextView tvHotelActivityDetHeader = (TextView) findViewById(R.id.tvHotelActivityDetailsHeader);
        // The header shows the name stored in OtelAdlari at the current OtelId, which is the same
        // key SetActivityButtonTexts uses for the activity list.
        tvHotelActivityDetHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
        
        btHotelActivityDetKatActivities = (Button) findViewById(R.id.btHotelActivityDetailsActivities);
        btHotelActivityDetKatActivities.setOnClickListener(this);
        btHotelActivityDetKatBack = (Button) findViewById(R.id.btHotelActivityDetailsBack);
        btHotelActivityDetKatBack.setOnClickListener(this);
        btHotelActivityDetKatContact = (Button) findViewById(R.id.btHotelActivityDetailsContact);
        btHotelActivityDetKatContact.setOnClickListener(this);
        btHotelActivityDetKatHome = (Button) findViewById(R.id.btHotelActivityDetailsHome);
        btHotelActivityDetKatHome.setOnClickListener(this);
        btHotelActivityDetKatHotelLive = (Button) findViewById(R.id.btHotelActivityDetailsHotelLive);
        btHotelActivityDetKatHotelLive.setOnClickListener(this);
        btHotelActivityDetKatHotels = (Button) findViewById(R.id.btHotelActivityDetailsHotels);
        btHotelActivityDetKatHotels.setOnClickListener(this);
        btHotelActivityDetKatRooms = (Button) findViewById(R.id.btHotelActivityDetailsRooms);
        btHotelActivityDetKatRooms.setOnClickListener(this);
        btHotelActivityDetKatSocialHub = (Button) findViewById(R.id.btHotelActivityDetailsSocialHub);
        btHotelActivityDetKatSocialHub.setOnClickListener(this);
        btHotelActivityDetKatFacilities = (Button) findViewById(R.id.btHotelActivityDetailsFacilities);
        btHotelActivityDetKatFacilities.setOnClickListener(this);
        
        // Must stay last: ArrangeScreen dereferences every navigation button field, which is still
        // null until the lookups above have run.
        ArrangeScreen();
		
    }
	
	/**
	 * Each size is a design number multiplied by the screen scale factor and truncated by the int
	 * cast. For example, with heightPercentage 2.0 the content area becomes 410 × 2 = 820 px tall.
	 * Some views only have their params object mutated, without setLayoutParams. That still works
	 * because this runs from onCreate, before the first layout pass reads those params.
	 */
	private void ArrangeScreen(){
		ViewGroup.LayoutParams vgParams;
		
		// ust buttonlar boyutu
		vgParams = btHotelActivityDetKatHome.getLayoutParams();
    	// The three top buttons share a height of 20 design units; Hotels is 4 units wider than
    	// the other two.
    	vgParams.width= (int)(104f *SharedVariables.widthPercentage); vgParams.height= (int)(20f *SharedVariables.heightPercentage);
    	vgParams = btHotelActivityDetKatHotels.getLayoutParams();
    	vgParams.width= (int)(108f *SharedVariables.widthPercentage); vgParams.height= (int)(20f *SharedVariables.heightPercentage);
    	vgParams = btHotelActivityDetKatSocialHub.getLayoutParams();
    	vgParams.width= (int)(104f *SharedVariables.widthPercentage); vgParams.height= (int)(20f *SharedVariables.heightPercentage);

    	// header boyutu
    	ImageView ivHotelActivityDetKatHeader = (ImageView) findViewById(R.id.ivHotelActivityDetailsHeader);
		vgParams = ivHotelActivityDetKatHeader.getLayoutParams();
	    vgParams.height= (int)(20f *SharedVariables.heightPercentage);
	    
	    // body boyutu
	    ImageView ivHotelActivityDetKatMiddle = (ImageView) findViewById(R.id.ivHotelActivityDetailsMiddle);
		vgParams = ivHotelActivityDetKatMiddle.getLayoutParams();
	    // The body image gets only a height; its width is left as the layout file sets it.
	    vgParams.height= (int)(30f *SharedVariables.heightPercentage);
	    
	    //back button boyutu
	    vgParams = btHotelActivityDetKatBack.getLayoutParams();
    	vgParams.width= (int)(42f *SharedVariables.widthPercentage); vgParams.height= (int)(21f *SharedVariables.heightPercentage);
	    
	    // icerik relative layout boyutu
    	RelativeLayout rlHotelActivityDetKatDinamic = (RelativeLayout) findViewById(R.id.rlHotelActivityDetails);
		vgParams = rlHotelActivityDetKatDinamic.getLayoutParams();
	    // 410 design units is the full content area that holds the photo, tabs, texts and bottom
	    // buttons positioned below.
	    vgParams.height= (int)(410f *SharedVariables.heightPercentage);
	    
	    // image dinamik boyutu
		vgParams = iVHotelActivityDetailsTopImage.getLayoutParams();
	    // The photo is 207 units tall, which is why the tab strip and its background are placed at
	    // a top margin of 207.
	    vgParams.height= (int)(207f *SharedVariables.heightPercentage);
	    
	    // detail dinamik  boyutu  // detail buton boyutu 
	    
		ImageView ivHotelActivityDetKatDetail = (ImageView) findViewById(R.id.ivHotelActivityDetailsDetail);
		RelativeLayout.LayoutParams relParams;
		relParams  = (RelativeLayout.LayoutParams)ivHotelActivityDetKatDetail.getLayoutParams();
		// The tab background sits in the same 18-unit band as the tabs, directly under the photo.
		relParams.setMargins(0, (int)(207f * SharedVariables.heightPercentage), 0, 0);
	    relParams.height= (int)(18f *SharedVariables.heightPercentage);
	    ivHotelActivityDetKatDetail.setLayoutParams(relParams);
	    
		// The tabs sit at x = 0, 65, 129, 193 and 257 with widths 63, 62, 62, 62 and 63. That
		// leaves 2-unit gaps (63→65, 127→129, 191→193, 255→257), and the strip ends at 257 + 63 =
		// 320 design units.
		relParams  = (RelativeLayout.LayoutParams)btHotelActivityDetail1.getLayoutParams();
		relParams.setMargins(0, (int)(207f * SharedVariables.heightPercentage), 0, 0);
	    relParams.width = (int)(63f *SharedVariables.widthPercentage); relParams.height= (int)(18f *SharedVariables.heightPercentage); 
	    btHotelActivityDetail1.setLayoutParams(relParams);
	    
	    RelativeLayout.LayoutParams relParams2 = (RelativeLayout.LayoutParams)btHotelActivityDetail2.getLayoutParams();
		relParams2.setMargins((int)(65f * SharedVariables.widthPercentage), (int)(207f * SharedVariables.heightPercentage), 0, 0);
	    relParams2.width = (int)(62f *SharedVariables.widthPercentage); relParams2.height= (int)(18f *SharedVariables.heightPercentage);
	    btHotelActivityDetail2.setLayoutParams(relParams2);
	    
	    RelativeLayout.LayoutParams relParams3 = (RelativeLayout.LayoutParams)btHotelActivityDetail3.getLayoutParams();
		relParams3.setMargins((int)(129f * SharedVariables.widthPercentage), (int)(207f * SharedVariables.heightPercentage), 0, 0);
	    relParams3.width = (int)(62f *SharedVariables.widthPercentage); relParams3.height= (int)(18f *SharedVariables.heightPercentage);
	    btHotelActivityDetail3.setLayoutParams(relParams3);
	    
	    RelativeLayout.LayoutParams relParams4 = (RelativeLayout.LayoutParams)btHotelActivityDetail4.getLayoutParams();
		relParams4.setMargins((int)(193f * SharedVariables.widthPercentage), (int)(207f * SharedVariables.heightPercentage), 0, 0);
	    relParams4.width = (int)(62f *SharedVariables.widthPercentage); relParams4.height= (int)(18f *SharedVariables.heightPercentage);
	    btHotelActivityDetail4.setLayoutParams(relParams4);
	    
	    RelativeLayout.LayoutParams relParams5 = (RelativeLayout.LayoutParams)btHotelActivityDetail5.getLayoutParams();
		relParams5.setMargins((int)(257f * SharedVariables.widthPercentage), (int)(207f * SharedVariables.heightPercentage), 0, 0);
	    relParams5.width = (int)(63f *SharedVariables.widthPercentage); relParams5.height= (int)(18f *SharedVariables.heightPercentage);
	    btHotelActivityDetail5.setLayoutParams(relParams5);
	    
	    //text boyutu
	    
		RelativeLayout.LayoutParams relParams6;
		relParams6  = (RelativeLayout.LayoutParams)tvHotelActivityDetailsDetailName.getLayoutParams();
		// The name line starts at 227 = 207 + 18 + 2, just below the tab strip, and spans 300 of
		// the 320 units with a 10-unit left inset.
		relParams6.setMargins((int)(10f * SharedVariables.widthPercentage), (int)(227f * SharedVariables.heightPercentage), 0, 0);
	    relParams6.width = (int)(300f *SharedVariables.widthPercentage); relParams6.height= (int)(18f *SharedVariables.heightPercentage); 
	    tvHotelActivityDetailsDetailName.setLayoutParams(relParams6);
	    
	    RelativeLayout.LayoutParams relParams7;
	    relParams7  = (RelativeLayout.LayoutParams)tvHotelActivityDetailsAciklama.getLayoutParams();
		// The description starts at 248, just under the 18-unit name line, and is 92 units tall,
		// so it ends at 340. Longer text relies on the scrolling set in ArrangeControls.
		relParams7.setMargins((int)(10f * SharedVariables.widthPercentage), (int)(248f * SharedVariables.heightPercentage), 0, 0);
	    relParams7.width = (int)(300f *SharedVariables.widthPercentage); relParams7.height= (int)(92f *SharedVariables.heightPercentage); 
	    tvHotelActivityDetailsAciklama.setLayoutParams(relParams7);
	    
	    // footer boyutu
	    ImageView ivHotelActivityDetKatFooter = (ImageView) findViewById(R.id.ivHotelActivityDetailsFooter);
		vgParams = ivHotelActivityDetKatFooter.getLayoutParams();
	    vgParams.height= (int)(64f *SharedVariables.heightPercentage);
	    
	    // bottom buttonlar boyutu
		RelativeLayout.LayoutParams relParams8;
		relParams8  = (RelativeLayout.LayoutParams)btHotelActivityDetKatRooms.getLayoutParams();
		// The bottom row starts at y = 350, ten units below the description. Buttons sit at x =
		// 10, 72, 134, 196 and 258, a 62-unit step with 52-unit widths, so the last ends at 310
		// and leaves a 10-unit margin inside 320.
		relParams8.setMargins((int)(10f *SharedVariables.widthPercentage), (int)(350f *SharedVariables.heightPercentage), 0, 0);
	    relParams8.width = (int)(52f *SharedVariables.widthPercentage);  
	    relParams8.height= (int)(50f *SharedVariables.heightPercentage); 
	    btHotelActivityDetKatRooms.setLayoutParams(relParams8);
	    
	    RelativeLayout.LayoutParams relParams9;
	    relParams9 = (RelativeLayout.LayoutParams)btHotelActivityDetKatFacilities.getLayoutParams();
		relParams9.setMargins((int)(72f *SharedVariables.widthPercentage), (int)(350f *SharedVariables.heightPercentage), 0, 0);
	    relParams9.width = (int)(52f *SharedVariables.widthPercentage);  
	    relParams9.height= (int)(50f *SharedVariables.heightPercentage); 
	    btHotelActivityDetKatFacilities.setLayoutParams(relParams9);
	    
	    RelativeLayout.LayoutParams relParams10;
	    relParams10 = (RelativeLayout.LayoutParams)btHotelActivityDetKatActivities.getLayoutParams();
		relParams10.setMargins((int)(134f *SharedVariables.widthPercentage), (int)(350f *SharedVariables.heightPercentage), 0, 0);
	    relParams10.width = (int)(52f *SharedVariables.widthPercentage);  
	    relParams10.height= (int)(50f *SharedVariables.heightPercentage); 
	    btHotelActivityDetKatActivities.setLayoutParams(relParams10);
	    
	    RelativeLayout.LayoutParams relParams11;
	    relParams11 = (RelativeLayout.LayoutParams)btHotelActivityDetKatHotelLive.getLayoutParams();
		relParams11.setMargins((int)(196f *SharedVariables.widthPercentage), (int)(350f *SharedVariables.heightPercentage), 0, 0);
	    relParams11.width = (int)(52f *SharedVariables.widthPercentage);  
	    relParams11.height= (int)(50f *SharedVariables.heightPercentage); 
	    btHotelActivityDetKatHotelLive.setLayoutParams(relParams11);
	    
	    RelativeLayout.LayoutParams relParams12;
	    relParams12 = (RelativeLayout.LayoutParams)btHotelActivityDetKatContact.getLayoutParams();
		relParams12.setMargins((int)(258f *SharedVariables.widthPercentage), (int)(350f *SharedVariables.heightPercentage), 0, 0);
	    relParams12.width = (int)(52f *SharedVariables.widthPercentage);  
	    relParams12.height= (int)(50f *SharedVariables.heightPercentage); 
	    btHotelActivityDetKatContact.setLayoutParams(relParams12);
	    	    
	}

	/**
	 * Dispatches on the clicked view's id. Every branch except Back starts a new screen on top of
	 * this one rather than finishing it.
	 */
	@Override
	public void onClick(View v) {
		Intent i; 
		Bundle b;
		
    	switch (v.getId()) {
        case R.id.btHotelActivityDetailsHome :
        	i = new Intent(v.getContext(), MainPage.class);
        	startActivity(i);   
            break;
        case R.id.btHotelActivityDetailsHotels :
        	Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
        	startActivity(iHotels);
            break;
        case R.id.btHotelActivityDetailsSocialHub :
        	Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
        	startActivity(iSocialHub);
            break;
        case R.id.btHotelActivityDetailsBack :
			// Uses the default back handling, so this screen closes and the previous one is shown.
			super.onBackPressed();
            break;
        case R.id.btHotelActivityDetails1 :
        	// The activityIndex extra equals the tab's position, 0 to 4, which matches the list
        	// position SetActivityButtonTexts used for that tab's label.
        	Intent iActivity = new Intent(this, HotelActivities.class);
			b = new Bundle();
			b.putInt("activityIndex", 0); 
			iActivity.putExtras(b);
			startActivity(iActivity);
			break;
        case R.id.btHotelActivityDetails2 :
        	iActivity = new Intent(this, HotelActivities.class);
			b = new Bundle();
			b.putInt("activityIndex", 1); 
			iActivity.putExtras(b);
			startActivity(iActivity);
			break;
        case R.id.btHotelActivityDetails3 :
        	iActivity = new Intent(this, HotelActivities.class);
			b = new Bundle();
			b.putInt("activityIndex", 2); 
			iActivity.putExtras(b);
			startActivity(iActivity);
			break;
        case R.id.btHotelActivityDetails4 :
        	iActivity = new Intent(this, HotelActivities.class);
			b = new Bundle();
			b.putInt("activityIndex", 3); 
			iActivity.putExtras(b);
			startActivity(iActivity);
			break;
        case R.id.btHotelActivityDetails5 :
        	iActivity = new Intent(this, HotelActivities.class);
			b = new Bundle();
			b.putInt("activityIndex", 4); 
			iActivity.putExtras(b);
			startActivity(iActivity);
			break;
        case R.id.btHotelActivityDetailsRooms :
        	Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
        	startActivity(iRooms);
        	break;
        case R.id.btHotelActivityDetailsFacilities :
        	Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
        	startActivity(iFacilities);
        	break;
        case R.id.btHotelActivityDetailsActivities :
           	// Unlike the tabs, this path starts HotelActivities with no activityIndex extra.
           	iActivity = new Intent(v.getContext(), HotelActivities.class);
			startActivity(iActivity);
			break;
        case R.id.btHotelActivityDetailsHotelLive :
            // HotelLiveMain opens only when OdaID is positive or exactly -5 and HotelLiveOtelId
            // matches the current hotel. Any other state, including a room recorded for a
            // different hotel, goes to HotelLiveGiris.
            if (((SharedVariables.OdaID > 0) || (SharedVariables.OdaID == -5) ) && 
        			SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId)){ // ilgili otelde oda kaydi varsa direk HotelLiveMain sayfasina erisim var
        		Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
    			startActivity(iLive);	
        	}
        	else { //hic otelde oda kaydi yapilmamis bulunmaktadir kullanıcı icin hotellive login ekranina yonleniyor
        		Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
        		startActivity(iLive);
        	}
        	break;
        case R.id.btHotelActivityDetailsContact :
          	Intent iContact = new Intent(v.getContext(), HotelContact.class);
			startActivity(iContact);
        	break;
    	}
	}

	/**
	 * Reads the first five entries of the current hotel's activity list, so that list needs at
	 * least five entries or get throws IndexOutOfBoundsException. An entry whose getTanimi is "-"
	 * or empty gets a blank, disabled tab, which then never reaches onClick.
	 */
	void SetActivityButtonTexts() { 
		ArrayList<HActivity> activitiesAl = SharedVariables.HotelActivities.get(SharedVariables.OtelId);
		
		// Aktiviteler icin buton1
		if ((activitiesAl.get(0).getTanimi().equals("-")) || (activitiesAl.get(0).getTanimi().equals(""))){
			btHotelActivityDetail1.setText("");
			btHotelActivityDetail1.setEnabled(false);
		}
		else{
			// Enabling explicitly keeps the state correct even if the button was disabled in the
			// layout.
			btHotelActivityDetail1.setText(activitiesAl.get(0).getTanimi());
			btHotelActivityDetail1.setEnabled(true);
		}
		// Aktiviteler icin buton2
		if ((activitiesAl.get(1).getTanimi().equals("-")) || (activitiesAl.get(1).getTanimi().equals(""))){
			btHotelActivityDetail2.setText("");
			btHotelActivityDetail2.setEnabled(false);
		}
		else{
			btHotelActivityDetail2.setText(activitiesAl.get(1).getTanimi());
			btHotelActivityDetail2.setEnabled(true);
		}
		// Aktiviteler icin buton3
		if ((activitiesAl.get(2).getTanimi().equals("-")) || (activitiesAl.get(2).getTanimi().equals(""))){
			btHotelActivityDetail3.setText("");
			btHotelActivityDetail3.setEnabled(false);
		}
		else{
			btHotelActivityDetail3.setText(activitiesAl.get(2).getTanimi());
			btHotelActivityDetail3.setEnabled(true);
		}
		// Aktiviteler icin buton4
		if ((activitiesAl.get(3).getTanimi().equals("-")) || (activitiesAl.get(3).getTanimi().equals(""))){
			btHotelActivityDetail4.setText("");
			btHotelActivityDetail4.setEnabled(false);
		}
		else{
			btHotelActivityDetail4.setText(activitiesAl.get(3).getTanimi());
			btHotelActivityDetail4.setEnabled(true);
		}
		// Aktiviteler icin buton5
		if ((activitiesAl.get(4).getTanimi().equals("-")) || (activitiesAl.get(4).getTanimi().equals(""))){
			btHotelActivityDetail5.setText("");
			btHotelActivityDetail5.setEnabled(false);
		}
		else{
			btHotelActivityDetail5.setText(activitiesAl.get(4).getTanimi());
			btHotelActivityDetail5.setEnabled(true);
		}
	}
	
	void ArrangeControls(){
		// Both lookups are positional get calls, so activityId and detailIndex must be valid for
		// SharedVariables.HotelActivityDetails or the screen fails during onCreate.
		HActivityDetail ad = SharedVariables.HotelActivityDetails.get(activityId).get(detailIndex);
	    int loader = R.drawable.logo640;  
	    // A new ImageLoader is built on the application context each time, and the drawable id in
	    // loader is passed along with the photo address.
	    ImageLoader imgLoader=new ImageLoader(getApplicationContext());
	    
	    imgLoader.DisplayImage(ad.getBuyukFoto(), loader, iVHotelActivityDetailsTopImage);
	    
		String header = ad.getTanimi(); 
		tvHotelActivityDetailsDetailName.setText(header);
		
		// Only "-" is treated as no description; an empty string falls to the else branch and
		// shows the same blank text. When there is text, ScrollingMovementMethod lets it scroll
		// inside the fixed 92-unit view sized in ArrangeScreen.
		if (ad.getAciklama().equals("-")){
			tvHotelActivityDetailsAciklama.setText("");
		}
		else {
			tvHotelActivityDetailsAciklama.setText(ad.getAciklama());
			tvHotelActivityDetailsAciklama.setMovementMethod(new ScrollingMovementMethod());
		}
	}
	
}
