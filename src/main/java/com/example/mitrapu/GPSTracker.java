/*
 * Wraps the LocationManager fetched once at construction and reads only cached last-known fixes,
 * never requesting updates. canGetLocation tells whether either provider is switched on.
 * getLocation picks the cached fix, and the latitude and longitude getters turn a missing fix into
 * 0. When location is off, callers raise the settings prompt that settingsAlert builds afresh on
 * each call. From an activity they use showSettingsAlert, and from a service they use
 * serviceshowSettingsAlert, which shows it as a system alert window.
 */
package com.example.mitrapu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Reads the phone's location fix from LocationManager, GPS first and then the network, and asks
 * the user to switch location on when neither provider is enabled.
 */
public class GPSTracker {
	Context context;
	LocationManager locationManager;

	public GPSTracker(Context context) {
		this.context = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean canGetLocation() {
		// True when either provider is on, even if neither has a fix yet, so getLocation can still
		// return null after this check passes.
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * The latest fix, or null when no provider has one yet.
	 */
	Location getLocation() {
		// getLastKnownLocation answers from the cache without waiting; the network fix is
		// consulted only when GPS has none.
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return location;
	}

	/**
	 * 0 when there is no fix, which the callers read as no location.
	 */
	public double getLatitude() {
		Location location = getLocation();
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		Location location = getLocation();
		// Each getter calls getLocation on its own, so latitude and longitude come from separate
		// reads of the cache.
		return location == null ? 0 : location.getLongitude();
	}

	AlertDialog settingsAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("GPS settings");
		builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
		builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// The stored context may not be an activity, and starting an activity from a
				// non-activity context requires NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only dismisses the prompt; nothing else changes.
				dialog.cancel();
			}
		});
		return builder.create();
	}

	public void showSettingsAlert() {
		settingsAlert().show();
	}

	/**
	 * A service has no activity window, so the prompt is raised as a system alert window.
	 */
	public void serviceshowSettingsAlert() {
		AlertDialog alert = settingsAlert();
		// The window type has to be set before show(); this system overlay type needs the overlay
		// permission at runtime.
		alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alert.show();
	}
}
