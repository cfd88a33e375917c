/*
 * Supplies pooled Fixture instances, each built by newObject with null and 0 as its constructor
 * arguments.
 */
package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.utils.Pool;

final class FixturePool extends Pool
{
	private World world;
	
	FixturePool(World world)
	{
		super(100, 200);
		
		this.world = world;
	}

	@Override
	protected final Object newObject ()
	{
		return new Fixture(null, 0);
	}
}
