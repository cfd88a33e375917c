package com.dalretec.gbd;

/**
 * Stand-in for the engine's platform services (sign-in, store and the like), which are not
 * rebuilt here: init does nothing.
 */
public final class Services
{
	public final void init()
	{
	}
}
