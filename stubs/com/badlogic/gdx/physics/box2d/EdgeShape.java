package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

/**
 * Stand-in for the Box2D wrapper's edge shape (see World).
 */
public final class EdgeShape extends Shape
{
	public EdgeShape()
	{
		super(new org.jbox2d.collision.shapes.EdgeShape());
	}

	public final void set(float x1, float y1, float x2, float y2)
	{
		((org.jbox2d.collision.shapes.EdgeShape)shape).set(new Vec2(x1, y1), new Vec2(x2, y2));
	}
}
