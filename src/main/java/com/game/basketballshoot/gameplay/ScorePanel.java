/*
 * Runs the end-of-game score screen. refresh folds the last round into GameState, settles the best
 * score, inserts the score into the local table, picks a sound, commits GameState and starts the
 * two button sprites right away. update animates those sprites and pulses a badge when a new best
 * was set. It also draws accuracy, bonus, score, best score and, when the score ranked, its
 * 1-based rank.
 */
package com.game.basketballshoot.gameplay;

import com.game.basketballshoot.GameHost;
import com.game.basketballshoot.audio.SoundPlayer;
import com.game.basketballshoot.core.GameData;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.scene.ScreenManager;
import com.game.basketballshoot.view.AnimatedSprite;
import com.game.basketballshoot.view.NumberRenderer;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.graphics.g2d.SpriteSheet;

public final class ScorePanel {

  public ScorePanel() {
    _panels = new AnimatedSprite[2];
    for (int i = 0; i < 2; i++) this._panels[i] = new AnimatedSprite();
  }

  public final void refresh() {
    _newBest = false;
    ScreenManager.touches.reset();

    if (GameHost.isMoreGamesReady()) {
      _offsetY = -40;
    } else {
      _offsetY = 0;
    }

    // This is the same pre-round accuracy snapshot as in ResultPanel; a zero totalShots gives NaN,
    // which the int cast turns into 0.
    _prevAccuracy = (int) (((float) GameState.madeShots / GameState.totalShots) * 100f);
    _boxX = 260f;
    if ((GameState.level + 1) > 9) _boxX -= 25f;
    _boxY = 119f;
    _labelX = _boxX + SpriteSheet.getFrame(83).getWidth();

    GameState.totalShots += GameState.shotsFired;
    GameState.madeShots += GameState.basketsMade;

    _accuracyPct = (int) (((float) GameState.madeShots / GameState.totalShots) * 100f);
    _bonus = GameState.bonus;

    GameState.score += _bonus;

    if (GameState.score > GameState.bestScore) {
      GameState.bestScore = GameState.score;
    }

    // Read after the bonus is added, so the panel shows the final score with no count-up.
    _score = GameState.score;
    _bestScore = GameState.bestScore;

    // The flag, compared against the top local score, drives both the sound choice and the
    // pulsing badge in update.
    if (GameState.bestScore > GameState.localScores[0]) {
      _newBest = true;
    }

    // Runs after the new-best test, so that test sees localScores[0] as it was before this score
    // was inserted.
    GameData.insertScore(_score);

    // A new best plays the win sound and a score under 10000 plays the lose sound; any other score
    // plays neither.
    if (_newBest) {
      SoundPlayer.playWin();
    } else if (_score < 10000) {
      SoundPlayer.playLose();
    }

    GameState.commit();

    int len = layouts.length;
    for (int i = 0; i < len; i++) {
      _panels[i].start((int) layouts[i][0], (int) layouts[i][1], (int) layouts[i][2], (int) layouts[i][3],
          (int) layouts[i][4], layouts[i][5], layouts[i][6], (int) layouts[i][7], layouts[i][8] != 0.0f);

      if (GameHost.isMoreGamesReady()) {
        _panels[i].setOffsetY(offsets[i]);
      }
    }

    for (AnimatedSprite s : _panels) {
      ScreenManager.touches.addHandler(s);
    }
    // The pulse starts at normal size and growing.
    _pulseScale = 1f;
    _pulseDir = 1f;
  }

  public final void update(float dt) {
    if (_newBest) {
      // The badge scale changes at 1 per second between 0.9 and 1.3 and is clamped at each end.
      // The first rise from 1 takes 0.3 s, and each later swing takes 0.4 s.
      if (_pulseDir > 0f) {
        _pulseScale += _pulseDir * dt;
        if (_pulseScale >= 1.3f) {
          _pulseDir = -1f;
          _pulseScale = 1.3f;
        }
      } else {
        _pulseScale += _pulseDir * dt;
        if (_pulseScale <= 0.9f) {
          _pulseDir = 1f;
          _pulseScale = 0.9f;
        }
      }
    }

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
    Assets.graphics.drawImage(100, 400, 114 + _offsetY, 6);

    // These rows sit 10 px above ResultPanel's, 44 apart, starting at 179 plus the offset.
    int y = 189 + _offsetY;
    Assets.graphics.drawImage(101, 334, y - 10, 6);
    NumberRenderer.drawNumberAligned(_accuracyPct, 564, y - 10, 6, 17, 1, ResultPanel.digitFrames);
    Assets.graphics.drawImage(115, 585, y - 10, 6);

    if (_prevAccuracy > _accuracyPct) {
      Assets.graphics.drawImage(137, 606, y - 10, 6);
    } else if (_prevAccuracy < _accuracyPct) {
      Assets.graphics.drawImage(136, 606, y - 10, 6);
    }

    y += 44;
    Assets.graphics.drawImage(102, 334, y - 10, 6);
    NumberRenderer.drawNumberAligned(_bonus, 586, y - 10, 6, 17, 1, ResultPanel.digitFrames);

    y += 44;
    Assets.graphics.drawImage(103, 334, y - 10, 6);
    NumberRenderer.drawNumberAligned(_score, 585, y - 10, 6, 20, 1, ResultPanel.bonusFrames);

    y += 44;
    Assets.graphics.drawImage(104, 334, y - 10, 6);
    NumberRenderer.drawNumberAligned(_bestScore, 585, y - 10, 6, 20, 1, ResultPanel.comboFrames);

    // The rank line shows only when the score ranked; the badge then follows it down by 30.
    if (GameState.scoreRank != -1) {
      y += 30;
      Assets.graphics.drawImage(155, 420, y - 10, 6);
      // scoreRank is 0-based, so adding 1 gives the shown rank. Without a rank the badge stays on
      // the best-score row, at 311 plus the offset.
      NumberRenderer.drawNumberAligned(GameState.scoreRank + 1, 436, y - 10, 6, 20, 1, ResultPanel.comboFrames);
    }
    if (_newBest) {
      Assets.graphics.drawImageTransformed(26, 650, y - 10, 6, 1f, 1f, 1f, _pulseScale, _pulseScale, 0f);
    }
  }

  private static float[][] layouts = {
      {2f, 256f, 528f, 256f, 412f, 0.25f, 0.05f, 7f, 1f},
      {6f, 544f, 528f, 544f, 412f, 0.25f, 0.05f, 7f, 1f}
  };
  private static int[] offsets = {-48, -48};
  private AnimatedSprite[] _panels;
  private int _offsetY;
  private boolean _newBest;
  private int _prevAccuracy, _accuracyPct, _bonus, _score, _bestScore;
  private float _boxX, _boxY, _labelX;
  private float _pulseScale, _pulseDir;
}
