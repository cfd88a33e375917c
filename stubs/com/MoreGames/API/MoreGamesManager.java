package com.MoreGames.API;

import android.app.Activity;

import com.google.ads.am;

/**
 * Stand-in for the more-games ad SDK's manager, which is not rebuilt here: no ad ever loads, so
 * it is never ready.
 */
public final class MoreGamesManager
{
	public MoreGamesManager(Activity activity, am listener)
	{
	}

	public final void pause()
	{
	}

	public final void resume()
	{
	}

	public final void onOpen()
	{
	}

	public final boolean isReady()
	{
		return false;
	}
}
