package com.MoreGames.API;

import android.app.Activity;

/**
 * Stand-in for the more-games ad SDK's set-up, which is not rebuilt here: init does nothing.
 */
public final class MoreGamesApi
{
	public static void init(Activity activity)
	{
	}
}
