/*
 * Drops a sprite from y 193 to 115 while fading it in, holds it 1.25 s, then fades it out over 0.4
 * s before reporting finished.
 */
package com.game.basketballshoot.scene.entity.item;

import com.dalretec.gbd.Assets;

public final class ImpactEffect implements Effect
{
	private int		state	= 0;

	private float	x, y;
	private float	startY, endY;
	private float	alpha;
	private float	timer;
	private float	speed;
	private float	fade;

	@Override
	public void update(float delta)
	{
		switch (state)
		{
			case 1: //down
			{
				timer += speed * delta;
				// Speed grows 1.2 times per update call rather than per second, so the descent is
				// quicker at higher frame rates.
				speed *= 1.2f;

				float progress;
				if (timer >= 0.35f)
				{
					timer = 0;
					alpha = 1;
					state = 2;
					progress = 0.35f;
				}
				else
				{
					progress = timer;
					alpha = progress / 0.35f;
				}

				// Position and alpha share the ratio timer/0.35; at timer 0.175, y = 193 + 0.5 ×
				// (115 − 193) = 154 and alpha is 0.5.
				y = startY + progress / 0.35f * (endY - startY);
				break;
			}
			case 2: //hold
				timer += delta;

				if (timer >= 1.25f)
				{
					state = 3;
				}
				break;
			case 3: //fade out
				fade -= 2.5f * delta;

				if (fade <= 0)
				{
					fade = 0;
					state = 0;
				}
				break;
		}

		Assets.graphics.drawFrame(73, x, y, 3, fade, alpha, alpha, 0);
	}

	@Override
	public boolean isFinished()
	{
		return state == 0;
	}

	public void start()
	{
		state = 1;
		x = 104;
		y = 193;
		startY = y;
		endY = 115;
		alpha = 0;
		timer = 0;
		fade = 1;
		speed = 1;
	}
}
