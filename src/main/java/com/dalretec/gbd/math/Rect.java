/*
 * Plain mutable rectangle of position and size with public fields.
 */
package com.dalretec.gbd.math;

public final class Rect
{
	public float x, y, width, height;

	public Rect(float x, float y, float width, float height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
