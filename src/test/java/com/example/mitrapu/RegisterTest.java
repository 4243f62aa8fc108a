/*
 * Tests the Register screen. A fresh install shows the register prompt and refuses to save while
 * any field is bad, here a nine-digit third friend. Once every field is valid it saves one friend
 * row and one user row and opens MainActivity. With a user already stored, Register goes straight
 * to MainActivity. Back there relaunches Register with an EXIT extra, which makes it finish at
 * once.
 */
package com.example.mitrapu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void registersUserAndFriendsOnlyWhenEveryFieldIsGood() {
		Register r = Robolectric.setupActivity(Register.class);
		assertEquals("Please Register Continue this Service", ShadowToast.getTextOfLatestToast());
		type(r, R.id.editText1, "Asha");
		type(r, R.id.editText2, "9000000000");
		type(r, R.id.editText3, "Campus");
		type(r, R.id.editPwd, "Secret");
		type(r, R.id.editText4, "9000000001");
		type(r, R.id.editText5, "9000000002");
		// Nine digits, one short of the others; this field alone must fail validation.
		type(r, R.id.editText6, "900000003");

		r.findViewById(R.id.button1).performClick();
		assertEquals("Please check  All fields", ShadowToast.getTextOfLatestToast());
		// A failed check must leave both tables empty.
		assertEquals(0, Phone.rows("friend").size() + Phone.rows("userdetail").size());
		assertEquals(null, shadowOf(r).getNextStartedActivity());

		type(r, R.id.editText6, "9000000003");
		r.findViewById(R.id.button1).performClick();
		assertEquals("Registration Completed", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("9000000001|9000000002|9000000003"), Phone.rows("friend"));
		assertEquals(Arrays.asList("9000000000|Asha|Campus|Secret"), Phone.rows("userdetail"));
		assertEquals(MainActivity.class.getName(),
				shadowOf(r).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedUserGoesStraightOnAndBackFromMainClosesTheApp() {
		Phone.registerUser();
		Register r = Robolectric.setupActivity(Register.class);
		Intent main = shadowOf(r).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		m.onBackPressed();
		Intent exit = shadowOf(m).getNextStartedActivity();
		assertEquals(Register.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("EXIT", false));
		// create alone is enough for Register to finish when EXIT is true.
		assertTrue(Robolectric.buildActivity(Register.class, exit).create().get().isFinishing());
	}
}
