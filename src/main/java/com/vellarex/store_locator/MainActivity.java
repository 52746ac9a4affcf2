/*
 * Runs only as a pass-through at launch. It picks one last known fix, sends it on to Stores, and
 * finishes at once, so Back from Stores never returns here.
 */
package com.vellarex.store_locator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The app's launcher. It reads the phone's last known location and opens Stores with it as the
 * extras "latitude" and "longitude", which Stores needs. When no location is known yet, both are
 * 0.0.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		// Providers are asked in the order getAllProviders lists them. The first one with a fix
		// wins and the rest are skipped, even when a later one holds a newer fix.
		for (String provider : manager.getAllProviders()) {
			if (location == null) {
				location = manager.getLastKnownLocation(provider);
			}
		}

		Intent i = new Intent(this, Stores.class);
		i.putExtra("latitude", location == null ? 0.0 : location.getLatitude());
		i.putExtra("longitude", location == null ? 0.0 : location.getLongitude());
		startActivity(i);
		finish();
	}
}
