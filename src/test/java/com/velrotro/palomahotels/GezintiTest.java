/*
 * Walks the browsing pages against the service's replies: from MainPage through a hotel's rooms,
 * facilities, activities, contact and map, then the concepts, special offers, social links and
 * booking. resim reads back which image url a view was last asked to show, disari takes the
 * outside intent a page started, and satir waits for a list row before it is read or clicked.
 * Several tests change replies through servis.yanitla or stop the service. They check empty
 * trailing fields, malformed records, late replies, buttons tapped before their data and pages
 * shown from cache.
 */
package com.velrotro.palomahotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

/** Browsing: a hotel's pages, the concepts, offers, social links and booking, from MainPage on the stand-in's data. */
public class GezintiTest extends TestOrtami {

	/** Waits for the view's image to arrive; returns what the page asked for, as "scope/name_dpi.png". */
	@SuppressWarnings("unchecked")
	private static String resim(View v) {
		ImageView iv = (ImageView) v;
		// The wait ends on a BitmapDrawable 8 pixels wide, not on the loader drawable that
		// DisplayImage sets while the download runs.
		bekle(() -> iv.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() == 8);
		try {
			// ImageLoader keeps the last url asked for each view in its static imageViews map.
			// Reading that map by reflection, with null as the owner since the field is static,
			// names the image, because the bitmap alone does not tell which url it came from.
			Field f = ImageLoader.class.getDeclaredField("imageViews");
			f.setAccessible(true);
			// Everything up to "/resimler/" is cut, so a url ending in
			// "/resimler/1000/odalar_mdpi.png" yields "1000/odalar_mdpi.png".
			return ((Map<ImageView, String>) f.get(null)).get(iv).replaceAll(".*/resimler/", "");
		} catch (ReflectiveOperationException e) {
			// A missing or renamed field fails the test as an assertion rather than as an
			// unchecked reflection error.
			throw new AssertionError(e);
		}
	}

	/** The outside page (browser, call, mail) that the activity started last: "action data". */
	private static String disari(Activity a) {
		// getNextStartedActivity takes the intent off the queue, so each call sees the next start
		// and a later assertNull sees none left.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started", i);
		return i.getAction() + " " + i.getDataString();
	}

	/** Row pos of a list, once the list shows it. */
	private static View satir(Activity a, int liste, int pos) {
		ListView l = (ListView) a.findViewById(liste);
		// Waits until at least pos + 1 rows are laid out, since getChildAt gives null for a row
		// that is not yet drawn.
		bekle(() -> l.getChildCount() > pos);
		return l.getChildAt(pos);
	}

	private static String metin(View satir, int id) {
		return ((TextView) satir.findViewById(id)).getText().toString();
	}

	private static void satiraTikla(Activity a, int liste, int pos) {
		// The row must exist before the click, so the click is made on loaded data.
		satir(a, liste, pos);
		shadowOf((ListView) a.findViewById(liste)).performItemClick(pos);
	}

	/**
	 * Prefix for comparing outside intents in disari's "action data" form.
	 */
	private static final String VIEW = Intent.ACTION_VIEW + " ";

	@Test
	public void hotelButtonsOpenTheirMainPageWithNameAndImage() {
		HotelsPage oteller = tikla(anaSayfa(), R.id.btMainPageHotels, HotelsPage.class);
		HotelMainPage pasha = tikla(oteller, R.id.btHotelsPagePashaResort, HotelMainPage.class);
		assertEquals("PALOMA Pasha Resort", metin(pasha, R.id.tvHotelMainPageHeader));
		// Pasha Resort's images sit under scope 1000 and, at mdpi, the file names end in "_mdpi";
		// Club Sultan's images use 1001.
		assertEquals("1000/pasha-giris_mdpi.png", resim(pasha.findViewById(R.id.iVHotelMainPageBackGround)));
		HotelMainPage sultan = tikla(oteller, R.id.btHotelsPageClubSultan, HotelMainPage.class);
		assertEquals("PALOMA Club Sultan", metin(sultan, R.id.tvHotelMainPageHeader));
		assertEquals("1001/otel-giris_mdpi.png", resim(sultan.findViewById(R.id.iVHotelMainPageBackGround)));
	}

	@Test
	public void roomsListOpensRoomWithExtraServicesAndBooking() {
		HotelRooms odalar = tikla(otel(R.id.btHotelsPagePashaResort), R.id.btHotelMainPageRooms, HotelRooms.class);
		assertEquals("1000/odalar_mdpi.png", resim(odalar.findViewById(R.id.ivHotelRoomsTopImage)));
		// Only the first two rows are checked by name and thumbnail; the adapter holds four rooms,
		// and the fourth is Garden Villa, as a later test reads.
		String[][] beklenen = { { "Pasha Standard Room", "oda-std-k" }, { "Pasha Family Room", "oda-aile-k" } };
		for (int i = 0; i < 2; i++) {
			View s = satir(odalar, R.id.lvHotelRooms, i);
			assertEquals(beklenen[i][0], metin(s, R.id.tvHotelRoomsTableCellAdi));
			assertEquals("1000/" + beklenen[i][1] + "_mdpi.png", resim(s.findViewById(R.id.ivHotelRoomsTableCellRoomImage)));
		}
		assertEquals(4, ((ListView) odalar.findViewById(R.id.lvHotelRooms)).getAdapter().getCount());

		satiraTikla(odalar, R.id.lvHotelRooms, 1);
		HotelRoomDetails oda = sonraki(odalar, HotelRoomDetails.class);
		assertEquals("Pasha Family Room", metin(oda, R.id.tvHotelRoomDetailsOdaAdi));
		assertEquals("45 m2, two bedrooms, for 4 people.", metin(oda, R.id.tvHotelRoomDetailsOdaAciklama));
		View foto = oda.findViewById(R.id.iVHotelRoomDetailsTopImage);
		assertEquals("1000/oda-aile-b_mdpi.png", resim(foto));
		// Extra services come in their own reply after the page opens: slot 1 is Minibar, slot 2
		// is empty and therefore disabled, and slot 3 is Baby Cot.
		bekle(() -> metin(oda, R.id.btHotelRoomDetailsEkHizmet1).equals("Minibar"));
		assertEquals("", metin(oda, R.id.btHotelRoomDetailsEkHizmet2));
		assertFalse(oda.findViewById(R.id.btHotelRoomDetailsEkHizmet2).isEnabled());
		assertEquals("Baby Cot", metin(oda, R.id.btHotelRoomDetailsEkHizmet3));

		// Tapping an extra service shows it in the room's place: its name, text and large image
		// replace the room's on the same views.
		oda.findViewById(R.id.btHotelRoomDetailsEkHizmet3).performClick();
		assertEquals("Baby Cot", metin(oda, R.id.tvHotelRoomDetailsOdaAdi));
		assertEquals("Free baby cot on request.", metin(oda, R.id.tvHotelRoomDetailsOdaAciklama));
		assertEquals("1000/ek-bebek_mdpi.png", resim(foto));
		oda.findViewById(R.id.btHotelRoomDetailsEkHizmet1).performClick();
		assertEquals("Minibar", metin(oda, R.id.tvHotelRoomDetailsOdaAdi));
		assertEquals("1000/ek-minibar_mdpi.png", resim(foto));

		oda.findViewById(R.id.btHotelRoomDetailsRezervasyon).performClick();
		assertEquals(VIEW + "http://www.hotelchain.example/m_rezervasyon.aspx?h=pas", disari(oda));
	}

	@Test
	public void emptyLastFieldsKeepRoomsAndServices() {
		HotelMainPage pasha = otel(R.id.btHotelsPagePashaResort);
		WebServiceCalls ws = new WebServiceCalls();
		// Removing the Standard Room's description leaves that record's last field empty.
		servis.yanitla("GetOtelRoomsWithDensity", ws.CallGetOtelRooms(1000).replace("28 m2, sea view, balcony.", ""));
		// The reply is cut from the Wi-Fi service's image field on, so that record ends in empty
		// fields; it must still fill slot 3.
		servis.yanitla("GetEkHizmetlerWithDensity", ws.CallGetEkHizmetler(1000, 100001).replaceAll("[^#]*ek-wifi.*", ""));
		HotelRooms odalar = tikla(pasha, R.id.btHotelMainPageRooms, HotelRooms.class);
		assertEquals("Pasha Standard Room", metin(satir(odalar, R.id.lvHotelRooms, 0), R.id.tvHotelRoomsTableCellAdi));
		satiraTikla(odalar, R.id.lvHotelRooms, 0);
		HotelRoomDetails oda = sonraki(odalar, HotelRoomDetails.class);
		// The emptied description shows as empty text, while the room itself stays listed and
		// still opens.
		assertEquals("", metin(oda, R.id.tvHotelRoomDetailsOdaAciklama));
		bekle(() -> metin(oda, R.id.btHotelRoomDetailsEkHizmet3).equals("Wi-Fi"));
	}

	@Test
	public void roomsListKeepsItsHotelAfterAnotherIsOpened() {
		HotelRooms odalar = tikla(otel(R.id.btHotelsPagePashaResort), R.id.btHotelMainPageRooms, HotelRooms.class);
		satir(odalar, R.id.lvHotelRooms, 0);
		HotelsPage oteller = tikla(odalar, R.id.btHotelRoomsHotels, HotelsPage.class);
		HotelMainPage sultan = tikla(oteller, R.id.btHotelsPageClubSultan, HotelMainPage.class);
		satir(tikla(sultan, R.id.btHotelMainPageRooms, HotelRooms.class), R.id.lvHotelRooms, 0);
		ListView lv = (ListView) odalar.findViewById(R.id.lvHotelRooms);
		// getView with a null convertView builds a fresh row from the adapter's own data, so after
		// Club Sultan's rooms load on another page, this list must still hold Pasha's rooms.
		assertEquals("Pasha Standard Room", metin(lv.getAdapter().getView(0, null, lv), R.id.tvHotelRoomsTableCellAdi));
		assertEquals("Garden Villa", metin(lv.getAdapter().getView(3, null, lv), R.id.tvHotelRoomsTableCellAdi));
		// Clicking row 3 opens Garden Villa, so the click also reads this list's data and not the
		// later hotel's.
		satiraTikla(odalar, R.id.lvHotelRooms, 3);
		assertEquals("Garden Villa", metin(sonraki(odalar, HotelRoomDetails.class), R.id.tvHotelRoomDetailsOdaAdi));
	}

	@Test
	public void roomsAndContactKeepTheirHotelWhenAnotherIsOpenedBeforeTheReply() {
		HotelsPage oteller = tikla(anaSayfa(), R.id.btMainPageHotels, HotelsPage.class);
		HotelMainPage pasha = tikla(oteller, R.id.btHotelsPagePashaResort, HotelMainPage.class);
		// The fetches are done at once and their replies wait on the main looper while Club Sultan is opened.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Each click starts its page, which is built and created here by hand, so its fetch runs
		// at once under the overridden executor.
		pasha.findViewById(R.id.btHotelMainPageRooms).performClick();
		Robolectric.buildActivity(HotelRooms.class, shadowOf(pasha).getNextStartedActivity()).create();
		pasha.findViewById(R.id.btHotelMainPageContact).performClick();
		Robolectric.buildActivity(HotelContact.class, shadowOf(pasha).getNextStartedActivity()).create();
		// Restoring the default executor lets Club Sultan's pages fetch normally while Pasha's
		// replies still wait on the looper.
		ShadowPausedAsyncTask.overrideExecutor(null);
		HotelMainPage sultan = tikla(oteller, R.id.btHotelsPageClubSultan, HotelMainPage.class);
		HotelRooms odalar = tikla(sultan, R.id.btHotelMainPageRooms, HotelRooms.class);
		// Club Sultan's rooms and contact must show its own "Standard Room" and address, so
		// Pasha's late replies did not overwrite what these pages read.
		assertEquals("Standard Room", metin(satir(odalar, R.id.lvHotelRooms, 0), R.id.tvHotelRoomsTableCellAdi));
		assertEquals("Sahil Cad. 2, Kemer, Antalya", metin(tikla(sultan, R.id.btHotelMainPageContact, HotelContact.class), R.id.btHotelContactAdres));
	}

	@Test
	public void buttonsTappedBeforeTheirDataDoNothing() {
		HotelMainPage pasha = otel(R.id.btHotelsPagePashaResort);
		HotelRooms odalar = tikla(pasha, R.id.btHotelMainPageRooms, HotelRooms.class);
		satiraTikla(odalar, R.id.lvHotelRooms, 0);
		// The service stops after the room list has loaded but before the detail and the other
		// pages fetch, so none of their data arrives.
		servis.stop();
		// With telephony on, the Tel button has no reason left not to start a call except its
		// missing number.
		shadowOf(pasha.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		Activity[] sayfalar = { sonraki(odalar, HotelRoomDetails.class),
				tikla(pasha, R.id.btHotelMainPageContact, HotelContact.class),
				tikla(pasha, R.id.btHotelMainPageFacilities, HotelFacilities.class),
				tikla(pasha, R.id.btHotelMainPageActivities, HotelActivities.class),
				tikla(pasha, R.id.btHotelMainPageSocialHub, SocialHub.class) };
		int[][] butonlar = { { R.id.btHotelRoomDetailsEkHizmet1, R.id.btHotelRoomDetailsEkHizmet3 },
				{ R.id.btHotelContactTel, R.id.btHotelContactMail, R.id.btHotelContactFacebook },
				{ R.id.btHotelFacilities2 }, { R.id.btHotelActivities2 },
				{ R.id.btSocialHubTwitter, R.id.btSocialHubLinkedin } };
		for (int i = 0; i < sayfalar.length; i++)
			for (int b : butonlar[i]) {
				sayfalar[i].findViewById(b).performClick();
				assertNull(shadowOf(sayfalar[i]).getNextStartedActivity());
			}
		// The room detail still names the room from the list row it was opened from, without the
		// service.
		assertEquals("Pasha Standard Room", metin(sayfalar[0], R.id.tvHotelRoomDetailsOdaAdi));
	}

	@Test
	public void malformedRepliesAreFetchedAgainOnTheNextVisit() {
		HotelMainPage pasha = otel(R.id.btHotelsPagePashaResort);
		WebServiceCalls ws = new WebServiceCalls();
		String konseptler = ws.CallGetConcepts();
		// The concepts reply loses its last record together with the "&&&" before it.
		servis.yanitla("GetConceptsWithDensity", konseptler.substring(0, konseptler.lastIndexOf("&&&")));
		tikla(anaSayfa(), R.id.btMainPageConcepts, Concepts.class);
		// One "###"-ended field is taken out of the activities reply and one out of the facilities
		// reply, leaving a record in each a field short.
		servis.yanitla("GetActivitiesWithDensity", ws.CallGetActivities(1000).replace("Two clay courts, lessons on request.###", ""));
		servis.yanitla("GetFacilitiesWithDensity", ws.CallGetFacilities(1000).replace("Breakfast, lunch and dinner as open buffet.###", ""));
		tikla(pasha, R.id.btHotelMainPageActivities, HotelActivities.class);
		tikla(pasha, R.id.btHotelMainPageFacilities, HotelFacilities.class);
		// After the null replies, the next visits must show full data, so none of the malformed
		// replies was kept for later visits.
		servis.yanitla("GetActivitiesWithDensity", null);
		servis.yanitla("GetFacilitiesWithDensity", null);
		servis.yanitla("GetConceptsWithDensity", null);
		Concepts k = tikla(anaSayfa(), R.id.btMainPageConcepts, Concepts.class);
		bekle(() -> metin(k, R.id.btConcepts4).equals("Sports"));
		HotelActivities aktiviteler = tikla(pasha, R.id.btHotelMainPageActivities, HotelActivities.class);
		bekle(() -> metin(aktiviteler, R.id.btHotelActivities1).equals("Sports"));
		HotelFacilities tesisler = tikla(pasha, R.id.btHotelMainPageFacilities, HotelFacilities.class);
		bekle(() -> metin(tesisler, R.id.btHotelFacilities1).equals("Restaurants"));
	}

	@Test
	public void facilityTabsShowListTextOrOpenTheirDetail() {
		HotelFacilities tesisler = tikla(otel(R.id.btHotelsPagePashaResort), R.id.btHotelMainPageFacilities,
				HotelFacilities.class);
		bekle(() -> metin(tesisler, R.id.btHotelFacilities1).equals("Restaurants"));
		int[] sekmeler = { R.id.btHotelFacilities1, R.id.btHotelFacilities2, R.id.btHotelFacilities3,
				R.id.btHotelFacilities4, R.id.btHotelFacilities5 };
		String[] adlar = { "Restaurants", "Pools", "Spa", "", "Kids" };
		for (int i = 0; i < 5; i++) {
			assertEquals(adlar[i], metin(tesisler, sekmeler[i]));
			// A tab is enabled only when it has a name: the fourth is empty and disabled.
			assertEquals(i != 3, tesisler.findViewById(sekmeler[i]).isEnabled());
		}
		assertEquals("1000/tesis-restoran_mdpi.png", resim(tesisler.findViewById(R.id.iVHotelFacilitiesTopImage)));
		// Restaurants is a list tab, so the description text is hidden and the list shows; row 2,
		// Lobby Bar, has an empty short text but still has its thumbnail.
		assertEquals(View.GONE, tesisler.findViewById(R.id.tvHotelFacilitiesAciklama).getVisibility());
		View s = satir(tesisler, R.id.lvHotelFacilities, 2);
		assertEquals("Lobby Bar", metin(s, R.id.tvHotelFacilitiesTableCellTanimi));
		assertEquals("", metin(s, R.id.tvHotelFacilitiesTableCellKisaAciklama));
		assertEquals("1000/bar-k_mdpi.png", resim(s.findViewById(R.id.ivHotelFacilitiesTableCellImage)));

		satiraTikla(tesisler, R.id.lvHotelFacilities, 1);
		HotelFacilityDetails snack = sonraki(tesisler, HotelFacilityDetails.class);
		// The detail header joins the name and its hours with " | ".
		assertEquals("Snack Bar | 12:00 to 16:00", metin(snack, R.id.tvHotelFacilityDetailsDetailName));
		assertEquals("Pizza, burgers and salads by the pool.", metin(snack, R.id.tvHotelFacilityDetailsAciklama));
		assertEquals("1000/snack-b_mdpi.png", resim(snack.findViewById(R.id.iVHotelFacilityDetailsTopImage)));
		satiraTikla(tesisler, R.id.lvHotelFacilities, 2);
		assertEquals("Lobby Bar", metin(sonraki(tesisler, HotelFacilityDetails.class), R.id.tvHotelFacilityDetailsDetailName));

		// Tab 3 on a detail page goes back to HotelFacilities on Spa, a text tab whose description
		// is shown instead of a list.
		HotelFacilities spa = tikla(snack, R.id.btHotelFacilityDetails3, HotelFacilities.class);
		assertEquals("Hammam, sauna, steam room and massage, open 09:00 to 20:00.",
				metin(spa, R.id.tvHotelFacilitiesAciklama));
		assertEquals(View.VISIBLE, spa.findViewById(R.id.tvHotelFacilitiesAciklama).getVisibility());
		assertEquals("1000/tesis-spa_mdpi.png", resim(spa.findViewById(R.id.iVHotelFacilitiesTopImage)));

		// Tab 5, Kids, opens a detail page at once, for Mini Club with its age range in the
		// header.
		HotelFacilityDetails kids = tikla(spa, R.id.btHotelFacilities5, HotelFacilityDetails.class);
		assertEquals("Mini Club | 4 to 12 years", metin(kids, R.id.tvHotelFacilityDetailsDetailName));
		assertEquals("Games and workshops with our animators, 10:00 to 17:00.",
				metin(kids, R.id.tvHotelFacilityDetailsAciklama));
		assertEquals("1000/miniclub-b_mdpi.png", resim(kids.findViewById(R.id.iVHotelFacilityDetailsTopImage)));
	}

	@Test
	public void activityTabsShowListOrOpenTheirDetail() {
		HotelActivities aktiviteler = tikla(otel(R.id.btHotelsPagePashaResort), R.id.btHotelMainPageActivities,
				HotelActivities.class);
		bekle(() -> metin(aktiviteler, R.id.btHotelActivities1).equals("Sports"));
		int[] sekmeler = { R.id.btHotelActivities1, R.id.btHotelActivities2, R.id.btHotelActivities3,
				R.id.btHotelActivities4, R.id.btHotelActivities5 };
		String[] adlar = { "Sports", "Entertainment", "", "Festival", "" };
		for (int i = 0; i < 5; i++) {
			assertEquals(adlar[i], metin(aktiviteler, sekmeler[i]));
			// Here too a tab is enabled exactly when its name is not empty, so tabs 3 and 5 are
			// off.
			assertEquals(!adlar[i].isEmpty(), aktiviteler.findViewById(sekmeler[i]).isEnabled());
		}
		assertEquals("1000/akt-spor_mdpi.png", resim(aktiviteler.findViewById(R.id.iVHotelActivitiesTopImage)));
		assertEquals("Beach Volley", metin(satir(aktiviteler, R.id.lvHotelActivities, 1), R.id.tvHotelActivitiesTableCellTanimi));

		satiraTikla(aktiviteler, R.id.lvHotelActivities, 2);
		HotelActivityDetails aqua = sonraki(aktiviteler, HotelActivityDetails.class);
		assertEquals("Aqua Gym", metin(aqua, R.id.tvHotelActivityDetailsDetailName));
		assertEquals("In the main pool at 11:00.", metin(aqua, R.id.tvHotelActivityDetailsAciklama));
		assertEquals("1000/aquagym-b_mdpi.png", resim(aqua.findViewById(R.id.iVHotelActivityDetailsTopImage)));

		// The Festival tab on a detail page opens HotelActivities, which itself goes on to the
		// Summer Festival detail.
		HotelActivities festival = tikla(aqua, R.id.btHotelActivityDetails4, HotelActivities.class);
		HotelActivityDetails yaz = sonraki(festival, HotelActivityDetails.class);
		assertEquals("Summer Festival", metin(yaz, R.id.tvHotelActivityDetailsDetailName));
		assertEquals("Concerts on the beach in August.", metin(yaz, R.id.tvHotelActivityDetailsAciklama));
		assertEquals("1000/festival-b_mdpi.png", resim(yaz.findViewById(R.id.iVHotelActivityDetailsTopImage)));
		// Tab 2 on the first activities page also opens a detail directly, for Evening Show.
		aktiviteler.findViewById(R.id.btHotelActivities2).performClick();
		assertEquals("Evening Show", metin(sonraki(aktiviteler, HotelActivityDetails.class),
				R.id.tvHotelActivityDetailsDetailName));
	}

	@Test
	public void contactShowsDetailsCallsMailsAndMapsTheHotel() {
		HotelContact iletisim = tikla(otel(R.id.btHotelsPagePashaResort), R.id.btHotelMainPageContact, HotelContact.class);
		assertEquals("1000/iletisim_mdpi.png", resim(iletisim.findViewById(R.id.iVHotelContactTopImage)));
		assertEquals("Kemer Yolu 1, Kemer, Antalya", metin(iletisim, R.id.btHotelContactAdres));
		assertEquals("+90 242 000 10 00", metin(iletisim, R.id.btHotelContactTel));
		assertEquals("+90 242 000 10 01", metin(iletisim, R.id.btHotelContactFax));
		assertEquals("pasha@palomahotels.example", metin(iletisim, R.id.btHotelContactMail));

		shadowOf(iletisim.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		iletisim.findViewById(R.id.btHotelContactTel).performClick();
		// The number's spaces are dropped for the call, so "+90 242 000 10 00" becomes
		// "tel:+902420001000".
		assertEquals(Intent.ACTION_CALL + " tel:+902420001000", disari(iletisim));
		// Without telephony the Tel button toasts NoPhoneCalls and starts nothing.
		shadowOf(iletisim.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
		iletisim.findViewById(R.id.btHotelContactTel).performClick();
		assertEquals(iletisim.getString(R.string.NoPhoneCalls), sonToast());
		assertNull(shadowOf(iletisim).getNextStartedActivity());
		iletisim.findViewById(R.id.btHotelContactMail).performClick();
		// The mail intent is a mailto url with the subject percent-encoded, %20 for each space.
		assertEquals(VIEW + "mailto:pasha@palomahotels.example?subject=iPhone%20info%20e-mail", disari(iletisim));
		iletisim.findViewById(R.id.btHotelContactFacebook).performClick();
		assertEquals(VIEW + "http://facebook.example/palomapasha", disari(iletisim));

		HotelMap harita = tikla(iletisim, R.id.btHotelContactMap, HotelMap.class);
		// The map is read from the MapFragment by its id; it must hold one marker titled with the
		// hotel's name at the contact's latitude and longitude, with the camera on it.
		GoogleMap map = ((MapFragment) harita.getFragmentManager().findFragmentById(R.id.hotelMapFragment)).getMap();
		assertEquals(1, map.getMarkers().size());
		Marker m = map.getMarkers().get(0);
		assertEquals("PALOMA Pasha Resort", m.getTitle());
		// A delta of 0 requires the coordinate strings to parse to exactly these doubles.
		assertEquals(36.6021, m.getPosition().latitude, 0);
		assertEquals(30.5601, m.getPosition().longitude, 0);
		assertEquals(36.6021, map.getCameraPosition().target.latitude, 0);
		assertEquals(30.5601, map.getCameraPosition().target.longitude, 0);
		// Each map-type button sets the type directly, checked here in the order satellite,
		// terrain, normal.
		harita.findViewById(R.id.btHotelMapSatellite).performClick();
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
		harita.findViewById(R.id.btHotelMapTerrain).performClick();
		assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
		harita.findViewById(R.id.btHotelMapStandard).performClick();
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
	}

	@Test
	public void mapShowsMyLocationWhenPermitted() {
		// The location permission is granted before the map opens, so the map turns on
		// my-location, and the hotel's marker is still added.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		HotelContact iletisim = tikla(otel(R.id.btHotelsPagePashaResort), R.id.btHotelMainPageContact, HotelContact.class);
		HotelMap harita = tikla(iletisim, R.id.btHotelContactMap, HotelMap.class);
		GoogleMap map = ((MapFragment) harita.getFragmentManager().findFragmentById(R.id.hotelMapFragment)).getMap();
		assertTrue(map.isMyLocationEnabled());
		assertEquals("PALOMA Pasha Resort", map.getMarkers().get(0).getTitle());
	}

	@Test
	public void conceptButtonsOpenAndSwitchConceptDetails() {
		Concepts konseptler = tikla(anaSayfa(), R.id.btMainPageConcepts, Concepts.class);
		// The concept names come with the service reply, and the four buttons get them in order.
		bekle(() -> metin(konseptler, R.id.btConcepts1).equals("Ultra All Inclusive"));
		assertEquals("Family", metin(konseptler, R.id.btConcepts2));
		assertEquals("Spa & Wellness", metin(konseptler, R.id.btConcepts3));
		assertEquals("Sports", metin(konseptler, R.id.btConcepts4));

		ConceptDetail detay = tikla(konseptler, R.id.btConcepts2, ConceptDetail.class);
		View resim = detay.findViewById(R.id.iVConceptDetailTopImage);
		assertEquals("CONCEPTS | Family", metin(detay, R.id.tvConceptDetailHeader));
		assertEquals("Family rooms, Mini Club and a kids' pool.", metin(detay, R.id.tvConceptDetailExplanation));
		// Concept images use the "genel" scope instead of a hotel's number.
		assertEquals("genel/konsept-aile_mdpi.png", resim(resim));
		assertEquals("Ultra All Inclusive", metin(detay, R.id.btConceptDetailConcept1));
		detay.findViewById(R.id.btConceptDetailConcept4).performClick();
		assertEquals("CONCEPTS | Sports", metin(detay, R.id.tvConceptDetailHeader));
		assertEquals("Tennis, beach volley and water sports.", metin(detay, R.id.tvConceptDetailExplanation));
		// Switching to Sports changes the header and the text, while the image view's last asked
		// url stays the Family one.
		assertEquals("genel/konsept-aile_mdpi.png", resim(resim));
		detay.findViewById(R.id.btConceptDetailConcept1).performClick();
		assertEquals("CONCEPTS | Ultra All Inclusive", metin(detay, R.id.tvConceptDetailHeader));
		assertEquals("genel/konsept-ai_mdpi.png", resim(resim));
	}

	@Test
	public void specialOffersListCurrentOffersAndRowsOpenBooking() {
		// On 1 July 2025 both offers are current. Their end dates 31/12/2099 and 31/12/2030 are
		// shown as day/month/year, and each discount with a leading "%".
		servis.setClock(Clock.fixed(Instant.parse("2025-07-01T12:00:00Z"), ZoneOffset.UTC));
		SpecialOffers teklifler = tikla(anaSayfa(), R.id.btMainPageSpecialOffers, SpecialOffers.class);
		bekle(() -> ((ListView) teklifler.findViewById(R.id.lvSpecialOffers)).getChildCount() == 2);
		String[][] beklenen = { { "%20", "Early Booking", "For stays booked 60 days ahead", "31/12/2099" },
				{ "%10", "Long Stay", "For stays of 10 nights or more", "31/12/2030" } };
		int[] alanlar = { R.id.tvSpecialOfferTableCellIndirimOrani, R.id.tvSpecialOfferTableCellKalinAciklama,
				R.id.tvSpecialOfferTableCellInceAciklama, R.id.tvSpecialOfferTableCellBitisTarihi };
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 4; j++)
				assertEquals(beklenen[i][j], metin(satir(teklifler, R.id.lvSpecialOffers, i), alanlar[j]));
		satiraTikla(teklifler, R.id.lvSpecialOffers, 1);
		// A tapped offer row opens the booking url in a browser.
		assertEquals(VIEW + "http://www.resort.example/m_rezervasyon.aspx", disari(teklifler));
	}

	@Test
	public void offerWithoutEndDateIsListedWithTheOthers() {
		// Records are split on "&&&" and fields on "###"; the second record ends in "###" with
		// nothing after it, which gives an empty end date.
		servis.yanitla("GetSpecialOffers", "1###%20###Early Booking###For stays booked 60 days ahead###31/12/2099"
				+ "&&&2###%10###Long Stay###For stays of 10 nights or more###");
		SpecialOffers teklifler = tikla(anaSayfa(), R.id.btMainPageSpecialOffers, SpecialOffers.class);
		assertEquals("Long Stay", metin(satir(teklifler, R.id.lvSpecialOffers, 1), R.id.tvSpecialOfferTableCellKalinAciklama));
		assertEquals("", metin(satir(teklifler, R.id.lvSpecialOffers, 1), R.id.tvSpecialOfferTableCellBitisTarihi));
	}

	@Test
	public void noSpecialOffersSaysSoAndCloses() {
		// In 2100 both listed offers have ended, the later one on 31/12/2099, so the page toasts
		// NoSpecialOffers and finishes.
		servis.setClock(Clock.fixed(Instant.parse("2100-01-01T12:00:00Z"), ZoneOffset.UTC));
		SpecialOffers teklifler = tikla(anaSayfa(), R.id.btMainPageSpecialOffers, SpecialOffers.class);
		bekle(teklifler::isFinishing);
		assertEquals(teklifler.getString(R.string.NoSpecialOffers), sonToast());
	}

	@Test
	public void socialHubButtonsOpenTheServiceLinks() {
		SocialHub hub = tikla(anaSayfa(), R.id.btMainPageSocialHub, SocialHub.class);
		// The links come with the service reply, so the clicks wait until
		// SharedVariables.socialHubs is filled.
		bekle(() -> SharedVariables.socialHubs != null);
		int[] butonlar = { R.id.btSocialHubTwitter, R.id.btSocialHubFacebook, R.id.btSocialHubYoutube,
				R.id.btSocialHubGoogle, R.id.btSocialHubVkontakte, R.id.btSocialHubLinkedin };
		String[] linkler = { "twitter", "facebook", "youtube", "plus.google", "vk", "linkedin" };
		for (int i = 0; i < 6; i++) {
			hub.findViewById(butonlar[i]).performClick();
			// Each of the six buttons opens its own network's link in a browser, in the order the
			// two arrays pair them.
			assertEquals(VIEW + "http://" + linkler[i] + ".example/palomahotels", disari(hub));
		}
	}

	@Test
	public void bookYourStayOpensBookingInBrowser() {
		MainPage ana = anaSayfa();
		ana.findViewById(R.id.btMainPageBookYourStay).performClick();
		assertEquals(VIEW + "http://www.hotel-booking.example/m_rezervasyon.aspx", disari(ana));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void hdpiDeviceSendsDensity3() {
		HotelMainPage pasha = otel(R.id.btHotelsPagePashaResort);
		// Under hdpi the density sent is 3, and the image name ends in "_hdpi" instead of "_mdpi".
		assertEquals(3, SharedVariables.density);
		assertEquals("1000/pasha-giris_hdpi.png", resim(pasha.findViewById(R.id.iVHotelMainPageBackGround)));
	}

	@Test
	public void visitedHotelShowsFromCacheWhenServiceIsDown() {
		HotelMainPage pasha = otel(R.id.btHotelsPagePashaResort);
		// Waiting for the image and the first room row makes sure Pasha's data is cached before
		// the service stops.
		resim(pasha.findViewById(R.id.iVHotelMainPageBackGround));
		satir(tikla(pasha, R.id.btHotelMainPageRooms, HotelRooms.class), R.id.lvHotelRooms, 0);
		servis.stop();
		HotelsPage oteller = tikla(pasha, R.id.btHotelMainPageHotels, HotelsPage.class);
		HotelMainPage tekrar = tikla(oteller, R.id.btHotelsPagePashaResort, HotelMainPage.class);
		// The revisit shows the cached image with its progress bar gone, and the rooms list fills
		// from cache.
		assertEquals("1000/pasha-giris_mdpi.png", resim(tekrar.findViewById(R.id.iVHotelMainPageBackGround)));
		assertEquals(View.GONE, tekrar.findViewById(R.id.pbHotelMainPage).getVisibility());
		HotelRooms odalar = tikla(tekrar, R.id.btHotelMainPageRooms, HotelRooms.class);
		assertEquals("Pasha Standard Room", metin(satir(odalar, R.id.lvHotelRooms, 0), R.id.tvHotelRoomsTableCellAdi));

		// Club Sultan was never visited, so it toasts NoServiceConnection and keeps its progress
		// bar visible, and its rooms page stops loading without an adapter.
		HotelMainPage sultan = tikla(oteller, R.id.btHotelsPageClubSultan, HotelMainPage.class);
		String yok = sultan.getString(R.string.NoServiceConnection);
		bekle(() -> yok.equals(sonToast()));
		assertEquals(View.VISIBLE, sultan.findViewById(R.id.pbHotelMainPage).getVisibility());
		HotelRooms bos = tikla(sultan, R.id.btHotelMainPageRooms, HotelRooms.class);
		bekle(() -> bos.findViewById(R.id.pbHotelRooms).getVisibility() == View.GONE);
		assertNull(((ListView) bos.findViewById(R.id.lvHotelRooms)).getAdapter());
	}
}
