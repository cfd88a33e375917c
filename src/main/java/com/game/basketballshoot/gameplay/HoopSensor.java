/*
 * Builds one static body holding a single sensor box, tagged 6, that sits in the world and reports
 * the ball passing through without pushing it; build must run once after construction, since the
 * body stays null until then.
 */
package com.game.basketballshoot.gameplay;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.GameData;
import com.dalretec.gbd.math.Vector2;

/**
 * Creates a static sensor box (tag 6). A sensor fixture doesn't
 * block the ball — it only reports contact with it.
 */
public final class HoopSensor extends CollisionTag {

	private final World world;
	private Body body;

	public HoopSensor(World world) {
		this.world = world;
	}

	public final void build() {
		BodyDef def = new BodyDef();
		def.type = BodyType.StaticBody;
		body = world.createBody(def);

		this.tag = 6;
		body.setUserData(this);

		PolygonShape box = new PolygonShape();

		FixtureDef fix = new FixtureDef();
		fix.shape = box;
		fix.isSensor = true;
		fix.filter.groupIndex = 1;
		fix.filter.categoryBits = 2;
		// Mask 4 matches the ball's category and the ball's mask 3 includes category 2, so
		// contacts occur; Ball.disableHoopCollision sets the ball's mask to 1, dropping this
		// sensor.
		fix.filter.maskBits = 4;

		// Sensor box with half-extents 31 × 2, centred at (106, 172)
		float y = GameData.scaleStep(172.0f);
		float x = GameData.scaleStep(106.0f);
		box.setAsBox(GameData.scaleStep(31.0f), GameData.scaleStep(2.0f), new Vector2(x, y), 0.0f);

		body.createFixture(fix).setUserData(this);
		// Box2D copies the shape into the fixture, so the shape can be released here.
		box.dispose();
	}
}
