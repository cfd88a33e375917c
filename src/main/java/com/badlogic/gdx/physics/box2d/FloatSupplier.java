package com.badlogic.gdx.physics.box2d;

/**
 * Generic numeric supplier for physics utilities.
 */
public interface FloatSupplier
{
	/**
	 * Returns a float value.
	 */
	float evaluate();
}
