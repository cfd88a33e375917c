package com.dalretec.gbd.utils;

/**
 * Hands out objects made by newObject.
 */
public abstract class Pool
{
	protected final int initialCapacity, max;

	public Pool(int initialCapacity, int max)
	{
		this.initialCapacity = initialCapacity;
		this.max = max;
	}

	protected abstract Object newObject();

	public final Object obtain()
	{
		return newObject();
	}
}
