/*
 * Owns the Box2D world, a static ground edge and one Ball, and placeBall repositions that ball for
 * a shot.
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
import com.dalretec.gbd.math.Vector2;

public final class PhysicsWorld {

  public PhysicsWorld() {
    // The true flag lets idle bodies sleep.
    world = new World(Layout.gravity, true);
    BodyDef groundDef = new BodyDef();
    groundDef.type = BodyType.StaticBody;
    body = world.createBody(groundDef);

    EdgeShape ground = new EdgeShape();
    FixtureDef fd = new FixtureDef();
    fd.shape = ground;
    fd.density = 0f;
    fd.restitution = 0.55f;
    // The ground spans scaled x -20 to 800 at y 410, with restitution 0.55 and default collision
    // filtering.
    float x0 = GameData.scaleStep(-20f);
    float x1 = GameData.scaleStep(800F);
    float y = GameData.scaleStep(410f);
    ground.set(x0, y, x1, y);
    body.createFixture(fd);
    ground.dispose();
    this.ball = new Ball(null, world, true);
  }

  /**
   * Moves the ball body to position with body rotation 0. It then stores speed and angle on the
   * ball, and only after that calls release.
   */
  public final void placeBall(Vector2 position, float speed, float angle) {
    this.ball.getBody().setTransform(position, 0);
    this.ball.angle = angle;
    this.ball.speed = speed;
    this.ball.release();
  }

  public World world;
  public Ball ball;
  private Body body;
}
