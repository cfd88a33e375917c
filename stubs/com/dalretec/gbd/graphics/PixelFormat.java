package com.dalretec.gbd.graphics;

/**
 * Stand-in for the renderer's pixel formats.
 */
public enum PixelFormat
{
	RGB888
}
