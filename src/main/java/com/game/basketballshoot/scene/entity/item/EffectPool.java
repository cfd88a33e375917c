/*
 * Keeps five preallocated instances of each of four effect kinds plus an active list of those
 * playing. A spawn method takes the first instance whose isFinished is true, restarts it and
 * appends it to the list; if all five of that kind are busy, the request is dropped. update
 * advances and draws each active effect and removes finished ones, which makes them spawnable
 * again.
 */
package com.game.basketballshoot.scene.entity.item;

import com.dalretec.gbd.utils.Array;

public final class EffectPool
{
	private Array pool;

	private BurstEffect[] burstEffects;
	private ScoreEffect[] scoreEffects;
	private ImpactEffect[] impactEffects;
	private PulseEffect[] pulseEffects;

	public EffectPool()
	{
		pool = new Array();

		burstEffects = new BurstEffect[5];
		for (int i = 0; i < 5; i++)
		{
			burstEffects[i] = new BurstEffect();
		}

		scoreEffects = new ScoreEffect[5];
		for (int i = 0; i < 5; i++)
		{
			scoreEffects[i] = new ScoreEffect();
		}

		impactEffects = new ImpactEffect[5];
		for (int i = 0; i < 5; i++)
		{
			impactEffects[i] = new ImpactEffect();
		}

		pulseEffects = new PulseEffect[5];
		for (int i = 0; i < 5; i++)
		{
			pulseEffects[i] = new PulseEffect();
		}
	}

	public void clear()
	{
		pool.clear();
	}

	public void update(float delta)
	{
		// Walking from the end means a removal at index i leaves the unvisited lower indices
		// unchanged.
		for (int i = pool.size - 1; i >= 0; i--)
		{
			Effect effect = (Effect) pool.get(i);

			effect.update(delta);

			if (effect.isFinished())
			{
				pool.removeIndex(i);
			}
		}
	}

	public void spawnBurst(int type)
	{
		for (BurstEffect burstEffect : burstEffects)
		{
			if (burstEffect.isFinished())
			{
				burstEffect.start(type);
				pool.add(burstEffect);
				// The break limits each call to one instance.
				break;
			}
		}
	}

	public void spawnScore(int type, int x, int y)
	{
		for (ScoreEffect scoreEffect : scoreEffects)
		{
			if (scoreEffect.isFinished())
			{
				scoreEffect.start(type);
				// setPosition must follow start, since start also writes a random x and y that
				// this call overwrites.
				scoreEffect.setPosition(x, y);
				pool.add(scoreEffect);
				break;
			}
		}
	}

	public boolean isEmpty()
	{
		return pool.size == 0;
	}

	public void spawnImpact()
	{
		for (ImpactEffect impactEffect : impactEffects)
		{
			if (impactEffect.isFinished())
			{
				impactEffect.start();
				pool.add(impactEffect);
				break;
			}
		}
	}

	public void spawnPulse()
	{
		for (PulseEffect pulseEffect : pulseEffects)
		{
			if (pulseEffect.isFinished())
			{
				pulseEffect.start();
				pool.add(pulseEffect);
				break;
			}
		}
	}
}
