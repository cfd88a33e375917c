package com.dalretec.gbd.graphics.shapes;

/**
 * Stand-in for the renderer's shape kinds.
 */
public enum ShapeType
{
	FilledRectangle
}
