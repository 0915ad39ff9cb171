/*
 * Shows a screen of hotel buttons whose sizes and left/top positions are scaled from a 320x480
 * design frame by the shared widthPercentage and heightPercentage factors that MainPage computes.
 * Tapping a hotel button stores that hotel's ID in the shared static OtelId and opens
 * HotelMainPage. The Intent carries no extras, so the ID reaches HotelMainPage only through that
 * static. The other registered buttons open MainPage or SocialHub, or close this screen.
 */
package com.velrotro.palomahotels;

import static com.velrotro.palomahotels.SharedVariables.OtelId;
import static com.velrotro.palomahotels.SharedVariables.heightPercentage;
import static com.velrotro.palomahotels.SharedVariables.widthPercentage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The activity is its own click listener, so every registered button is routed by view ID into
 * onClick.
 */
public class HotelsPage extends Activity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	   super.onCreate(savedInstanceState);
	   // The layout must be set before the findViewById calls below, or each lookup returns null
	   // and the next setOnClickListener throws.
	   setContentView(R.layout.hotelspage);
	   
	   Button btHotelsPageBack = (Button)findViewById(R.id.btHotelsPageBack);
	   btHotelsPageBack.setOnClickListener(this);
	   
       Button btHotelsPageBeldibi = (Button)findViewById(R.id.btHotelsPageBeldibi);
       btHotelsPageBeldibi.setOnClickListener(this);
       
       Button btHotelsPageClubSultan = (Button)findViewById(R.id.btHotelsPageClubSultan);
       btHotelsPageClubSultan.setOnClickListener(this);
       	
       Button btHotelsPageGrida = (Button)findViewById(R.id.btHotelsPageGrida);
       btHotelsPageGrida.setOnClickListener(this);
       
       Button btHotelsPageHome = (Button)findViewById(R.id.btHotelsPageHome);
       btHotelsPageHome.setOnClickListener(this);
       
       // btHotelsPageHotels gets no listener, so taps on it never reach onClick; it is only
       // resized below.
       Button btHotelsPageHotels = (Button)findViewById(R.id.btHotelsPageHotels);
       
       Button btHotelsPageOceana = (Button)findViewById(R.id.btHotelsPageOceana);
       btHotelsPageOceana.setOnClickListener(this);       
       
       Button btHotelsPagePashaResort = (Button)findViewById(R.id.btHotelsPagePashaResort);
       btHotelsPagePashaResort.setOnClickListener(this);
       
       Button btHotelsPagePerissia = (Button)findViewById(R.id.btHotelsPagePerissia);
       btHotelsPagePerissia.setOnClickListener(this);
       
       Button btHotelsPageRenaissance = (Button)findViewById(R.id.btHotelsPageRenaissance);
       btHotelsPageRenaissance.setOnClickListener(this);
       
       Button btHotelsPageSocialHub = (Button)findViewById(R.id.btHotelsPageSocialHub);
       btHotelsPageSocialHub.setOnClickListener(this);
       
       Button btHotelsPageRina = (Button)findViewById(R.id.btHotelsPageRina);
       btHotelsPageRina.setOnClickListener(this);
       
       Button btHotelsPageParadise = (Button)findViewById(R.id.btHotelsPageParadise);
       btHotelsPageParadise.setOnClickListener(this);
       
       
       //Sayfanin Tasarimini Dinamik Olarak Duzenlemek Icin Kod Bloklari
       
       ViewGroup.LayoutParams vgParams = btHotelsPageHome.getLayoutParams();
       // The params object is edited in place without setLayoutParams; this takes effect because
       // onCreate runs before the first layout pass, which then reads these values. Example: on a
       // 720x1280 screen the factors are 2.25 and about 2.667, so this button becomes 234 by 53
       // pixels (the int cast truncates 53.33).
       vgParams.width = (int) (104*widthPercentage);
       vgParams.height = (int) (20*heightPercentage);
       
       vgParams = btHotelsPageHotels.getLayoutParams();
       vgParams.width = (int) (108*widthPercentage);
       vgParams.height = (int) (20*heightPercentage); 
       
       vgParams = btHotelsPageSocialHub.getLayoutParams();
       vgParams.width = (int) (104*widthPercentage);
       vgParams.height = (int) (20*heightPercentage);
       
       // The header image keeps its XML width; only its height is scaled, to 20 units of the
       // 480-unit frame.
       ImageView ivHotelsPageHeader = (ImageView)findViewById(R.id.ivHotelsPageHeader);
       vgParams = ivHotelsPageHeader.getLayoutParams();
       vgParams.height = (int) (20*heightPercentage);
       
       ImageView ivHotelsPageMiddle = (ImageView)findViewById(R.id.ivHotelsPageMiddle);
       vgParams = ivHotelsPageMiddle.getLayoutParams();
       vgParams.height = (int) (30*heightPercentage);
       
       ImageView ivHotelsPageMap = (ImageView)findViewById(R.id.ivHotelsPageMap);
       vgParams = ivHotelsPageMap.getLayoutParams();
       // The map takes 410 of the 480 design units in height, by far the tallest element sized
       // here.
       vgParams.height = (int) (410*heightPercentage);
       
       vgParams = btHotelsPageBack.getLayoutParams();
       vgParams.width = (int) (42*widthPercentage);
       vgParams.height = (int) (21*heightPercentage);
       
       // setMargins needs RelativeLayout params, and the cast throws ClassCastException if a
       // button's parent is not a RelativeLayout. The left and top margins put each hotel button
       // at a fixed point of the design frame; right and bottom stay 0.
       RelativeLayout.LayoutParams params;
       
       params = (RelativeLayout.LayoutParams) btHotelsPagePashaResort.getLayoutParams();
       // Example: on a 480x800 screen the factors are 1.5 and about 1.667, so this button sits 123
       // pixels from the left and 158 from the top (95*1.667=158.3, truncated).
       params.setMargins((int) (82*widthPercentage),(int) (95*heightPercentage), 0, 0);
       params.width = (int) (125*widthPercentage);
       params.height = (int) (19*heightPercentage);
       // Unlike the in-place edits above, each of these blocks hands the params back with
       // setLayoutParams, which also requests a new layout.
       btHotelsPagePashaResort.setLayoutParams(params);
       
       params = (RelativeLayout.LayoutParams) btHotelsPageClubSultan.getLayoutParams();
       params.setMargins((int) (90*widthPercentage),(int) (122*heightPercentage), 0, 0);
       params.width = (int) (125*widthPercentage);
       params.height = (int) (19*heightPercentage);
       btHotelsPageClubSultan.setLayoutParams(params);
       
       params = (RelativeLayout.LayoutParams) btHotelsPagePerissia.getLayoutParams();
       params.setMargins((int) (203*widthPercentage),(int) (200*heightPercentage), 0, 0);
       params.width = (int) (104*widthPercentage);
       params.height = (int) (19*heightPercentage);
       btHotelsPagePerissia.setLayoutParams(params);
       
       params = (RelativeLayout.LayoutParams) btHotelsPageGrida.getLayoutParams();
       params.setMargins((int) (85*widthPercentage),(int) (222*heightPercentage), 0, 0);
       params.width = (int) (102*widthPercentage);
       params.height = (int) (30*heightPercentage);
       btHotelsPageGrida.setLayoutParams(params);
       
       params = (RelativeLayout.LayoutParams) btHotelsPageRenaissance.getLayoutParams();
       params.setMargins((int) (6*widthPercentage),(int) (324*heightPercentage), 0, 0);
       params.width = (int) (153*widthPercentage);
       params.height = (int) (30*heightPercentage);
       btHotelsPageRenaissance.setLayoutParams(params);
       
       params = (RelativeLayout.LayoutParams) btHotelsPageBeldibi.getLayoutParams();
       params.setMargins((int) (20*widthPercentage),(int) (365*heightPercentage), 0, 0);
       params.width = (int) (139*widthPercentage);
       params.height = (int) (19*heightPercentage);
       btHotelsPageBeldibi.setLayoutParams(params);
       
       params = (RelativeLayout.LayoutParams) btHotelsPageOceana.getLayoutParams();
       params.setMargins((int) (216*widthPercentage),(int) (356*heightPercentage), 0, 0);
       params.width = (int) (84*widthPercentage);
       params.height = (int) (30*heightPercentage);
       btHotelsPageOceana.setLayoutParams(params);
       
       params = (RelativeLayout.LayoutParams) btHotelsPageRina.getLayoutParams();
       params.setMargins((int) (100*widthPercentage),(int) (165*heightPercentage), 0, 0);
       params.width = (int) (125*widthPercentage);
       params.height = (int) (19*heightPercentage);
       btHotelsPageRina.setLayoutParams(params);
       
       params = (RelativeLayout.LayoutParams) btHotelsPageParadise.getLayoutParams();
       params.setMargins((int) (215*widthPercentage),(int) (225*heightPercentage), 0, 0);
       params.width = (int) (102*widthPercentage);
       params.height = (int) (30*heightPercentage);
       btHotelsPageParadise.setLayoutParams(params);
    
    }

	@Override
	public void onClick(View v) {
		// One Intent serves all hotel branches, so OtelId must be assigned before startActivity
		// for HotelMainPage to see the chosen hotel.
		Intent iHotelMainPage = new Intent(v.getContext(), HotelMainPage.class);
		
		switch (v.getId()) {
			
		case R.id.btHotelsPageBeldibi:
			// The IDs used in these branches are the keys MainPage puts into OtelAdlari, from
			// "1000" to "1009" without "1008".
			OtelId = "1005";
			startActivity(iHotelMainPage);
			
			break;
			
		case R.id.btHotelsPageClubSultan:
			OtelId = "1001";
			startActivity(iHotelMainPage);
			
			break;
			
		case R.id.btHotelsPageGrida:
			OtelId = "1003";
			startActivity(iHotelMainPage);
			
			break;
			
		case R.id.btHotelsPageHome:
			// Starts MainPage through a new Intent rather than finishing this screen.
			Intent i = new Intent(v.getContext(),
					MainPage.class);
			startActivity(i);
			
			break;
			
		case R.id.btHotelsPageOceana:
			OtelId = "1006";
			startActivity(iHotelMainPage);
			
			break;
			
		case R.id.btHotelsPagePashaResort:
			OtelId = "1000";
			startActivity(iHotelMainPage);
			
			break;
			
		case R.id.btHotelsPagePerissia:
			OtelId = "1002";
			startActivity(iHotelMainPage);
			
			break;
			
		case R.id.btHotelsPageRenaissance:
			OtelId = "1004";
			startActivity(iHotelMainPage);
			
			break;
			
		case R.id.btHotelsPageSocialHub:
			Intent iSocialHub = new Intent(v.getContext(),
					SocialHub.class);
			startActivity(iSocialHub);
			
			break;
			
		case R.id.btHotelsPageRina:
			OtelId = "1007";
			startActivity(iHotelMainPage);
			
			break;
			
		case R.id.btHotelsPageParadise:
			OtelId = "1009";
			startActivity(iHotelMainPage);
			
			break;
		
		case R.id.btHotelsPageBack:			
			// Acts like the system back key, finishing this activity and returning to whatever
			// started it.
			super.onBackPressed();
			break;
			
		// Views without a case, such as btHotelsPageHotels if it ever got this listener, land here
		// and do nothing.
		default:
			break;
		}
	}
	
}
