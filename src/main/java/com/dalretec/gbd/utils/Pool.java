package com.dalretec.gbd.utils;

/**
 * Hands out a new object made by newObject on each obtain.
 */
public abstract class Pool
{
	public Pool(int initialCapacity, int max)
	{
	}

	protected abstract Object newObject();

	/**
	 * Nothing is kept for reuse, so obtained objects need no resetting.
	 */
	public final Object obtain()
	{
		return newObject();
	}
}
