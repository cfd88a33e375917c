/*
 * Builds one static Box2D body whose edge fixtures outline walls drawn from sixteen scaled Layout
 * coordinates. Each Layout point is passed through GameData.scaleStep, then pairs of points become
 * edges: two four-sided loops plus four edges linking them. The body and its last fixture carry
 * this object as user data, with the inherited tag set to 2 first, so code reading that data can
 * tell these walls apart. createWalls builds a fresh body on every call.
 */
package com.game.basketballshoot.gameplay;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.GameData;
import com.game.basketballshoot.core.Layout;

public final class EdgeWalls extends CollisionTag
{
	/**
	 * The world the body is created in, kept so createWalls can run after construction.
	 */
	private final World world;

	private Body	   body;

	public EdgeWalls(World world)
	{
		this.world = world;
	}

	public void createWalls()
	{
		BodyDef bodyDef = new BodyDef();
		// A static body is not moved by forces or collisions.
		bodyDef.type = BodyType.StaticBody;

		body = world.createBody(bodyDef);
		// The tag is set before setUserData so it is already in place when this object is read
		// back from the body.
		tag = 2;
		body.setUserData(this);

		EdgeShape edgeShape = new EdgeShape();

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = edgeShape;
		fixtureDef.density = 0.0f;
		// Under Box2D's default mixing, which takes the larger restitution of the two fixtures, a
		// hit leaves with at least 0.75 of its normal speed, e.g. 8 in gives 6 or more out.
		fixtureDef.restitution = 0.75f;
		fixtureDef.filter.groupIndex = 1;
		fixtureDef.filter.categoryBits = 0x0001;
		// Category 0x0001 with mask 0x0004 lets these edges touch only fixtures in category 0x0004
		// whose mask accepts 0x0001, unless the other fixture shares positive group 1, which Box2D
		// makes always collide.
		fixtureDef.filter.maskBits = 0x0004;

		float bodyShort_ax = GameData.scaleStep(Layout.bodyShort.x);
		float bodyShort_ay = GameData.scaleStep(Layout.bodyShort.y);
		float bodyTall_ax = GameData.scaleStep(Layout.bodyTall.x);
		float bodyTall_ay = GameData.scaleStep(Layout.bodyTall.y);

		float headNarrow_ax = GameData.scaleStep(Layout.headNarrow.x);
		float headNarrow_ay = GameData.scaleStep(Layout.headNarrow.y);
		float headTall_ax = GameData.scaleStep(Layout.headTall.x);
		float headTall_ay = GameData.scaleStep(Layout.headTall.y);

		float legShort_ax = GameData.scaleStep(Layout.legShort.x);
		float legShort_ay = GameData.scaleStep(Layout.legShort.y);
		float legTall_ax = GameData.scaleStep(Layout.legTall.x);
		float legTall_ay = GameData.scaleStep(Layout.legTall.y);

		float armShort_ax = GameData.scaleStep(Layout.armShort.x);
		float armShort_ay = GameData.scaleStep(Layout.armShort.y);
		float armTall_ax = GameData.scaleStep(Layout.armTall.x);
		float armTall_ay = GameData.scaleStep(Layout.armTall.y);

		// These four edges close the first loop: bodyShort to bodyTall to headTall to headNarrow
		// and back to bodyShort.
		edgeShape.set(bodyShort_ax, bodyShort_ay, bodyTall_ax, bodyTall_ay);
		body.createFixture(fixtureDef);

		edgeShape.set(headNarrow_ax, headNarrow_ay, headTall_ax, headTall_ay);
		body.createFixture(fixtureDef);

		edgeShape.set(bodyTall_ax, bodyTall_ay, headTall_ax, headTall_ay);
		body.createFixture(fixtureDef);

		edgeShape.set(bodyShort_ax, bodyShort_ay, headNarrow_ax, headNarrow_ay);
		body.createFixture(fixtureDef);

		// The second loop is built the same way over the leg and arm points.
		edgeShape.set(legShort_ax, legShort_ay, legTall_ax, legTall_ay);
		body.createFixture(fixtureDef);

		edgeShape.set(armShort_ax, armShort_ay, armTall_ax, armTall_ay);
		body.createFixture(fixtureDef);

		edgeShape.set(legTall_ax, legTall_ay, armTall_ax, armTall_ay);
		body.createFixture(fixtureDef);

		edgeShape.set(legShort_ax, legShort_ay, armShort_ax, armShort_ay);
		body.createFixture(fixtureDef);

		// These four edges join the two loops corner to corner.
		edgeShape.set(legShort_ax, legShort_ay, bodyShort_ax, bodyShort_ay);
		body.createFixture(fixtureDef);

		edgeShape.set(legTall_ax, legTall_ay, bodyTall_ax, bodyTall_ay);
		body.createFixture(fixtureDef);

		edgeShape.set(armShort_ax, armShort_ay, headNarrow_ax, headNarrow_ay);
		body.createFixture(fixtureDef);

		edgeShape.set(armTall_ax, armTall_ay, headTall_ax, headTall_ay);
		// Only this last fixture gets fixture-level user data; the others expose this object
		// through the body alone.
		body.createFixture(fixtureDef).setUserData(this);

		// Box2D copies the shape into each fixture, so one EdgeShape can be reset between fixtures
		// and disposed once here.
		edgeShape.dispose();

		body.setActive(true);
	}
}
