/*
 * Supplies pooled Body instances, each created by newObject for the World given to the
 * constructor.
 */
package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.utils.Pool;

final class BodyPool extends Pool
{
	private World world;
	
	BodyPool (World world)
	{
		super(100, 200);
		
		this.world = world;
	}

	@Override
	protected final Object newObject ()
	{
		return new Body(world, 0);
	}
}
