/*
 * Shows one hotel's facilities as five tabs over a shared top image, description text and detail
 * list, and links to the other hotel pages. onCreate finds and sizes the views. It then either
 * uses the facilities already cached in SharedVariables for the hotel or starts
 * AsyncCallGetFacilities, whose onPostExecute parses the reply, fills the facility and detail
 * maps, and calls ArrangeControls and SetFacilityButtonTexts. ArrangeControls turns facilityIndex
 * into facilityId, which the list adapter and the item click listener then read from
 * SharedVariables.HotelFacilityDetails. Layout sizes are base units multiplied by the shared width
 * and height factors.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Handles the clicks of every button it registers in onClick; list row clicks go through the
 * listener set in registerClickCallBack instead.
 */
public class HotelFacilities extends Activity implements Button.OnClickListener {
	Button btHotelFacilities1;
	Button btHotelFacilities2;
	Button btHotelFacilities3;
	Button btHotelFacilities4;
	Button btHotelFacilities5;
	ImageView iVHotelFacilitiesTopImage;
	TextView tvHotelFacilitiesAciklama;
	/**
	 * Key into SharedVariables.HotelFacilityDetails for the shown tab; -1 until ArrangeControls or
	 * the fetch sets it, and read at click time by the row click listener and by the adapter.
	 */
	int facilityId;
	/**
	 * Position 0 to 4 of the shown tab in the hotel's five-entry facility list; it selects both
	 * the facility and the matching tab button.
	 */
	int facilityIndex;
	ProgressBar pbHotelFacilities;
	
	Button btHotelFacilitiesHome;
	Button btHotelFacilitiesHotels;
	Button btHotelFacilitiesSocialHub;
	
	Button btHotelFacilitiesBack;
	Button btHotelFacilitiesRooms;
	/**
	 * Only found and sized; it gets no click listener, so onClick has no case for it.
	 */
	Button btHotelFacilitiesFacilities;
	Button btHotelFacilitiesActivities;
	Button btHotelFacilitiesHotelLive;
	Button btHotelFacilitiesContact;
	
	// The hotel this page was opened for. The fetch and the tabs keep to it even if another
	// hotel is opened before the reply arrives.
	String otelId = SharedVariables.OtelId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
    	super.onCreate(savedInstanceState);
    	
        setContentView(R.layout.hotelfacilities);
        
        try {
            pbHotelFacilities = (ProgressBar) findViewById(R.id.pbHotelFacilities);
            // Stays visible until ArrangeControls finishes with loaded data, or until parsing the
            // reply throws.
            pbHotelFacilities.setVisibility(View.VISIBLE);
            
        	iVHotelFacilitiesTopImage = (ImageView) findViewById(R.id.iVHotelFacilitiesTopImage);
            tvHotelFacilitiesAciklama = (TextView) findViewById(R.id.tvHotelFacilitiesAciklama);
        	
            btHotelFacilities1=(Button) findViewById(R.id.btHotelFacilities1);
            btHotelFacilities1.setOnClickListener(this);
            
            btHotelFacilities2=(Button) findViewById(R.id.btHotelFacilities2);
            btHotelFacilities2.setOnClickListener(this);
            
            btHotelFacilities3=(Button) findViewById(R.id.btHotelFacilities3);
            btHotelFacilities3.setOnClickListener(this);
            
            btHotelFacilities4=(Button) findViewById(R.id.btHotelFacilities4);
            btHotelFacilities4.setOnClickListener(this);
            
            btHotelFacilities5=(Button) findViewById(R.id.btHotelFacilities5);
            btHotelFacilities5.setOnClickListener(this);
            
            facilityIndex = 0;
            
    		Bundle b = getIntent().getExtras();
    		if (b!=null) {
    			// getInt returns 0 when the key is missing, so tab 0 stays the default also when
    			// extras exist without this key.
    			facilityIndex = b.getInt("facilityIndex");
    		}
    		
    		facilityId = -1;
    		
    		// With a cached list the tabs are filled at once and no call is made; otherwise the
    		// task does the same two steps in onPostExecute, which runs on the UI thread after
    		// onCreate has returned.
    		if (SharedVariables.HotelFacilities.get(SharedVariables.OtelId) == null) {
	            AsyncCallGetFacilities task = new AsyncCallGetFacilities();
	            task.execute(); 
    		}
    		else {
    			// Runs before ArrangeScreen and before the footer buttons are found; it touches
    			// only the progress bar, top image, description and list, all found by this point
    			// or looked up by id.
    			ArrangeControls();
    			SetFacilityButtonTexts();
    		}
    		
            TextView tvHotelFacilitiesHeader = (TextView)findViewById(R.id.tvHotelFacilitiesHeader);
            tvHotelFacilitiesHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));

            btHotelFacilitiesActivities = (Button)findViewById(R.id.btHotelFacilitiesActivities);
        	btHotelFacilitiesActivities.setOnClickListener(this);
            
            btHotelFacilitiesBack = (Button)findViewById(R.id.btHotelFacilitiesBack);
        	btHotelFacilitiesBack.setOnClickListener(this);
        	
        	btHotelFacilitiesContact = (Button)findViewById(R.id.btHotelFacilitiesContact);
        	btHotelFacilitiesContact.setOnClickListener(this);
        	
        	btHotelFacilitiesHome = (Button)findViewById(R.id.btHotelFacilitiesHome);
        	btHotelFacilitiesHome.setOnClickListener(this);
            
            btHotelFacilitiesHotelLive = (Button)findViewById(R.id.btHotelFacilitiesHotelLive);
            btHotelFacilitiesHotelLive.setOnClickListener(this);
        	
        	btHotelFacilitiesHotels = (Button)findViewById(R.id.btHotelFacilitiesHotels);
        	btHotelFacilitiesHotels.setOnClickListener(this);
        	
            btHotelFacilitiesRooms = (Button)findViewById(R.id.btHotelFacilitiesRooms);
            btHotelFacilitiesRooms.setOnClickListener(this);
            
            btHotelFacilitiesSocialHub = (Button)findViewById(R.id.btHotelFacilitiesSocialHub);
            btHotelFacilitiesSocialHub.setOnClickListener(this);
        	
            btHotelFacilitiesFacilities = (Button)findViewById(R.id.btHotelFacilitiesFacilities);
    
	        // Must come after every findViewById above, since it reads and changes the layout
	        // params of those fields.
	        ArrangeScreen(); 
	        
	        // Registered once; the listener reads facilityId when a row is clicked, so it follows
	        // later tab changes without being set again.
	        registerClickCallBack();
        }
        catch (Exception e) {
        	
        }
        
	}
	
	/**
	 * Sizes come from a base layout 320 units wide, multiplied by SharedVariables.widthPercentage
	 * or heightPercentage and truncated by the int cast. With a width factor of 2.0, for example,
	 * tab 2 starts at 65 * 2.0 = 130 px and is 62 * 2.0 = 124 px wide.
	 */
	private void ArrangeScreen() {
        
        // buttonların width height ayarı-
        
        ViewGroup.LayoutParams vgParams = btHotelFacilitiesHome.getLayoutParams();
        vgParams.width = (int)(104 * SharedVariables.widthPercentage);
        vgParams.height = (int)(20 * SharedVariables.heightPercentage);
        
        vgParams = btHotelFacilitiesHotels.getLayoutParams();
        vgParams.width = (int)(108 * SharedVariables.widthPercentage);
        vgParams.height = (int)(20 * SharedVariables.heightPercentage);
  
        vgParams = btHotelFacilitiesSocialHub.getLayoutParams();
        vgParams.width = (int)(104 * SharedVariables.widthPercentage);
        vgParams.height = (int)(20 * SharedVariables.heightPercentage);
        
        ImageView ivHotelFacilitiesHeader = (ImageView)findViewById(R.id.ivHotelFacilitiesHeader);
        vgParams = ivHotelFacilitiesHeader.getLayoutParams();
        vgParams.height = (int)(20 * SharedVariables.heightPercentage);
	        
        ImageView ivHotelFacilitiesMiddle = (ImageView)findViewById(R.id.ivHotelFacilitiesMiddle);
        vgParams = ivHotelFacilitiesMiddle.getLayoutParams();
        vgParams.height = (int)(30 * SharedVariables.heightPercentage);
        
        // backbutonunun boyut ayarı-
        
        vgParams = btHotelFacilitiesBack.getLayoutParams();
        vgParams.width = (int)(42 * SharedVariables.widthPercentage);
        vgParams.height = (int)(21 * SharedVariables.heightPercentage);
        
        // relativelayoutun boyut ayarı-
        
        RelativeLayout rlHotelFacilities = (RelativeLayout)findViewById(R.id.rlHotelFacilities);
        // At 410 base units tall it holds the top image at 0 to 160, the tabs at 160 to 178, the
        // list or description at 186 to 326 and the icons at 350 to 400.
        vgParams = rlHotelFacilities.getLayoutParams();
        vgParams.height = (int)(410 * SharedVariables.heightPercentage);
        
        // topimagein boyut ayarı-
        
        vgParams = iVHotelFacilitiesTopImage.getLayoutParams();
        vgParams.height = (int)(SharedVariables.heightPercentage * 160);
        
        ImageView ivHotelFacilitiesDetail=(ImageView)findViewById(R.id.ivHotelFacilitiesDetail);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHotelFacilitiesDetail.getLayoutParams();
        // Placed at the same y of 160 and height 18 as the five tab buttons, directly under the
        // 160-unit top image.
        params.setMargins(0, (int)(SharedVariables.heightPercentage * 160), 0, 0);
        params.height = (int)(SharedVariables.heightPercentage * 18);
        ivHotelFacilitiesDetail.setLayoutParams(params);
        
        // facility buttonlarının boyut ve pozisyon ayarı-
        
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) btHotelFacilities1.getLayoutParams();
        // The tabs tile the 320-unit width: widths 63, 62, 62, 62, 63 starting at 0, 65, 129, 193,
        // 257 leave a 2-unit gap between neighbours and end exactly at 320.
        params1.setMargins(0, (int)(SharedVariables.heightPercentage * 160), 0, 0);
        params1.width = (int)(63 * SharedVariables.widthPercentage);
        params1.height = (int)(SharedVariables.heightPercentage * 18);
        btHotelFacilities1.setLayoutParams(params1);
        
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) btHotelFacilities2.getLayoutParams();
        params2.setMargins((int)(65 * SharedVariables.widthPercentage), (int)(SharedVariables.heightPercentage * 160), 0, 0);
        params2.width = (int)(62 * SharedVariables.widthPercentage);
        params2.height = (int)(SharedVariables.heightPercentage * 18);
        btHotelFacilities2.setLayoutParams(params2);
        
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) btHotelFacilities3.getLayoutParams();
        params3.setMargins((int)(129 * SharedVariables.widthPercentage), (int)(SharedVariables.heightPercentage * 160), 0, 0);
        params3.width = (int)(62 * SharedVariables.widthPercentage);
        params3.height = (int)(SharedVariables.heightPercentage * 18);
        btHotelFacilities3.setLayoutParams(params3);
        
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) btHotelFacilities4.getLayoutParams();
        params4.setMargins((int)(193 * SharedVariables.widthPercentage), (int)(SharedVariables.heightPercentage * 160), 0, 0);
        params4.width = (int)(62 * SharedVariables.widthPercentage);
        params4.height = (int)(SharedVariables.heightPercentage * 18);
        btHotelFacilities4.setLayoutParams(params4);
      
        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) btHotelFacilities5.getLayoutParams();
        params5.setMargins((int)(257 * SharedVariables.widthPercentage), (int)(SharedVariables.heightPercentage * 160), 0, 0);
        params5.width = (int)(63 * SharedVariables.widthPercentage);
        params5.height = (int)(SharedVariables.heightPercentage * 18);
        btHotelFacilities5.setLayoutParams(params5);
        
        // listview ve açıklama textview i boyut ve pozisyon ayarı-
        
        ListView lvHotelFacilities = (ListView)findViewById(R.id.lvHotelFacilities);
        RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) lvHotelFacilities.getLayoutParams();
        // The list and the description get the same rectangle; ArrangeControls keeps only one of
        // them filled by hiding the text or emptying the list.
        params6.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(186 * SharedVariables.heightPercentage), 0, 0);
        params6.width = (int)(300 * SharedVariables.widthPercentage);
        params6.height = (int)(140 * SharedVariables.heightPercentage);
        lvHotelFacilities.setLayoutParams(params6);
        
        RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) tvHotelFacilitiesAciklama.getLayoutParams();
        params7.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(186 * SharedVariables.heightPercentage), 0, 0);
        params7.width = (int)(300 * SharedVariables.widthPercentage);
        params7.height = (int)(140 * SharedVariables.heightPercentage);
        tvHotelFacilitiesAciklama.setLayoutParams(params7);
     
        // footer imagein boyut ayarı-
        
        ImageView ivHotelFacilitiesFooter = (ImageView)findViewById(R.id.ivHotelFacilitiesFooter);
        vgParams = ivHotelFacilitiesFooter.getLayoutParams();
        vgParams.height = (int)(64 * SharedVariables.heightPercentage);
        
        // iconların boyut ve pozisyon ayarı
        
        RelativeLayout.LayoutParams params8 = (RelativeLayout.LayoutParams) btHotelFacilitiesRooms.getLayoutParams();
        // The five footer icons are 52 units wide and start every 62 units from 10, so the last
        // ends at 310 and both sides keep a 10-unit margin.
        params8.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params8.width = (int)(52 * SharedVariables.widthPercentage);
        params8.height = (int)(50 * SharedVariables.heightPercentage);
        btHotelFacilitiesRooms.setLayoutParams(params8);

        
        RelativeLayout.LayoutParams params9 = (RelativeLayout.LayoutParams) btHotelFacilitiesFacilities.getLayoutParams();
        params9.setMargins((int)(72 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params9.width = (int)(52 * SharedVariables.widthPercentage);
        params9.height = (int)(50 * SharedVariables.heightPercentage);
        btHotelFacilitiesFacilities.setLayoutParams(params9);

        
        RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams) btHotelFacilitiesActivities.getLayoutParams();
        params10.setMargins((int)(134 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params10.width = (int)(52 * SharedVariables.widthPercentage);
        params10.height = (int)(50 * SharedVariables.heightPercentage);
        btHotelFacilitiesActivities.setLayoutParams(params10);
        
        
        RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) btHotelFacilitiesHotelLive.getLayoutParams();
        params11.setMargins((int)(196 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params11.width = (int)(52 * SharedVariables.widthPercentage);
        params11.height = (int)(50 * SharedVariables.heightPercentage);
        btHotelFacilitiesHotelLive.setLayoutParams(params11);
        
        
        RelativeLayout.LayoutParams params12 = (RelativeLayout.LayoutParams) btHotelFacilitiesContact.getLayoutParams();
        params12.setMargins((int)(258 * SharedVariables.widthPercentage), (int)(350 * SharedVariables.heightPercentage), 0, 0);
        params12.width = (int)(52 * SharedVariables.widthPercentage);
        params12.height = (int)(50 * SharedVariables.heightPercentage);
        btHotelFacilitiesContact.setLayoutParams(params12);
	       
	}
	
	@Override
	public void onClick(View v) {
		
    	// Navigation buttons start a new activity on each click; the five tab buttons only change
    	// facilityIndex and redraw this page in place.
    	switch(v.getId()){
	    
		    case R.id.btHotelFacilitiesHome:
		        Intent i=new Intent(v.getContext(),MainPage.class);
		        startActivity(i);
		    	break;
		        
		    case R.id.btHotelFacilitiesHotels:
		        Intent iHotels=new Intent(v.getContext(),HotelsPage.class);
		        startActivity(iHotels);
		    	break;
		    	
		    case R.id.btHotelFacilitiesSocialHub:
		        Intent iSocialHub=new Intent(v.getContext(),SocialHub.class);
		        startActivity(iSocialHub);
		    	break;
		   
		    case R.id.btHotelFacilitiesBack:
		    	// Uses the framework's default back handling, which finishes this activity.
		    	super.onBackPressed();
		    	break;
		    	
	    	case R.id.btHotelFacilities1:
		    	// The progress bar is shown before the tab switch. ArrangeControls hides it again
		    	// when it finishes, once the facilities are loaded.
		    	pbHotelFacilities.setVisibility(View.VISIBLE);
	    		facilityIndex = 0;
	    		ArrangeControls();
	    		break;
	    		
	    	case R.id.btHotelFacilities2:
		    	pbHotelFacilities.setVisibility(View.VISIBLE);
	    		facilityIndex = 1;
	    		ArrangeControls();
	    		break;
	    		
	    	case R.id.btHotelFacilities3:
		    	pbHotelFacilities.setVisibility(View.VISIBLE);
	    		facilityIndex = 2;
	    		ArrangeControls();
	    		break;
	    		
	    	case R.id.btHotelFacilities4:
		    	pbHotelFacilities.setVisibility(View.VISIBLE);
	    		facilityIndex = 3;
	    		ArrangeControls();
	    		break;
	    		
	    	case R.id.btHotelFacilities5:
		    	pbHotelFacilities.setVisibility(View.VISIBLE);
	    		facilityIndex = 4;
	    		ArrangeControls();
	    		break;
	    		
		    case R.id.btHotelFacilitiesRooms:
		        Intent iRooms=new Intent(v.getContext(),HotelRooms.class);
		        startActivity(iRooms);
		    	break;
		    	
		    case R.id.btHotelFacilitiesActivities:
		    	Intent iActivity = new Intent(v.getContext(),HotelActivities.class);
		        startActivity(iActivity);
		    	break;
		    	
		    case R.id.btHotelFacilitiesHotelLive:
		    	// The live main page opens only when a room id is set, either positive or exactly
		    	// -5, and the stored live hotel id equals the current hotel; every other case goes
		    	// to HotelLiveGiris.
		    	if((SharedVariables.OdaID > 0 || SharedVariables.OdaID == -5)  && SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))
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
		    
		    case R.id.btHotelFacilitiesContact:
		    	Intent iContact = new Intent(v.getContext(),HotelContact.class);
		        startActivity(iContact);
		    	break;
		    
    	}
    }
	
	/**
	 * Expects the cached list for otelId to hold at least five facilities, which the parser in
	 * this file always adds; a disabled button does not call its click listener, so an emptied tab
	 * never reaches ArrangeControls.
	 */
	void SetFacilityButtonTexts() {
		ArrayList<Facility> facilitiesAl = SharedVariables.HotelFacilities.get(otelId);
	
		// buton isimlerini koyuyoruz, eğer buton isimi - veya boşsa butonu devre dışı bırakıyoruz
		
		if (facilitiesAl.get(0).getTanimi().equals("-") || facilitiesAl.get(0).getTanimi().equals("")) {
			btHotelFacilities1.setText("");
			btHotelFacilities1.setEnabled(false);
		}
		else {
			btHotelFacilities1.setText(facilitiesAl.get(0).getTanimi());
			btHotelFacilities1.setEnabled(true);
		}
		
		if (facilitiesAl.get(1).getTanimi().equals("-") || facilitiesAl.get(1).getTanimi().equals("")) {
			btHotelFacilities2.setText("");
			btHotelFacilities2.setEnabled(false);
		}
		else {
			btHotelFacilities2.setText(facilitiesAl.get(1).getTanimi());
			btHotelFacilities2.setEnabled(true);
		}
		
		if (facilitiesAl.get(2).getTanimi().equals("-") || facilitiesAl.get(2).getTanimi().equals("")) {
			btHotelFacilities3.setText("");
			btHotelFacilities3.setEnabled(false);
		}
		else {
			btHotelFacilities3.setText(facilitiesAl.get(2).getTanimi());
			btHotelFacilities3.setEnabled(true);
		}
		
		if (facilitiesAl.get(3).getTanimi().equals("-") || facilitiesAl.get(3).getTanimi().equals("")) {
			btHotelFacilities4.setText("");
			btHotelFacilities4.setEnabled(false);
		}
		else {
			btHotelFacilities4.setText(facilitiesAl.get(3).getTanimi());
			btHotelFacilities4.setEnabled(true);
		}
		
		if (facilitiesAl.get(4).getTanimi().equals("-") || facilitiesAl.get(4).getTanimi().equals("")) {
			btHotelFacilities5.setText("");
			btHotelFacilities5.setEnabled(false);
		}
		else {
			btHotelFacilities5.setText(facilitiesAl.get(4).getTanimi());
			btHotelFacilities5.setEnabled(true);
		}
	}
	
    /**
     * Shows the facility at facilityIndex and sets facilityId from it. The list and the item
     * clicks then use that facilityId. Until the facilities are loaded a tab does nothing.
     */
    void ArrangeControls() {
    	// Returning here skips the hide at the end, so a tab clicked before the fetch completes
    	// leaves the progress bar showing until onPostExecute runs.
    	if (SharedVariables.HotelFacilities.get(otelId) == null)
    		return;
    	Facility fac = SharedVariables.HotelFacilities.get(otelId).get(facilityIndex);
    	facilityId = fac.getFacilityId();
    	
    	// With exactly one detail the list step is skipped in favour of opening that detail at
    	// index 0; the list is still rebuilt and the bar hidden below, so going back returns to a
    	// finished page.
    	if (SharedVariables.HotelFacilityDetails.get(facilityId).size() == 1) {
        	Intent iFacilityDetail = new Intent(this,HotelFacilityDetails.class);
    		Bundle b = new Bundle();
    		b.putInt("facilityId", facilityId);
    		b.putInt("detailIndex", 0);
    		iFacilityDetail.putExtras(b);
    		startActivity(iFacilityDetail);
    	}
    	else {
	        int loader = R.drawable.logo480;  
	        ImageLoader imgLoader = new ImageLoader(getApplicationContext());
	        imgLoader.DisplayImage(fac.getFoto(), loader, iVHotelFacilitiesTopImage);
	    	
	    	if (fac.getAciklama().equals("") || fac.getAciklama().equals("-")) {
	    		tvHotelFacilitiesAciklama.setText("");
	    		tvHotelFacilitiesAciklama.setVisibility(View.GONE);
	    	}
	    	else {
	    		tvHotelFacilitiesAciklama.setVisibility(View.VISIBLE);
	    		tvHotelFacilitiesAciklama.setText(fac.getAciklama());
	    		tvHotelFacilitiesAciklama.setMovementMethod(new ScrollingMovementMethod());
	    		// When a description is shown, the facility's detail list is replaced by an empty
	    		// one, so the list drawn in the same rectangle has no rows. The empty list stays
	    		// cached until a new fetch replaces it, so later visits also show no rows and
	    		// never take the one-detail jump.
	    		SharedVariables.HotelFacilityDetails.put(fac.getFacilityId(), new ArrayList<FacilityDetail>());
	    	}

    	}
    	
        // Must come after the put above, because MyListAdapter binds to whichever list the map
        // holds for facilityId when it is built.
        PopulateListView();
    	
    	pbHotelFacilities.setVisibility(View.GONE);
    }
    
    /**
     * A new adapter is built on each call instead of changing the old one, so the list always
     * reflects the current facilityId.
     */
    private void PopulateListView() {
		ArrayAdapter<FacilityDetail> adapter = new MyListAdapter();
		ListView list = (ListView) findViewById(R.id.lvHotelFacilities);
		list.setAdapter(adapter);
    }
    
    private void registerClickCallBack() {
    	ListView list = (ListView) findViewById(R.id.lvHotelFacilities);
    	list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
	        	Intent iFacilityDetail = new Intent(HotelFacilities.this,HotelFacilityDetails.class);
        		Bundle b = new Bundle();
        		b.putInt("facilityId", facilityId);
        		// The adapter is backed by the detail list for facilityId, so the row position is
        		// also the index into that list on the detail page.
        		b.putInt("detailIndex", position);
        		iFacilityDetail.putExtras(b);
        		startActivity(iFacilityDetail);
			}
		});
    }

	
    /**
     * Backed by the detail list for facilityId at construction, while getView reads rows again
     * from the map by facilityId and position; both refer to the same list as long as facilityId
     * changes only together with a new adapter, as ArrangeControls does.
     */
    private class MyListAdapter extends ArrayAdapter<FacilityDetail> {

		public MyListAdapter() {
			super(HotelFacilities.this, R.layout.hotelfacilitiestablecell, SharedVariables.HotelFacilityDetails.get(facilityId));
		}
    	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;

			// Reuses the recycled row the ListView passes in and inflates a new one only when none
			// is given.
			if (itemView == null) {
				itemView = getLayoutInflater().inflate(R.layout.hotelfacilitiestablecell, parent,	false);
			}
			
			FacilityDetail current = SharedVariables.HotelFacilityDetails.get(facilityId).get(position);
			
			TextView tvHotelFacilitiesTableCellTanimi = (TextView)itemView.findViewById(R.id.tvHotelFacilitiesTableCellTanimi);
			tvHotelFacilitiesTableCellTanimi.setText(current.getTanimi());
			
			TextView tvHotelFacilitiesTableCellKisaAciklama = (TextView)itemView.findViewById(R.id.tvHotelFacilitiesTableCellKisaAciklama);
			// Only "-" is blanked here; an empty short description is set as it is, which also
			// shows nothing.
			if (!current.getKisaAciklama().equals("-")) {
				tvHotelFacilitiesTableCellKisaAciklama.setText(current.getKisaAciklama());
			}
			else {
				tvHotelFacilitiesTableCellKisaAciklama.setText("");
			}
			
			ImageView ivHotelFacilitiesTableCellImage = (ImageView) itemView.findViewById(R.id.ivHotelFacilitiesTableCellImage);
			int loader = R.drawable.logo120;  
	        // A new ImageLoader is made for every row bound, with R.drawable.logo120 passed as the
	        // loader resource.
	        ImageLoader imgLoader = new ImageLoader(getApplicationContext());
	        imgLoader.DisplayImage(current.getKucukFoto(), loader, ivHotelFacilitiesTableCellImage);
	        
	        ImageView ivHotelFacilitiesTableCellBg = (ImageView)itemView.findViewById(R.id.ivHotelFacilitiesTableCellBg);
	        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHotelFacilitiesTableCellBg.getLayoutParams();
	        // The row background spans the full 320-unit width and 51 units of height; the title
	        // at y 5 and short text at y 25 share the left 198 units, and the image at x 229 with
	        // width 91 ends at 320.
	        params.width = (int)(320 * SharedVariables.widthPercentage);
	        params.height = (int)(51 * SharedVariables.heightPercentage);
	        ivHotelFacilitiesTableCellBg.setLayoutParams(params);
	        
	        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvHotelFacilitiesTableCellTanimi.getLayoutParams();
	        params1.setMargins((int)(15 * SharedVariables.widthPercentage), (int)(5 * SharedVariables.heightPercentage) , 0, 0);
	        params1.width = (int)(198 * SharedVariables.widthPercentage);
	        params1.height = (int)(18 * SharedVariables.heightPercentage);
	        tvHotelFacilitiesTableCellTanimi.setLayoutParams(params1);
	        
	        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvHotelFacilitiesTableCellKisaAciklama.getLayoutParams();
	        params2.setMargins((int)(15 * SharedVariables.widthPercentage), (int)(25 * SharedVariables.heightPercentage) , 0, 0);
	        params2.width = (int)(198 * SharedVariables.widthPercentage);
	        params2.height = (int)(20 * SharedVariables.heightPercentage);
	        tvHotelFacilitiesTableCellKisaAciklama.setLayoutParams(params2);
	       
	        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) ivHotelFacilitiesTableCellImage.getLayoutParams();
	        params3.setMargins((int)(229 * SharedVariables.widthPercentage), (int)(3 * SharedVariables.heightPercentage), 0, 0);
	        params3.width = (int)(91 * SharedVariables.widthPercentage);
	        params3.height = (int)(40 * SharedVariables.heightPercentage);
	        ivHotelFacilitiesTableCellImage.setLayoutParams(params3);
			
	        return itemView;
		}
    }
    
    /**
     * Fetches on a background thread and parses and caches on the UI thread. Both halves use the
     * otelId field, so the reply is stored under the hotel this page was opened for.
     */
    class AsyncCallGetFacilities extends AsyncTask<String, Void, Void>
    {
    	/**
    	 * Written by doInBackground and read only in onPostExecute, which AsyncTask runs after it
    	 * on the UI thread.
    	 */
    	String resultString;
    	
		@Override
		protected Void doInBackground(String... params) 
		{
			
			WebServiceCalls ws = new WebServiceCalls();
			// otelId must be a decimal integer string; parseInt throws NumberFormatException
			// otherwise, and nothing in this method catches it.
			resultString = ws.CallGetFacilities(Integer.parseInt(otelId));

			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			try{
				
				// A null reply throws here and lands in the catch, which hides the bar; an empty
				// reply shows the no-connection toast and leaves the bar showing.
				if (resultString.length() != 0) {
					// The reply has two blocks split on "£££". Block 0 holds five facility records
					// joined by "&&&", each with four "###" fields whose first is a numeric id or
					// "-". Block 1 holds one detail group per facility in the same order, joined
					// by "&&&"; details in a group are joined by "$$$" and carry five "###"
					// fields.
					String[] blocks = resultString.split("£££");
					ArrayList<Facility> facilityList = new ArrayList<Facility>();
					String[] parts = blocks[0].split("&&&");
					// Reads exactly five records. For "7###A###B###C&&&-" record 0 splits into 7,
					// A, B, C and becomes Facility(7, "A", "B", "C"), while record 1 splits to
					// just "-" and becomes a placeholder with id -1 and empty strings, keeping
					// index i equal to tab i.
					for (int i = 0;i < 5;i++) {
						String[] fields = parts[i].split("###");
						if (!fields[0].equals("-")) {
							Facility fac = new Facility(Integer.parseInt(fields[0]),fields[1],fields[2],fields[3]);
							facilityList.add(fac);
						}
						else {
							Facility fac = new Facility(-1,"","","");
							facilityList.add(fac);
						}
					}
					parts = blocks[1].split("&&&");
					for (int i = 0;i < parts.length;i++) {
						// "$" is a regex metacharacter, so each one is escaped; the other
						// separators contain no metacharacters and split literally.
						String[] fdetails = parts[i].split("\\$\\$\\$");
						ArrayList<FacilityDetail> detailsAl = new ArrayList<FacilityDetail>();
						for (int j = 0;j<fdetails.length;j++) {
							String[] fields = fdetails[j].split("###");
							// Every detail needs at least five fields; fewer throws
							// ArrayIndexOutOfBoundsException and ends parsing in the catch below.
							FacilityDetail fd = new FacilityDetail(fields[0],fields[1],fields[2],fields[3],fields[4]);
							detailsAl.add(fd);
						}
						// Group i is keyed by the id of facility i. More than five groups makes
						// get(i) throw, and all placeholders share key -1, so a later placeholder
						// group replaces an earlier one under that key.
						SharedVariables.HotelFacilityDetails.put(facilityList.get(i).getFacilityId(), detailsAl);
					}
					// Cached only once the details are parsed, so a failed parse is fetched again
					// on the next visit.
					SharedVariables.HotelFacilities.put(otelId, facilityList);
					
					facilityId = facilityList.get(0).getFacilityId();
		        
					// ArrangeControls sets facilityId again from facilityIndex, which came from
					// the intent. Both calls need the put above, since they read the facilities
					// from the cache by otelId.
					ArrangeControls();
					SetFacilityButtonTexts();
				}
				else {
					Toast.makeText(getApplicationContext(), HotelFacilities.this.getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
				}
			}
			catch(Exception ex)
			{
				// Any parsing or display exception ends here with only the bar hidden; if it
				// happens before the put, nothing is cached for the hotel.
				pbHotelFacilities.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Nothing is needed before the call, because onCreate already made the progress bar
		 * visible.
		 */
		@Override
		protected void onPreExecute() {


		}
		
		/**
		 * doInBackground never calls publishProgress, so this is never invoked.
		 */
		@Override
		protected void onProgressUpdate(Void... values) {


		}
		
    }
}
