/*
 * Drives the Hotel Live screens through Robolectric. Each test logs a guest of a hotel into Hotel
 * Live, then clicks the main page's buttons. It checks the toasts, the activities started and the
 * list rows that follow. Some tests first give servis.yanitla a reply for a named call, or fix the
 * clock of servis. The helpers here read list rows through their adapter, check that a click is
 * refused by toast alone, and move the device clock. saat changes the JVM-wide default time zone,
 * so the @After method puts back the zone captured when the class loaded.
 */
package com.velrotro.palomahotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Hotel Live: login, its main page and the guest services behind it, against the stand-in. */
public class HotelLiveTest extends TestOrtami {

	private static final TimeZone SAAT_DILIMI = TimeZone.getDefault();

	@After
	public void saatDiliminiGeriAl() {
		// TimeZone.setDefault acts on the whole process, so without this a zone set by saat would
		// shift the hours and the date texts of every later test.
		TimeZone.setDefault(SAAT_DILIMI);
	}

	/** The device's short date, as the app shows dates. */
	private static String kisaTarih(int gun, int ay, int yil) {
		// GregorianCalendar counts months from zero, so March is ay - 1 = 2. Formatting through
		// Android's DateFormat gives the device locale's short form, the one the screens use, so
		// expectations hold under any locale.
		return android.text.format.DateFormat.getDateFormat(RuntimeEnvironment.getApplication())
				.format(new GregorianCalendar(yil, ay - 1, gun).getTime());
	}

	/** Sets the device's time zone so that its clock reads the given hour now. */
	private static void saat(int saat) {
		// Picks an offset in -12..+11 hours that turns the current UTC hour into the wanted one.
		// Example: wanting 3 at 20:xx UTC gives floorMod(3 - 20 + 12, 24) - 12 = 19 - 12 = 7, and
		// 20 + 7 = 27, which reads as 3:xx.
		int fark = Math.floorMod(saat - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
		// %+03d always writes a sign and two digits, so 7 becomes GMT+07:00 and -5 becomes
		// GMT-05:00.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", fark)));
	}

	private static TextView satir(Activity a, int liste, int sira, int metin) {
		ListView l = (ListView) a.findViewById(liste);
		// Asks the adapter for a fresh row with no view to reuse, so any position can be read
		// whether or not it is laid out on screen.
		return (TextView) l.getAdapter().getView(sira, null, l).findViewById(metin);
	}

	private static int satirSayisi(Activity a, int liste) {
		return ((ListView) a.findViewById(liste)).getAdapter().getCount();
	}

	private static void tiklaToast(Activity a, int id, String beklenen) {
		// Cleared first so that a toast left from an earlier step cannot satisfy the check.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		sakin();
		assertEquals(beklenen, sonToast());
		// A refusal must also keep the user on the page, so no activity may have been started.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void loginOpensHotelLiveMainWithWelcome() {
		HotelLiveGiris giris = girisYap(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		// The birth date button shows the chosen date in the device's short form.
		assertEquals(kisaTarih(7, 3, 1985), metin(giris, R.id.btHotelLiveGirisBirthDate));
		// The stay dates come back as dd/MM/yyyy text, unlike the birth date, which follows the
		// device format.
		assertEquals("Welcome Ahmet Yilmaz (" + kisaTarih(7, 3, 1985) + ")! Room 101, 01/07/2025 - 15/07/2025.",
				sonToast());
		sonraki(giris, HotelLiveMain.class);
	}

	@Test
	public void loginRefusalsShowTheirTexts() {
		HotelLiveGiris giris = girisYap(R.id.btHotelsPagePashaResort, "", 7, 3, 1985);
		assertEquals(yazi(R.string.EnterRoomNumber), sonToast());
		// an unknown room, a room nobody is checked in, a birth date of no guest of the room
		String[] odalar = {"999", "104", "102"};
		int[] metinler = {R.string.Err_Oda_Numarasi_Bulunamadi, R.string.Err_Checkinli_Oda_Yok, R.string.Err_Checkinli_Kisi_Yok};
		for (int i = 0; i < odalar.length; i++) {
			((EditText) giris.findViewById(R.id.etHotelLiveGirisRoomNumber)).setText(odalar[i]);
			// Each try clears the toasts and then waits for a new one, because the refusal toast
			// shows up asynchronously after the click.
			ShadowToast.reset();
			giris.findViewById(R.id.btHotelLiveGirisEnter).performClick();
			bekle(() -> sonToast() != null);
			assertEquals(yazi(metinler[i]), sonToast());
		}
		// a hotel without a room-service menu
		girisYap(R.id.btHotelsPageRina, "501", 1, 5, 1965);
		// The Rina login for room 501 is refused because that hotel has no room-service menu;
		// neither login starts Hotel Live.
		assertEquals(yazi(R.string.Err_Oda_Servisi_Menusu_Tanimlanmamis), sonToast());
		assertNull(shadowOf(giris).getNextStartedActivity());
	}

	@Test
	public void hotelLiveMainCountsUnreadAndOpensServices() {
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		// On opening, the main page reports two unread messages for room 101. bekle is needed
		// because the count arrives after the page is shown.
		bekle(() -> yazi(R.string.UnreadMessages).replace("#count", "2").equals(sonToast()));
		// Sets the device to noon, so the room-service button's opening-hours check lets the guest
		// through.
		saat(12);
		tikla(main, R.id.btHotelLiveMainRoomService, RoomServiceGiris.class);
		tikla(main, R.id.btHotelLiveMiniClubLive, MiniClubLive.class);
	}

	@Test
	public void roomServiceHoursAndChildrenGateTheButtons() {
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "102", 1, 1, 1970);
		// Room 102's guest is refused both services, room service as closed and the mini club with
		// its error, and each refusal leaves the page in place.
		tiklaToast(main, R.id.btHotelLiveMainRoomService, yazi(R.string.RoomServiceClosed));
		tiklaToast(main, R.id.btHotelLiveMiniClubLive, yazi(R.string.MiniClubError));
		main = hotelLive(R.id.btHotelsPageClubSultan, "301", 18, 8, 1975);
		// Club Sultan at 3:00 device time, outside its hours, so the toast names 8:00 to 23:00.
		saat(3);
		tiklaToast(main, R.id.btHotelLiveMainRoomService, "Room service is available between 8:00 and 23:00.");
	}

	@Test
	public void messagesListReadAndMarkRead() {
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		Mesajlar liste = tikla(main, R.id.btHotelLiveMainMessages, Mesajlar.class);
		assertEquals(3, satirSayisi(liste, R.id.lvMesajlar));
		assertEquals("Subject : Gala Dinner", satir(liste, R.id.lvMesajlar, 1, R.id.tvMesajlarTableCellBaslik).getText().toString());
		// Gala Dinner is one of the unread messages, since reading it drops the count from 2 to 1.
		// It is drawn in black, while row 0 is not.
		assertEquals(Color.BLACK, satir(liste, R.id.lvMesajlar, 1, R.id.tvMesajlarTableCellBaslik).getCurrentTextColor());
		assertTrue(Color.BLACK != satir(liste, R.id.lvMesajlar, 0, R.id.tvMesajlarTableCellBaslik).getCurrentTextColor());
		ListView lv = (ListView) liste.findViewById(R.id.lvMesajlar);
		// Clicking row 1 starts MesajOku with that message.
		lv.performItemClick(null, 1, 1);
		MesajOku oku = sonraki(liste, MesajOku.class);
		assertEquals("Gala Dinner", metin(oku, R.id.tvMesajOkuSubject));
		assertEquals("From : Food & Beverage", metin(oku, R.id.tvMesajOkuFrom));
		// The message date is shown in the device's short form.
		assertEquals("Date : " + kisaTarih(2, 7, 2025), metin(oku, R.id.tvMesajOkuDate));
		assertEquals("Tonight gala dinner at the Main Restaurant from 19:30.", metin(oku, R.id.tvMesajOkuMessage));
		oku.findViewById(R.id.btMesajOkuBack).performClick();
		liste = sonraki(oku, Mesajlar.class);
		// Cleared so that the unread toast checked below can only come from returning to the main
		// page.
		ShadowToast.reset();
		liste.findViewById(R.id.btMesajlarBack).performClick();
		sonraki(liste, HotelLiveMain.class);
		// After Gala Dinner has been read, one unread message is left.
		bekle(() -> yazi(R.string.UnreadMessages).replace("#count", "1").equals(sonToast()));
	}

	@Test
	public void messagesWithAnEmptyReadStatusAreListedAsUnread() {
		// Records split on ### and fields on &&&. The first message ends with an empty read field
		// and the second with 1. Both are listed, but only the first counts as unread.
		servis.yanitla("GetOtelMessages", "1&&&Welcome&&&Front Office&&&Hello&&&01/07/2025&&&###2&&&Gala Dinner&&&F&B&&&Tonight&&&02/07/2025&&&1");
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		bekle(() -> yazi(R.string.UnreadMessages).replace("#count", "1").equals(sonToast()));
		assertEquals(2, satirSayisi(tikla(main, R.id.btHotelLiveMainMessages, Mesajlar.class), R.id.lvMesajlar));
	}

	@Test
	public void messageToHotelSendsTheText() {
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		MessageToOtel m = tikla(main, R.id.btHotelLiveMainMessageToOtel, MessageToOtel.class);
		// The greeting is filled in after the page opens, so the test waits for it.
		bekle(() -> metin(m, R.id.tvMessageToOtelMsg).startsWith("Dear"));
		assertEquals("Dear Ahmet Yilmaz (" + kisaTarih(7, 3, 1985) + "), write us anything you need. Room 101, "
				+ kisaTarih(1, 7, 2025) + " - " + kisaTarih(15, 7, 2025) + ".", metin(m, R.id.tvMessageToOtelMsg));
		// An empty text is refused with a toast and the page stays open.
		tiklaToast(m, R.id.btMessageToOtelSend, yazi(R.string.EmptyMessage));
		((EditText) m.findViewById(R.id.etMessageToOtelMsg)).setText("Two more towels, please.");
		m.findViewById(R.id.btMessageToOtelSend).performClick();
		// A successful send closes the page.
		bekle(m::isFinishing);
		assertEquals(yazi(R.string.MessageSendSuccessful), sonToast());
		// The service recorded the text under hotel id 1000 and the id 57 that the login reply
		// starts with.
		assertEquals(List.of("Two more towels, please."), servis.mesajlar(1000, 57));
	}

	@Test
	public void guestTextsShowForAStayWithoutCheckOutDate() {
		// A login reply whose check-out field is -, so the texts end the stay range with an empty
		// date.
		servis.yanitla("EnterHotelLive", "57#Ahmet#Yilmaz#01/07/2025#-#3#8#22#2#1");
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		MessageToOtel m = tikla(main, R.id.btHotelLiveMainMessageToOtel, MessageToOtel.class);
		bekle(() -> metin(m, R.id.tvMessageToOtelMsg).startsWith("Dear"));
		assertEquals("Dear Ahmet Yilmaz (" + kisaTarih(7, 3, 1985) + "), write us anything you need. Room 101, "
				+ kisaTarih(1, 7, 2025) + " - .", metin(m, R.id.tvMessageToOtelMsg));
		// The progress bar is hidden once the text is in.
		assertEquals(View.GONE, m.findViewById(R.id.pbMessageToOtel).getVisibility());
		AlacarteGiris a = tikla(main, R.id.btHotelLiveMainAlacarte, AlacarteGiris.class);
		// The à la carte intro shows the same open-ended stay range.
		bekle(() -> metin(a, R.id.tvAlacarteGirisMsg).endsWith("(" + kisaTarih(1, 7, 2025) + " - )."));
	}

	@Test
	public void folioInEuroFirstAndOtherCurrencies() {
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		FolyoDokumu f = tikla(main, R.id.btHotelLiveMainFolio, FolyoDokumu.class);
		// The list is filled in the background, and its adapter only appears once the folio has
		// arrived.
		bekle(() -> ((ListView) f.findViewById(R.id.lvFolyoDokumu)).getAdapter() != null);
		assertEquals(8, satirSayisi(f, R.id.lvFolyoDokumu));
		assertEquals("Minibar", satir(f, R.id.lvFolyoDokumu, 0, R.id.tvFolyoDokumuTableCellAdi).getText().toString());
		assertEquals("10.0 \u0080", satir(f, R.id.lvFolyoDokumu, 0, R.id.tvFolyoDokumuTableCellTutar).getText().toString());
		assertEquals("35.0 \u0080", satir(f, R.id.lvFolyoDokumu, 7, R.id.tvFolyoDokumuTableCellTutar).getText().toString());
		ListView lv = (ListView) f.findViewById(R.id.lvFolyoDokumu);
		// Scrolling far down and back makes the ListView reuse row views for other positions.
		lv.scrollListBy(2000);
		sakin();
		lv.scrollListBy(-2000);
		sakin();
		// Rows from index 4 on are totals. A reused view must lose the bold style when it shows an
		// item row again.
		for (int i = 0; i < lv.getChildCount(); i++) // rows seen again after scrolling: only the totals bold
			assertEquals(i >= 4, ((TextView) lv.getChildAt(i).findViewById(R.id.tvFolyoDokumuTableCellAdi))
					.getTypeface().getStyle() == Typeface.BOLD);
		Spinner sp = (Spinner) f.findViewById(R.id.spFolyoDokumuParaKodu);
		// Indexed by spinner position. Position 1 is the currency shown first.
		String[] beklenen = {"400.0 TL", "10.0 \u0080", "12.5 $", "8.0 £"};
		// Starting at 0 makes the first selection a real change. Ending on 1 checks that switching
		// back restores the first amount, 10.0.
		for (int i : new int[] {0, 2, 3, 1}) {
			sp.setSelection(i);
			sakin();
			assertEquals(beklenen[i], satir(f, R.id.lvFolyoDokumu, 0, R.id.tvFolyoDokumuTableCellTutar).getText().toString());
		}
	}

	@Test
	public void dailyEventsOfToday() {
		// Fixes the service clock on the stay's check-out day, so today's events are those of that
		// day.
		servis.setClock(Clock.fixed(Instant.parse("2025-07-15T10:00:00Z"), ZoneOffset.UTC));
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		DailyEvents d = tikla(main, R.id.btHotelLiveMainDailyEvents, DailyEvents.class);
		bekle(() -> ((ListView) d.findViewById(R.id.lvDailyEvents)).getAdapter() != null);
		assertEquals(4, satirSayisi(d, R.id.lvDailyEvents));
		// Row 3, the last of the four, is the evening event.
		assertEquals("Fireworks", satir(d, R.id.lvDailyEvents, 3, R.id.tvDailyEventsTableCellBaslik).getText().toString());
		assertEquals("Beach", satir(d, R.id.lvDailyEvents, 3, R.id.tvDailyEventsTableCellEtkinlikYeri).getText().toString());
		assertEquals("22:30", satir(d, R.id.lvDailyEvents, 3, R.id.tvDailyEventsTableCellEtkinlikSaati).getText().toString());
	}

	@Test
	public void hotelLivePagesStayWithTheirHotelWhenAnotherIsOpenedMeanwhile() {
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		HotelsPage oteller = tikla(main, R.id.btHotelLiveMainHotels, HotelsPage.class);
		// The fetches are done at once and their replies wait on the main looper while Club Sultan is opened.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		main.findViewById(R.id.btHotelLiveMainDailyEvents).performClick();
		// DailyEvents is built from the intent that the click started, so it gets the same extras
		// the app passes.
		Robolectric.buildActivity(DailyEvents.class, shadowOf(main).getNextStartedActivity()).create();
		for (Class<? extends Activity> sayfa : List.of(MiniClubLive.class, RoomServiceMenu.class, AlacarteRestoranlar.class))
			Robolectric.buildActivity(sayfa, new Intent(main, sayfa)).create();
		ShadowPausedAsyncTask.overrideExecutor(null);
		tikla(oteller, R.id.btHotelsPageClubSultan, HotelMainPage.class);
		HotelLiveMain sultan = hotelLive(R.id.btHotelsPageClubSultan, "301", 18, 8, 1975);
		DailyEvents d = tikla(sultan, R.id.btHotelLiveMainDailyEvents, DailyEvents.class);
		bekle(() -> ((ListView) d.findViewById(R.id.lvDailyEvents)).getAdapter() != null);
		// The Pasha replies held back earlier must not reach Club Sultan's page, which shows its
		// single event, Beach Volley.
		assertEquals(1, satirSayisi(d, R.id.lvDailyEvents));
		assertEquals("Beach Volley", satir(d, R.id.lvDailyEvents, 0, R.id.tvDailyEventsTableCellBaslik).getText().toString());
		// Club Sultan has one camera, one menu group and one restaurant; Pasha Resort two, two and three.
		assertEquals(1, satirSayisi(ac(MiniClubLive.class, new Intent(sultan, MiniClubLive.class)), R.id.lvMiniClubLive));
		assertEquals(1, satirSayisi(ac(RoomServiceMenu.class, new Intent(sultan, RoomServiceMenu.class)), R.id.lvRoomServiceMenu));
		assertEquals(1, satirSayisi(ac(AlacarteRestoranlar.class, new Intent(sultan, AlacarteRestoranlar.class)), R.id.lvAlacarteRestoranlar));
	}

	@Test
	public void miniClubPlaysSwitchesAndGoesFullScreen() {
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		MiniClubLive m = tikla(main, R.id.btHotelLiveMiniClubLive, MiniClubLive.class);
		VideoView vv = (VideoView) m.findViewById(R.id.vvMiniClubLive);
		// The first camera starts playing once the list arrives.
		bekle(() -> shadowOf(vv).getVideoURIString() != null);
		assertEquals(2, satirSayisi(m, R.id.lvMiniClubLive));
		assertEquals("Mini Club Indoor", satir(m, R.id.lvMiniClubLive, 0, R.id.tvMiniClubLiveTableCellTanim).getText().toString());
		assertEquals("rtsp://127.0.0.1:8554/miniclub1", shadowOf(vv).getVideoURIString());
		ListView lv = (ListView) m.findViewById(R.id.lvMiniClubLive);
		// Picking row 1 switches the player to the second camera's address.
		lv.performItemClick(null, 1, 1);
		assertEquals("rtsp://127.0.0.1:8554/miniclub2", shadowOf(vv).getVideoURIString());
		// A long press on the video layout opens full screen with the address that is playing.
		m.findViewById(R.id.vvMiniClubLiveLayout).performLongClick();
		VideoPlayer p = sonraki(m, VideoPlayer.class);
		assertEquals("rtsp://127.0.0.1:8554/miniclub2",
				shadowOf((VideoView) p.findViewById(R.id.vvVideoPlayer)).getVideoURIString());
	}

	@Test
	public void miniClubListsCamerasWithAnEmptyAlternateAddress() {
		// Each record ends with an empty third field, and both cameras are still listed.
		servis.yanitla("GetCameras", "Indoor&&&rtsp://127.0.0.1:8554/miniclub1&&&###Garden&&&rtsp://127.0.0.1:8554/miniclub2&&&");
		MiniClubLive m = tikla(hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985), R.id.btHotelLiveMiniClubLive, MiniClubLive.class);
		bekle(() -> shadowOf((VideoView) m.findViewById(R.id.vvMiniClubLive)).getVideoURIString() != null);
		assertEquals(2, satirSayisi(m, R.id.lvMiniClubLive));
		assertEquals("Garden", satir(m, R.id.lvMiniClubLive, 1, R.id.tvMiniClubLiveTableCellTanim).getText().toString());
	}

	@Test
	public void aRoomWithoutDataGetsItsNotices() {
		// Beldibi room 110 has no messages, folio, events or cameras.
		HotelLiveMain main = hotelLive(R.id.btHotelsPageBeldibi, "110", 14, 4, 1992);
		Mesajlar liste = tikla(main, R.id.btHotelLiveMainMessages, Mesajlar.class);
		assertEquals(yazi(R.string.Youhavenomessages), sonToast());
		// With no messages, the list page goes back to the main page.
		sonraki(liste, HotelLiveMain.class);
		FolyoDokumu f = tikla(main, R.id.btHotelLiveMainFolio, FolyoDokumu.class);
		// The folio page closes itself after its notice.
		bekle(f::isFinishing);
		assertEquals(yazi(R.string.Youdonothaveaccount), sonToast());
		tikla(main, R.id.btHotelLiveMainDailyEvents, DailyEvents.class);
		bekle(() -> yazi(R.string.NoEventToday).equals(sonToast()));
		tikla(main, R.id.btHotelLiveMiniClubLive, MiniClubLive.class);
		bekle(() -> yazi(R.string.NoCamera).equals(sonToast()));
	}

	@Test
	public void quitReturnsToLoginForTheNextGuestsOwnTexts() {
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		assertTrue(metin(tikla(main, R.id.btHotelLiveMainMessageToOtel, MessageToOtel.class), R.id.tvMessageToOtelMsg)
				.startsWith("Dear Ahmet Yilmaz"));
		// Quit asks for confirmation in an alert.
		main.findViewById(R.id.btHotelLiveMainQuit).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(yazi(R.string.Exit), shadowOf(d).getTitle().toString());
		assertEquals(yazi(R.string.ExitHotelLiveMsg), shadowOf(d).getMessage().toString());
		// Confirming returns to the login page.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		sakin();
		// Hans Muller of room 103 logs in, with different stay dates.
		HotelLiveGiris giris = girisYap(sonraki(main, HotelLiveGiris.class), "103", 15, 5, 1980);
		assertEquals("Welcome Hans Muller (" + kisaTarih(15, 5, 1980) + ")! Room 103, 02/07/2025 - 12/07/2025.",
				sonToast());
		main = sonraki(giris, HotelLiveMain.class);
		// The new guest's own name now opens the text, so nothing of the previous guest's greeting
		// is shown.
		assertTrue(metin(tikla(main, R.id.btHotelLiveMainMessageToOtel, MessageToOtel.class), R.id.tvMessageToOtelMsg)
				.startsWith("Dear Hans Muller"));
	}
}
