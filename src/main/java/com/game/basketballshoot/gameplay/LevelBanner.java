package com.game.basketballshoot.gameplay;

import com.game.basketballshoot.audio.SoundPlayer;
import com.game.basketballshoot.core.GameData;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.view.NumberRenderer;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.graphics.g2d.SpriteSheet;

/**
 * Animated banner with the level number shown at the start of each level.
 * Stages:
 * 0. the background and number box grow in
 * 1. short hold
 * 2. the box shrinks away while the label bounces in
 * 3. short pause
 * 4. fade out
 */
public final class LevelBanner {

	private int stage;
	private float slideIn;
	private float stageTime;
	private float boxX;
	private float targetY;
	private float labelX;
	private float subX;
	private float subY;
	private float subAlpha;
	private float boxAlpha;
	private boolean reversing;
	private float fadeAlpha;

	// Sprite frames for the digits 0–9
	public static final int[] digitFrames = new int[] {
		85, 86, 87, 88, 89, 90, 91, 92, 93, 94
	};

	public final void init() {
		slideIn = 0.0f;
		boxAlpha = 0.0f;
		subAlpha = 0.0f;
		fadeAlpha = 1.0f;
		stageTime = 0.0f;
		boxX = 270.0f;

		// Levels are stored zero-based, so the level shown is GameState.level + 1; a double-digit
		// number shifts the box 25 left.
		if (GameState.level + 1 > 9) {
			boxX -= 25.0f; // adjust X for double-digit levels
		}

		targetY = 240.0f;
		// The digits start just right of the box sprite 83.
		labelX = boxX + SpriteSheet.getFrame(83).getWidth();
		subX = 400.0f;
		subY = targetY;
		reversing = false;
		stage = 0;
	}

	/** Advance and draw the banner — called each frame. */
	public final void update(float dt) {
		switch (stage) {
			case 0:
				// Grow the banner in
				if (!reversing) {
					slideIn += 5.3f * dt;
					if (slideIn > 1.0f)
						slideIn = 1.0f;
					boxAlpha += 5.3f * dt;
					// The alpha overshoots to 1.5 and then settles back to 1.0, which gives a pop;
					// values above 1 act as extra scale here.
					if (boxAlpha > 1.5f) {
						boxAlpha = 1.5f;
						reversing = true;
					}
				} else {
					boxAlpha -= 5.0f * dt;
					if (boxAlpha < 1.0f) {
						boxAlpha = 1.0f;
						reversing = false;
						stage = 1;
					}
				}
				break;
			case 1:
				// Hold the level number visible
				stageTime += dt;
				if (stageTime >= 0.5f) {
					stageTime = 0.0f;
					stage = 2;
				}
				break;
			case 2:
				// Bounce the box out and the text in
				if (!reversing) {
					subAlpha += 4.6f * dt;
					if (subAlpha > 1.5f) {
						subAlpha = 1.5f;
						reversing = true;
					}
					boxAlpha -= 4.6f * dt;
					if (boxAlpha < 0.0f)
						boxAlpha = 0.0f;
				} else {
					subAlpha -= 4.2f * dt;
					if (subAlpha < 1.0f) {
						subAlpha = 1.0f;
						reversing = false;
						stage = 3;
					}
				}
				// The label drops by up to 30 px as subAlpha settles, but since subAlpha is
				// clamped at 1.0 the offset is always 0 on entering stage 3.
				float bounce = subAlpha <= 1.0f ? (1.0f - subAlpha) * 30.0f : 0.0f;
				subY = 240.0f - bounce;
				targetY = 270.0f - bounce;
				break;
			case 3:
				stageTime += dt;
				if (stageTime >= 0.2f) {
					stageTime = 0.0f;
					stage = 4;
					SoundPlayer.playMiss();
				}
				break;
			case 4:
				// Fade out the whole banner
				fadeAlpha -= 6.0f * dt;
				// Once faded out, event 2 is sent on every later frame, because stage 4 has no
				// exit.
				if (fadeAlpha < 0.0f) {
					fadeAlpha = 0.0f;
					GameData.scoreBoard.add(2);
				}
				break;
		}

		Assets.graphics.drawImageTransformed(82,
				400, 240, 6, 1.0f, 1.0f, fadeAlpha, 401.0f, slideIn, 0.0f);

		if (boxAlpha > 0.0f) {
			Assets.graphics.drawFrame(83,
					boxX, targetY, 6, 1.0f, 1.0f, boxAlpha, 0.0f);
			NumberRenderer.drawNumberSimple(GameState.level + 1,
					(int) labelX, (int) targetY + 4, boxAlpha, digitFrames);
		}

		if (subAlpha > 0.0f) {
			Assets.graphics.drawFrame(84,
					subX, subY, 6, fadeAlpha, 1.0f, subAlpha, 0.0f);
		}
	}
}
