package com.MoreGames.API;

/**
 * Stand-in for the ad SDK's banner, which is not rebuilt here: refresh does nothing.
 */
public final class Ad
{
	public static void refresh()
	{
	}
}
