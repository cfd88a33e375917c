/*
 * Shows the local high-score table with one animated sprite. refresh resets the blink counters and
 * makes that sprite the sole registered touch handler. update animates the sprite and draws one
 * rank and score row for each entry of GameState.localScores, blinking the row whose index equals
 * GameState.scoreRank.
 */
package com.game.basketballshoot.gameplay;

import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.scene.ScreenManager;
import com.game.basketballshoot.view.AnimatedSprite;
import com.game.basketballshoot.view.NumberRenderer;
import com.dalretec.gbd.Assets;

public final class StageListPanel {

  public StageListPanel() {
    _panels = new AnimatedSprite[1];
    // The panel array holds one sprite, matching the single layouts row.
    for (int i = 0; i <= 0; i++) this._panels[0] = new AnimatedSprite();
  }

  public final void refresh() {
    _tick = 0;
    _frame = 0;

    ScreenManager.touches.reset();

    int len = layouts.length;
    for (int i = 0; i < len; i++) {
      _panels[i].start((int) layouts[i][0], (int) layouts[i][1], (int) layouts[i][2], (int) layouts[i][3],
          (int) layouts[i][4], layouts[i][5], layouts[i][6], (int) layouts[i][7], layouts[i][8] != 0.0f);
    }

    for (AnimatedSprite s : _panels) {
      ScreenManager.touches.addHandler(s);
    }
  }

  public final void update(float dt) {
    for (AnimatedSprite s : _panels) {
      s.update(dt);
    }

    // Blink the ranked score
    if (GameState.scoreRank != -1) {
      // At 65536 ticks per second, 21845 ticks is about a third of a second. At dt=1/60 each call
      // adds 1092, so the frame steps every 21 calls.
      _tick = (int) (_tick + (65536f * dt));
      if (_tick >= 21845) {
        _tick -= 21845;
        _frame = (_frame + 1) % 3;
      }
    }

    Assets.graphics.drawImageTransformed(82, 400, 240, 2, 1f, 1f, 1f, 401f, 7f, 0f);

    int y = 138;
    int i = 0;
    // Rows start at 138 and are 28 apart, one per local score.
    for (int score : GameState.localScores) {
      Assets.graphics.drawImage(155, 192, y, 2);
      NumberRenderer.drawNumberAligned(i + 1, 208, y, 2, 21, 0, ResultPanel.comboFrames);

      if (GameState.scoreRank != i) {
        NumberRenderer.drawNumberAligned(score, 480, y, 2, 21, 1, ResultPanel.comboFrames);
      } else if (_frame < 2) {
        NumberRenderer.drawNumberAligned(score, 480, y, 2, 21, 1, ResultPanel.bonusFrames);
      }
      y += 28;
      i++;
    }
  }

  private static float[][] layouts = {
      {13f, 1327f, 404f, 727f, 404f, 0.45f, 0.05f, 3f, 1f}
  };
  private AnimatedSprite[] _panels;
  private int _tick;
  private int _frame;
}
