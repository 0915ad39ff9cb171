/*
 * Shows a hotel's room service menu as a drill-down list and lets the guest add priced items to a
 * shared basket. onCreate sizes the views, then either fills the list from the menu cached in
 * SharedVariables.RoomServiceMenus or starts AsyncCallGetRoomServiceMenus, whose onPostExecute
 * parses the reply, caches it under otelId and fills the list. PopulateListView picks the rows one
 * level below seciliUrunGrubu by code prefix and code length. Tapping a group row goes down a
 * level, the Ust button goes up one, and the add icon in a row adds to SharedVariables.Sepet.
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class RoomServiceMenu extends Activity implements View.OnClickListener {

	/**
	 * Buttons are wired to this activity in onCreate, and onClick tells them apart by view id.
	 */
	Button btRoomServiceMenuHome, btRoomServiceMenuHotels, btRoomServiceMenuSocialHub, btRoomServiceMenuBack, btRoomServiceMenuQuit, btRoomServiceMenuUst,
			btRoomServiceMenuSepet, btRoomServiceMenuContact, btRoomServiceMenuFacilities, btRoomServiceMenuHotelLive, btRoomServiceMenuRooms,
			btRoomServiceMenuActivities;
	/**
	 * Code of the group whose children are listed; the empty string means the top level. Going
	 * down replaces it with a child's code, and going up cuts it to a shorter prefix.
	 */
	String seciliUrunGrubu;
	/**
	 * Rows on screen now. The adapter, the row add icons and the item click listener all index
	 * into this list by position, so it must match what the ListView shows.
	 */
	List<Urun> l_seciliUrunSayfasi;
	/**
	 * Distinct product code lengths in the cached menu. Each length is one menu level, so lengths
	 * {2, 4, 6} give three levels. It is filled on the first PopulateListView call.
	 */
	HashSet<Integer> urunKodUzunluklari;
	ProgressBar pbRoomServiceMenu;
	
	// The hotel this page was opened for. The fetch and the list keep to it even if another
	// hotel is opened before the reply arrives.
	String otelId = SharedVariables.OtelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roomservicemenu);

		try {
			// Both fields are still null on a new instance, so these checks always set the top
			// level and an empty row list before anything reads them.
			if (seciliUrunGrubu == null)
				seciliUrunGrubu = "";
			if (l_seciliUrunSayfasi == null)
				l_seciliUrunSayfasi = new ArrayList<Urun>();

			pbRoomServiceMenu = (ProgressBar) findViewById(R.id.pbRoomServiceMenu);
			// The progress bar stays visible until the menu is shown, either a few lines below or
			// in onPostExecute.
			pbRoomServiceMenu.setVisibility(View.VISIBLE);

			btRoomServiceMenuActivities = (Button) findViewById(R.id.btRoomServiceMenuActivities);
			btRoomServiceMenuActivities.setOnClickListener(this);

			btRoomServiceMenuBack = (Button) findViewById(R.id.btRoomServiceMenuBack);
			btRoomServiceMenuBack.setOnClickListener(this);

			btRoomServiceMenuQuit = (Button) findViewById(R.id.btRoomServiceMenuQuit);
			btRoomServiceMenuQuit.setOnClickListener(this);

			btRoomServiceMenuContact = (Button) findViewById(R.id.btRoomServiceMenuContact);
			btRoomServiceMenuContact.setOnClickListener(this);

			btRoomServiceMenuFacilities = (Button) findViewById(R.id.btRoomServiceMenuFacilities);
			btRoomServiceMenuFacilities.setOnClickListener(this);

			btRoomServiceMenuHome = (Button) findViewById(R.id.btRoomServiceMenuHome);
			btRoomServiceMenuHome.setOnClickListener(this);

			btRoomServiceMenuHotelLive = (Button) findViewById(R.id.btRoomServiceMenuHotelLive);
			btRoomServiceMenuHotelLive.setOnClickListener(this);

			btRoomServiceMenuHotels = (Button) findViewById(R.id.btRoomServiceMenuHotels);
			btRoomServiceMenuHotels.setOnClickListener(this);

			btRoomServiceMenuSocialHub = (Button) findViewById(R.id.btRoomServiceMenuSocialHub);
			btRoomServiceMenuSocialHub.setOnClickListener(this);

			btRoomServiceMenuRooms = (Button) findViewById(R.id.btRoomServiceMenuRooms);
			btRoomServiceMenuRooms.setOnClickListener(this);

			btRoomServiceMenuSepet = (Button) findViewById(R.id.btRoomServiceMenuSepet);
			btRoomServiceMenuSepet.setOnClickListener(this);

			btRoomServiceMenuUst = (Button) findViewById(R.id.btRoomServiceMenuUst);
			btRoomServiceMenuUst.setOnClickListener(this);

			TextView tvRoomServiceMenuHeader = (TextView) findViewById(R.id.tvRoomServiceMenuHeader);
			tvRoomServiceMenuHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));

			// Buttons must already be looked up, because ArrangeScreen changes their layout
			// params.
			ArrangeScreen();

			// Fetch from the web service only when this hotel's menu is not cached yet. Otherwise
			// the list is built at once and the progress bar is hidden here.
			if (SharedVariables.RoomServiceMenus.get(SharedVariables.OtelId) == null) {
				AsyncCallGetRoomServiceMenus task = new AsyncCallGetRoomServiceMenus();
				task.execute();
			} else {
				PopulateListView();
				pbRoomServiceMenu.setVisibility(View.GONE);
			}

			// The item click listener reads l_seciliUrunSayfasi when it fires, so it works with
			// every list that PopulateListView builds later.
			registerClickCallBack();
		} catch (Exception ex) {
		}
	}

	@Override
	public void onClick(View v) {
		Intent i;

		switch (v.getId()) {
		case R.id.btRoomServiceMenuContact:
			i = new Intent(v.getContext(), HotelContact.class);
			startActivity(i);
			break;
		case R.id.btRoomServiceMenuHome:
			i = new Intent(v.getContext(), MainPage.class);
			startActivity(i);
			break;
		case R.id.btRoomServiceMenuHotels:
			i = new Intent(v.getContext(), HotelsPage.class);
			startActivity(i);
			break;
		case R.id.btRoomServiceMenuSocialHub:
			i = new Intent(v.getContext(), SocialHub.class);
			startActivity(i);
			break;
		case R.id.btRoomServiceMenuBack:
			// Uses the superclass back handling, so the button does what the system back key does.
			super.onBackPressed();
			break;
		case R.id.btRoomServiceMenuQuit:
			AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
			builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg));
			builder.setTitle(getResources().getString(R.string.Exit));
			// Confirming the exit opens the Hotel Live entry page. Declining only closes the
			// dialog.
			builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent iLive = new Intent(getApplicationContext(), HotelLiveGiris.class);
					startActivity(iLive);
				}
			});
			builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			builder.create().show();

			break;
		case R.id.btRoomServiceMenuUst:
			// At the top level there is no parent, so the button does nothing.
			if (seciliUrunGrubu.length() != 0) {
				// Parent level: longest code length shorter than the selected group
				int listeKodLength = 0;
				for (Integer value : urunKodUzunluklari) {
					if (value < seciliUrunGrubu.length() && value > listeKodLength)
						listeKodLength = value;
				}
				seciliUrunGrubu = seciliUrunGrubu.substring(0, listeKodLength);
				PopulateListView();
			}
			break;
		case R.id.btRoomServiceMenuSepet:
			Intent iSepet = new Intent(v.getContext(), RoomServiceSepet.class);
			startActivity(iSepet);
			break;
		case R.id.btRoomServiceMenuRooms:
			Intent iRooms = new Intent(v.getContext(), HotelRooms.class);
			startActivity(iRooms);
			break;
		case R.id.btRoomServiceMenuFacilities:
			Intent iFacilities = new Intent(v.getContext(), HotelFacilities.class);
			startActivity(iFacilities);
			break;
		case R.id.btRoomServiceMenuActivities:
			Intent iActivity = new Intent(v.getContext(), HotelActivities.class);
			startActivity(iActivity);
			break;
		case R.id.btRoomServiceMenuHotelLive:
			// Opens the Hotel Live main page only when SharedVariables.OdaID is positive or -5 and
			// the Hotel Live hotel is the one being viewed. In every other case it opens the Hotel
			// Live entry page.
			if ((SharedVariables.OdaID > 0 || SharedVariables.OdaID == -5) && SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId)) {
				Intent iLive = new Intent(v.getContext(), HotelLiveMain.class);
				startActivity(iLive);
			} else {
				Intent iLive = new Intent(v.getContext(), HotelLiveGiris.class);
				startActivity(iLive);
			}
			break;
		}
	}

	/**
	 * Scales the design sizes and margins by the shared width and height factors. For example,
	 * with widthPercentage 1.5 the 104-wide home button becomes 156 px, and the int cast drops any
	 * fraction.
	 */
	private void ArrangeScreen() {
		ViewGroup.LayoutParams vgParams;

		vgParams = btRoomServiceMenuHome.getLayoutParams();
		vgParams.width = (int) (104 * SharedVariables.widthPercentage);
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);

		vgParams = btRoomServiceMenuHotels.getLayoutParams();
		vgParams.width = (int) (108 * SharedVariables.widthPercentage);
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);

		vgParams = btRoomServiceMenuSocialHub.getLayoutParams();
		vgParams.width = (int) (104 * SharedVariables.widthPercentage);
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);

		ImageView ivRoomServiceMenuHeader = (ImageView) findViewById(R.id.ivRoomServiceMenuHeader);
		vgParams = ivRoomServiceMenuHeader.getLayoutParams();
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);

		ImageView ivRoomServiceMenuMiddle = (ImageView) findViewById(R.id.ivRoomServiceMenuMiddle);
		vgParams = ivRoomServiceMenuMiddle.getLayoutParams();
		vgParams.height = (int) (30 * SharedVariables.heightPercentage);

		vgParams = btRoomServiceMenuBack.getLayoutParams();
		vgParams.width = (int) (42 * SharedVariables.widthPercentage);
		vgParams.height = (int) (21 * SharedVariables.heightPercentage);

		vgParams = btRoomServiceMenuQuit.getLayoutParams();
		vgParams.width = (int) (40 * SharedVariables.widthPercentage);
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);

		RelativeLayout rlRoomServiceMenu = (RelativeLayout) findViewById(R.id.rlRoomServiceMenu);
		vgParams = rlRoomServiceMenu.getLayoutParams();
		vgParams.height = (int) (410 * SharedVariables.heightPercentage);

		ListView lvRoomServiceMenu = (ListView) findViewById(R.id.lvRoomServiceMenu);
		// The list, basket, up and bottom-bar buttons are placed by absolute left and top margins
		// inside a RelativeLayout. Changing one size can overlap its neighbours, such as the row
		// at top 350 with lefts 10, 72, 134, 196 and 258.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lvRoomServiceMenu.getLayoutParams();
		params.setMargins((int) (10 * SharedVariables.widthPercentage), (int) (10 * SharedVariables.heightPercentage), 0, 0);
		params.width = (int) (300 * SharedVariables.widthPercentage);
		params.height = (int) (270 * SharedVariables.heightPercentage);
		lvRoomServiceMenu.setLayoutParams(params);

		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) btRoomServiceMenuSepet.getLayoutParams();
		params1.setMargins((int) (260 * SharedVariables.widthPercentage), (int) (290 * SharedVariables.heightPercentage), 0, 0);
		params1.width = (int) (45 * SharedVariables.widthPercentage);
		params1.height = (int) (45 * SharedVariables.heightPercentage);
		btRoomServiceMenuSepet.setLayoutParams(params1);

		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) btRoomServiceMenuUst.getLayoutParams();
		params2.setMargins((int) (10 * SharedVariables.widthPercentage), (int) (290 * SharedVariables.heightPercentage), 0, 0);
		params2.width = (int) (45 * SharedVariables.widthPercentage);
		params2.height = (int) (45 * SharedVariables.heightPercentage);
		btRoomServiceMenuUst.setLayoutParams(params2);

		ImageView ivRoomServiceMenuFooter = (ImageView) findViewById(R.id.ivRoomServiceMenuFooter);
		vgParams = ivRoomServiceMenuFooter.getLayoutParams();
		vgParams.height = (int) (64 * SharedVariables.heightPercentage);

		RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) btRoomServiceMenuRooms.getLayoutParams();
		params3.setMargins((int) (10 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
		params3.width = (int) (52 * SharedVariables.widthPercentage);
		params3.height = (int) (50 * SharedVariables.heightPercentage);
		btRoomServiceMenuRooms.setLayoutParams(params3);

		RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) btRoomServiceMenuFacilities.getLayoutParams();
		params4.setMargins((int) (72 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
		params4.width = (int) (52 * SharedVariables.widthPercentage);
		params4.height = (int) (50 * SharedVariables.heightPercentage);
		btRoomServiceMenuFacilities.setLayoutParams(params4);

		RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) btRoomServiceMenuActivities.getLayoutParams();
		params5.setMargins((int) (134 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
		params5.width = (int) (52 * SharedVariables.widthPercentage);
		params5.height = (int) (50 * SharedVariables.heightPercentage);
		btRoomServiceMenuActivities.setLayoutParams(params5);

		RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) btRoomServiceMenuHotelLive.getLayoutParams();
		params6.setMargins((int) (196 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
		params6.width = (int) (52 * SharedVariables.widthPercentage);
		params6.height = (int) (50 * SharedVariables.heightPercentage);
		btRoomServiceMenuHotelLive.setLayoutParams(params6);

		RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) btRoomServiceMenuContact.getLayoutParams();
		params7.setMargins((int) (258 * SharedVariables.widthPercentage), (int) (350 * SharedVariables.heightPercentage), 0, 0);
		params7.width = (int) (52 * SharedVariables.widthPercentage);
		params7.height = (int) (50 * SharedVariables.heightPercentage);
		btRoomServiceMenuContact.setLayoutParams(params7);
	}

	/**
	 * Lists the children of seciliUrunGrubu. These are items whose code starts with the group code
	 * and has the next longer code length found in the menu. Requires the menu for otelId to be
	 * cached.
	 */
	private void PopulateListView() {
		// Reads from the cache under this page's otelId. The cache must already be filled, or the
		// loops below fail.
		List<Urun> tumUrunler = SharedVariables.RoomServiceMenus.get(otelId);

		// Built only once per activity, from every code in the menu, so the levels do not depend
		// on the group being shown.
		if (urunKodUzunluklari == null || urunKodUzunluklari.size() == 0) {
			urunKodUzunluklari = new HashSet<Integer>();
			for (int i = 0; i < tumUrunler.size(); i++) {
				urunKodUzunluklari.add(tumUrunler.get(i).getKodu().length());
			}
		}

		// A new list object each time, handed to a new adapter below, so old rows are never
		// changed in place.
		l_seciliUrunSayfasi = new ArrayList<Urun>();
		// Next level: shortest code length longer than the selected group
		int listeKodLength = 100;
		for (Integer value : urunKodUzunluklari) {
			if (value > seciliUrunGrubu.length() && value < listeKodLength)
				listeKodLength = value;
		}

		// Example with lengths {2, 4, 6} and group "01": the level length is 4, so "0101" and
		// "0102" are listed, while "02" and "010101" are not.
		for (int i = 0; i < tumUrunler.size(); i++) {
			Urun u = tumUrunler.get(i);
			if (seciliUrunGrubu == "" || (seciliUrunGrubu != "" && u.getKodu().startsWith(seciliUrunGrubu))) {
				if (u.getKodu().length() == listeKodLength) {
					l_seciliUrunSayfasi.add(u);
				}
			}
		}

		// The adapter reads l_seciliUrunSayfasi, so it must be created after that list has been
		// filled.
		ArrayAdapter<Urun> adapter = new MyListAdapter();
		ListView list = (ListView) findViewById(R.id.lvRoomServiceMenu);
		list.setAdapter(adapter);
	}

	private class MyListAdapter extends ArrayAdapter<Urun> {
		public MyListAdapter() {
			// Backed by the same list object that getView and the click handlers index into.
			super(RoomServiceMenu.this, R.layout.roomservicemenutablecell, l_seciliUrunSayfasi);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;

			// Reuses a recycled row view when one is given. Every field is set again below, so
			// nothing from the row's earlier item remains.
			if (itemView == null)
				itemView = getLayoutInflater().inflate(R.layout.roomservicemenutablecell, parent, false);

			Urun currentUrun = l_seciliUrunSayfasi.get(position);

			TextView tvRoomServiceMenuTableCellAdi = (TextView) itemView.findViewById(R.id.tvRoomServiceMenuTableCellAdi);
			tvRoomServiceMenuTableCellAdi.setText(currentUrun.getAdi());

			TextView tvRoomServiceMenuTableCellFiyat = (TextView) itemView.findViewById(R.id.tvRoomServiceMenuTableCellFiyat);

			ImageView ivRoomServiceMenuTableCellBg = (ImageView) itemView.findViewById(R.id.ivRoomServiceMenuTableCellBg);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRoomServiceMenuTableCellBg.getLayoutParams();
			params.width = (int) (300 * SharedVariables.widthPercentage);
			params.height = (int) (50 * SharedVariables.heightPercentage);
			ivRoomServiceMenuTableCellBg.setLayoutParams(params);

			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvRoomServiceMenuTableCellAdi.getLayoutParams();
			params1.setMargins((int) (10 * SharedVariables.widthPercentage), (int) (7 * SharedVariables.heightPercentage), 0, 0);
			params1.width = (int) (150 * SharedVariables.widthPercentage);
			params1.height = (int) (35 * SharedVariables.heightPercentage);
			tvRoomServiceMenuTableCellAdi.setLayoutParams(params1);

			ImageView ivRoomServiceMenuTableCellAdd = (ImageView) itemView.findViewById(R.id.ivRoomServiceMenuTableCellAdd);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivRoomServiceMenuTableCellAdd.getLayoutParams();
			params2.setMargins((int) (265 * SharedVariables.widthPercentage), (int) (10 * SharedVariables.heightPercentage), 0, 0);
			params2.width = (int) (30 * SharedVariables.widthPercentage);
			params2.height = (int) (30 * SharedVariables.heightPercentage);
			ivRoomServiceMenuTableCellAdd.setLayoutParams(params2);
			// The position is stored on the add icon itself, because the click listener runs later
			// and the row view may have been reused for another item.
			ivRoomServiceMenuTableCellAdd.setTag(position);

			RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) tvRoomServiceMenuTableCellFiyat.getLayoutParams();
			params3.setMargins((int) (200 * SharedVariables.widthPercentage), (int) (7 * SharedVariables.heightPercentage), 0, 0);
			params3.width = (int) (50 * SharedVariables.widthPercentage);
			params3.height = (int) (35 * SharedVariables.heightPercentage);
			tvRoomServiceMenuTableCellFiyat.setLayoutParams(params3);

			// A currency code of "-" marks a group row: it shows the arrow background and hides
			// the price and add icon. Any other code is a priced item.
			if (currentUrun.getParaKodu().equals("-")) {
				ivRoomServiceMenuTableCellBg.setImageDrawable(getResources().getDrawable(R.drawable.arrow));
				ivRoomServiceMenuTableCellAdd.setVisibility(View.GONE);
				tvRoomServiceMenuTableCellFiyat.setVisibility(View.GONE);
			} else {
				ivRoomServiceMenuTableCellBg.setImageDrawable(getResources().getDrawable(R.drawable.bg1));
				ivRoomServiceMenuTableCellAdd.setVisibility(View.VISIBLE);
				tvRoomServiceMenuTableCellFiyat.setVisibility(View.VISIBLE);
				String fiyat = String.valueOf(currentUrun.getFiyati());
				// Whole prices lose their decimal part. For example, 12.0 with code "TL" shows
				// "12TL", while 12.5 shows "12.5TL".
				int f = Math.round(currentUrun.getFiyati());
				if (f == currentUrun.getFiyati())
					fiyat = String.valueOf(f);
				fiyat += currentUrun.getParaKodu();
				tvRoomServiceMenuTableCellFiyat.setText(fiyat);
			}

			ivRoomServiceMenuTableCellAdd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads the position stored on the icon in getView, not the position from the
					// enclosing call.
					int position = Integer.parseInt(v.getTag().toString());

					boolean added = false;
					// Every basket line with the same product code gets one more unit. Only if
					// none matches is a new line with a count of 1 added.
					for (int i = 0; i < SharedVariables.Sepet.size(); i++) {
						if (SharedVariables.Sepet.get(i).getUrun().getKodu().equals(l_seciliUrunSayfasi.get(position).getKodu())) {
							SharedVariables.Sepet.get(i).setAdet(SharedVariables.Sepet.get(i).getAdet() + 1);
							added = true;
						}
					}
					if (!added) {
						SharedVariables.Sepet.add(new SepetSatiri(1, l_seciliUrunSayfasi.get(position)));
					}
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.SepeteEklendi), Toast.LENGTH_SHORT).show();
				}
			});

			return itemView;
		}
	}

	private void registerClickCallBack() {
		ListView list = (ListView) findViewById(R.id.lvRoomServiceMenu);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
				// Only group rows react: the tapped group becomes the selection and its children
				// are listed. Taps on priced rows are ignored here, and those items are added
				// through their icon.
				Urun currentUrun = l_seciliUrunSayfasi.get(position);
				if (currentUrun.getParaKodu().equals("-")) {
					seciliUrunGrubu = currentUrun.getKodu();
					PopulateListView();
				}
			}
		});
	}

	class AsyncCallGetRoomServiceMenus extends AsyncTask<String, Void, Void> {
		String resultString;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(String... params) {
			WebServiceCalls ws = new WebServiceCalls();
			// Runs off the UI thread and only stores the raw reply. Parsing and view updates wait
			// for onPostExecute on the UI thread. otelId must be a decimal number here, or
			// parseInt throws.
			resultString = ws.CallGetRoomServiceMenu(Integer.parseInt(otelId), SharedVariables.OdaID);
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// An empty reply leaves the cache unset and the list empty, and only the progress
				// bar is hidden. The next visit then fetches again.
				if (resultString.length() != 0) {
					ArrayList<Urun> urunList = new ArrayList<Urun>();
					// Records separated by "###", fields by "&&&"
					String[] parts = resultString.split("###");
					for (int i = 0; i < parts.length; i++) {
						// Records with fewer than four fields are skipped. Fields 0 to 3 go to the
						// Urun constructor in order, and field 2 is the price.
						String[] fields = parts[i].split("&&&");
						if (fields.length > 3) {
							// Decimal commas become dots so that Float.parseFloat accepts them.
							// For example, "12,50" is read as 12.5.
							Urun u = new Urun(fields[0], fields[1], Float.parseFloat(fields[2].replace(",", ".")), fields[3]);
							urunList.add(u);
						}
					}
					// Cached under the hotel captured when the page opened, so later visits to the
					// same hotel skip the fetch.
					SharedVariables.RoomServiceMenus.put(otelId, urunList);
					PopulateListView();
				}
				pbRoomServiceMenu.setVisibility(View.GONE);
			} catch (Exception ex) {
				// A malformed price or other parse error leaves the cache unset, because the put
				// above is never reached. The progress bar is still hidden.
				pbRoomServiceMenu.setVisibility(View.GONE);
			}
		}
	}
}
