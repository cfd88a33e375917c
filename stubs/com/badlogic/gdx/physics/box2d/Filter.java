package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Box2D wrapper's collision filter (see World).
 */
public final class Filter
{
	public short categoryBits = 0x0001;
	public short maskBits = -1;
	public short groupIndex = 0;
}
