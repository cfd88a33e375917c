package com.game.basketballshoot.scene.entity.item;

import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.view.NumberRenderer;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.graphics.g2d.SpriteSheet;
import com.dalretec.gbd.math.MathUtils;

public final class ScoreEffect implements Effect
{
	/**
	 * Label frame per kind; kind must be 0 to 2 to index both tables.
	 */
	private static int[]	SCORE_FRAMES	= { 40, 41, 42 };

	private static int[][]	DIGIT_FRAMES	= { { 43, 44, 45, 46, 47, 48, 49, 50, 51, 52 },
			{ 53, 54, 55, 56, 57, 58, 59, 60, 61, 62 }, { 63, 64, 65, 66, 67, 68, 69, 70, 71, 72 } };
	private int				x, y, kind, value;
	private float			scale;
	private float			timer;
	private float			alpha;
	private int				state	= 0;

	@Override
	public void update(float delta)
	{
		switch (state)
		{
			case 1:
				scale += 5.3f * delta;

				if (scale >= 1.0f)
				{
					scale = 1.0f;
					state = 2;
				}
				break;
			case 2:
				timer += delta;

				if (timer >= 1.0f)
				{
					state = 3;
				}
				break;
			case 3:
				alpha -= 2.0f * delta;

				if (alpha <= 0.0f)
				{
					alpha = 0.0f;
					state = 0;
				}
				break;
		}

		// Skips drawing before the first scale step and after the fade ends.
		if (alpha == 0.0f || scale == 0.0f) return;

		// draw the label frame for this kind
		Assets.graphics.drawImageTransformed(SCORE_FRAMES[kind], x, y, 1, 1.0f, 1.0f, alpha, scale, scale, 0.0f);

		// Digits are drawn right to left from this x, so a one-digit value starts further left to
		// stay roughly centred.
		int counter = value < 10 ? x - 44 : x - 30;
		int posY = y - 15;

		// draw score bonus digits, right to left
		int[] frames = DIGIT_FRAMES[kind];
		if (value >= 0)
		{
			int span = 1;
			int step = (int) (30.0f * scale);
			int max = 10;

			int count = NumberRenderer.digitCount(value);
			for (int i = 0; i < count; i++)
			{
				// Extracts the digit at position span, e.g. value 47: first pass 47 % 10 / 1 = 7,
				// second pass 47 % 100 / 10 = 4.
				int frame = value % max / span;
				max *= 10;
				span = max / 10;
				Assets.graphics.drawImageTransformed(frames[frame], counter, posY, 1, 1.0f, 1.0f, alpha, scale, scale, 0.0f);

				counter -= step;
			}
		}
	}

	/**
	 * Score shown is read from GameState.combo at start, so it must be set before spawning.
	 */
	public void start(int type)
	{
		x = MathUtils.random(200, 264);
		y = MathUtils.random(194, 256);
		kind = type;
		value = GameState.combo;
		timer = 0;
		scale = 0;
		alpha = 1;
		state = 1;
	}

	public void setPosition(int ballX, int ballY)
	{
		x = MathUtils.random(200, 264);
		y = MathUtils.random(194, 256);

		// move beside the ball when the random spot overlaps it
		if (SpriteSheet.overlaps(ballX, ballY, x, y))
		{
			// Moves right of the ball by frame 24's width plus frame 40's pivot; only y is
			// re-randomized.
			x = SpriteSheet.getFrame(24).getWidth() + ballX + SpriteSheet.getFrame(40).getPivotX();
			y = MathUtils.random(194, 256);
		}
	}

	@Override
	public boolean isFinished()
	{
		return state == 0;
	}
}
