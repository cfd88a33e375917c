package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Box2D wrapper's contact, over the jbox2d contact being reported (see World).
 */
public final class Contact
{
	org.jbox2d.dynamics.contacts.Contact contact;

	public final Fixture getFixtureA()
	{
		return (Fixture)contact.getFixtureA().getUserData();
	}

	public final Fixture getFixtureB()
	{
		return (Fixture)contact.getFixtureB().getUserData();
	}
}
