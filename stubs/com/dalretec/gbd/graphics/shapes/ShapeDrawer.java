package com.dalretec.gbd.graphics.shapes;

/**
 * Stand-in for the renderer's shape drawer: it draws nothing.
 */
public final class ShapeDrawer
{
	public final void setColor(float r, float g, float b, float a)
	{
	}

	public final void begin(ShapeType type)
	{
	}

	public final void rect(float x, float y, float width, float height)
	{
	}

	public final void end()
	{
	}
}
