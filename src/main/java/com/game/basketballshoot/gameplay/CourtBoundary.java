/*
 * Builds a static Box2D body of edge fixtures and plays a five-frame sprite animation over it. The
 * constructor only prepares two markers, tagged 3 and 4, and the body exists only after init runs;
 * init also tags the body itself with 5. Each edge fixture carries one of the two markers as user
 * data, so the fixture's tag tells which group it belongs to. update advances the animation once
 * start has armed it, and it draws every call.
 */
package com.game.basketballshoot.gameplay;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.core.GameData;
import com.dalretec.gbd.Assets;

public final class CourtBoundary extends CollisionTag {

  /**
   * Image ids that update steps through; index 0 is also drawn while the animation is idle.
   */
  private static int[] _frames = {77, 78, 79, 80, 81};

  public CourtBoundary(World world) {
    _world = world;
    _scoreEdge = new CollisionTag();
    _scoreEdge.tag = 3;
    _rimEdge = new CollisionTag();
    _rimEdge.tag = 4;
    _frame = 0;
  }

  public final void init() {
    BodyDef bodyDef = new BodyDef();
    bodyDef.type = BodyType.StaticBody;
    _body = _world.createBody(bodyDef);
    tag = 5;
    _body.setUserData(this);

    // All fixtures share these settings. Box2D copies the shape when createFixture is called, so
    // the one EdgeShape is reused by calling set before each fixture and is disposed at the end.
    EdgeShape edge = new EdgeShape();
    FixtureDef fd = new FixtureDef();
    fd.shape = edge;
    fd.density = 0.0f;
    fd.restitution = 0.51f;
    // Mask 4 lets these edges touch only fixtures whose category includes bit 4, except that
    // fixtures sharing positive group 1 always collide in Box2D.
    fd.filter.groupIndex = 1;
    fd.filter.categoryBits = 1;
    fd.filter.maskBits = 4;


    final float Y_FLOOR = GameData.scaleStep(158f);
    final float X_CLOSE = GameData.scaleStep(55f);
    final float X_RIGHT = GameData.scaleStep(75f);
    final float Y_TOP_2 = GameData.scaleStep(163f);
    final float Y_BOTTOM = GameData.scaleStep(186f);
    final float Y_WALL_BTM = GameData.scaleStep(158f);
    final float X_WALL_LEFT = GameData.scaleStep(134f);
    final float X_WALL_RIGHT = GameData.scaleStep(138f);
    final float Y_WALL_TOP = GameData.scaleStep(163f);
    final float Y_DRAIN = GameData.scaleStep(186f);

    edge.set(X_CLOSE, Y_FLOOR, X_CLOSE, Y_TOP_2);
    Fixture f1 = _body.createFixture(fd);
    f1.setUserData(_scoreEdge);

    edge.set(X_CLOSE, Y_TOP_2, X_RIGHT, Y_TOP_2);
    Fixture f2 = _body.createFixture(fd);
    f2.setUserData(_scoreEdge);

    edge.set(X_CLOSE, Y_FLOOR, X_RIGHT, Y_FLOOR);
    Fixture f4 = _body.createFixture(fd);
    f4.setUserData(_scoreEdge);

    edge.set(X_WALL_LEFT, Y_WALL_BTM, X_WALL_LEFT, Y_WALL_TOP);
    Fixture f5 = _body.createFixture(fd);
    f5.setUserData(_rimEdge);

    edge.set(X_WALL_LEFT, Y_WALL_TOP, X_WALL_RIGHT, Y_WALL_TOP);
    Fixture f3 = _body.createFixture(fd);
    f3.setUserData(_rimEdge);

    edge.set(X_WALL_LEFT, Y_WALL_BTM, X_WALL_RIGHT, Y_WALL_BTM);
    Fixture f6 = _body.createFixture(fd);
    // Replaces the shared 0.51 restitution for this fixture only.
    f6.setRestitution(0.7f);
    f6.setUserData(_rimEdge);

    edge.set(X_RIGHT, Y_FLOOR, X_RIGHT, Y_BOTTOM);
    Fixture f7 = _body.createFixture(fd);
    f7.setRestitution(0f);
    f7.setUserData(_scoreEdge);

    edge.set(X_WALL_RIGHT, Y_WALL_BTM, X_WALL_RIGHT, Y_DRAIN);
    Fixture f8 = _body.createFixture(fd);
    f8.setRestitution(0f);
    f8.setUserData(_rimEdge);

    edge.dispose();
    _animating = false;
    _frame = 0;
    _tick = 0;
  }

  public final void update(float dt) {
    if (_animating) {
      // Time is counted at 65536 ticks per second, so 4369 ticks is about 1/15 s. At dt=1/60 each
      // call adds 1092, a frame advances on every fifth call, and all five frames finish in about
      // a third of a second.
      _tick = (int) (_tick + (65536f * dt));
      if (_tick >= 4369) {
        _tick -= 4369;
        _frame++;
        if (_frame >= 5) {
          _frame = 0;
          _animating = false;
        }
      }
    }

    Assets.graphics.drawImage(75, 55, 155, 1);
    Assets.graphics.drawImage(76, 55, 155, 5);
    Assets.graphics.drawImage(_frames[_frame], 55, 155, 5);
  }

  public final void start() {
    _animating = true;
    _frame = 0;
    _tick = 0;
  }

  private boolean _animating;
  private int _tick;
  private int _frame;
  private final World _world;
  private Body _body;
  private CollisionTag _scoreEdge;
  private CollisionTag _rimEdge;
}
