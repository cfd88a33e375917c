/*
 * Callback interface that receives the id of a shown title.
 */
package com.dalretec.gbd.graphics.g2d;

public interface SpriteListener
{
	void onTitleShown(int titleId);
}
