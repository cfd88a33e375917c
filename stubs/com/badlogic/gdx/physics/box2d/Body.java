package com.badlogic.gdx.physics.box2d;

import com.dalretec.gbd.math.Vector2;

import org.jbox2d.common.Vec2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Box2D wrapper's body, over a jbox2d body. getPosition and getLinearVelocity
 * return this body's own vectors, refreshed on each call, which the caller may change.
 */
public final class Body
{
	private final World world;
	private org.jbox2d.dynamics.Body body;
	private final ArrayList<Fixture> fixtures = new ArrayList<Fixture>();
	private final Vector2 position = new Vector2();
	private final Vector2 linearVelocity = new Vector2();
	private Object userData;

	/**
	 * Unlike libgdx, the native address is ignored; the jbox2d body arrives through reset.
	 */
	Body(World world, long addr)
	{
		this.world = world;
	}

	final void reset(org.jbox2d.dynamics.Body body)
	{
		this.body = body;
		body.setUserData(this);
	}

	public final Fixture createFixture(FixtureDef def)
	{
		Fixture fixture = (Fixture)world.fixturePool.obtain();
		fixture.reset(this, body.createFixture(def.toJBox2D()));
		fixtures.add(fixture);
		return fixture;
	}

	public final List<Fixture> getFixtureList()
	{
		return fixtures;
	}

	public final void setTransform(float x, float y, float angle)
	{
		body.setTransform(new Vec2(x, y), angle);
	}

	public final void setTransform(Vector2 position, float angle)
	{
		setTransform(position.x, position.y, angle);
	}

	public final Vector2 getPosition()
	{
		Vec2 p = body.getPosition();
		return position.set(p.x, p.y);
	}

	public final float getAngle()
	{
		return body.getAngle();
	}

	public final Vector2 getLinearVelocity()
	{
		Vec2 v = body.getLinearVelocity();
		return linearVelocity.set(v.x, v.y);
	}

	public final void setLinearVelocity(Vector2 v)
	{
		setLinearVelocity(v.x, v.y);
	}

	public final void setLinearVelocity(float vx, float vy)
	{
		body.setLinearVelocity(new Vec2(vx, vy));
	}

	public final void setAngularVelocity(float omega)
	{
		body.setAngularVelocity(omega);
	}

	public final void setAwake(boolean flag)
	{
		body.setAwake(flag);
	}

	public final boolean isAwake()
	{
		return body.isAwake();
	}

	/**
	 * The state the body already has is left alone, so a contact handler may call this during a
	 * step, while the world is locked.
	 */
	public final void setActive(boolean flag)
	{
		if (flag != body.isActive())
			body.setActive(flag);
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
