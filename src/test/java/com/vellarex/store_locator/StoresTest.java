/*
 * Drives Stores, the catalogue screen, through Robolectric. The tests check sorting, filtering by
 * typed text, the network check before a tap, the extras passed to SearchList, the three menu
 * items, and double-Back exit. Connectivity and package-manager shadows are set before each tap or
 * menu action, because Stores reads them at that moment. names, row and text are static so
 * SearchListTest can read the same rows.
 */
package com.vellarex.store_locator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

	/**
	 * The Robolectric application whose system services and package manager the shadows below
	 * change.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens Stores as the launcher does, at latitude 12.5 and longitude 77.0. */
	private Stores open() {
		// Stores is expected to join these two doubles into the location extra "12.5,77.0", as
		// tappingAStoreOpensItsSearch asserts.
		Intent intent = new Intent(app, Stores.class).putExtra("latitude", 12.5).putExtra("longitude", 77.0);
		return Robolectric.buildActivity(Stores.class, intent).setup().get();
	}

	/** The names that the list shows, in its order. */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(text(row(list, i), R.id.textView1));
		}
		return names;
	}

	/**
	 * Builds the row straight from the adapter with no recycled view, so any position can be read
	 * whether or not the list has laid it out.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Replaces the shadow's network info for one type. The network is always reported available,
	 * and connected only when asked.
	 */
	private void network(int type, boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.DetailedState state = connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED;
		// The arguments are the detailed state, the type, subtype 0, available true and connected
		// as given.
		shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(state, type, 0, true, connected));
	}

	/** A device without the hardware for this network type reports no network info for it. */
	private void noNetwork(int type) {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Passing null models missing hardware, so Stores must treat a null info as no connection,
		// not fail on it.
		shadowOf(manager).setNetworkInfo(type, null);
	}

	private void menu(Stores stores, int id) {
		// Delivers the menu item id as if it had been picked from the options menu, without
		// opening the menu.
		stores.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
	}

	@Test
	public void showsTheCatalogueSortedByName() {
		ListView list = (ListView) open().findViewById(R.id.listView1);

		List<String> names = names(list);
		List<String> sorted = new ArrayList<String>(names);
		Collections.sort(sorted);
		// 54 stores, in the same order as a plain String sort, so the first row is "Adidas".
		assertEquals(54, names.size());
		assertEquals(sorted, names);
		assertEquals("Adidas", names.get(0));
		assertTrue(text(row(list, 0), R.id.textView2).startsWith("Adidas AG is a German multinational"));
	}

	@Test
	public void typingNarrowsTheRows() throws InterruptedException {
		Stores stores = open();
		ListView list = (ListView) stores.findViewById(R.id.listView1);
		EditText edit = (EditText) stores.findViewById(R.id.EditText01);

		// The surrounding spaces and capitals check that the filter trims and ignores case. "son"
		// matches Samsonite and Sony.
		edit.setText("  SON ");
		// Filtering finishes on the main looper after setText returns, so the test waits for the
		// count to move off 54.
		Background.idleUntil(() -> list.getCount() != 54);
		assertEquals(Arrays.asList("Samsonite", "Sony"), names(list));

		edit.setText("no such store");
		// Waits for the count to leave the previous 2. No match then gives 0 rows.
		Background.idleUntil(() -> list.getCount() != 2);
		assertEquals(0, list.getCount());

		edit.setText("");
		Background.idleUntil(() -> list.getCount() != 0);
		assertEquals(54, list.getCount());
	}

	@Test
	public void tappingAStoreNeedsANetwork() {
		// Both radios are present but disconnected, so the tap must show the toast and start
		// nothing.
		network(ConnectivityManager.TYPE_WIFI, false);
		network(ConnectivityManager.TYPE_MOBILE, false);
		Stores stores = open();
		ListView list = (ListView) stores.findViewById(R.id.listView1);

		list.performItemClick(row(list, 0), 0, 0);

		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(stores).getNextStartedActivity());
	}

	@Test
	public void mobileDataAloneServesADeviceWithoutWifi() {
		// No Wi-Fi info at all plus connected mobile data still counts as online.
		noNetwork(ConnectivityManager.TYPE_WIFI);
		network(ConnectivityManager.TYPE_MOBILE, true);
		Stores stores = open();
		ListView list = (ListView) stores.findViewById(R.id.listView1);

		list.performItemClick(row(list, 0), 0, 0);

		assertEquals(SearchList.class.getName(), shadowOf(stores).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappingAStoreOpensItsSearch() {
		// Wi-Fi alone, on a device without a mobile radio.
		network(ConnectivityManager.TYPE_WIFI, true);
		noNetwork(ConnectivityManager.TYPE_MOBILE);
		Stores stores = open();
		ListView list = (ListView) stores.findViewById(R.id.listView1);
		// The position is looked up by name because row order comes from sorting.
		int position = names(list).indexOf("Nike");
		View nike = row(list, position);

		list.performItemClick(nike, position, 0);

		Intent started = shadowOf(stores).getNextStartedActivity();
		assertEquals(SearchList.class.getName(), started.getComponent().getClassName());
		assertEquals("Nike", started.getStringExtra("key"));
		assertEquals(text(nike, R.id.textView2), started.getStringExtra("detail"));
		// "detail" has to equal the description text shown in the tapped row.
		assertEquals("12.5,77.0", started.getStringExtra("location"));
	}

	@Test
	public void rateUsOpensTheStorePageOrElseTheWebPage() {
		Stores stores = open();

		// Robolectric does not check intent resolution by default, so the market intent is
		// recorded as started.
		menu(stores, R.id.rate_us);
		assertEquals("market://details?id=com.vellarex.store_locator",
				shadowOf(stores).getNextStartedActivity().getDataString());

		// Now only a browser can be started.
		shadowOf(app).checkActivities(true);
		String web = "http://play.google.com/store/apps/details?id=com.vellarex.store_locator";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Registers a handler only for the web-page intent, so the fallback is the one intent that
		// can start.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

		menu(stores, R.id.rate_us);
		assertEquals(web, shadowOf(stores).getNextStartedActivity().getDataString());
	}

	@Test
	public void aboutOpensTheAboutScreen() {
		Stores stores = open();

		menu(stores, R.id.about);

		Intent started = shadowOf(stores).getNextStartedActivity();
		assertEquals(About.class.getName(), started.getComponent().getClassName());
		// Building About through setup checks that its layout inflates and is shown.
		About about = Robolectric.buildActivity(About.class, started).setup().get();
		assertTrue(about.findViewById(android.R.id.content).isShown());
	}

	@Test
	public void feedbackOffersAnEmailWithAddressAndSubject() {
		Stores stores = open();

		menu(stores, R.id.feedback);

		// Stores wraps the email in a chooser, so the SEND intent is read from the chooser's
		// EXTRA_INTENT.
		Intent chooser = shadowOf(stores).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] { "feedback@mail.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback(Store Locator)", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		Stores stores = open();

		// First Back at time 0 shows the toast and opens a two-second window.
		stores.onBackPressed();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		// 2500 ms is past the window, so the next Back does not exit; it counts as a new first
		// press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		stores.onBackPressed();
		assertFalse(stores.isFinishing());

		// 1500 ms after that press is inside its window, so this third press finishes Stores.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		stores.onBackPressed();
		assertTrue(stores.isFinishing());
	}
}
