package com.dalretec.gbd;

/**
 * Maps device pixels to the game's virtual 800x480 screen.
 */
public final class Screen
{
	private final float scaleX, scaleY;

	public Screen(int widthPixels, int heightPixels)
	{
		// Example: a 1600-pixel-wide screen gives scaleX 0.5, so device x 1000 maps to virtual
		// 500.
		scaleX = 800.0f / widthPixels;
		scaleY = 480.0f / heightPixels;
	}

	public final float toVirtualX(float x)
	{
		return x * scaleX;
	}

	public final float toVirtualY(float y)
	{
		return y * scaleY;
	}
}
