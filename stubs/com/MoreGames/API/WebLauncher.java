package com.MoreGames.API;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the ad SDK's web launcher: opens the address in the browser.
 */
public final class WebLauncher
{
	public static void open(Activity activity, String url)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
