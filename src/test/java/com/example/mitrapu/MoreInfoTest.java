/*
 * Walks MoreInfo, opened from MainActivity's menu. Each of the four tiles must start a list
 * activity whose listData adapter has the expected row count and first row. Back from that list
 * must start MoreInfo again.
 */
package com.example.mitrapu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreInfoTest {

	/**
	 * The cast fails if the id belongs to a view that is not a TextView.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachTileListsItsRowsAndBackReturnsToMoreInfo() throws Exception {
		Phone.registerUser();
		MainActivity m = Robolectric.setupActivity(MainActivity.class);
		shadowOf(m).clickMenuItem(R.id.action_more);
		MoreInfo more = Robolectric.buildActivity(MoreInfo.class, shadowOf(m).getNextStartedActivity())
				.setup().get();

		int[] tiles = { R.id.ln_police, R.id.ln_help, R.id.ln_instit, R.id.ln_hostel };
		// Row counts and first rows line up by index with tiles.
		int[] rows = { 52, 5, 3, 26 };
		String[] firstRows = { "Department of Tamil|e-mail: dean.tam@pondiuni.edu.in|Telephone: 0413-2654483",
				"Mens Hostel Chief Warden:Dr.A.Sample|warden.men@mail.example|mobile:9000000101",
				"Rajiv Gandhi Women & Children Hospital|Ellaipillaichavady|+(91)-413-2205066",
				"C.V.Raman Hostel|Telephone: 0413-0000001|Mobile:9000000001" };
		for (int t = 0; t < tiles.length; t++) {
			more.findViewById(tiles[t]).performClick();
			Intent open = shadowOf(more).getNextStartedActivity();
			// The started class is loaded by name, so one loop covers four different list
			// activities.
			Activity list = (Activity) Robolectric.buildActivity(
					(Class<? extends Activity>) Class.forName(open.getComponent().getClassName()), open).setup().get();
			ListView listView = (ListView) list.findViewById(R.id.listData);
			assertEquals(rows[t], listView.getAdapter().getCount());
			// getView with a null convertView inflates a fresh first row to read.
			View row = listView.getAdapter().getView(0, null, listView);
			assertEquals(firstRows[t], text(row, R.id.txtName) + "|" + text(row, R.id.txtAddr) + "|"
					+ text(row, R.id.txtNum));

			list.onBackPressed();
			assertEquals(MoreInfo.class.getName(),
					shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
