/*
 * Tests the update screen reached from MainActivity's menu. It prefills the stored friend numbers.
 * Any invalid number, such as the three-digit 911, rejects the save and leaves the friend row
 * unchanged. Valid numbers rewrite the single row, show a confirmation and return to MainActivity.
 */
package com.example.mitrapu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UpdateInfoTest {

	@Test
	public void menuUpdateReplacesTheFriendsOnlyWithValidNumbers() {
		Phone.registerUser();
		MainActivity m = Robolectric.setupActivity(MainActivity.class);
		shadowOf(m).clickMenuItem(R.id.action_update);
		Intent update = shadowOf(m).getNextStartedActivity();
		UpdateInfo u = Robolectric.buildActivity(UpdateInfo.class, update).setup().get();
		EditText num1 = (EditText) u.findViewById(R.id.editNum1);
		EditText num3 = (EditText) u.findViewById(R.id.editNum3);
		assertEquals("9000000001", num1.getText().toString());
		assertEquals("9000000003", num3.getText().toString());

		num1.setText("911");
		u.findViewById(R.id.button1).performClick();
		assertEquals("Please Update Valid Mobile Number", ShadowToast.getTextOfLatestToast());
		// Still exactly one row, holding the original numbers.
		assertEquals(Arrays.asList("9000000001|9000000002|9000000003"), Phone.rows("friend"));

		num1.setText("9111111111");
		num3.setText("9333333333");
		u.findViewById(R.id.button1).performClick();
		assertEquals("Information Updated", ShadowToast.getTextOfLatestToast());
		// The untouched second number keeps its value, and the row is replaced rather than
		// appended.
		assertEquals(Arrays.asList("9111111111|9000000002|9333333333"), Phone.rows("friend"));
		assertEquals(MainActivity.class.getName(),
				shadowOf(u).getNextStartedActivity().getComponent().getClassName());
	}
}
