/*
 * Mutable 2D vector: set and toPixels change it in place and return it for chaining. Convert a
 * copy when the original must stay in physics units.
 */
package com.dalretec.gbd.math;

public final class Vector2
{
	public float x, y;

	public Vector2()
	{
	}

	public Vector2(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public final Vector2 set(float x, float y)
	{
		this.x = x;
		this.y = y;
		return this;
	}

	public final Vector2 set(Vector2 v)
	{
		return set(v.x, v.y);
	}

	public final Vector2 copy()
	{
		return new Vector2(x, y);
	}

	public final float length()
	{
		return (float)Math.sqrt(x * x + y * y);
	}

	/**
	 * Scales from physics units to pixels in place (80 pixels a unit).
	 */
	public final Vector2 toPixels()
	{
		x *= 80.0f;
		y *= 80.0f;
		return this;
	}
}
