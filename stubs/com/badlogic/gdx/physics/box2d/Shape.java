package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Box2D wrapper's shape, over a jbox2d shape, which each fixture copies (see
 * World).
 */
public abstract class Shape
{
	final org.jbox2d.collision.shapes.Shape shape;

	Shape(org.jbox2d.collision.shapes.Shape shape)
	{
		this.shape = shape;
	}

	/**
	 * Nothing native to free: the garbage collector takes the shape.
	 */
	public void dispose()
	{
	}
}
