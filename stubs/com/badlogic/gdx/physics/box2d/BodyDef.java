package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Box2D wrapper's body definition (see World).
 */
public final class BodyDef
{
	public BodyType type = BodyType.StaticBody;
	public boolean allowSleep = true;
	public boolean active = true;
}
