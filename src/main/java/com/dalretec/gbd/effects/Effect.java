/*
 * Contract for an effect drawn with a batch, depth and time, then released.
 */
package com.dalretec.gbd.effects;

import com.dalretec.gbd.graphics.g2d.SpriteBatch;

public interface Effect
{
	void draw(SpriteBatch batch, int depth, float time);

	void release();
}
