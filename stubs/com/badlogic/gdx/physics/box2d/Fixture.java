package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Box2D wrapper's fixture, over a jbox2d fixture (see World).
 */
public final class Fixture
{
	private Body body;
	private org.jbox2d.dynamics.Fixture fixture;
	private Object userData;
	private final Filter filter = new Filter();

	/**
	 * Unlike libgdx, which keeps body and address here, this stub ignores both; reset sets the
	 * body.
	 */
	Fixture(Body body, long addr)
	{
	}

	final void reset(Body body, org.jbox2d.dynamics.Fixture fixture)
	{
		this.body = body;
		this.fixture = fixture;
		fixture.setUserData(this);
		org.jbox2d.dynamics.Filter f = fixture.getFilterData();
		filter.categoryBits = (short)f.categoryBits;
		filter.maskBits = (short)f.maskBits;
		filter.groupIndex = (short)f.groupIndex;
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
	 * The fixture's own collision filter: a change to it reaches jbox2d at the world's next step.
	 */
	public final Filter getFilterData()
	{
		// In libgdx a change to the returned filter has no effect until setFilterData; here it
		// applies at the next step.
		return filter;
	}

	/**
	 * Hands a changed filter on to jbox2d, which then drops the contacts that it no longer allows.
	 */
	final void applyFilter()
	{
		org.jbox2d.dynamics.Filter f = fixture.getFilterData();
		if (f.categoryBits == (filter.categoryBits & 0xFFFF) && f.maskBits == (filter.maskBits & 0xFFFF)
				&& f.groupIndex == filter.groupIndex)
			return;
		f = new org.jbox2d.dynamics.Filter();
		f.categoryBits = filter.categoryBits & 0xFFFF;
		f.maskBits = filter.maskBits & 0xFFFF;
		f.groupIndex = filter.groupIndex;
		fixture.setFilterData(f);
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
