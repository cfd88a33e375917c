/*
 * Grows a sprite from zero to full scale at 5.3 per second (about 0.19 s), holds it one second,
 * then fades it out at 2.5 per second (0.4 s) before reporting finished.
 */
package com.game.basketballshoot.scene.entity.item;

import com.dalretec.gbd.Assets;

public final class PulseEffect implements Effect
{
	private int		state	= 0;

	private int		x, y;
	private float	progress;
	private float	timer;
	private float	alpha;

	@Override
	public void update(float delta)
	{
		switch (state)
		{
			case 1: //scale up
				progress += 5.3f * delta;

				if (progress >= 1.0f)
				{
					progress = 1.0f;
					state = 2;
				}
				break;
			case 2: //hold
				timer += delta;

				if (timer >= 1.0f)
				{
					state = 3;
				}
				break;
			case 3: //fade out
				alpha -= 2.5f * delta;

				if (alpha <= 0)
				{
					alpha = 0;
					state = 0;
				}
				break;
		}

		// The draw happens on every call, including after finishing, with alpha then at zero.
		Assets.graphics.drawImageTransformed(74, x, y, 3, 1.0f, 1.0f, alpha, progress, progress, 0);
	}

	@Override
	public boolean isFinished()
	{
		return state == 0;
	}

	public void start()
	{
		x = 175;
		y = 130;
		timer = 0;
		progress = 0;
		alpha = 1;
		state = 1;
	}
}
