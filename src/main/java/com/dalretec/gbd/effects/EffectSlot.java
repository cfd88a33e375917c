package com.dalretec.gbd.effects;

/**
 * The effects of one slot of an EffectPool.
 */
public final class EffectSlot
{
	/**
	 * Starts null; the whole array is assigned by whoever fills the slot.
	 */
	public Effect[] effects;
}
