package com.google.ads;

/**
 * Stand-in for the ad SDK's listener interface, which is not rebuilt here.
 */
public interface am
{
	void a();
}
