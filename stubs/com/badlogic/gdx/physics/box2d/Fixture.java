package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Box2D wrapper's fixture, over a jbox2d fixture (see World).
 */
public final class Fixture
{
	private Body body;
	private org.jbox2d.dynamics.Fixture fixture;
	private Object userData;

	Fixture(Body body, long addr)
	{
		this.body = body;
	}

	final void reset(Body body, org.jbox2d.dynamics.Fixture fixture)
	{
		this.body = body;
		this.fixture = fixture;
		fixture.setUserData(this);
		userData = null;
	}

	public final Body getBody()
	{
		return body;
	}

	public final void setRestitution(float restitution)
	{
		fixture.setRestitution(restitution);
	}

	/**
	 * A copy of the fixture's collision filter.
	 */
	public final Filter getFilterData()
	{
		org.jbox2d.dynamics.Filter f = fixture.getFilterData();
		Filter filter = new Filter();
		filter.categoryBits = (short)f.categoryBits;
		filter.maskBits = (short)f.maskBits;
		filter.groupIndex = (short)f.groupIndex;
		return filter;
	}

	public final void setUserData(Object userData)
	{
		this.userData = userData;
	}

	public final Object getUserData()
	{
		return userData;
	}
}
