/*
 * Tests the Decline screen reached from MainActivity's decline menu item. It must open only when
 * smsdetail holds an SOS from the last three minutes. Its button must text every friend an apology
 * when the stored password matches ignoring case, a coerced-message text for any other non-blank
 * password, and nothing for blank input.
 */
package com.example.mitrapu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DeclineTest {
	MainActivity m;

	@Before
	public void registered() {
		Phone.registerUser();
		m = Robolectric.setupActivity(MainActivity.class);
	}

	/** Stores an SOS sent that many seconds ago, picks the menu item and opens what it started. */
	Decline declineAfterSos(int secondsAgo) {
		m.db.insert_smsDetail("04132611143",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - secondsAgo * 1000L)));
		shadowOf(m).clickMenuItem(R.id.action_decline);
		Intent decline = shadowOf(m).getNextStartedActivity();
		// null means the menu item refused to open Decline.
		return decline == null ? null : Robolectric.buildActivity(Decline.class, decline).setup().get();
	}

	String submit(Decline d, String password) {
		((EditText) d.findViewById(R.id.editPwd_dec)).setText(password);
		d.findViewById(R.id.btn_dec).performClick();
		Intent next = shadowOf(d).getNextStartedActivity();
		// Returns the class of the activity the button started, or null when the screen stayed
		// put.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void storedPasswordInAnyCaseSendsTheApology() {
		Decline d = declineAfterSos(60);
		// The stored password is Secret, so sECRET must still match.
		assertEquals(MainActivity.class.getName(), submit(d, "sECRET"));
		String sorry = "MITRA SOS SMS : Sorry Friends by mistake i sent the previous MITRA SOS alert SMS";
		assertEquals(Arrays.asList("9000000001: " + sorry, "9000000002: " + sorry, "9000000003: " + sorry),
				Phone.sent);
	}

	@Test
	public void wrongPasswordSendsTheForcedTextAndBlankSendsNothing() {
		Decline d = declineAfterSos(0);
		// Whitespace only counts as blank: a toast and no texts.
		assertNull(submit(d, "  "));
		assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Phone.sent.size());

		assertEquals(MainActivity.class.getName(), submit(d, "guess"));
		String forced = "MITRA SOS SMS : Friends They trapped that i have sent you alert SMS "
				+ "so they are compelling me to send Decline SMS";
		assertEquals(Arrays.asList("9000000001: " + forced, "9000000002: " + forced, "9000000003: " + forced),
				Phone.sent);
	}

	@Test
	public void declineOpensOnlyWithinThreeMinutesOfAnSos() {
		shadowOf(m).clickMenuItem(R.id.action_decline);
		assertNull(shadowOf(m).getNextStartedActivity());
		// Four minutes old falls outside the three-minute window.
		assertNull(declineAfterSos(4 * 60));
		// a day old, at a clock time a minute later than now
		assertNull(declineAfterSos(24 * 60 * 60 - 60));
	}

	@Test
	public void declineOpensAfterAnSosSentLongAfterTheScreenResumed() {
		// Moves MainActivity's remembered time five minutes back; an SOS sent now must still count
		// as recent, so the check must rest on the stored SOS time.
		m.currentTime.add(Calendar.MINUTE, -5);
		SosTest.press(SosTest.longPressSos(m), DialogInterface.BUTTON_POSITIVE);
		shadowOf(m).clickMenuItem(R.id.action_decline);
		assertEquals(Decline.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}
}
