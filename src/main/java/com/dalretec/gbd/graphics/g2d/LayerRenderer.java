package com.dalretec.gbd.graphics.g2d;

/**
 * Draws its own content over a layer at the end of each frame.
 */
public interface LayerRenderer
{
	/**
	 * Takes the number of the layer to draw over.
	 */
	void drawLayer(int layer);
}
