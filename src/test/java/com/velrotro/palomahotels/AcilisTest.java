/*
 * Checks the app's start against the service. The launcher intent leads to MainPage and its Hotels
 * button, and MainPage loads its background image from the service's host. A version behind 1.1 is
 * offered the update, an app already at 1.1 gets no dialog, and a stopped service shows
 * NoServiceConnection and leaves no image url.
 */
package com.velrotro.palomahotels;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: MainPage as the launcher, its image and update check through the service. */
public class AcilisTest extends TestOrtami {

	@Test
	public void launcherMainPageOpensHotelsPage() {
		// The launch intent comes from the package manager, so this checks the launcher entry
		// itself rather than building MainPage directly.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.velrotro.palomahotels");
		assertNotNull(launch);
		MainPage main = ac(MainPage.class, launch);
		tikla(main, R.id.btMainPageHotels, HotelsPage.class);
	}

	@Test
	public void mainPageShowsServiceImageAndOffersUpdate() {
		MainPage main = anaSayfa();
		ImageView iv = (ImageView) main.findViewById(R.id.ivMainPageBackground);
		bekle(() -> iv.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() == 8);
		// The image url must start with the service address cut at "/Mobile", so the image comes
		// from the same host as the calls.
		assertTrue(SharedVariables.GirisSayfasiResmi.startsWith(servis.address().replaceAll("/Mobile.*", "/")));
		bekle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(d).getMessage().toString().contains("1.1"));
	}

	@Test
	public void currentVersionGetsNoUpdateDialog() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.velrotro.palomahotels").versionName = "1.1";
		anaSayfa();
		bekle(() -> SharedVariables.GirisSayfasiResmi != null);
		// sakin comes before the assertNull so the check does not pass only because a late dialog
		// was still pending.
		sakin();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void serviceDownShowsNoServiceConnection() {
		servis.stop();
		anaSayfa();
		String beklenen = RuntimeEnvironment.getApplication().getString(R.string.NoServiceConnection);
		bekle(() -> beklenen.equals(sonToast()));
		assertNull(SharedVariables.GirisSayfasiResmi);
	}
}
