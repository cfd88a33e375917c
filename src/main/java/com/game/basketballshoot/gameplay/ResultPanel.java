/*
 * Runs the result screen shown after a stage. refresh folds the stage's shots, baskets and bonus
 * into GameState and takes a snapshot of the values to show. update then moves through three
 * stages: a 1.5 s pause, a count-up that moves the bonus into the displayed score, and a live
 * stage where the two button sprites take touches. Every update draws the level, accuracy, bonus,
 * running score and best score.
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

public final class ResultPanel {

  public ResultPanel() {
    _panels = new AnimatedSprite[2];
    for (int i = 0; i < 2; i++) this._panels[i] = new AnimatedSprite();
  }

  /**
   * Like the score panel it commits shots, bonus and best score to GameState, and it also advances
   * GameState.level, so run it once per finished stage.
   */
  public final void refresh() {
    ScreenManager.touches.reset();
    // This is the accuracy before this stage's shots are added. With totalShots 0 the float
    // division gives NaN, and the int cast turns it into 0.
    _prevAccuracy = (int) (((float) GameState.madeShots / GameState.totalShots) * 100f);

    if (GameHost.isMoreGamesReady()) {
      _offsetY = -40;
    } else {
      _offsetY = 0;
    }

    _boxX = 260f;
    // The test uses level+1 because level is incremented further down, so the box shifts left 25
    // once the drawn level is 10 or more.
    if ((GameState.level + 1) > 9) _boxX -= 25f;
    _boxY = 237 - 128;
    _labelX = _boxX + SpriteSheet.getFrame(83).getWidth();

    GameState.totalShots += GameState.shotsFired;
    GameState.madeShots += GameState.basketsMade;

    _accuracyPct = (int) (((float) GameState.madeShots / GameState.totalShots) * 100f);
    _bonus = GameState.bonus;
    _bonusRemaining = _bonus;
    // _score is taken before the bonus is added, so the count-up starts from the pre-bonus score
    // and ends on GameState.score.
    _score = GameState.score;
    GameState.score += _bonus;

    if (GameState.score > GameState.bestScore) {
      GameState.bestScore = GameState.score;
    }
    _bestScore = GameState.bestScore;

    GameState.prevStartMade = GameState.startMade;
    GameState.prevStartTotal = GameState.startTotal;
    GameState.level++;

    GameData.openCustomPage();
    for (AnimatedSprite s : _panels) {
      // The buttons stay hidden and unregistered until the count-up ends, since touches were reset
      // above.
      s.hide();
    }
    _stage = 0;
  }

  public final void update(float dt) {
    if (GameHost.isMoreGamesReady()) {
      _offsetY = -40;
    } else {
      _offsetY = 0;
    }

    switch (_stage) {
      case 0:
        _timer += dt;
        if (_timer >= 1.5f) {
          _stage = 1;
          _timer = 0f;
        }
        break;
      case 1:
        // The alert plays on the first counting frame and again each time the timer wraps after
        // 0.25 s.
        if (_timer == 0f) SoundPlayer.playAlert();

        _timer += dt;
        if (_timer >= 0.25) _timer = 0f;

        // Count the bonus into the score in steps
        int score = GameData.randomForMagnitude(_bonusRemaining);
        _bonusRemaining -= score;
        _score += score;

        // The stage moves on only when the remaining count lands exactly on 0, so
        // randomForMagnitude must not return more than it is given.
        if (_bonusRemaining == 0) {
          _stage = 2;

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
        }
        break;
      case 2:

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
        break;
    }

    Assets.graphics.drawImageTransformed(82, 400, 240, 6, 1f, 1f, 1f, 401f, 7f, 0f);
    Assets.graphics.drawImage(152, 400, 214 + _offsetY, 6);
    Assets.graphics.drawImage(83, _boxX, _boxY + _offsetY, 6);
    // The level drawn here has already been incremented by refresh.
    NumberRenderer.drawNumberSimple(GameState.level, (int) _labelX, (int) _boxY + _offsetY + 4, 1f, LevelBanner.digitFrames);

    int y = 189 + _offsetY;
    Assets.graphics.drawImage(101, 334, y, 6);
    NumberRenderer.drawNumberAligned(_accuracyPct, 564, y, 6, 17, 1, ResultPanel.digitFrames);
    Assets.graphics.drawImage(115, 585, y, 6);

    // Example: 6 of 10 before plus 4 of 5 this stage gives 60 and then 66 (10/15 truncated), so
    // image 136 is drawn. Equal values draw neither image.
    if (_prevAccuracy > _accuracyPct) {
      Assets.graphics.drawImage(137, 606, y, 6);
    } else if (_prevAccuracy < _accuracyPct) {
      Assets.graphics.drawImage(136, 606, y, 6);
    }

    y += 44;
    Assets.graphics.drawImage(102, 334, y, 6);
    NumberRenderer.drawNumberAligned(_bonus, 586, y, 6, 17, 1, ResultPanel.digitFrames);

    y += 44;
    Assets.graphics.drawImage(103, 334, y, 6);
    NumberRenderer.drawNumberAligned(_score, 585, y, 6, 20, 1, ResultPanel.bonusFrames);

    y += 44;
    Assets.graphics.drawImage(104, 334, y, 6);
    NumberRenderer.drawNumberAligned(_bestScore, 585, y, 6, 20, 1, ResultPanel.comboFrames);
  }

  private static float[][] layouts = {
      {2f, 256f, 528f, 256f, 412f, 0.25f, 0.05f, 7f, 1f},
      {3f, 544f, 528f, 544f, 412f, 0.25f, 0.05f, 7f, 1f}
  };
  private static int[] offsets = {-48, -48};
  private int _stage;
  private AnimatedSprite[] _panels;
  private int _offsetY;
  private float _timer;
  private float _boxX, _boxY, _labelX;
  private int _prevAccuracy, _accuracyPct, _bonus, _score, _bestScore, _bonusRemaining;
  /**
   * Ten-entry frame tables passed to NumberRenderer; ScorePanel and StageListPanel reuse them.
   */
  public static final int[] digitFrames = {105, 106, 107, 108, 109, 110, 111, 112, 113, 114};
  public static final int[] comboFrames = {116, 117, 118, 119, 120, 121, 122, 123, 124, 125};
  public final static int[] bonusFrames = {126, 127, 128, 129, 130, 131, 132, 133, 134, 135};
}
