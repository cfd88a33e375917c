/*
 * Holds the frame delta that FrameClock sets on each tick. getTime reads the uptime clock on each
 * call, measured from when this class was loaded.
 */
package com.dalretec.gbd.utils;

import android.os.SystemClock;

public final class Time
{
	private static final long startMillis = SystemClock.uptimeMillis();
	private static float deltaTime;

	public static float getDeltaTime()
	{
		return deltaTime;
	}

	public static void setDeltaTime(float delta)
	{
		deltaTime = delta;
	}

	/**
	 * Seconds since the engine started.
	 */
	public static float getTime()
	{
		return (SystemClock.uptimeMillis() - startMillis) / 1000.0f;
	}
}
