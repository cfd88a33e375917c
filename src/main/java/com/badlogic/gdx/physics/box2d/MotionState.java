package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

/**
 * Holds a position together with an angle and a speed.
 */
public final class MotionState
{
	/**
	 * The position vector is final, so callers update it in place instead of replacing it.
	 */
	public final Vector2 position = new Vector2();
	public float angle;
	public float speed;
	
	/**
	 * Create a new MotionState
	 */
	public MotionState()
	{
	}
}
