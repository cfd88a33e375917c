package com.game.basketballshoot.gameplay;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.GameData;

/**
 * Creates the four edge walls that keep the ball inside the play area.
 * The side and top edges use a restitution of 0.45; the floor is
 * bouncier at 0.55.
 */
public final class BoundaryWalls extends CollisionTag {

	/**
	 * The same static body carries all four edge fixtures, each tagged with this object, so a
	 * contact with any wall reports tag 1.
	 */
	private final World world;
	private Body body;

	public BoundaryWalls(World world) {
		this.world = world;
	}

	public final void build() {
		BodyDef def = new BodyDef();
		def.type = BodyType.StaticBody;
		body = world.createBody(def);

		this.tag = 1;
		body.setUserData(this);

		EdgeShape edge = new EdgeShape();

		FixtureDef fixDef = new FixtureDef();
		fixDef.shape = edge;
		fixDef.density = 0.0f;
		fixDef.restitution = 0.45f;
		fixDef.filter.groupIndex = 1;
		fixDef.filter.categoryBits = 1;
		// Mask 4 matches only the ball's category, so the walls collide with the ball and nothing
		// else.
		fixDef.filter.maskBits = 4;

		float topY = GameData.scaleStep(-960.0f);
		float rightX = GameData.scaleStep(800.0f);
		float floorY = GameData.scaleStep(410.0f);
		float leftX = GameData.scaleStep(-20.0f);

		// left wall
		edge.set(leftX, topY, leftX, floorY);
		body.createFixture(fixDef).setUserData(this);

		// right wall
		edge.set(rightX, topY, rightX, floorY);
		body.createFixture(fixDef).setUserData(this);

		// top
		edge.set(leftX, topY, rightX, topY);
		body.createFixture(fixDef).setUserData(this);

		// The FixtureDef is copied when each fixture is created, so raising restitution here
		// affects only the floor created after it.
		fixDef.restitution = 0.55f;

		// floor (bouncier)
		edge.set(leftX, floorY, rightX, floorY);
		body.createFixture(fixDef).setUserData(this);

		// Box2D copies the shape into each fixture, so the edge can be disposed once all four are
		// built.
		edge.dispose();
	}
}
