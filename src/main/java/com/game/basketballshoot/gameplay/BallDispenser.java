package com.game.basketballshoot.gameplay;

import android.view.MotionEvent;

import com.game.basketballshoot.input.TouchRecord;
import com.game.basketballshoot.scene.ScreenManager;
import com.game.basketballshoot.view.AnimatedSprite;
import com.dalretec.gbd.Assets;

/**
 * Plays a scripted shot with a simulated touch.
 *
 * State machine:
 * 0. wait until both sprites report state 1
 * 1. 0.5 s delay, then press on the first ball in play
 * 2. drag the simulated touch, slowing down after 1.3 s
 * 3. after 1 s, release the touch to fire the shot
 * 4. wait until the shot has come to rest → back to 1
 */
public final class BallDispenser {

	/**
	 * The array comes from setBalls() and must be set before update() runs.
	 */
	private Ball[] balls;
	private int phase;
	private float phaseTime;
	private int indicatorX;
	private int indicatorY;
	private boolean showIndicator;
	private int activeIndex;
	private TouchRecord shotRequest = new TouchRecord();
	private AnimatedSprite[] buttons = new AnimatedSprite[2];

	public BallDispenser() {
		for (int i = 0; i < 2; ++i) {
			buttons[i] = new AnimatedSprite();
		}
	}

	public final void update(float dt) {
		// The loop stops at the first sprite not in state 1, so readyCount equals the length only
		// when every sprite is ready.
		byte readyCount = 0;

		// Advance sprite animations
		for (AnimatedSprite sprite : buttons) {
			sprite.update(dt);
		}

		switch (phase) {
			case 0:
				// Wait until both sprites report state 1
				for (int i = 0; i < buttons.length; ++i) {
					AnimatedSprite s = buttons[i];
					if (s.getState() != 1)
						break;
					++readyCount;
				}
				if (readyCount == buttons.length) {
					phase = 1;
				}
				break;

			case 1:
				phaseTime += dt;
				if (phaseTime >= 0.5f) {
					phaseTime = 0.0f;
					indicatorX = 500;
					indicatorY = 100;
					showIndicator = true;
					phase = 2;
					activeIndex = 0;
					boolean found = false;
					int j = 0;
					while (j < balls.length) {
						Ball ball = balls[j];
						if (ball.isInPlay()) {
							found = true;
							break;
						}
						++activeIndex;
						++j;
					}
					// If no ball is in play, the first ball is used as a fallback.
					if (!found)
						activeIndex = 0;

					shotRequest.action = MotionEvent.ACTION_DOWN;
					shotRequest.posX = indicatorX;
					shotRequest.posY = indicatorY;
					// Finger down puts the chosen ball into its dragging state.
					balls[activeIndex].handle(shotRequest);
				} else {
					// Hold the indicator at its start point
					indicatorX = (int) (500.0f + phaseTime * 0.0f);
					indicatorY = (int) (100.0f + phaseTime * 0.0f);
				}
				break;

			case 2:
				// Drag the simulated touch, slowing down after 1.3 s
				if (phaseTime >= 1.3f) {
					// After 1.3 s time runs at a tenth of its rate, so reaching 2.0 takes about 7
					// s more.
					phaseTime += 0.1f * dt;
				} else {
					phaseTime += dt;
				}
				if (phaseTime >= 2.0f) {
					phaseTime = 0.0f;
					phase = 3;
					indicatorX = 600;
					indicatorY = 256;
					shotRequest.action = MotionEvent.ACTION_MOVE;
				} else {
					// Drag speed: at 1.3 s the touch is at (565, 201), about 120 px from the press
					// point, which already passes the 400 launch-power threshold.
					indicatorX = (int) (500.0f + 50.0f * phaseTime);
					indicatorY = (int) (100.0f + 78.0f * phaseTime);
					shotRequest.action = MotionEvent.ACTION_MOVE;
				}
				shotRequest.posX = indicatorX;
				shotRequest.posY = indicatorY;
				balls[activeIndex].handle(shotRequest);
				break;

			case 3:
				// Release (fire the shot)
				phaseTime += dt;
				if (phaseTime >= 1.0f) {
					phaseTime = 0.0f;
					showIndicator = false;
					phase = 4;
					// Finger up fires, because the drag power is at least 400.
					shotRequest.action = MotionEvent.ACTION_UP;
					shotRequest.posX = indicatorX;
					shotRequest.posY = indicatorY;
					balls[activeIndex].handle(shotRequest);
				}
				break;

			case 4:
				// Wait until the shot has come to rest
				if (balls[activeIndex].landed) {
					indicatorX = 500;
					indicatorY = 100;
					phase = 1;
				}
				break;
		}

		Assets.graphics.drawImage(162, 202, 340, 6);
		if (showIndicator) {
			Assets.graphics.drawImage(165, indicatorX, indicatorY, 6);
		}
		Assets.graphics.drawImage(163, indicatorX, indicatorY, 6);
	}

	/** Register the balls and set up the sprite animations */
	public final void setBalls(Ball[] balls) {
		ScreenManager.touches.reset();
		this.balls = balls;
		phase = 0;
		showIndicator = false;
		phaseTime = 0.0f;
		indicatorX = 500;
		indicatorY = 100;

		// Each row is id, start x and y, end x and y, two timing floats, a frame, and a flag that
		// is true when nonzero.
		int len = layouts.length;
		for (int i = 0; i < len; ++i) {
			buttons[i].start((int) layouts[i][0], (int) layouts[i][1], (int) layouts[i][2],
					(int) layouts[i][3], (int) layouts[i][4], layouts[i][5], layouts[i][6], (int) layouts[i][7],
					layouts[i][8] != 0.0f);
		}

		for (AnimatedSprite sprite : buttons) {
			ScreenManager.touches.addHandler(sprite);
		}
	}

	/**
	 * There are two rows, one for each button; more rows would overrun the array.
	 */
	private static float[][] layouts = new float[][] {
			{ 16.0f, 1327.0f, 356.0f, 727.0f, 356.0f, 0.35f, 0.05f, 1.0f, 1.0f },
			{ 17.0f, 1327.0f, 424.0f, 727.0f, 424.0f, 0.45f, 0.05f, 1.0f, 1.0f }
	};
}
