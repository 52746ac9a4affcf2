/*
 * Checks that the launcher forwards the last known fix, or 0.0 for both coordinates, to Stores,
 * and that Stores still builds its 54-row catalogue from zeros. launch and knownLocation are
 * shared with SearchListTest, which starts its end-to-end search the same way.
 */
package com.vellarex.store_locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app from its launcher and returns the intent it opened Stores with. */
	static Intent launch() {
		// setup drives create through resume. MainActivity calls finish inside onCreate, so
		// isFinishing is already true when setup returns.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.isFinishing());
		// Returns the intent that startActivity recorded, since in Robolectric nothing is actually
		// launched.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Stores.class.getName(), started.getComponent().getClassName());
		return started;
	}

	static void knownLocation(double latitude, double longitude) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// Only GPS gets a fix and every other provider returns null. MainActivity's first-non-null
		// loop therefore always settles on this one.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	@Test
	public void opensStoresAtTheLastKnownLocation() {
		knownLocation(12.96, 77.615);

		Intent started = launch();

		// A delta of 0 demands an exact match. The default of -1 tells a missing extra apart from
		// a real 0.0.
		assertEquals(12.96, started.getDoubleExtra("latitude", -1), 0);
		assertEquals(77.615, started.getDoubleExtra("longitude", -1), 0);
	}

	@Test
	public void opensStoresWhenNoLocationIsKnown() {
		// No knownLocation call here, so no provider has a fix. This relies on Robolectric's fresh
		// shadows for each test.
		Intent started = launch();

		assertEquals(0.0, started.getDoubleExtra("latitude", -1), 0);
		assertEquals(0.0, started.getDoubleExtra("longitude", -1), 0);
		Stores stores = Robolectric.buildActivity(Stores.class, started).setup().get();
		// 54 is the full catalogue size; StoresTest asserts the same count.
		assertEquals(54, ((ListView) stores.findViewById(R.id.listView1)).getCount());
	}
}
