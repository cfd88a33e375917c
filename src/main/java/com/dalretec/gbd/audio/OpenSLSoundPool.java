/*
 * Implements SoundBackend with static native methods from a library loaded in the static
 * initializer. loaded becomes true only when both libraries load; the constructor sets it back to
 * false when the native engine cannot be created. SoundEngine reads loaded before and after
 * constructing an instance and drops the instance if it became false. Every instance method passes
 * its arguments straight to the matching native call.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;
import android.util.Log;

import java.io.FileDescriptor;

public class OpenSLSoundPool implements SoundBackend
{
	private static String  tag="OpenSLSoundPool";
	public static boolean loaded = false;
	
    static
    {
		try
		{
			System.loadLibrary("opensl-soundpool");
			loaded = true;
		}
		catch(UnsatisfiedLinkError e)
		{
			Log.e(tag,e.getMessage());
		}
    	
    	// The second library is tried only after the first loaded, and its failure clears loaded
    	// again.
    	if(loaded)
    	{
			try
			{
				System.loadLibrary("OpenSLES");
				loaded = true;
			}
			catch(UnsatisfiedLinkError e)
			{
				Log.e(tag,e.getMessage());
				loaded = false;
			}
    	}
    }

	private static native int nativeCreateEngine(int maxStreams,int sampleRate,int bufferSize);
    private static native int nativeRelease();
    private static native int nativePlay(int soundID,float leftVolume,float rightVolume,boolean loop);
    private static native void nativeResume(int streamID);
    private static native void nativePause(int streamID);
    private static native void nativeStop(int streamID);
    private static native int nativeLoad(FileDescriptor fd,int offset,int length);
   
    public OpenSLSoundPool()
    {
    	int chans = 8, rate = 44100000, buff = 16;
    	// A zero result turns the flag off for the whole process, not just this instance.
    	if (nativeCreateEngine(chans,rate,buff) == 0)
			loaded = false;
    }
    
    @Override
    public final int play(int soundID,float leftVolume,float rightVolume)
	{
    	// Looping is always off.
    	return nativePlay(soundID, leftVolume, rightVolume, false);
	}

	@Override
	public final int load(AssetFileDescriptor afd)
	{
		// Offset and length are cast to int to fit the native signature.
		return nativeLoad(afd.getFileDescriptor(), (int)afd.getStartOffset(), (int)afd.getLength());
	}

	@Override
	public final void release()
	{
		nativeRelease();
	}
	
	@Override
	public final void pause(int streamID)
	{
		nativePause(streamID);
	}
	
	@Override
	public final void resume(int streamID)
	{
		nativeResume(streamID);
	}
	
	@Override
	public final void stop(int streamID)
	{
		nativeStop(streamID);
	}
	
}
