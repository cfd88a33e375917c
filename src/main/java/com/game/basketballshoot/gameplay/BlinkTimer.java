package com.game.basketballshoot.gameplay;

import com.dalretec.gbd.Assets;

/**
 * A blinking indicator that runs for 3 seconds,
 * toggling its highlight every 0.35 seconds.
 */
public final class BlinkTimer {

	private float elapsed;
	private boolean active;
	private boolean blinkOn;

	public BlinkTimer() {
		active = false;
		elapsed = 0.0f;
	}

	/** Begin the blink sequence from zero */
	public final void start() {
		// A running sequence is not restarted; stop() must be called first to restart it.
		if (active)
			return;
		elapsed = 0.0f;
		blinkOn = false;
		active = true;
	}

	/** Advance the blink timer; toggles visibility every 0.35 s */
	public final void update(float dt) {
		if (!active)
			return;

		elapsed += dt;
		if (elapsed >= 3.0f) {
			elapsed = 3.0f;
			active = false;
		}

		// Blink rate: 0.35 s per toggle
		int tick = (int) (elapsed / 0.35f);
		if ((tick & 1) == 1) {
			blinkOn = true;
		} else {
			blinkOn = false;
		}

		// The reset happens after the final tick has been computed, so the last frame still uses
		// elapsed = 3.0.
		if (!active)
			elapsed = 0.0f;

		if (blinkOn) {
			Assets.graphics.drawImage(165, 400, 160, 5);
		}
		Assets.graphics.drawImage(163, 400, 160, 5);
		Assets.graphics.drawImage(156, 424, 164, 5);
	}

	public final void stop() {
		active = false;
	}
}
