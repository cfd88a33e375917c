package com.dalretec.gbd.files.android;

import android.content.res.AssetManager;

import com.dalretec.gbd.files.AssetFile;

import java.io.File;

/**
 * The game's asset files, by path.
 */
public final class AndroidFiles
{
	private final AssetManager assetManager;

	public AndroidFiles(AssetManager assetManager)
	{
		this.assetManager = assetManager;
	}

	/**
	 * Builds a new AndroidAsset on each call; nothing is cached, and the path is not checked to
	 * exist.
	 */
	public final AssetFile get(String path)
	{
		// Normalised as a file path, so "audio//a.ogg" names "audio/a.ogg".
		return new AndroidAsset(assetManager, new File(path).getPath());
	}
}
