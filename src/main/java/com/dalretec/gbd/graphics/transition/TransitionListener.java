/*
 * Callbacks for the end of a fade in or a fade out.
 */
package com.dalretec.gbd.graphics.transition;

public interface TransitionListener
{
	void onFadeInFinished();

	void onFadeOutFinished();
}
