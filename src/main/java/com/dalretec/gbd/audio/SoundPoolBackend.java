/*
 * Wraps an Android SoundPool that mixes up to 8 streams on the music stream type. release must be
 * the last call, because it nulls the pool that every other method uses.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

public final class SoundPoolBackend implements SoundBackend 
{
	// SoundPool backed.
	
	private SoundPool soundPool = null;

	public SoundPoolBackend()
	{
		soundPool = new SoundPool(8, android.media.AudioManager.STREAM_MUSIC, 100 );
	}

	@Override
	public final int play(int soundID,float leftVolume,float rightVolume)
	{
		// Priority 1, loop 0 so it plays once, and rate 1 for normal speed.
		return soundPool.play(soundID, leftVolume, rightVolume, 1, 0, 1);
	}

	@Override
	public final int load(AssetFileDescriptor afd)
	{
		return soundPool.load(afd, 1);
	}

	@Override
	public final void release()
	{
		soundPool.release();
		soundPool = null;
	}
	
	@Override
	public final void pause(int streamID) 
	{
		soundPool.pause(streamID);
	}
	
	@Override
	public final void resume(int streamID) 
	{
		soundPool.resume(streamID);
	}
	
	@Override
	public final void stop(int streamID) 
	{
		soundPool.stop(streamID);
	}
}
