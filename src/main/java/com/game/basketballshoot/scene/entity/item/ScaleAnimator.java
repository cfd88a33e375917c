/*
 * Pops the public scale up to 1.5 and back to 1.0 after start; start keeps the current scale, and
 * update does nothing while idle.
 */
package com.game.basketballshoot.scene.entity.item;

public final class ScaleAnimator
{
	public  float	scale	= 1.0f;
	private int		state	= 0;

	public void start()
	{
		state = 1;
	}

	public void update(float delta)
	{
		if (state == 1)
		{
			scale += 5.3f * delta;

			if (scale >= 1.5f)
			{
				scale = 1.5f;
				state = 2;
			}
		}
		else if (state == 2)
		{
			scale -= 5.0f * delta;

			if (scale <= 1.0f)
			{
				scale = 1.0f;
				state = 0;
			}
		}
	}
}
