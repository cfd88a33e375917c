package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

import org.jbox2d.common.Vec2;

/**
 * Stand-in for the Box2D wrapper's polygon shape (see World).
 */
public final class PolygonShape extends Shape
{
	public PolygonShape()
	{
		super(new org.jbox2d.collision.shapes.PolygonShape());
	}

	/**
	 * Only the four-argument setAsBox exists here. libGDX's PolygonShape also has
	 * setAsBox(halfWidth, halfHeight) and set(vertices), which this stub lacks.
	 */
	public final void setAsBox(float halfWidth, float halfHeight, Vector2 center, float angle)
	{
		((org.jbox2d.collision.shapes.PolygonShape)shape).setAsBox(halfWidth, halfHeight, new Vec2(center.x, center.y), angle);
	}
}
