package com.dalretec.gbd.files;

import java.io.InputStream;

/**
 * A file shipped with the game.
 */
public abstract class AssetFile
{
	/**
	 * The file's length in bytes.
	 */
	public abstract long getLength();

	/**
	 * Opens the file; a missing file throws a RuntimeException.
	 */
	public abstract InputStream openStream();

	/**
	 * Lets callers check before openStream, which throws on a missing file.
	 */
	public abstract boolean exists();
}
