package com.game.basketballshoot.gameplay;

import com.game.basketballshoot.GameHost;
import com.game.basketballshoot.scene.ScreenManager;
import com.game.basketballshoot.view.AnimatedSprite;
import com.dalretec.gbd.Assets;

/**
 * Five sprites that slide into place over a background. Sprites 7 and 8
 * switch to an alternate frame when the matching setting is off, and all
 * of them are shifted up while {@link GameHost#isMoreGamesReady()} holds.
 */
public final class HoopSet {

	/**
	 * Rows use the same field layout as BallDispenser.layouts; the rows with id 7 and 8 get frames
	 * 9 and 10 when music or sound is off.
	 */
	private static float[][] buttonLayouts = new float[][] {
		{5.0f, -80.0f, 168.0f, 400.0f, 168.0f, 0.35f, 0.05f, 7.0f, 1.0f},
		{6.0f, 880.0f, 250.0f, 400.0f, 250.0f, 0.35f, 0.05f, 7.0f, 1.0f},
		{2.0f, -80.0f, 332.0f, 400.0f, 332.0f, 0.35f, 0.05f, 7.0f, 1.0f},
		{7.0f, 360.0f, 886.0f, 360.0f, 406.0f, 0.55f, 0.05f, 7.0f, 1.0f},
		{8.0f, 440.0f, 886.0f, 440.0f, 406.0f, 0.55f, 0.05f, 7.0f, 1.0f},
	};

	// Offset per sprite while GameHost.isMoreGamesReady()
	private static int[] buttonOffsets = new int[] { -32, -32, -32, -36, -36 };

	/**
	 * The buttonOffsets entries pair with these sprites by index, so both arrays must stay length 5.
	 */
	private AnimatedSprite[] buttons = new AnimatedSprite[5];

	public HoopSet() {
		for (int i = 0; i < 5; ++i) {
			buttons[i] = new AnimatedSprite();
		}
	}

	/** Register and set up the sprites */
	public final void setup() {
		ScreenManager.touches.reset();

		for (AnimatedSprite sprite : buttons) {
			ScreenManager.touches.addHandler(sprite);
		}

		int len = buttonLayouts.length;
		for (int i = 0; i < len; ++i) {
			buttons[i].start((int) buttonLayouts[i][0], (int) buttonLayouts[i][1],
					(int) buttonLayouts[i][2], (int) buttonLayouts[i][3],
					(int) buttonLayouts[i][4], buttonLayouts[i][5],
					buttonLayouts[i][6], (int) buttonLayouts[i][7],
					buttonLayouts[i][8] != 0.0f);

			// Only the ids 7 and 8 have alternate frames; the rest keep their layout frame.
			switch ((int) buttonLayouts[i][0]) {
				case 7:
					if (!Assets.audio.isMusicEnabled()) {
						buttons[i].setKind(9);
					}
					break;
				case 8:
					if (!Assets.audio.isSoundEnabled()) {
						buttons[i].setKind(10);
					}
					break;
			}
		}
	}

	/** Draw background and update all sprites */
	public final void update(float dt) {
		Assets.graphics.drawImageTransformed(82, 400, 240, 7, 1.0f, 1.0f, 1.0f, 401.0f, 7.0f, 0.0f);
		Assets.graphics.drawImage(142, 400, 82, 7);

		int i = 0;
		for (AnimatedSprite button : buttons) {
			button.update(dt);
			if (GameHost.isMoreGamesReady()) {
				button.setOffsetY(buttonOffsets[i]);
			} else {
				button.setOffsetY(0);
			}
			i++;
		}
	}
}
