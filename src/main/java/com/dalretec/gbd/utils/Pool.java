package com.dalretec.gbd.utils;

/**
 * Hands out objects made by newObject; the sizes are the pool's initial capacity and maximum.
 */
public abstract class Pool
{
	public Pool(int initialCapacity, int max)
	{
	}

	protected abstract Object newObject();

	public final Object obtain()
	{
		return newObject();
	}
}
