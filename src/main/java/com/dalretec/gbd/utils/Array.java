/*
 * Backed by an Object array that doubles when full. removeIndex shifts later items left to keep
 * their order. Both removal and clear null the vacated slots, so the array keeps no stale
 * references.
 */
package com.dalretec.gbd.utils;

/**
 * A growable list of objects; size is read directly.
 */
public final class Array
{
	public int size;
	private Object[] items;

	public Array()
	{
		this(16);
	}

	public Array(int capacity)
	{
		items = new Object[capacity];
	}

	public final void add(Object item)
	{
		if (size == items.length)
			items = java.util.Arrays.copyOf(items, size * 2);
		items[size++] = item;
	}

	public final Object get(int index)
	{
		return items[index];
	}

	public final Object removeIndex(int index)
	{
		Object item = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		items[--size] = null;
		return item;
	}

	public final void clear()
	{
		java.util.Arrays.fill(items, 0, size, null);
		size = 0;
	}
}
