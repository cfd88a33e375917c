package com.badlogic.gdx.physics.box2d;

/**
 * Supported body simulation types.
 */
public enum BodyType
{
	StaticBody(0),
	KinematicBody(1),
	DynamicBody(2);
	
	/**
	 * Each constant carries an explicit integer that matches its declaration order.
	 */
	private BodyType (int value) {
		this.value = value;
	}
	
	private int value;
	
	/**
	 * @return the integer value of the body type
	 */
	public final int getValue () {
		return value;
	}
}
