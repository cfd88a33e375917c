package com.dalretec.gbd.core;

/**
 * The game's callbacks from the frame loop; dispose is called when the activity pauses.
 */
public interface ApplicationListener
{
	/**
	 * Called once, on the first frame, before any render.
	 */
	void create();

	void render();

	void resume();

	void dispose();
}
