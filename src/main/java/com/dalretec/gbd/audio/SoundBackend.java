/*
 * Backend contract: load returns the sound id that play takes; play returns the stream id that
 * pause, resume and stop take.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;

public interface SoundBackend 
{	
	public int play(int soundID,float leftVolume,float rightVolume);

	public int load(AssetFileDescriptor afd);

	public void release();

	public void pause(int streamId);

	public void resume(int streamId);

	public void stop(int streamId);
}
