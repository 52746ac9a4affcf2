/*
 * Shows the fixed about layout and nothing more; it reads no extras and keeps no state, so any
 * intent naming it can open it.
 */
package com.vellarex.store_locator;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Screen opened by the menu's About: the app's name and a line on what it does.
 */
public class About extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
