/*
 * Robolectric tests for the alert path. A held volume key on MainActivity must start
 * UpdateService. UpdateService must text the three stored friends, with station and map when
 * Phone.fix supplies a fix and a fallback otherwise, then post a notification and stop after a
 * delay. SmsService must repeat the SOS text in rounds before stopping. Each test starts from
 * Phone.registerUser, so the sent list is empty and three friends are stored, and the paused main
 * looper is advanced by hand so that delayed posts run.
 */
package com.example.mitrapu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlertServiceTest {
	Application app;

	@Before
	public void registered() {
		Phone.registerUser();
		app = (Application) Phone.context();
	}

	/**
	 * Runs main-looper tasks due within the next seconds of fake clock; the services' delayed
	 * posts fire only through this.
	 */
	static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Volume-change broadcasts every 100 ms for that long, in real time for the receiver's timer. */
	void volumeChanges(int millis) throws InterruptedException {
		// Sends ceil(millis/100) broadcasts, so 100 gives one and 2600 gives 26 over about 2.6 s
		// of real time; each is idled so the receiver handles it before the sleep.
		for (int t = 0; t < millis; t += 100) {
			app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
	}

	@Test
	public void holdingAVolumeKeyOnMainActivityStartsUpdateService() throws InterruptedException {
		Robolectric.setupActivity(MainActivity.class);
		volumeChanges(100);
		// One short change followed by 2.5 s of silence must not count as holding the key.
		Thread.sleep(2500);
		// The 2.6 s burst of changes that follows must then start UpdateService.
		assertNull(shadowOf(app).getNextStartedService());

		volumeChanges(2600);
		assertEquals(UpdateService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void updateServiceTextsAllFriendsNotifiesAndStops() {
		Phone.fix(12.0200, 79.8550);
		UpdateService s = Robolectric.buildService(UpdateService.class).create().get();
		// The expected text shows 12.0200 as 12.02; deviceId is read from the created service
		// because the text embeds it.
		String sos = "MITRA SOS: Help me, im in trouble. Location lat: 12.02 long: 79.855 near Library Annexure"
				+ "  station, station number: 04132611143 IMEI: " + s.deviceId;
		// The map link uses zoom 17z here, while MainActivity's link in SosTest uses 14z.
		String map = "TO VIEW MAP OF MY LOCATION GO TO THIS URL: https://www.google.co.in/maps/@12.02,79.855,17z?hl=en";
		assertEquals(Arrays.asList("9000000001: " + sos, "9000000002: " + sos, "9000000003: " + sos,
				"9000000001: " + map, "9000000002: " + map, "9000000003: " + map), Phone.sent);
		// The service also logs the station number with a timestamp as the first smsdetail row.
		assertTrue(Phone.rows("smsdetail").get(0).startsWith("04132611143|"));

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("Mitra SMS Notification", shadowOf(n).getContentTitle());
		assertEquals("SMS sent to Your Friends", shadowOf(n).getContentText());
		assertEquals(MainActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		// The service is not stopped right after create; the stop only appears once 20 s of looper
		// time has run.
		assertNull(shadowOf(app).getNextStoppedService());
		idleFor(20);
		assertEquals(UpdateService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void updateServiceWithoutAFixSendsTheFallbackOnce() {
		// 0, 0 means location is on with no fix, so only the fallback goes out, once per friend.
		Phone.fix(0, 0);
		UpdateService s = Robolectric.buildService(UpdateService.class).create().get();
		String help = "MITRA SOS ALERT:Please help me im in danger, please contact 100  and my IMEI is" + s.deviceId;
		assertEquals(Arrays.asList("9000000001: " + help, "9000000002: " + help, "9000000003: " + help),
				Phone.sent);
		assertEquals("Please Enable GPS, Try Again", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smsServiceRepeatsTheSosTextThreeTimesThenStops() {
		MainActivity.smtext = "MITRA SOS: test alert";
		Robolectric.buildService(SmsService.class).create();
		// The first round of three sends happens during create and each 20 s step adds one; after
		// the third round the service stops.
		assertEquals(3, Phone.sent.size());
		idleFor(20);
		assertEquals(6, Phone.sent.size());
		assertNull(shadowOf(app).getNextStoppedService());
		idleFor(20);
		String sos = "MITRA SOS: test alert";
		assertEquals(Arrays.asList("9000000001: " + sos, "9000000002: " + sos, "9000000003: " + sos,
				"9000000001: " + sos, "9000000002: " + sos, "9000000003: " + sos,
				"9000000001: " + sos, "9000000002: " + sos, "9000000003: " + sos), Phone.sent);
		assertEquals(SmsService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
