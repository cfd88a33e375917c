package com.MoreGames.API;

import android.app.Activity;

/**
 * Stand-in for the more-games ad SDK's activity: it shows nothing.
 */
public class MoreGames extends Activity
{
}
