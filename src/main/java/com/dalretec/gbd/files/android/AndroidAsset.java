/*
 * Wraps one named file in the app's AssetManager as an AssetFile. Each call reopens the file, so
 * getLength costs a full read and exists costs a full open.
 */
package com.dalretec.gbd.files.android;

import android.content.res.AssetManager;

import com.dalretec.gbd.files.AssetFile;

import java.io.IOException;
import java.io.InputStream;

public final class AndroidAsset extends AssetFile
{
	private final AssetManager assetManager;
	private final String fileName;

	public AndroidAsset(AssetManager assetManager, String fileName)
	{
		this.assetManager = assetManager;
		this.fileName = fileName;
	}

	public final AssetManager getAssetManager()
	{
		return assetManager;
	}

	public final String getFileName()
	{
		return fileName;
	}

	@Override
	public final InputStream openStream()
	{
		try
		{
			return assetManager.open(fileName);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Cannot open asset " + fileName, e);
		}
	}

	@Override
	public final long getLength()
	{
		// Counted from the stream, since a compressed asset has no file descriptor.
		long length = 0;
		try (InputStream in = openStream())
		{
			byte[] buffer = new byte[4096];
			// The count ends when read returns -1; with a 4096-byte buffer, read never returns 0.
			// A 10000-byte file takes three reads: 4096, 4096 and 1808.
			for (int n; (n = in.read(buffer)) > 0; )
				length += n;
		}
		catch (IOException e)
		{
			throw new RuntimeException("Cannot read asset " + fileName, e);
		}
		return length;
	}

	@Override
	public final boolean exists()
	{
		try
		{
			// The stream is closed at once, so probing leaks nothing. Any IOException, not only a
			// missing file, gives false.
			assetManager.open(fileName).close();
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
