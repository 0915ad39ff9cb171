/*
 * Walks a guest through room service on Hotel Live: the intro page, the menu tree opened group by
 * group, the cart with its add and subtract icons, and the order. The tests check rows, sums,
 * toasts and what servis.siparisler recorded. Helpers here work on SharedVariables, the state the
 * pages share. odaServisi widens the service hours only for the click that opens room service, and
 * odaya swaps the hotel and room ids an order is sent with. saat moves the clock of servis, not
 * the device, so the hour at which an order is placed follows it.
 */
package com.velrotro.palomahotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Room service from Hotel Live: the intro, the menu tree, the cart and the order on the stand-in. */
public class OdaServisiTest extends TestOrtami {

	/** Logs in and opens room service whatever the device's hour; the room's own hours stay in place. */
	private RoomServiceGiris odaServisi(int otelButonu, String odaNo, int gun, int ay, int yil) {
		HotelLiveMain main = hotelLive(otelButonu, odaNo, gun, ay, yil);
		// The room's own hours from login, kept so they can be put back.
		int bas = SharedVariables.OdaServisiBaslangic, bit = SharedVariables.OdaServisiBitis;
		// Hours 0 to 23 let the opening click pass at any device hour.
		SharedVariables.OdaServisiBaslangic = 0;
		SharedVariables.OdaServisiBitis = 23;
		RoomServiceGiris giris = tikla(main, R.id.btHotelLiveMainRoomService, RoomServiceGiris.class);
		// Restored once the page is open, so later steps, such as the hour check on ordering, see
		// the room's real hours.
		SharedVariables.OdaServisiBaslangic = bas;
		SharedVariables.OdaServisiBitis = bit;
		return giris;
	}

	/** The service's clock at the given UTC hour of a stay day, in UTC. */
	private void saat(int saat) {
		// Half past the given hour on a fixed stay day, so saat(12) gives 12:30 UTC and saat(2)
		// gives 02:30.
		servis.setClock(Clock.fixed(Instant.parse("2025-07-05T00:30:00Z").plusSeconds(saat * 3600L), ZoneOffset.UTC));
	}

	/** The texts of a list's rows once it is laid out. */
	private static List<String> satirlar(ListView lv, int id) {
		// Waits until the list has a child view for every adapter row, so the getChildAt calls
		// below reach each of them.
		bekle(() -> lv.getAdapter() != null && lv.getChildCount() == lv.getAdapter().getCount());
		List<String> l = new ArrayList<>();
		for (int i = 0; i < lv.getChildCount(); i++)
			l.add(((TextView) lv.getChildAt(i).findViewById(id)).getText().toString());
		return l;
	}

	private static void grup(ListView lv, int satir) {
		satirlar(lv, R.id.tvRoomServiceMenuTableCellAdi);
		// Clicks the row with its own view, position and id, as a tap would.
		lv.performItemClick(lv.getChildAt(satir), satir, satir);
	}

	private static void simge(ListView lv, int satir, int id) {
		// For the menu's add icon it waits on the menu's names; for any other icon it waits on the
		// cart's names.
		satirlar(lv, id == R.id.ivRoomServiceMenuTableCellAdd ? R.id.tvRoomServiceMenuTableCellAdi : R.id.tvRoomServiceSepetTableCellAdi);
		// Clicks the icon inside that row, not the row itself.
		lv.getChildAt(satir).findViewById(id).performClick();
	}

	/** The menu, the given rows of its first group into the cart, then the cart page. */
	private static RoomServiceSepet sepetle(RoomServiceGiris giris, int... urunler) {
		RoomServiceMenu menu = tikla(giris, R.id.btRoomServiceGirisMenu, RoomServiceMenu.class);
		ListView lv = menu.findViewById(R.id.lvRoomServiceMenu);
		// Row 0 of the top level is the Drinks group.
		grup(lv, 0);
		for (int u : urunler)
			simge(lv, u, R.id.ivRoomServiceMenuTableCellAdd);
		return tikla(menu, R.id.btRoomServiceMenuSepet, RoomServiceSepet.class);
	}

	private static void siparisVer(RoomServiceSepet sepet, String beklenen) {
		sepet.findViewById(R.id.btRoomServiceSepetOrder).performClick();
		// The refusal shows as a toast. peek checks, without consuming anything, that no result
		// page was started.
		toastBekle(beklenen);
		assertNull(shadowOf(sepet).peekNextStartedActivity());
	}

	/** The guest as if logged into another room, e.g. one the service no longer knows. */
	private static void odaya(String otelId, int odaId) {
		// These are the shared ids the order request is sent with.
		SharedVariables.OtelId = otelId;
		SharedVariables.HotelLiveOtelId = otelId;
		SharedVariables.OdaID = odaId;
	}

	private static void toastBekle(String beklenen) {
		bekle(() -> beklenen.equals(sonToast()));
	}

	@Test
	public void orderOfSeveralProductsReachesServiceAndEmptiesCart() {
		RoomServiceGiris giris = odaServisi(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		bekle(() -> metin(giris, R.id.tvRoomServiceGirisMsg).contains("Ahmet Yilmaz"));
		assertTrue(metin(giris, R.id.tvRoomServiceGirisMsg).contains("room 101"));
		RoomServiceMenu menu = tikla(giris, R.id.btRoomServiceGirisMenu, RoomServiceMenu.class);
		ListView lv = menu.findViewById(R.id.lvRoomServiceMenu);
		assertEquals(Arrays.asList("Drinks", "Food"), satirlar(lv, R.id.tvRoomServiceMenuTableCellAdi));
		grup(lv, 0);
		// Prices print without trailing zeros, for example 2EUR rather than 2.0EUR.
		assertEquals(Arrays.asList("3.5EUR", "2EUR", "4EUR"), satirlar(lv, R.id.tvRoomServiceMenuTableCellFiyat));
		simge(lv, 0, R.id.ivRoomServiceMenuTableCellAdd);
		assertEquals(yazi(R.string.SepeteEklendi), sonToast());
		// A second add of the same product raises its quantity instead of adding a line.
		simge(lv, 0, R.id.ivRoomServiceMenuTableCellAdd);
		// Ust goes back to the top level, where row 1 is Food; within Food, row 1 is Burger.
		menu.findViewById(R.id.btRoomServiceMenuUst).performClick();
		grup(lv, 1);
		simge(lv, 1, R.id.ivRoomServiceMenuTableCellAdd);

		RoomServiceSepet sepet = tikla(menu, R.id.btRoomServiceMenuSepet, RoomServiceSepet.class);
		ListView sl = sepet.findViewById(R.id.lvRoomServiceSepet);
		assertEquals(Arrays.asList("Cola x 2", "Burger x 1"), satirlar(sl, R.id.tvRoomServiceSepetTableCellAdi));
		// The sum is 2 x 3.5 for Cola plus 1 x 14.5 for Burger, which gives 21.5.
		assertEquals("21.5EUR", metin(sepet, R.id.tvRoomServiceSepetSum));
		((EditText) sepet.findViewById(R.id.etRoomServiceSepetNotes)).setText("No ice");
		// 12:30 UTC on the service clock, within the room's hours.
		saat(12);
		sepet.findViewById(R.id.btRoomServiceSepetOrder).performClick();
		bekle(() -> shadowOf(sepet).peekNextStartedActivity() != null);
		RoomServiceSonuc sonuc = sonraki(sepet, RoomServiceSonuc.class);

		// The order arrives as code$quantity lines joined by #, with the note after |.
		assertEquals(Arrays.asList("101$2#202$1|No ice"), servis.siparisler(1000, 57));
		// A successful order empties the shared cart.
		assertTrue(SharedVariables.Sepet.isEmpty());
		bekle(() -> metin(sonuc, R.id.tvRoomServiceSonucMsg).contains("Ahmet Yilmaz"));
		assertTrue(metin(sonuc, R.id.tvRoomServiceSonucMsg).contains("order for room 101"));
		ImageView resim = sonuc.findViewById(R.id.iVRoomServiceSonucTopImage);
		bekle(() -> resim.getDrawable() instanceof BitmapDrawable);
		assertTrue(SharedVariables.OdaServisiSonucResmi.contains("/siparis-alindi_"));
	}

	@Test
	public void menuLevelsFollowCodeLengthsAndUstGoesUpOne() {
		RoomServiceGiris giris = odaServisi(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		RoomServiceMenu menu = tikla(giris, R.id.btRoomServiceGirisMenu, RoomServiceMenu.class);
		ListView lv = menu.findViewById(R.id.lvRoomServiceMenu);
		grup(lv, 1);
		grup(lv, 2);
		assertEquals(Arrays.asList("Baklava", "Ice Cream"), satirlar(lv, R.id.tvRoomServiceMenuTableCellAdi));
		// One Ust from Desserts shows Food again.
		menu.findViewById(R.id.btRoomServiceMenuUst).performClick();
		assertEquals(Arrays.asList("Club Sandwich", "Burger", "Desserts"), satirlar(lv, R.id.tvRoomServiceMenuTableCellAdi));
		menu.findViewById(R.id.btRoomServiceMenuUst).performClick();
		// The third press, already at the top, keeps the top level shown.
		menu.findViewById(R.id.btRoomServiceMenuUst).performClick();
		assertEquals(Arrays.asList("Drinks", "Food"), satirlar(lv, R.id.tvRoomServiceMenuTableCellAdi));
	}

	@Test
	public void cartQuantitiesGoUpAndDownAndLastOneRemovesLine() {
		RoomServiceGiris giris = odaServisi(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		RoomServiceSepet bos = tikla(giris, R.id.btRoomServiceGirisCart, RoomServiceSepet.class);
		// With nothing added, the cart opens with a toast and a bare 0 sum with no currency.
		assertEquals(yazi(R.string.SepetBos), sonToast());
		assertEquals("0", metin(bos, R.id.tvRoomServiceSepetSum));

		// Cola and Water are rows 0 and 1 of Drinks.
		RoomServiceSepet sepet = sepetle(giris, 0, 1);
		ListView sl = sepet.findViewById(R.id.lvRoomServiceSepet);
		// Adding in the cart makes Cola x 2 at 7EUR, plus 2EUR for Water, so the sum is 9EUR.
		simge(sl, 0, R.id.ivRoomServiceSepetTableCellAdd);
		assertEquals(Arrays.asList("Cola x 2", "Water x 1"), satirlar(sl, R.id.tvRoomServiceSepetTableCellAdi));
		assertEquals(Arrays.asList("7EUR", "2EUR"), satirlar(sl, R.id.tvRoomServiceSepetTableCellFiyat));
		assertEquals("9EUR", metin(sepet, R.id.tvRoomServiceSepetSum));
		// One Cola less gives 3.5 + 2 = 5.5.
		simge(sl, 0, R.id.ivRoomServiceSepetTableCellSubtract);
		assertEquals("5.5EUR", metin(sepet, R.id.tvRoomServiceSepetSum));
		// Subtracting the last Cola removes its line.
		simge(sl, 0, R.id.ivRoomServiceSepetTableCellSubtract);
		assertEquals(Arrays.asList("Water x 1"), satirlar(sl, R.id.tvRoomServiceSepetTableCellAdi));
		assertEquals("2EUR", metin(sepet, R.id.tvRoomServiceSepetSum));
		// Subtracting the last Water empties the cart, and the sum goes back to 0.
		simge(sl, 0, R.id.ivRoomServiceSepetTableCellSubtract);
		assertEquals("0", metin(sepet, R.id.tvRoomServiceSepetSum));

		ShadowToast.reset();
		// An order from an empty cart is refused before anything is sent.
		sepet.findViewById(R.id.btRoomServiceSepetOrder).performClick();
		assertEquals(yazi(R.string.SepetBos), sonToast());
		assertNull(shadowOf(sepet).peekNextStartedActivity());
		assertTrue(servis.siparisler(1000, 57).isEmpty());
	}

	@Test
	public void closedHoursStopRoomServiceAndOrders() {
		// Room 102 is refused room service from the main page.
		HotelLiveMain main = hotelLive(R.id.btHotelsPagePashaResort, "102", 1, 1, 1970);
		main.findViewById(R.id.btHotelLiveMainRoomService).performClick();
		assertEquals(yazi(R.string.RoomServiceClosed), sonToast());
		assertNull(shadowOf(main).peekNextStartedActivity());

		// Club Sultan room 301 is opened with widened hours and one product in the cart.
		RoomServiceSepet sepet = sepetle(odaServisi(R.id.btHotelsPageClubSultan, "301", 18, 8, 1975), 0);
		// 02:30 on the service clock, before 8:00.
		saat(2);
		siparisVer(sepet, yazi(R.string.RoomServiceError).replace("#bas", "8").replace("#bit", "23"));
		// A refused order keeps the cart as it was.
		assertEquals(1, SharedVariables.Sepet.size());
		assertTrue(servis.siparisler(1001, 61).isEmpty());
	}

	@Test
	public void serviceErrorCodesShowTheirMessages() {
		RoomServiceSepet sepet = sepetle(odaServisi(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985), 0);
		saat(12);
		// Each odaya call points the next order at ids the service answers with an error, and each
		// error shows its own text.
		odaya("1000", 61);
		siparisVer(sepet, yazi(R.string.Err_Oda_Numarasi_Bulunamadi));
		odaya("1000", 62);
		siparisVer(sepet, yazi(R.string.Err_Checkinli_Oda_Yok));
		odaya("1007", 70);
		siparisVer(sepet, yazi(R.string.Err_Oda_Servisi_Menusu_Tanimlanmamis));
		odaya("1000", 57);
		// A quantity of 10000 makes the order fail without a known error code.
		SharedVariables.Sepet.get(0).setAdet(10000);
		siparisVer(sepet, yazi(R.string.Err_Bilinmeyen_Hata));
		assertTrue(servis.siparisler(1000, 57).isEmpty());
		// With the service stopped, the request cannot connect.
		servis.stop();
		siparisVer(sepet, yazi(R.string.NoServiceConnection));
	}

	@Test
	public void menuSkipsARecordWithTooFewFieldsAndShowsTheRest() {
		// Cola has four fields but Water only two, so the short record is skipped and loading
		// still ends.
		servis.yanitla("GetRoomServiceMenu", "1&&&Drinks&&&0&&&-###101&&&Cola&&&3.5&&&EUR###102&&&Water");
		RoomServiceGiris giris = odaServisi(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985);
		RoomServiceMenu menu = tikla(giris, R.id.btRoomServiceGirisMenu, RoomServiceMenu.class);
		ListView lv = menu.findViewById(R.id.lvRoomServiceMenu);
		assertEquals(Arrays.asList("Drinks"), satirlar(lv, R.id.tvRoomServiceMenuTableCellAdi));
		assertEquals(View.GONE, menu.findViewById(R.id.pbRoomServiceMenu).getVisibility());
		grup(lv, 0);
		assertEquals(Arrays.asList("Cola"), satirlar(lv, R.id.tvRoomServiceMenuTableCellAdi));
	}

	@Test
	public void secondTapOnOrderBeforeTheReplySendsNoSecondOrder() {
		RoomServiceSepet sepet = sepetle(odaServisi(R.id.btHotelsPagePashaResort, "101", 7, 3, 1985), 0);
		saat(12);
		View siparis = sepet.findViewById(R.id.btRoomServiceSepetOrder);
		// Taps the order button twice before the reply arrives.
		ikiKezDokun(sepet, siparis);
		// Only one order is recorded: quantity 1, with an empty note after |.
		assertEquals(Arrays.asList("101$1|"), servis.siparisler(1000, 57));
		// The button is enabled again once the reply has come.
		assertTrue(siparis.isEnabled());
	}
}
