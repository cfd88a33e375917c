package com.dalretec.gbd.math;

import java.util.Random;

public final class MathUtils
{
	/**
	 * Shared; seeding it, as the tests do, makes every draw repeatable.
	 */
	public static final Random random = new Random();

	/**
	 * Returns a number from 0 to range, both included.
	 */
	public static int random(int range)
	{
		// range must be at least 0; random(0) always returns 0.
		return random.nextInt(range + 1);
	}

	/**
	 * Returns a number from start to end, both included.
	 */
	public static int random(int start, int end)
	{
		// Example: random(3, 5) calls nextInt(3), giving 3, 4 or 5; an end below start throws.
		return start + random.nextInt(end - start + 1);
	}

	public static boolean randomBoolean()
	{
		return random.nextBoolean();
	}

	public static float sin(float radians)
	{
		return (float)Math.sin(radians);
	}

	public static float cos(float radians)
	{
		return (float)Math.cos(radians);
	}

	public static float atan2(float y, float x)
	{
		return (float)Math.atan2(y, x);
	}
}
