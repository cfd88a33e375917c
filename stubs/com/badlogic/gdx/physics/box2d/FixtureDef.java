package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Box2D wrapper's fixture definition (see World).
 */
public final class FixtureDef
{
	public Shape shape;
	/**
	 * Unlike libGDX's FixtureDef, this stub has no friction field, so every fixture gets jbox2d's
	 * default friction whatever the caller intends.
	 */
	public float restitution = 0;
	public float density = 0;
	public boolean isSensor = false;
	public final Filter filter = new Filter();

	final org.jbox2d.dynamics.FixtureDef toJBox2D()
	{
		org.jbox2d.dynamics.FixtureDef def = new org.jbox2d.dynamics.FixtureDef();
		def.shape = shape.shape;
		def.restitution = restitution;
		def.density = density;
		def.isSensor = isSensor;
		def.filter.categoryBits = filter.categoryBits & 0xFFFF;
		def.filter.maskBits = filter.maskBits & 0xFFFF;
		def.filter.groupIndex = filter.groupIndex;
		return def;
	}
}
