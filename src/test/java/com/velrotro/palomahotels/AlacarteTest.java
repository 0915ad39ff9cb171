/*
 * Drives à la carte booking from Hotel Live for room 101 of Pasha Resort at a fixed clock, and
 * checks both what the pages show and what servis.rezervasyonlar recorded. A record is a room and
 * its persons, such as "101&3" for 2 adults and 1 child, with rooms joined by "#" when extra rooms
 * come along. The helpers open the list, pick a row, fill the person fields, add rooms through the
 * dialog and read rows and toasts back.
 */
package com.velrotro.palomahotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** À la carte booking from Hotel Live: the guest's own room, and a group of rooms. */
public class AlacarteTest extends TestOrtami {

	/**
	 * Text colours of a restaurant's name in the list: GRI for one that can be picked, KIRMIZI for
	 * one that is closed or full, as the list test shows.
	 */
	static final int GRI = 0xffa9a9a9, KIRMIZI = 0xffff0000;

	/** Room 101 of PALOMA Pasha Resort (2 adults, 1 child) books on 05/07/2025. */
	private AlacarteGiris alacarte() {
		// Fixing the service clock at 10:00 on 5 July 2025 pins the day whose free places the
		// bookings count against.
		servis.setClock(Clock.fixed(Instant.parse("2025-07-05T10:00:00Z"), ZoneOffset.UTC));
		HotelLiveMain live = hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		return tikla(live, R.id.btHotelLiveMainAlacarte, AlacarteGiris.class);
	}

	private static AlacarteRestoranlar liste(AlacarteGiris giris) {
		AlacarteRestoranlar rl = tikla(giris, R.id.btAlacarteGirisRestaurants, AlacarteRestoranlar.class);
		bekle(() -> rl.findViewById(R.id.lvAlacarteRestoranlar).isShown() && satir(rl, 0) != null);
		return rl;
	}

	private static View satir(AlacarteRestoranlar rl, int i) {
		// getChildAt counts only rows that are laid out, so i matches the list position only while
		// the list is not scrolled.
		return ((ListView) rl.findViewById(R.id.lvAlacarteRestoranlar)).getChildAt(i);
	}

	private static AlacarteRestoranDetayi restoran(AlacarteRestoranlar rl, int sira) {
		shadowOf((ListView) rl.findViewById(R.id.lvAlacarteRestoranlar)).performItemClick(sira);
		return sonraki(rl, AlacarteRestoranDetayi.class);
	}

	/** Clicks Rezervasyon and opens the page it starts once the service has answered. */
	private static <T extends Activity> T rezerve(Activity a, int buton, Class<T> sayfa) {
		a.findViewById(buton).performClick();
		// The next page starts only after the service answers, so the test waits for the start
		// intent before sonraki is asked for the page.
		bekle(() -> shadowOf(a).peekNextStartedActivity() != null);
		return sonraki(a, sayfa);
	}

	/** Clicks and returns the toast it leads to. */
	private static String toast(View v) {
		ShadowToast.reset();
		v.performClick();
		bekle(() -> sonToast() != null);
		return sonToast();
	}

	private static void yaz(Activity a, String adl, String chd) {
		((EditText) a.findViewById(R.id.etAlacarteRestoranDetayiAdult)).setText(adl);
		((EditText) a.findViewById(R.id.etAlacarteRestoranDetayiChild)).setText(chd);
	}

	/** The add-room dialog filled in and Done; returns the last toast, or null. */
	private static String odaEkle(AlacarteEkOdalar ek, String no, String adl, String chd) {
		ek.findViewById(R.id.btAlacarteEkOdalarOdaEkle).performClick();
		sakin();
		// The dialog is found by its fragment tag; its fields and Done button live in the
		// fragment's view, not the activity's.
		View d = ek.getSupportFragmentManager().findFragmentByTag("alacarteekodadialog").getView();
		((EditText) d.findViewById(R.id.etAlacarteEkOdaDialogOdaNo)).setText(no);
		((EditText) d.findViewById(R.id.etAlacarteEkOdaDialogAdl)).setText(adl);
		((EditText) d.findViewById(R.id.etAlacarteEkOdaDialogChd)).setText(chd);
		ShadowToast.reset();
		d.findViewById(R.id.btAlacarteEkOdaDialogDone).performClick();
		sakin();
		// Done closes the dialog whether or not the room was accepted, so the fragment must be
		// gone. A toast, if any, tells the outcome, and null means the room was added.
		assertNull(ek.getSupportFragmentManager().findFragmentByTag("alacarteekodadialog"));
		return sonToast();
	}

	/** The rows of AlacarteEkOdalar as shown, each "room: persons", "-" marking a removable row. */
	private static List<String> odalar(AlacarteEkOdalar ek) {
		ListView lv = (ListView) ek.findViewById(R.id.lvAlacarteEkOdalar);
		List<String> l = new ArrayList<>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			View r = lv.getChildAt(i);
			// Each row reads "room: persons" from its two text views; " -" is added only where the
			// subtract icon shows, which the guest's own room lacks.
			l.add(((TextView) r.findViewById(R.id.tvAlacarteEkOdalarTableCellOdaNo)).getText() + ": "
					+ ((TextView) r.findViewById(R.id.tvAlacarteEkOdalarTableCellKisiSayilari)).getText()
					+ (r.findViewById(R.id.ivAlacarteEkOdalarTableCellSubtract).getVisibility() == View.VISIBLE ? " -" : ""));
		}
		return l;
	}

	@Test
	public void ownRoomBookingFromHotelLive() {
		AlacarteGiris giris = alacarte();
		bekle(() -> metin(giris, R.id.tvAlacarteGirisMsg).startsWith("Dear Ahmet Yilmaz (")
				&& metin(giris, R.id.tvAlacarteGirisMsg).contains("for room 101 during"));
		assertTrue(SharedVariables.AlacarteGirisResmi.contains("/alacarte_"));
		AlacarteRestoranDetayi det = restoran(liste(giris), 0);
		assertEquals("Pasta and pizza from the stone oven.", metin(det, R.id.tvAlacarteRestoranDetayiDetay));
		assertEquals("2+1", metin(det, R.id.etAlacarteRestoranDetayiAdult) + "+" + metin(det, R.id.etAlacarteRestoranDetayiChild));
		AlacarteSonuc son = rezerve(det, R.id.btAlacarteRestoranDetayiRezervasyon, AlacarteSonuc.class);
		bekle(() -> metin(son, R.id.tvAlacarteSonucMsg).endsWith(":\nyour table at La Terrazza is booked for 19:00."));
		assertTrue(metin(son, R.id.tvAlacarteSonucMsg).startsWith("Dear Ahmet Yilmaz ("));
		assertTrue(SharedVariables.AlacarteSonucResmi.contains("/rezervasyon-tamam_"));
		// One record for La Terrazza under "ITA": room 101 with its 2+1 = 3 persons.
		assertEquals(List.of("101&3"), servis.rezervasyonlar(1000, "ITA"));
	}

	@Test
	public void extraRoomsBookingFromHotelLive() {
		AlacarteRestoranDetayi det = restoran(liste(alacarte()), 1);
		// Five persons are more than room 101's three, so Rezervasyon opens the extra-rooms page
		// instead of booking; in the list test, 1 person goes straight to the service.
		yaz(det, "5", "0");
		AlacarteEkOdalar ek = tikla(det, R.id.btAlacarteRestoranDetayiRezervasyon, AlacarteEkOdalar.class);
		bekle(() -> metin(ek, R.id.tvAlacarteEkOdalarMsj).contains("room 101 (") && odalar(ek).size() == 1);
		assertNull(odaEkle(ek, "103", "2", "2"));
		// Room 103 with 2+2 = 4 persons joins as a removable row, while room 101 stays fixed as
		// the first.
		assertEquals(List.of("Room Number 101: 3 Person(s)", "Room Number 103: 4 Person(s) -"), odalar(ek));
		AlacarteSonuc son = rezerve(ek, R.id.btAlacarteEkOdalarRezervasyon, AlacarteSonuc.class);
		bekle(() -> metin(son, R.id.tvAlacarteSonucMsg).endsWith("your table at Sea Breeze is booked for 19:30."));
		// The record joins each room with its own count, "101&3#103&4", so the 5 typed on the
		// detail page are not what is sent.
		assertEquals(List.of("101&3#103&4"), servis.rezervasyonlar(1000, "BAL"));
	}

	@Test
	public void listMarksPaidClosedAndFullRestaurants() {
		AlacarteGiris giris = alacarte();
		AlacarteRestoranlar rl = liste(giris);
		List<Integer> ucretli = new ArrayList<>(), renk = new ArrayList<>();
		// Rows 0 to 2 are La Terrazza, Sea Breeze and Ottoman House; the paid mark and the name
		// colour are read from each.
		for (int i = 0; i < 3; i++) {
			ucretli.add(satir(rl, i).findViewById(R.id.tvAlacarteRestoranlarTableCellUcretli).getVisibility());
			renk.add(((TextView) satir(rl, i).findViewById(R.id.tvAlacarteRestoranlarTableCellTanimi)).getCurrentTextColor());
		}
		assertEquals(List.of(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), ucretli); // Sea Breeze is paid
		assertEquals(List.of(GRI, GRI, KIRMIZI), renk); // Ottoman House is closed
		shadowOf((ListView) rl.findViewById(R.id.lvAlacarteRestoranlar)).performItemClick(2);
		assertEquals(yazi(R.string.RestaurantClosed), sonToast());
		assertNull(shadowOf(rl).peekNextStartedActivity());

		// La Terrazza seats 6 a day: two bookings for the room's 3 persons fill it, the service refuses a third
		AlacarteRestoranDetayi det = restoran(rl, 0);
		rezerve(det, R.id.btAlacarteRestoranDetayiRezervasyon, AlacarteSonuc.class);
		rezerve(det, R.id.btAlacarteRestoranDetayiRezervasyon, AlacarteSonuc.class);
		// With 6 of 6 places taken even 1 person is refused, and the refusal comes back as a toast
		// carrying the service's own text.
		yaz(det, "1", "");
		assertEquals("Not enough free places today.", toast(det.findViewById(R.id.btAlacarteRestoranDetayiRezervasyon)));
		assertEquals(List.of("101&3", "101&3"), servis.rezervasyonlar(1000, "ITA"));

		// the list is kept for the run; a new run fetches it again and shows La Terrazza full
		SharedVariables.AlacarteRestoranlar.clear();
		AlacarteRestoranlar yeni = liste(giris);
		// A full restaurant gets the same red as a closed one, and tapping it toasts
		// RestaurantFull instead of opening the detail.
		assertEquals(KIRMIZI, ((TextView) satir(yeni, 0).findViewById(R.id.tvAlacarteRestoranlarTableCellTanimi)).getCurrentTextColor());
		shadowOf((ListView) yeni.findViewById(R.id.lvAlacarteRestoranlar)).performItemClick(0);
		assertEquals(yazi(R.string.RestaurantFull), sonToast());
		assertNull(shadowOf(yeni).peekNextStartedActivity());
	}

	@Test
	public void hotelWithoutRestaurantsShowsListIsEmpty() {
		// The Beldibi hotel's room 701 has no restaurants, so the list shows ListIsEmpty and never
		// gets an adapter.
		HotelLiveMain live = hotelLive(R.id.btHotelsPageBeldibi, "701", 9, 9, 1992);
		AlacarteGiris giris = tikla(live, R.id.btHotelLiveMainAlacarte, AlacarteGiris.class);
		AlacarteRestoranlar rl = tikla(giris, R.id.btAlacarteGirisRestaurants, AlacarteRestoranlar.class);
		bekle(() -> yazi(R.string.ListIsEmpty).equals(sonToast()));
		assertNull(((ListView) rl.findViewById(R.id.lvAlacarteRestoranlar)).getAdapter());
	}

	@Test
	public void detailChecksTheTypedPersons() {
		AlacarteRestoranDetayi det = restoran(liste(alacarte()), 1);
		assertEquals(yazi(R.string.NumberofPersons), sonToast());
		// Neither "x" nor "1.5" is a whole number, so one tap shows both AdlError and ChdError.
		yaz(det, "x", "1.5");
		toast(det.findViewById(R.id.btAlacarteRestoranDetayiRezervasyon));
		assertTrue(ShadowToast.showedToast(yazi(R.string.AdlError)) && ShadowToast.showedToast(yazi(R.string.ChdError)));
		// An empty adult field with 0 children gives zero persons, which is refused with
		// NumberofPersons before any call is made.
		yaz(det, "", "0");
		assertEquals(yazi(R.string.NumberofPersons), toast(det.findViewById(R.id.btAlacarteRestoranDetayiRezervasyon)));
		sakin();
		assertNull(shadowOf(det).peekNextStartedActivity());
		assertTrue(servis.rezervasyonlar(1000, "BAL").isEmpty());
	}

	@Test
	public void addRoomDialogChecksRemovalAndServiceErrors() {
		AlacarteRestoranDetayi det = restoran(liste(alacarte()), 0);
		yaz(det, "4", "");
		AlacarteEkOdalar ek = tikla(det, R.id.btAlacarteRestoranDetayiRezervasyon, AlacarteEkOdalar.class);
		assertEquals(yazi(R.string.EnterRoomNumber), odaEkle(ek, "", "1", ""));
		// Room 101 is already the first row, so adding it again gives RoomAlreadyAdded; the four
		// refusals leave the list unchanged, as checked below.
		assertEquals(yazi(R.string.RoomAlreadyAdded), odaEkle(ek, "101", "1", ""));
		odaEkle(ek, "205", "a", "b");
		assertTrue(ShadowToast.showedToast(yazi(R.string.AdlError)) && ShadowToast.showedToast(yazi(R.string.ChdError)));
		assertEquals(yazi(R.string.NumberofPersons), odaEkle(ek, "205", "0", ""));
		assertEquals(List.of("Room Number 101: 3 Person(s)"), odalar(ek));

		// the service names the room it refuses; a row is removed with its icon
		odaEkle(ek, "999", "1", "");
		// Room 999 is accepted into the list without a check; only the booking call refuses it,
		// naming the room after the RoomNumber text.
		odaEkle(ek, "103", "2", "2");
		View buton = ek.findViewById(R.id.btAlacarteEkOdalarRezervasyon);
		assertEquals("Room not found. (" + yazi(R.string.RoomNumber) + "999)", toast(buton));
		((ListView) ek.findViewById(R.id.lvAlacarteEkOdalar)).getChildAt(1)
				.findViewById(R.id.ivAlacarteEkOdalarTableCellSubtract).performClick();
		// Row 1 is room 999, added before 103; once its icon is tapped, only 101 and 103 remain.
		sakin();
		assertEquals(List.of("Room Number 101: 3 Person(s)", "Room Number 103: 4 Person(s) -"), odalar(ek));
		// 3 + 4 persons do not fit La Terrazza's 6 places: an error about no single room
		assertEquals("Not enough free places today.", toast(buton));
		assertTrue(servis.rezervasyonlar(1000, "ITA").isEmpty());
	}

	@Test
	public void secondConfirmationShowsItsOwnTimeAndRestaurant() {
		// The first booking must show La Terrazza at 19:00 before going back, so the second page
		// can be checked for not reusing it.
		AlacarteSonuc ilk = rezerve(restoran(liste(alacarte()), 0), R.id.btAlacarteRestoranDetayiRezervasyon, AlacarteSonuc.class);
		bekle(() -> metin(ilk, R.id.tvAlacarteSonucMsg).endsWith("La Terrazza is booked for 19:00."));
		HotelLiveMain live = tikla(ilk, R.id.btAlacarteSonucBack, HotelLiveMain.class);
		AlacarteGiris giris = tikla(live, R.id.btHotelLiveMainAlacarte, AlacarteGiris.class);
		// The second visit picks row 1, Sea Breeze; its page must show 19:30 and that restaurant,
		// not the first confirmation's text.
		AlacarteSonuc ikinci = rezerve(restoran(liste(giris), 1), R.id.btAlacarteRestoranDetayiRezervasyon, AlacarteSonuc.class);
		String msg = metin(ikinci, R.id.tvAlacarteSonucMsg);
		assertTrue(msg, msg.startsWith("Dear Ahmet Yilmaz (") && msg.endsWith("your table at Sea Breeze is booked for 19:30."));
	}

	@Test
	public void secondTapOnRezervasyonBeforeTheReplyBooksOnce() {
		AlacarteRestoranDetayi det = restoran(liste(alacarte()), 0);
		View buton = det.findViewById(R.id.btAlacarteRestoranDetayiRezervasyon);
		// Two taps before the service answers must store a single record, and the button is
		// enabled again once the reply has come.
		ikiKezDokun(det, buton);
		assertEquals(List.of("101&3"), servis.rezervasyonlar(1000, "ITA"));
		assertTrue(buton.isEnabled());
	}

	@Test
	public void confirmationMessageIsFetchedAgainAfterAFailedFetch() throws Exception {
		AlacarteRestoranDetayi det = restoran(liste(alacarte()), 0);
		det.findViewById(R.id.btAlacarteRestoranDetayiRezervasyon).performClick();
		bekle(() -> shadowOf(det).peekNextStartedActivity() != null);
		// The service stops after the start is queued but before the confirmation page is built.
		// That page's own fetch then fails, its message stays empty and the toast tells of the
		// lost connection.
		servis.stop();
		AlacarteSonuc ilk = sonraki(det, AlacarteSonuc.class);
		bekle(() -> yazi(R.string.NoServiceConnection).equals(sonToast()));
		sakin();
		assertEquals("", metin(ilk, R.id.tvAlacarteSonucMsg));
		// With the service back, a new confirmation page fetches its message again rather than
		// keeping the failed, empty one.
		servisiYenidenBaslat();
		AlacarteSonuc ikinci = rezerve(det, R.id.btAlacarteRestoranDetayiRezervasyon, AlacarteSonuc.class);
		bekle(() -> metin(ikinci, R.id.tvAlacarteSonucMsg).endsWith("your table at La Terrazza is booked for 19:00."));
	}

	@Test
	public void listKeepsItsHotelAfterAnotherHotelWasOpened() {
		AlacarteRestoranlar rl = liste(alacarte());
		tikla(tikla(rl, R.id.btAlacarteRestoranlarHotels, HotelsPage.class), R.id.btHotelsPageBeldibi, HotelMainPage.class);
		ListView lv = (ListView) rl.findViewById(R.id.lvAlacarteRestoranlar);
		lv.invalidateViews(); // back on the list: its rows drawn again
		sakin();
		// Row 2 is still Ottoman House and still closed, and row 0 still books La Terrazza under
		// hotel 1000, so opening Beldibi in between changed nothing this list uses.
		assertEquals("Ottoman House", ((TextView) satir(rl, 2).findViewById(R.id.tvAlacarteRestoranlarTableCellTanimi)).getText().toString());
		shadowOf(lv).performItemClick(2);
		assertEquals(yazi(R.string.RestaurantClosed), sonToast());
		shadowOf(lv).performItemClick(0);
		AlacarteRestoranDetayi det = sonraki(rl, AlacarteRestoranDetayi.class);
		assertEquals("Pasta and pizza from the stone oven.", metin(det, R.id.tvAlacarteRestoranDetayiDetay));
		rezerve(det, R.id.btAlacarteRestoranDetayiRezervasyon, AlacarteSonuc.class);
		assertEquals(List.of("101&3"), servis.rezervasyonlar(1000, "ITA"));
	}
}
