package com.velrotro.palomahotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hotelservice.HotelService;

/**
 * Base of the tests that run the app against the hotel service stand-in: each test gets its own
 * stand-in on a free port, the app pointed at it, and the app's shared state as at a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestOrtami {

	protected HotelService servis;

	@Before
	public void servisiBaslat() throws Exception {
		servis = HotelService.start(0);
		System.setProperty("soap.address", servis.address());
		for (Field f : SharedVariables.class.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()))
				continue;
			Object v = f.get(null);
			if (v instanceof Map)
				((Map<?, ?>) v).clear();
			else if (v instanceof SparseArray)
				((SparseArray<?>) v).clear();
			else if (v instanceof Collection && f.getName().equals("Sepet"))
				((Collection<?>) v).clear();
			else if (f.getType() == int.class)
				f.setInt(null, 0);
			else if (f.getType() == float.class)
				f.setFloat(null, 0);
			else
				f.set(null, null);
		}
	}

	@After
	public void servisiDurdur() {
		servis.stop();
	}

	/** The stand-in again on the same port after servis.stop(), as a service that is back, with its data afresh. */
	protected void servisiYenidenBaslat() throws Exception {
		servis = HotelService.start(java.net.URI.create(servis.address()).getPort());
	}

	/** Runs the main looper until the condition holds, while the app's background tasks work. */
	protected static void bekle(BooleanSupplier kosul) {
		long son = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (kosul.getAsBoolean())
				return;
			if (System.currentTimeMillis() > son)
				fail("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Opens a page as the app opens it, and lets its first service calls finish. */
	protected static <T extends Activity> T ac(Class<T> sayfa, Intent intent) {
		T a = Robolectric.buildActivity(sayfa, intent).setup().get();
		sakin();
		return a;
	}

	/** Lets the background tasks and the main looper settle. */
	protected static void sakin() {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens MainPage, which sets the screen factors and the hotel names for every other page. */
	protected static MainPage anaSayfa() {
		return ac(MainPage.class, null);
	}

	/** Clicks a view and opens the page that the click started, which must be of the given class. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T tikla(Activity a, int id, Class<T> beklenen) {
		a.findViewById(id).performClick();
		return sonraki(a, beklenen);
	}

	/**
	 * Two taps as a finger gives them, down then up, before the stand-in answers the first (it
	 * answers under its own lock); then the page that the reply opens. A disabled view takes a tap
	 * and does nothing.
	 */
	protected void ikiKezDokun(Activity a, android.view.View v) {
		synchronized (servis) {
			for (int i = 0; i < 2; i++) {
				long t = android.os.SystemClock.uptimeMillis();
				v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
				v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
				sakin();
			}
		}
		bekle(() -> shadowOf(a).peekNextStartedActivity() != null);
		sakin();
	}

	/** Opens the page that the activity started last, which must be of the given class. */
	protected static <T extends Activity> T sonraki(Activity a, Class<T> beklenen) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull("no page started", i);
		assertEquals(beklenen.getName(), i.getComponent().getClassName());
		return ac(beklenen, i);
	}

	protected static String sonToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** MainPage, Hotels, then the hotel's button on HotelsPage: the hotel's own page. */
	protected static HotelMainPage otel(int otelButonu) {
		HotelsPage oteller = tikla(anaSayfa(), R.id.btMainPageHotels, HotelsPage.class);
		return tikla(oteller, otelButonu, HotelMainPage.class);
	}

	/**
	 * Logs into Hotel Live as a guest would: the hotel's HotelLive button, the room number, the
	 * birth date picked in the date dialog, then Enter. Returns the login page after the reply.
	 */
	protected static HotelLiveGiris girisYap(int otelButonu, String odaNo, int gun, int ay, int yil) {
		return girisYap(tikla(otel(otelButonu), R.id.btHotelMainPageHotelLive, HotelLiveGiris.class), odaNo, gun, ay, yil);
	}

	/** The same login on a login page already open. */
	protected static HotelLiveGiris girisYap(HotelLiveGiris giris, String odaNo, int gun, int ay, int yil) {
		((android.widget.EditText) giris.findViewById(R.id.etHotelLiveGirisRoomNumber)).setText(odaNo);
		giris.findViewById(R.id.btHotelLiveGirisBirthDate).performClick();
		sakin();
		android.app.DatePickerDialog d = (android.app.DatePickerDialog) ((DatePickerFragment) giris
				.getFragmentManager().findFragmentByTag("datePicker")).getDialog();
		d.updateDate(yil, ay - 1, gun);
		d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		sakin();
		ShadowToast.reset();
		giris.findViewById(R.id.btHotelLiveGirisEnter).performClick();
		bekle(() -> shadowOf(giris).peekNextStartedActivity() != null || sonToast() != null);
		return giris;
	}

	/** A login that succeeds: HotelLiveMain, opened with its messages fetched. */
	protected static HotelLiveMain hotelLive(int otelButonu, String odaNo, int gun, int ay, int yil) {
		return sonraki(girisYap(otelButonu, odaNo, gun, ay, yil), HotelLiveMain.class);
	}

	/** The app's string resource, as the pages show it. */
	protected static String yazi(int id) {
		return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
	}

	protected static String metin(Activity a, int id) {
		return ((android.widget.TextView) a.findViewById(id)).getText().toString();
	}
}
