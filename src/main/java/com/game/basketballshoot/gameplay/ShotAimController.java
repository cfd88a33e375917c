/*
 * Tracks where a finger is held and sorts it into three nested rectangles, or into index 3 when it
 * is outside all of them. handle updates the active flag and the zone on down, move and up events.
 * drawBounds reads both to draw eight half-alpha corner bars. reset must run before drawing,
 * because it is the only place the bar colour is set.
 */
package com.game.basketballshoot.gameplay;

import android.view.MotionEvent;

import com.game.basketballshoot.input.TouchHandler;
import com.game.basketballshoot.input.TouchRecord;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.graphics.shapes.ShapeDrawer;
import com.dalretec.gbd.graphics.shapes.ShapeType;
import com.dalretec.gbd.math.Rect;

public final class ShotAimController implements TouchHandler {
  public ShotAimController() {
    _hitZones = new Rect[3];
    for (int i = 0; i < 3; i++) {
      // Each step insets the zone by 123 horizontally and 70 vertically on both sides. Zone 0
      // starts at 30,30 with size 740 by 420, and zone 2 starts at 276,170 with size 248 by 140.
      int margin = 30 + i * 123;
      int vMargin = 30 + i * 70;
      int width = 740 - (i * 123) * 2;
      int height = 420 - (i * 70) * 2;
      _hitZones[i] = new Rect(margin, vMargin, width, height);
    }
  }

  public final void deactivate() {
    this._active = false;
  }

  public final void drawBounds(int state) {
    // Corner brackets are only shown while a touch lies outside every hit zone
    if (state != 7) return;
    if (!this._active) return;
    if (this._zoneIndex != 3) return;

    this._renderer.setColor(this._colorR, this._colorG, this._colorB, this._colorA);
    this._renderer.begin(ShapeType.FilledRectangle);

    this._renderer.rect(30f, 30f, 160f, 5f);
    this._renderer.rect(610f, 30f, 160f, 5f);

    this._renderer.rect(30f, 450f, 160f, 5f);
    this._renderer.rect(615f, 450f, 160f, 5f);

    this._renderer.rect(30f, 30f, 5f, 100f);
    this._renderer.rect(30f, 350f, 5f, 100f);

    this._renderer.rect(770f, 30f, 5f, 100f);
    this._renderer.rect(770f, 350f, 5f, 100f);

    this._renderer.end();
    Assets.graphics.resumeBatch();
  }

  @Override
  public final boolean handle(TouchRecord touch) {
    switch (touch.action) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        _active = true;
        _touchPoint.x = touch.posX;
        _touchPoint.y = touch.posY;
        _touchPoint.width = 1f;
        _touchPoint.height = 1f;

        int zoneIdx = 3;
        // The innermost zone is tried first, so the smallest zone containing the touch wins, with
        // edges inclusive. A touch at 400,240 gives 2, one at 100,240 gives 0, and one at 10,10
        // stays 3.
        for (int i = 2; i >= 0; i--) {
          if (_touchPoint.x < _hitZones[i].x) continue;
          if ((_touchPoint.x > (_hitZones[i].x + _hitZones[i].width)) ||
              (_touchPoint.y < _hitZones[i].y) ||
              (_touchPoint.y > (_hitZones[i].y + _hitZones[i].height))) {
            continue;
          }
          zoneIdx = i;
          break;
        }
        this._zoneIndex = zoneIdx;
        break;

      // Lifting the finger hides the bars, and every path returns false.
      case MotionEvent.ACTION_UP:
        _active = false;
        return false;

    }
    return false;
  }

  public final void reset() {
    this._active = false;
    this._colorR = 1f;
    this._colorG = 1f;
    this._colorB = 1f;
    this._colorA = 0.5f;
  }

  private int _zoneIndex;
  private boolean _active;
  private float _colorR, _colorG, _colorB, _colorA;
  private ShapeDrawer _renderer = new ShapeDrawer();
  private Rect _touchPoint = new Rect(-1f, -1f, -1f, -1f);
  private Rect[] _hitZones;
}
