/*
 * Animation advanced and drawn each frame until isFinished returns true.
 */
package com.game.basketballshoot.scene.entity.item;

public interface Effect
{
	public void update(float delta);

	public boolean isFinished();
}
