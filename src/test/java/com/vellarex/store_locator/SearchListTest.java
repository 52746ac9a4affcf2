/*
 * Before each test, a PlacesServer on a random local port serves the outlets file, and the
 * "places_url" preference is pointed at it. SearchList then queries that server instead of its
 * string resource. The tests cover a search found through the real Stores tap, a search with no
 * outlets, and a service that refuses connections. They wait with Background.idleUntil because the
 * answer arrives through an AsyncTask.
 */
package com.vellarex.store_locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.Arrays;

import places.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class SearchListTest {

	private PlacesServer server;

	@Before
	public void startTheService() throws Exception {
		// The path is resolved against the working directory the tests run from.
		server = new PlacesServer(Paths.get("stubs/places/outlets.csv"));
		// commit writes synchronously, so the URL is already stored when SearchList reads the
		// preferences in onCreate.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("places_url", server.url()).commit();
	}

	@After
	public void stopTheService() {
		// Stopping the server after each test frees its port. Stopping it a second time, after
		// tellsWhenTheServiceDoesNotAnswer has already stopped it, is part of every run of that
		// test.
		server.stop();
	}

	/**
	 * Builds the intent directly with the three extras SearchList reads. "detail" only needs to be
	 * some text.
	 */
	private SearchList search(String key, String location) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchList.class)
				.putExtra("key", key).putExtra("detail", "About " + key).putExtra("location", location);
		return Robolectric.buildActivity(SearchList.class, intent).setup().get();
	}

	@Test
	public void listsTheTappedStoresOutletsNearTheLocation() throws InterruptedException {
		// In Bangalore, from the app's start.
		MainActivityTest.knownLocation(12.96, 77.615);
		Stores stores = Robolectric.buildActivity(Stores.class, MainActivityTest.launch()).setup().get();
		ListView catalogue = (ListView) stores.findViewById(R.id.listView1);
		int croma = StoresTest.names(catalogue).indexOf("Croma");
		// performItemClick sends the row view, its position and id 0 to the list's item-click
		// listener, as a tap would.
		catalogue.performItemClick(StoresTest.row(catalogue, croma), croma, 0);
		Intent started = shadowOf(stores).getNextStartedActivity();

		SearchList search = Robolectric.buildActivity(SearchList.class, started).setup().get();
		ListView list = (ListView) search.findViewById(R.id.listView1);
		// The adapter is set only when the search succeeds, so a non-null adapter means
		// onPostExecute has run.
		Background.idleUntil(() -> list.getAdapter() != null);

		assertEquals("Croma", StoresTest.text(search.findViewById(android.R.id.content), R.id.textView1));
		// The data file is expected to hold exactly two Croma outlets within 5000 m of
		// 12.96,77.615. The server sends them nearest first, so the vicinities arrive in that
		// order.
		assertEquals(2, list.getCount());
		assertEquals(Arrays.asList("Brigade Road, Bangalore", "Koramangala 80 Feet Road, Bangalore"),
				Arrays.asList(StoresTest.text(StoresTest.row(list, 0), android.R.id.text2),
						StoresTest.text(StoresTest.row(list, 1), android.R.id.text2)));
		assertEquals("Croma", StoresTest.text(StoresTest.row(list, 0), android.R.id.text1));
	}

	@Test
	public void saysSoWhenNoOutletIsNearby() throws InterruptedException {
		// "Zara" has no outlet near this point in the data file, so the server answers
		// ZERO_RESULTS.
		SearchList search = search("Zara", "12.96,77.615");
		View empty = search.findViewById(R.id.empty);

		Background.idleUntil(() -> empty.getVisibility() == View.VISIBLE);

		assertEquals(View.VISIBLE, empty.getVisibility());
		// On zero results only the empty text changes and the list is left without an adapter.
		assertNull(((ListView) search.findViewById(R.id.listView1)).getAdapter());
	}

	@Test
	public void tellsWhenTheServiceDoesNotAnswer() throws InterruptedException {
		// With the server stopped before the search, the connection is refused, doInBackground
		// returns null, and the toast path runs.
		server.stop();
		SearchList search = search("Croma", "12.96,77.615");

		Background.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("Could not reach the places service", ShadowToast.getTextOfLatestToast());
		// Failure shows a toast but not the empty text, which stays GONE as the layout set it.
		assertEquals(View.GONE, search.findViewById(R.id.empty).getVisibility());
	}
}
