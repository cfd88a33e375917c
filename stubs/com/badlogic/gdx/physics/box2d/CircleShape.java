package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Box2D wrapper's circle shape (see World).
 */
public final class CircleShape extends Shape
{
	public CircleShape()
	{
		super(new org.jbox2d.collision.shapes.CircleShape());
	}

	public final void setRadius(float radius)
	{
		shape.setRadius(radius);
	}
}
