/*
 * Builds a nearby-search URL from the tapped store's name and a "lat,lng" location taken from the
 * intent. It fetches that URL on an AsyncTask and fills the screen on the main thread. onCreate
 * has to set list and empty before the task starts, because onPostExecute writes to them. The task
 * ends in one of three ways: null on any failure (a toast), an empty list (the empty text), or
 * outlets (a two-line adapter).
 */
package com.vellarex.store_locator;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen that shows the store tapped in Stores and lists its outlets near the location it was
 * given, as the places web service answers a nearby search for the store's name.
 */
public class SearchList extends SherlockActivity {

	/** How far around the location outlets are looked for, in metres. */
	static final int RADIUS = 5000;

	/**
	 * Set in onCreate and read later, on the main thread, by NearbySearch.onPostExecute.
	 */
	ListView list;
	TextView empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_list);

		// The intent has to carry "key", "detail" and "location". With no extras at all, getExtras
		// gives null and onCreate cannot go on.
		Bundle extras = getIntent().getExtras();
		// The store's name does two jobs: it is the screen's title and the search text sent to the
		// service.
		String key = extras.getString("key");
		((TextView) findViewById(R.id.textView1)).setText(key);
		((TextView) findViewById(R.id.textView2)).setText(extras.getString("detail"));
		list = (ListView) findViewById(R.id.listView1);
		empty = (TextView) findViewById(R.id.empty);

		// The service's address and key are string resources, overridden under the same names by
		// the default preferences.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// With location "12.96,77.615" and key "Croma", the query becomes
		// ?location=12.96,77.615&radius=5000&name=Croma&key=…. Only the name is form-encoded, so
		// "H & M" is sent as H+%26+M. The location goes in as given, so it must already be a bare
		// "lat,lng" pair.
		String url = prefs.getString("places_url", getString(R.string.places_url))
				+ "?location=" + extras.getString("location") + "&radius=" + RADIUS
				+ "&name=" + URLEncoder.encode(key)
				+ "&key=" + prefs.getString("places_key", getString(R.string.places_key));
		// The request runs in doInBackground. Its result comes back to onPostExecute on the main
		// thread, where the views can be touched.
		new NearbySearch().execute(url);
	}

	/**
	 * Sends the nearby search off the main thread. Its result is the outlets found, each with a
	 * "name" and a "vicinity", or null when the request failed.
	 */
	private class NearbySearch extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... url) {
			try {
				// Connecting and reading each have their own 10-second limit, so an unreachable or
				// stalled service ends up in the catch below instead of hanging the task.
				HttpURLConnection conn = (HttpURLConnection) new URL(url[0]).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Reads until end of stream, so the whole body is collected before any parsing
				// starts.
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				in.close();

				// The body is decoded as UTF-8 whatever the response headers say.
				JSONObject answer = new JSONObject(body.toString("UTF-8"));
				String status = answer.getString("status");
				// "ZERO_RESULTS" counts as success and ends as an empty list. Any other status,
				// such as an error status, gives null just as a network failure does.
				if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) {
					return null;
				}
				ArrayList<HashMap<String, String>> outlets = new ArrayList<HashMap<String, String>>();
				// optJSONArray gives null rather than throwing when "results" is missing, and the
				// loop condition then yields an empty list.
				JSONArray results = answer.optJSONArray("results");
				for (int i = 0; results != null && i < results.length(); i++) {
					JSONObject result = results.getJSONObject(i);
					HashMap<String, String> outlet = new HashMap<String, String>();
					// A result with no "name" throws, and the catch below turns the whole search
					// into null. A missing "vicinity" becomes "".
					outlet.put("name", result.getString("name"));
					outlet.put("vicinity", result.optString("vicinity"));
					outlets.add(outlet);
				}
				return outlets;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> outlets) {
			if (outlets == null) {
				Toast.makeText(SearchList.this, "Could not reach the places service",
						Toast.LENGTH_SHORT).show();
			} else if (outlets.isEmpty()) {
				// The empty text appears only when the search succeeded with no outlets. After a
				// failure it keeps whatever visibility the layout gave it.
				empty.setVisibility(View.VISIBLE);
			} else {
				// SimpleAdapter copies each map's "name" into text1 and "vicinity" into text2 of
				// the platform's two-line row.
				list.setAdapter(new SimpleAdapter(SearchList.this, outlets,
						android.R.layout.simple_list_item_2, new String[] { "name", "vicinity" },
						new int[] { android.R.id.text1, android.R.id.text2 }));
			}
		}
	}
}
