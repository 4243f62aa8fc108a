/*
 * Tests the SOS button on MainActivity. A long press asks for confirmation, and No sends nothing.
 * Yes texts each friend a message naming the nearest campus station plus a map link, or a fallback
 * when there is no fix, and logs the station in smsdetail. Location switched off raises
 * GPSTracker's settings prompt at start. The last test pins the nearest-station search to the
 * first 25 entries.
 */
package com.example.mitrapu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SosTest {

	@Before
	public void registered() {
		Phone.registerUser();
	}

	/**
	 * Checks the confirmation dialog's title and message, then returns it so the caller can press
	 * either button.
	 */
	static AlertDialog longPressSos(MainActivity m) {
		m.findViewById(R.id.btn_sms).performLongClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Confirm", shadowOf(dialog).getTitle());
		assertEquals("Are you sure?", shadowOf(dialog).getMessage());
		return dialog;
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Lets any work the click posted to the main looper finish before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void yesWithAFixTextsFriendsTheNearestStationAndTheMap() {
		Phone.fix(12.0200, 79.8550);
		MainActivity m = Robolectric.setupActivity(MainActivity.class);
		press(longPressSos(m), DialogInterface.BUTTON_POSITIVE);

		String sos = "MITRA SOS: Help me, im in trouble. Location lat: 12.02 long: 79.855 near Library Annexure"
				+ "  station, station number: 04132611143 IMEI: " + m.deviceId;
		// Zoom level 14 in this link.
		String map = "TO VIEW MAP OF MY LOCATION GO TO THIS URL: https://www.google.co.in/maps/@12.02,79.855,14z?hl=en";
		assertEquals(Arrays.asList("9000000001: " + sos, "9000000002: " + sos, "9000000003: " + sos,
				"9000000001: " + map, "9000000002: " + map, "9000000003: " + map), Phone.sent);
		List<String> smsdetail = Phone.rows("smsdetail");
		assertEquals(1, smsdetail.size());
		// The second column must be a timestamp in yyyy-MM-dd HH:mm:ss form.
		assertTrue(smsdetail.get(0).matches("04132611143\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void noSendsNothingAndYesWithoutAFixSendsTheFallback() {
		Phone.fix(0, 0);
		MainActivity m = Robolectric.setupActivity(MainActivity.class);
		// No comes first; the same activity then gets a second long press for Yes.
		press(longPressSos(m), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, Phone.sent.size());

		press(longPressSos(m), DialogInterface.BUTTON_POSITIVE);
		String help = "Please help me im in danger and could not receive my location please contact 100 "
				+ " and my IMEI is" + m.deviceId;
		assertEquals(Arrays.asList("9000000001: " + help, "9000000002: " + help, "9000000003: " + help), Phone.sent);
	}

	@Test
	public void locationOffShowsTheSettingsAlertThatOpensLocationSettings() {
		Phone.fix(Double.NaN, 0);
		MainActivity m = Robolectric.setupActivity(MainActivity.class);
		// The settings alert is already shown during setup, before any user action.
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("GPS is not enabled. Do you want to go to settings menu?", shadowOf(alert).getMessage());
		press(alert, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(m.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void nearestStationIsChosenAmongTheFirst25Only() {
		MainActivity m = Robolectric.setupActivity(MainActivity.class);
		// Standing exactly on entry 30 still gives a station from the first 25, here School of
		// Management, and its number lands in the static DataBase.statnum.
		m.latitude = m.lat[30];
		m.longitude = m.log[30];
		m.getNearestStation();
		assertEquals("School of Management", m.st);
		assertEquals("04132655142", DataBase.statnum);
	}
}
