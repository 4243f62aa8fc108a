/*
 * Replaces SmsManager under Robolectric and adds static helpers the tests share. The sent list is
 * static and outlives each test, so registerUser clears it before writing one user and three
 * friends through the app's DataBase. rows dumps any table for assertions, and fix sets up the
 * shadow LocationManager that GPSTracker reads.
 */
package com.example.mitrapu;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SmsManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the phone around the app. Records every text sent (Robolectric's own shadow keeps
 * only the last), stores a registered user, and sets the location fix.
 */
@Implements(SmsManager.class)
public class Phone extends ShadowSmsManager {
	/**
	 * Entries are "number: text" in send order.
	 */
	static final List<String> sent = new ArrayList<String>();

	@Implementation
	protected void sendTextMessage(String to, String center, String text, PendingIntent sentIntent,
			PendingIntent deliveryIntent) {
		// Neither PendingIntent is fired, so code waiting on sent or delivery callbacks gets none.
		sent.add(to + ": " + text);
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** A registered user with three friends, and no text sent yet. */
	static void registerUser() {
		sent.clear();
		DataBase db = new DataBase(context());
		db.openToWrite();
		db.insert_Friend("9000000001", "9000000002", "9000000003");
		db.insert_UserDetail("9000000000", "Asha", "Campus", "Secret");
	}

	/** Each row of the table as its columns joined by "|". */
	static List<String> rows(String table) {
		DataBase db = new DataBase(context());
		db.openToRead();
		// Columns come back in the table's declared order, which the joined strings in the tests
		// rely on.
		Cursor c = db.db.rawQuery("SELECT * FROM " + table, null);
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext()) {
			StringBuilder row = new StringBuilder(c.getString(0));
			for (int i = 1; i < c.getColumnCount(); i++) {
				row.append("|").append(c.getString(i));
			}
			rows.add(row.toString());
		}
		c.close();
		return rows;
	}

	/** Location on with a GPS fix at lat, lon, or none when both are 0; off when lat is NaN. */
	static void fix(double lat, double lon) {
		LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
		// NaN switches location off entirely, so canGetLocation returns false.
		shadowOf(lm).setLocationEnabled(!Double.isNaN(lat));
		Location location = null;
		if (lat != 0 && !Double.isNaN(lat)) {
			location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(lat);
			location.setLongitude(lon);
		}
		// Setting null clears any earlier GPS fix; the network provider is never given one, so
		// getLocation returns null.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}
}
