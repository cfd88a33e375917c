package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

/**
 * A single contact point of a manifold.
 */
public final class ContactPoint
{
	/**
	 * The owning manifold is kept, but nothing in this class reads it.
	 */
	private Manifold manifold;
	public final Vector2 point;
	public int id;
	/** the normal impulse **/
	public float normalImpulse;
	/** the tangent impulse **/
	public float tangentImpulse;
	
	public ContactPoint (Manifold manifold)
	{
		this.manifold = manifold;
		this.point = new Vector2();
		// The id starts at zero and the impulses keep their float default of zero.
		this.id = 0;
	}
	
	@Override
	public final String toString()
	{
		return "id: "+id+", "+point + ", " + normalImpulse + ", " + tangentImpulse;
	}
}
