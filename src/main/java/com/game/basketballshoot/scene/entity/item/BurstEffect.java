/*
 * Runs a three-phase animation through update: the sprite pops to 1.3 scale and settles at 1.0,
 * holds half a second, then the glow fades while the sprite slides left with rising speed until it
 * stops at x 95. Reaching 95 adds 7 for type 0, or 8 otherwise, to GameData.scoreBoard once and
 * fades the spark; when both alphas reach zero the effect reports finished. start resets every
 * field and must come before update.
 */
package com.game.basketballshoot.scene.entity.item;

import com.game.basketballshoot.core.GameData;
import com.dalretec.gbd.Assets;

public final class BurstEffect implements Effect
{
	private int		x, y, type;

	private float	glowAlpha;
	private float	sparkAlpha;

	private float	posX, posY;

	private float	scale;
	private float	timer;
	private float	speed;

	private boolean	expanded;
	private boolean	soundPlayed;

	private int		state	= 0;

	@Override
	public void update(float delta)
	{
		switch (state)
		{
			case 1: //scale
			{
				if (!expanded)
				{
					// Rising from 0 at 5.3 per second, the peak of 1.3 is reached in about 0.25 s;
					// the drop back to 1.0 at 5.0 per second takes 0.06 s.
					scale += 5.3f * delta;

					if (scale >= 1.3f)
					{
						scale = 1.3f;
						expanded = true;
					}
				}
				else
				{
					scale -= 5.0f * delta;

					if (scale <= 1.0f)
					{
						scale = 1.0f;
						state = 2;
					}
				}

				break;
			}
			case 2: //hold
			{
				timer += delta;

				if (timer >= 0.5f)
				{
					state = 3;
				}
				break;
			}
			case 3: //fade and move
			{
				glowAlpha -= 2.0f * delta;
				if (glowAlpha < 0) glowAlpha = 0;

				if (speed < 1600.0f)
				{
					// Speed starts at 400 and gains 1800 per second up to 1600; the 106-unit slide
					// from 201 to 95 ends after about 0.17 s, well before the cap.
					speed += 1800.0f * delta;
					if (speed >= 1600.0f) speed = 1600.0f;
				}

				posX -= speed * delta;

				if (posX <= 95.0f)
				{
					posX = 95.0f;

					// Makes the scoreBoard.add happen only on the first frame spent at x 95.
					if (!soundPlayed)
					{
						soundPlayed = true;
						GameData.scoreBoard.add(type == 0 ? 7 : 8);
					}

					sparkAlpha -= 2.0f * delta;
					if (sparkAlpha < 0) sparkAlpha = 0;
				}

				if (glowAlpha == 0 && sparkAlpha == 0)
				{
					state = 0;
				}

				break;
			}
		}

		if (glowAlpha > 0)
		{
			Assets.graphics.drawImageTransformed(37, x, y, 3, 1.0f, 1.0f, glowAlpha, 1.0f, scale, 0.0f);
		}

		Assets.graphics.drawFrame(38 + type, posX, posY, 3, sparkAlpha, 1.0f, scale, 0.0f);
	}

	public void start(int type)
	{
		x = 189;
		y = 23;
		glowAlpha = 1;
		sparkAlpha = 1;
		posX = 201;
		posY = 23;
		this.type = type;
		scale = 0;
		timer = 0;
		speed = 400.0f;
		expanded = false;
		soundPlayed = false;
		state = 1;
	}

	@Override
	public boolean isFinished()
	{
		return state == 0;
	}
}
