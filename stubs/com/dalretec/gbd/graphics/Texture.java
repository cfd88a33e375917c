package com.dalretec.gbd.graphics;

import com.dalretec.gbd.files.AssetFile;

import java.io.IOException;

/**
 * Stand-in for the renderer's texture: the file is opened, so a missing one fails, and nothing
 * is decoded.
 */
public final class Texture
{
	public Texture(AssetFile file)
	{
		try
		{
			file.openStream().close();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public final void dispose()
	{
	}
}
