package com.velrotro.palomahotels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AcilisTest {

	@Test
	public void launcherMainPageOpensHotelsPage() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.velrotro.palomahotels");
		assertNotNull(launch);
		assertEquals(MainPage.class.getName(), launch.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(MainPage.class, launch).setup().get();
		main.findViewById(R.id.btMainPageHotels).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(HotelsPage.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(HotelsPage.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
