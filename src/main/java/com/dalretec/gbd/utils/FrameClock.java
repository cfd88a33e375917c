package com.dalretec.gbd.utils;

import android.os.SystemClock;

/**
 * Measures the time between frames and hands it to Time.
 */
public final class FrameClock
{
	private static long lastMillis = SystemClock.uptimeMillis();

	public static void reset()
	{
		lastMillis = SystemClock.uptimeMillis();
	}

	public static void tick()
	{
		long now = SystemClock.uptimeMillis();
		// Example: frames 16 ms apart give 0.016 s. The first tick counts from class load or
		// reset.
		Time.setDeltaTime((now - lastMillis) / 1000.0f);
		lastMillis = now;
	}
}
