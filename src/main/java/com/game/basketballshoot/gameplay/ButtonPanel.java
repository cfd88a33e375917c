/*
 * Shows a two-button overlay. refresh rebuilds the touch list and starts both button sprites from
 * the layouts table. update then advances the sprites and draws the fixed panel art each frame.
 * When GameHost reports more-games ready, the art is shifted by -40 and the sprites by -48, and
 * update rechecks this every frame so the shift follows changes.
 */
package com.game.basketballshoot.gameplay;

import com.game.basketballshoot.GameHost;
import com.game.basketballshoot.scene.ScreenManager;
import com.game.basketballshoot.view.AnimatedSprite;
import com.dalretec.gbd.Assets;

public final class ButtonPanel {

  public ButtonPanel() {
    _panels = new AnimatedSprite[2];
    for (int i = 0; i < 2; i++) this._panels[i] = new AnimatedSprite();
  }

  /**
   * Must run before update. It clears every registered touch handler, which leaves these two
   * sprites as the registered ones.
   */
  public final void refresh() {
    ScreenManager.touches.reset();

    if (GameHost.isMoreGamesReady()) {
      _offsetY = -40;
    } else {
      _offsetY = 0;
    }

    int len = layouts.length;
    for (int i = 0; i < len; i++) {
      // Columns 5 and 6 are passed as floats and the rest are truncated to int, while a non-zero
      // last column becomes true.
      _panels[i].start((int) layouts[i][0], (int) layouts[i][1], (int) layouts[i][2], (int) layouts[i][3],
          (int) layouts[i][4], layouts[i][5], layouts[i][6], (int) layouts[i][7], layouts[i][8] != 0.0f);

      if (GameHost.isMoreGamesReady()) {
        _panels[i].setOffsetY(offsets[i]);
      }
    }

    for (AnimatedSprite s : _panels) {
      ScreenManager.touches.addHandler(s);
    }
  }

  public final void update(float dt) {
    if (GameHost.isMoreGamesReady()) {
      _offsetY = -40;
    } else {
      _offsetY = 0;
    }

    int i = 0;
    for (AnimatedSprite s : _panels) {
      s.update(dt);

      if (GameHost.isMoreGamesReady()) {
        s.setOffsetY(offsets[i]);
      } else {
        s.setOffsetY(0);
      }

      i++;
    }
    Assets.graphics.drawImageTransformed(82, 400, 240, 6, 1f, 1f, 1f, 401f, 7f, 0f);
    Assets.graphics.drawImage(152, 400, 214 + _offsetY, 6);
    Assets.graphics.drawImage(157, 358, 138 + _offsetY, 6);
    Assets.graphics.drawImage(158, 584, 138 + _offsetY, 6);
    Assets.graphics.drawImage(159, 400, 262 + _offsetY, 6);
  }

  private static float[][] layouts = {
      {14f, 256f, 528f, 256f, 412f, 0.25f, 0.05f, 7f, 1f},
      {15f, 544f, 528f, 544f, 412f, 0.25f, 0.05f, 7f, 1f}
  };
  private static int[] offsets = {-48, -48};
  private AnimatedSprite[] _panels;
  private int _offsetY;
}
