package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.common.Vec2;

/**
 * Stand-in for the Box2D wrapper's world, over jbox2d instead of the native library: bodies come
 * from BodyPool and fixtures from FixturePool, and the contact callback is called on each begin
 * of contact during step. A step first hands on the fixtures' changed filters.
 */
public final class World
{
	final org.jbox2d.dynamics.World world;
	final BodyPool bodyPool = new BodyPool(this);
	final FixturePool fixturePool = new FixturePool(this);
	private final Contact contact = new Contact();

	public World(Vector2 gravity, boolean doSleep)
	{
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
		world.setAllowSleep(doSleep);
	}

	public final void step(float timeStep, int velocityIterations, int positionIterations)
	{
		for (org.jbox2d.dynamics.Body b = world.getBodyList(); b != null; b = b.getNext())
			for (org.jbox2d.dynamics.Fixture f = b.getFixtureList(); f != null; f = f.getNext())
				((Fixture)f.getUserData()).applyFilter();
		world.step(timeStep, velocityIterations, positionIterations);
	}

	public final Body createBody(BodyDef def)
	{
		// Only type, allowSleep and active reach jbox2d; unlike libgdx, no position, angle,
		// velocities or damping are taken.
		org.jbox2d.dynamics.BodyDef d = new org.jbox2d.dynamics.BodyDef();
		d.type = org.jbox2d.dynamics.BodyType.values()[def.type.getValue()];
		d.allowSleep = def.allowSleep;
		d.active = def.active;
		Body body = (Body)bodyPool.obtain();
		body.reset(world.createBody(d));
		return body;
	}

	public final void setContactListener(final ContactCallback callback)
	{
		world.setContactListener(new ContactListener()
		{
			@Override
			public void beginContact(org.jbox2d.dynamics.contacts.Contact c)
			{
				contact.contact = c;
				callback.onContact(contact);
			}

			@Override
			public void endContact(org.jbox2d.dynamics.contacts.Contact c)
			{
			}

			@Override
			public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold m)
			{
			}

			@Override
			public void postSolve(org.jbox2d.dynamics.contacts.Contact c, ContactImpulse impulse)
			{
			}
		});
	}
}
