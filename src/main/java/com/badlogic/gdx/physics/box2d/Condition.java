package com.badlogic.gdx.physics.box2d;

/**
 * A condition that can be checked.
 */
public interface Condition
{
	/**
	 * Returns whether the condition is satisfied.
	 */
	boolean isMet();
}
