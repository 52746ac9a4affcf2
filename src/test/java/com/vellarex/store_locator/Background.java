/*
 * Polls a condition every 20 ms and runs the main looper's queued tasks between polls. This lets
 * tests wait for results that background threads post back to the main thread.
 */
package com.vellarex.store_locator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work that other threads hand back to it is done, five seconds at most. */
final class Background {

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		// On timeout it just returns, so the caller's next assertion reports what did not happen.
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
