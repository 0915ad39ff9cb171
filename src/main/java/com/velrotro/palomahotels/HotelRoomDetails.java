/*
 * Displays one hotel room taken from the room lists cached in SharedVariables, and fills three
 * extra-service buttons for it, fetching them from a web service when the shared per-room cache
 * has no entry. onCreate reads the room from the intent extras, binds every button to onClick and
 * scales the layout through ArrangeScreen. It then either calls ArrangeEkHizmetler at once or
 * starts AsyncCallGetEkHizmetler, whose onPostExecute parses the reply, stores it in
 * SharedVariables.OdaEkHizmetleri and then calls ArrangeEkHizmetler. onClick swaps the shown texts
 * and picture for a chosen service, opens the reservation page, or starts the app's other screens.
 * The room and hotel id live in fields because the click handler and the background task both read
 * them after onCreate returns.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Shows one room of the hotel whose room list opened it (the "otelId" extra), its up to three extra services and
 * the shared navigation bar. The extra services are loaded once per room and then reused.
 */
public class HotelRoomDetails extends Activity implements View.OnClickListener {

	/**
	 * These two views first show the room's name and description; a click on a service button
	 * overwrites them with that service's code and description.
	 */
	TextView tvHotelRoomDetailsOdaAdi, tvHotelRoomDetailsOdaAciklama;
	ImageView iVHotelRoomDetailsTopImage;
	ProgressBar pbHotelRoomDetails;
	Button btHotelRoomDetailsHome, btHotelRoomDetailsHotels, btHotelRoomDetailsSocialHub, btHotelRoomDetailsBack,
			btHotelRoomDetailsEkHizmet1, btHotelRoomDetailsEkHizmet2, btHotelRoomDetailsEkHizmet3, btHotelRoomDetailsRezervasyon,
			btHotelRoomDetailsRooms, btHotelRoomDetailsFacilities, btHotelRoomDetailsActivities, btHotelRoomDetailsHotelLive,
			btHotelRoomDetailsContact;
	
	/**
	 * Set in onCreate only when the hotel's room list is cached; its getOdaId() is the key into
	 * SharedVariables.OdaEkHizmetleri for the click handler, ArrangeEkHizmetler and the background
	 * task.
	 */
	HRoom selectedRoom;
	/**
	 * Kept as a string for the map lookups, and parsed to an int for the web service call and for
	 * the reservation URL switch.
	 */
	String otelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotelroomdetails);

		// Any exception thrown while building the screen is caught and dropped below, so a failure
		// part way through leaves every later step undone without a message.
		try {
			pbHotelRoomDetails = (ProgressBar) findViewById(R.id.pbHotelRoomDetails);
			// Stays visible until ArrangeEkHizmetler hides it, whether the services came from the
			// cache or the async call, or until the async call fails.
			pbHotelRoomDetails.setVisibility(View.VISIBLE);
			iVHotelRoomDetailsTopImage = (ImageView) findViewById(R.id.iVHotelRoomDetailsTopImage);
			tvHotelRoomDetailsOdaAdi = (TextView) findViewById(R.id.tvHotelRoomDetailsOdaAdi);
			tvHotelRoomDetailsOdaAciklama = (TextView) findViewById(R.id.tvHotelRoomDetailsOdaAciklama);
			// Also the key into SharedVariables.HotelRooms, so it must match the id the room list
			// was cached under.
			otelId = getIntent().getExtras().getString("otelId");
			if (SharedVariables.HotelRooms.get(otelId) != null) {	//If parse is made
				Bundle extras = getIntent().getExtras(); 
				// This must be an index into that hotel's room list. Bundle.getInt gives 0
				// when the key is absent.
				int odaIndex = extras.getInt("odaIndex");
				selectedRoom = SharedVariables.HotelRooms.get(otelId).get(odaIndex);
				int loader = R.drawable.logo640;
				ImageLoader imgLoader = new ImageLoader(getApplicationContext());
				// Shows the logo640 drawable as the placeholder while the room's large photo is
				// loaded into the top image.
				imgLoader.DisplayImage(selectedRoom.getBuyukFoto(), loader, iVHotelRoomDetailsTopImage);
				tvHotelRoomDetailsOdaAdi.setText(selectedRoom.getOdaAdi());
				tvHotelRoomDetailsOdaAciklama.setText(selectedRoom.getOdaAciklama());
				// Lets a description longer than the fixed 71-unit box set in ArrangeScreen scroll
				// inside the TextView.
				tvHotelRoomDetailsOdaAciklama.setMovementMethod(new ScrollingMovementMethod());
			}
			
			// Each button sends its clicks to this activity's onClick, which tells them apart by
			// view id.
			btHotelRoomDetailsActivities = (Button) findViewById(R.id.btHotelRoomDetailsActivities);
			btHotelRoomDetailsActivities.setOnClickListener(this);
			btHotelRoomDetailsBack = (Button) findViewById(R.id.btHotelRoomDetailsBack);
			btHotelRoomDetailsBack.setOnClickListener(this);
			btHotelRoomDetailsContact = (Button) findViewById(R.id.btHotelRoomDetailsContact);
			btHotelRoomDetailsContact.setOnClickListener(this);
			btHotelRoomDetailsFacilities = (Button) findViewById(R.id.btHotelRoomDetailsFacilities);
			btHotelRoomDetailsFacilities.setOnClickListener(this);
			btHotelRoomDetailsHome = (Button) findViewById(R.id.btHotelRoomDetailsHome);
			btHotelRoomDetailsHome.setOnClickListener(this);
			btHotelRoomDetailsHotelLive = (Button) findViewById(R.id.btHotelRoomDetailsHotelLive);
			btHotelRoomDetailsHotelLive.setOnClickListener(this);
			btHotelRoomDetailsHotels = (Button) findViewById(R.id.btHotelRoomDetailsHotels);
			btHotelRoomDetailsHotels.setOnClickListener(this);
			btHotelRoomDetailsRooms = (Button) findViewById(R.id.btHotelRoomDetailsRooms);
			btHotelRoomDetailsRooms.setOnClickListener(this);
			btHotelRoomDetailsSocialHub = (Button) findViewById(R.id.btHotelRoomDetailsSocialHub);
			btHotelRoomDetailsSocialHub.setOnClickListener(this);
			btHotelRoomDetailsRezervasyon = (Button) findViewById(R.id.btHotelRoomDetailsRezervasyon);
			btHotelRoomDetailsRezervasyon.setOnClickListener(this);

			btHotelRoomDetailsEkHizmet1 = (Button) findViewById(R.id.btHotelRoomDetailsEkHizmet1);
			btHotelRoomDetailsEkHizmet1.setOnClickListener(this);
			btHotelRoomDetailsEkHizmet2 = (Button) findViewById(R.id.btHotelRoomDetailsEkHizmet2);
			btHotelRoomDetailsEkHizmet2.setOnClickListener(this);
			btHotelRoomDetailsEkHizmet3 = (Button) findViewById(R.id.btHotelRoomDetailsEkHizmet3);
			btHotelRoomDetailsEkHizmet3.setOnClickListener(this);

			// Must run after the findViewById calls above, since it reads the layout params of the
			// views stored in these fields.
			ArrangeScreen();	//Screen resolution related size arrangements
			
			TextView tvHotelRoomDetailsHeader = (TextView) findViewById(R.id.tvHotelRoomDetailsHeader);
			// The header name is looked up with SharedVariables.OtelId, the shared hotel
			// selection, not with the otelId extra read above.
			tvHotelRoomDetailsHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
			
			// The && short-circuits, so the per-room lookup runs only when the map exists; a
			// cached entry fills the buttons at once and no web call is made.
			if ((SharedVariables.OdaEkHizmetleri != null) && (SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()) != null))
				ArrangeEkHizmetler();	//If parse is made
			else {	//Start getting Additional Services
				// A fresh instance is needed each time because an AsyncTask can be executed only
				// once; it takes no parameters.
				AsyncCallGetEkHizmetler task = new AsyncCallGetEkHizmetler();
				task.execute();
			}
						
		} catch (Exception ex) {
		}

	}

	/**
	 * Sizes and places views on a design grid whose rows add up to 320 units across, scaling
	 * widths and horizontal margins by SharedVariables.widthPercentage and heights and vertical
	 * margins by heightPercentage; the int casts truncate. For example, with widthPercentage 2.25
	 * a 104-unit button becomes 234 pixels wide.
	 */
	private void ArrangeScreen() {
		/////************Top Part*************////
		ViewGroup.LayoutParams vgParams = btHotelRoomDetailsHome.getLayoutParams();
		// The top bar's three buttons take 104, 108 and 104 units, 316 across in all.
		vgParams.width = (int) (104f * SharedVariables.widthPercentage);
		vgParams.height = (int) (20f * SharedVariables.heightPercentage);
		vgParams = btHotelRoomDetailsHotels.getLayoutParams();
		vgParams.width = (int) (108f * SharedVariables.widthPercentage);
		vgParams.height = (int) (20f * SharedVariables.heightPercentage);
		vgParams = btHotelRoomDetailsSocialHub.getLayoutParams();
		vgParams.width = (int) (104f * SharedVariables.widthPercentage);
		vgParams.height = (int) (20f * SharedVariables.heightPercentage);
		ImageView ivHotelRoomDetailsHeader = (ImageView) findViewById(R.id.ivHotelRoomDetailsHeader);
		vgParams = ivHotelRoomDetailsHeader.getLayoutParams(); 
		vgParams.height = (int) (20f * SharedVariables.heightPercentage);
		ImageView ivHotelRoomDetailsMiddle = (ImageView) findViewById(R.id.ivHotelRoomDetailsMiddle);
		vgParams = ivHotelRoomDetailsMiddle.getLayoutParams();
		vgParams.height = (int) (30f * SharedVariables.heightPercentage);
		vgParams = btHotelRoomDetailsBack.getLayoutParams();
		vgParams.width = (int) (42f * SharedVariables.widthPercentage);
		vgParams.height = (int) (21f * SharedVariables.heightPercentage);

		// The content area is 410 units tall and the rows below stack inside it: top image 0 to
		// 203, service strip 203 to 221, name 224 to 245, description 246 to 317, reservation
		// button 320 to 341 and bottom bar 350 to 400.
		RelativeLayout rlHotelRoomDetails = (RelativeLayout) findViewById(R.id.rlHotelRoomDetails);
		vgParams = rlHotelRoomDetails.getLayoutParams();
		vgParams.height = (int) (410f * SharedVariables.heightPercentage);
		vgParams = iVHotelRoomDetailsTopImage.getLayoutParams();
		vgParams.height = (int) (203f * SharedVariables.heightPercentage);

		ImageView ivHotelRoomDetailsDetail = (ImageView) findViewById(R.id.ivHotelRoomDetailsDetail);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivHotelRoomDetailsDetail.getLayoutParams();
		// The strip image sits directly under the 203-unit top image and shares its top margin
		// with the three service buttons laid over it.
		params.setMargins(0, (int) (203f * SharedVariables.heightPercentage), 0, 0);
		params.height = (int) (18f * SharedVariables.heightPercentage);
		ivHotelRoomDetailsDetail.setLayoutParams(params);

		// The three service buttons span x 0 to 104, 106 to 214 and 216 to 320, leaving a 2-unit
		// gap between neighbours.
		params = (RelativeLayout.LayoutParams) btHotelRoomDetailsEkHizmet1.getLayoutParams();
		params.setMargins(0, (int) (203f * SharedVariables.heightPercentage), 0, 0);
		params.width = (int) (104f * SharedVariables.widthPercentage);
		params.height = (int) (18f * SharedVariables.heightPercentage);
		btHotelRoomDetailsEkHizmet1.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) btHotelRoomDetailsEkHizmet2.getLayoutParams();
		params.setMargins((int) (106f * SharedVariables.widthPercentage),
				(int) (203f * SharedVariables.heightPercentage), 0, 0);
		params.width = (int) (108f * SharedVariables.widthPercentage);
		params.height = (int) (18f * SharedVariables.heightPercentage);
		btHotelRoomDetailsEkHizmet2.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) btHotelRoomDetailsEkHizmet3.getLayoutParams();
		params.setMargins((int) (216f * SharedVariables.widthPercentage),
				(int) (203f * SharedVariables.heightPercentage), 0, 0);
		params.width = (int) (104f * SharedVariables.widthPercentage);
		params.height = (int) (18f * SharedVariables.heightPercentage);
		btHotelRoomDetailsEkHizmet3.setLayoutParams(params);

		///////*******Hotel Rooms******////////
		params = (RelativeLayout.LayoutParams) tvHotelRoomDetailsOdaAdi.getLayoutParams();
		params.setMargins((int) (10f * SharedVariables.widthPercentage), (int) (224f * SharedVariables.heightPercentage), 0, 0);
		params.width = (int) (300f * SharedVariables.widthPercentage);
		params.height = (int) (21f * SharedVariables.heightPercentage);
		tvHotelRoomDetailsOdaAdi.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) tvHotelRoomDetailsOdaAciklama.getLayoutParams();
		params.setMargins((int) (10f * SharedVariables.widthPercentage), (int) (246f * SharedVariables.heightPercentage), 0, 0);
		params.width = (int) (300f * SharedVariables.widthPercentage);
		params.height = (int) (71f * SharedVariables.heightPercentage);
		tvHotelRoomDetailsOdaAciklama.setLayoutParams(params);
		

		params = (RelativeLayout.LayoutParams) btHotelRoomDetailsRezervasyon.getLayoutParams();
		params.setMargins((int) (5f * SharedVariables.widthPercentage), (int) (320f * SharedVariables.heightPercentage), 0, 0);
		params.width = (int) (62f * SharedVariables.widthPercentage);
		params.height = (int) (21f * SharedVariables.heightPercentage);
		btHotelRoomDetailsRezervasyon.setLayoutParams(params);
		ImageView ivHotelRoomDetailsFooter = (ImageView) findViewById(R.id.ivHotelRoomDetailsFooter);
		vgParams = ivHotelRoomDetailsFooter.getLayoutParams();
		vgParams.height = (int) (64f * SharedVariables.heightPercentage);

		/////////************Bottom Part***************//////
		params = (RelativeLayout.LayoutParams) btHotelRoomDetailsRooms.getLayoutParams();
		// Five 52-unit buttons start at x 10, 72, 134, 196 and 258, a step of 62 units, so the
		// last ends at 310 and both sides keep a 10-unit margin.
		params.setMargins((int) (10 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage),
				0, 0);
		params.width = (int) (52 * SharedVariables.widthPercentage);
		params.height = (int) (50 * SharedVariables.heightPercentage);
		btHotelRoomDetailsRooms.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) btHotelRoomDetailsFacilities.getLayoutParams();
		params.setMargins((int) (72 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage),
				0, 0);
		params.width = (int) (52 * SharedVariables.widthPercentage);
		params.height = (int) (50 * SharedVariables.heightPercentage);
		btHotelRoomDetailsFacilities.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) btHotelRoomDetailsActivities.getLayoutParams();
		params.setMargins((int) (134 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage),
				0, 0);
		params.width = (int) (52 * SharedVariables.widthPercentage);
		params.height = (int) (50 * SharedVariables.heightPercentage);
		btHotelRoomDetailsActivities.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) btHotelRoomDetailsHotelLive.getLayoutParams();
		params.setMargins((int) (196 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage),
				0, 0);
		params.width = (int) (52 * SharedVariables.widthPercentage);
		params.height = (int) (50 * SharedVariables.heightPercentage);
		btHotelRoomDetailsHotelLive.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) btHotelRoomDetailsContact.getLayoutParams();
		params.setMargins((int) (258 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage),
				0, 0);
		params.width = (int) (52 * SharedVariables.widthPercentage);
		params.height = (int) (50 * SharedVariables.heightPercentage);
		btHotelRoomDetailsContact.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		// Navigation cases start a new activity on top of this one without finishing it, while
		// Back calls onBackPressed, which closes this screen.
		switch (v.getId()) {
		case R.id.btHotelRoomDetailsHome: {
			Intent i = new Intent(v.getContext(), MainPage.class);
			startActivity(i);
			break;
		}
		case R.id.btHotelRoomDetailsHotels: {
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
			startActivity(iHotels);
			break;
		}
		case R.id.btHotelRoomDetailsSocialHub: {
			Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
			startActivity(iSocialHub);
			break;
		}
		case R.id.btHotelRoomDetailsBack: 
			super.onBackPressed();
			break;
		// Services map to buttons by list index: index 0 goes to EkHizmet1, 1 to EkHizmet2 and 2
		// to EkHizmet3. A code of "-" marks an empty slot, and clicks on it do nothing, as do
		// clicks before the services are loaded or on a slot the list does not reach.
		case R.id.btHotelRoomDetailsEkHizmet1:
			// Each service case looks its list up again by selectedRoom.getOdaId(); the chosen
			// entry replaces the room name, description and top picture, and nothing in this class
			// puts the room's own values back afterwards.
			if (SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()) == null || SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).size() < 1)
				break;
			if (!SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(0).getKodu().equals("-")) {
				pbHotelRoomDetails.setVisibility(View.VISIBLE);
				tvHotelRoomDetailsOdaAdi.setText(SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(0).getKodu());
				tvHotelRoomDetailsOdaAciklama.setText(SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(0).getTanimi());
				int loader = R.drawable.logo640;
				ImageLoader imgLoader = new ImageLoader(getApplicationContext());
				imgLoader.DisplayImage(SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(0).getFoto(), loader, iVHotelRoomDetailsTopImage);
				pbHotelRoomDetails.setVisibility(View.GONE);
			}
			break;
		case R.id.btHotelRoomDetailsEkHizmet2:
			if (SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()) == null || SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).size() < 2)
				break;
			if (!SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(1).getKodu().equals("-")) {
				pbHotelRoomDetails.setVisibility(View.VISIBLE);
				tvHotelRoomDetailsOdaAdi.setText(SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(1).getKodu());
				tvHotelRoomDetailsOdaAciklama.setText(SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(1).getTanimi());
				int loader = R.drawable.logo640;
				ImageLoader imgLoader = new ImageLoader(getApplicationContext());
				imgLoader.DisplayImage(SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(1).getFoto(), loader, iVHotelRoomDetailsTopImage);
				pbHotelRoomDetails.setVisibility(View.GONE);
			}
			break;
		case R.id.btHotelRoomDetailsEkHizmet3:
			if (SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()) == null || SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).size() < 3)
				break;
			if (!SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(2).getKodu().equals("-")) {
				pbHotelRoomDetails.setVisibility(View.VISIBLE);
				tvHotelRoomDetailsOdaAdi.setText(SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(2).getKodu());
				tvHotelRoomDetailsOdaAciklama.setText(SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(2).getTanimi());
				int loader = R.drawable.logo640;
				ImageLoader imgLoader = new ImageLoader(getApplicationContext());
				imgLoader.DisplayImage(SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId()).get(2).getFoto(), loader, iVHotelRoomDetailsTopImage);
				pbHotelRoomDetails.setVisibility(View.GONE);
			}
			break;

		case R.id.btHotelRoomDetailsRezervasyon:
			// otelId is parsed as a decimal integer and one fixed code is appended per known id;
			// an id that matches no case leaves the URL ending at "h=" and that page is still
			// opened.
			String rezUrl = "http://www.hotelchain.example/m_rezervasyon.aspx?h="; 
			switch (Integer.parseInt(otelId)) {
			case 1000:
				rezUrl += "pas";
				break;
			case 1001:
				rezUrl += "ozd";
				break;
			case 1002:
				rezUrl += "per";
				break;
			case 1003:
				rezUrl += "gri";
				break;
			case 1004:
				rezUrl += "ren";
				break;
			case 1005:
				rezUrl += "bel";
				break;
			case 1006:
				rezUrl += "bea";
				break;
			case 1007:
				rezUrl += "rin";
				break;
			}
			
			// ACTION_VIEW with an http URI hands the page to whichever installed app handles web
			// links.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rezUrl));
			startActivity(intent);
			break;
			
		case R.id.btHotelRoomDetailsRooms: {
			Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
			startActivity(iRooms);
			break;
		}
		case R.id.btHotelRoomDetailsFacilities: {
			Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
			startActivity(iFacilities);
			break;
		}
		case R.id.btHotelRoomDetailsActivities: {
			Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
			startActivity(iActivity);
			break;
		}
		case R.id.btHotelRoomDetailsHotelLive: {
			// && binds tighter than ||, so this reads as (OdaID <= 0 and OdaID != -5) or
			// HotelLiveOtelId differing from OtelId. For example, OdaID 0 or -1 opens
			// HotelLiveGiris, OdaID -5 or 12 with matching hotel ids opens HotelLiveMain, and any
			// OdaID opens HotelLiveGiris when the ids differ.
			if ((SharedVariables.OdaID <= 0) && (SharedVariables.OdaID != -5) || (!SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))) {
				Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
				startActivity(iLive);
			} else {
				Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
				startActivity(iLive);
			}
			break;
		}
		case R.id.btHotelRoomDetailsContact: {
			Intent iContact = new Intent(v.getContext(), HotelContact.class);
			startActivity(iContact);
			break;
		}
		}
	}

	/**
	 * Reads the room's list back from SharedVariables.OdaEkHizmetleri rather than taking it as an
	 * argument, and reads indices 0 to 2 without a size check, so the list must hold at least
	 * three entries. A "-" code blanks and disables its button, so it gets no clicks; the progress
	 * bar is hidden only after all three slots are set.
	 */
	private void ArrangeEkHizmetler() {
		ArrayList<EkHizmet> hizmetler;
		String kod;
		hizmetler = SharedVariables.OdaEkHizmetleri.get(selectedRoom.getOdaId());		
		kod = hizmetler.get(0).getKodu();
		if (!kod.equals("-")) {
			btHotelRoomDetailsEkHizmet1.setText(kod);
			btHotelRoomDetailsEkHizmet1.setEnabled(true);
		} else {
			btHotelRoomDetailsEkHizmet1.setText("");
			btHotelRoomDetailsEkHizmet1.setEnabled(false);
		}
		kod = hizmetler.get(1).getKodu();
		if (!kod.equals("-")) {
			btHotelRoomDetailsEkHizmet2.setText(kod);
			btHotelRoomDetailsEkHizmet2.setEnabled(true);
		} else {
			btHotelRoomDetailsEkHizmet2.setText("");
			btHotelRoomDetailsEkHizmet2.setEnabled(false);
		}
		kod = hizmetler.get(2).getKodu();
		if (!kod.equals("-")) {
			btHotelRoomDetailsEkHizmet3.setText(kod);
			btHotelRoomDetailsEkHizmet3.setEnabled(true);
		} else {
			btHotelRoomDetailsEkHizmet3.setText("");
			btHotelRoomDetailsEkHizmet3.setEnabled(false);
		}
		pbHotelRoomDetails.setVisibility(View.GONE);
	}

	/**
	 * doInBackground only stores the raw reply in resultString on a worker thread; onPostExecute
	 * does all parsing and view work, because it runs on the main thread.
	 */
	class AsyncCallGetEkHizmetler extends AsyncTask<String, Void, Void> {

		String resultString;

		@Override
		protected Void doInBackground(String... params) {
			WebServiceCalls ws = new WebServiceCalls();
			// Reads the enclosing activity's otelId and selectedRoom fields, which onCreate set
			// before starting the task.
			resultString = ws.CallGetEkHizmetler(Integer.parseInt(otelId), selectedRoom.getOdaId());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A null resultString makes length() throw; the catch below swallows it, so that case
			// shows no toast and only hides the progress bar.
			try {
				// An empty reply is taken as no connection and shows a toast. Nothing is
				// cached, so the next opening of this room tries again.
				if (resultString.length() != 0) {
					//Parsing Additional Services
					ArrayList<EkHizmet> hizmetler = new ArrayList<EkHizmet>();
					// Records are separated by "&&&" and fields by "###". Fields 0, 1 and 2 go to
					// EkHizmet in that order. For example, "A###B###C&&&-###x###y" gives two
					// entries, the second being an empty slot. Java's split drops trailing empty
					// strings, so a trailing "&&&" adds no record. An empty last field, such as a
					// service without a photo, is kept.
					String[] parts = resultString.split("&&&");
					for (int i = 0; i < parts.length; ++i) {
						String[] fields = parts[i].split("###", -1);
						// Records with fewer than three fields are skipped.
						if (fields.length > 2) {
							// Fields past the third are ignored, and entries keep the reply's
							// order, which decides which button each one lands on.
							EkHizmet eh = new EkHizmet(fields[0], fields[1], fields[2]);
							hizmetler.add(eh);
						}
					}	
					// Must be stored before ArrangeEkHizmetler runs, since that method takes its
					// list from this map by the same room id.
					SharedVariables.OdaEkHizmetleri.put(selectedRoom.getOdaId(), hizmetler);
					ArrangeEkHizmetler();
				} else {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {
				
			}
			// Hidden on every outcome, also when the reply was empty or could not be used.
			pbHotelRoomDetails.setVisibility(View.GONE);
		}

		/**
		 * Left empty; the progress bar was already made visible in onCreate before the task
		 * started.
		 */
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

	}

}
