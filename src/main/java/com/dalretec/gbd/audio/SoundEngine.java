/*
 * Plays short effects over 8 channels and 20 sound slots, choosing for each sound between a
 * SoundPool backend and an optional OpenSL backend. loadSounds reads an index file, loads each
 * listed asset into a backend and records its id and backend in the slot at the listed index.
 * playSound starts a slot's sound and stores the stream id and backend in a channel; pauseAll,
 * resumeAll and release route each channel to the backend it was played on. Backend 1 falls back
 * to SoundPool whenever openSLPool is null.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;

import com.dalretec.gbd.Assets;
import com.dalretec.gbd.files.AssetFile;
import com.dalretec.gbd.files.android.AndroidAsset;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SoundEngine
{
	private SoundBackend soundPool;
	private SoundBackend openSLPool;
	
	private int   maxChannels;
	private int   maxSounds;
	private Channel[] channels;
	private SoundSlot[] sounds;

	private byte[] data;
	private long dataSize;

	public SoundEngine()
	{
		soundPool = null;
		openSLPool = null;
		maxChannels = 8;
		maxSounds = 20;
		soundPool = new SoundPoolBackend();
		
		if( OpenSLSoundPool.loaded )
			openSLPool = new OpenSLSoundPool();
		// Checked again because constructing the pool can clear loaded when its native engine
		// fails.
		if( !OpenSLSoundPool.loaded )
			openSLPool = null;

		channels = new Channel[maxChannels];
		for( int i=0;i<maxChannels;i++ )
			channels[i] = new Channel(this);

		sounds = new SoundSlot[maxSounds];
		for( int i=0;i<maxSounds;i++ )
			sounds[i] = new SoundSlot(this);
	}

	public final void pauseAll()
	{
		for( int i=0;i<maxChannels;i++ )
		{
			// A stream id of -1 marks a channel that was never played or was reset, so it is
			// skipped.
			if( i<maxChannels && channels[i].streamId!=-1 )
			{
				if( channels[i].backend==0 || openSLPool==null )
					soundPool.pause(channels[i].streamId);
				else
					openSLPool.pause(channels[i].streamId);
			}
		}
	}

	public final void playSound(int channel,int soundID,float volume)
	{
		// The channel's old stream id is overwritten without being stopped, so later pause, resume
		// and release reach only the newest stream on that channel.
		if(channel<maxChannels)
		{
			if( sounds[soundID].soundId != -1 )
			{
				if( sounds[soundID].backend==0 )
				{
					channels[channel].streamId = soundPool.play(sounds[soundID].soundId,volume, volume);
					channels[channel].backend = 0;
				}
				else
				{
					if( openSLPool != null )
					{
						channels[channel].streamId = openSLPool.play(sounds[soundID].soundId,volume,volume);
						channels[channel].backend = 1;
					}
					else
					{
						channels[channel].streamId = soundPool.play(sounds[soundID].soundId, volume, volume);
						channels[channel].backend = 0;
					}
				}
			}
		}
	}
	
	//Reads a little-endian integer of the given byte length.
	private static int readLittleEndian(byte[] buffer,int offset,int length)
	{
		int number = 0;
		for (int i=0;i<length;i++)
			number += (buffer[offset+i] & 0x000000FF) << (i*8);
		return number;
	}
	
	public final void loadSounds(String path)
	{
		// data is nulled at the end, so each call reads the file again.
		if( data == null )
		{
			AssetFile af = Assets.instance.get(path);
			dataSize = af.getLength();
			data = new byte[(int)dataSize];
			InputStream is = af.openStream();
			try
			{
				new DataInputStream(is).readFully(data);
				is.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				dataSize = 0;
			}
		}
		
	    byte[] tmp = new byte[32];
		// Header: a 2-byte sound count, then a 4-byte offset of the record table.
		int soundsNumber = readLittleEndian(data,0,2);
		int currentSoundOffset = readLittleEndian(data,2,4);
		int currentSound = 0;
		
		//Load the sounds.
	    	
		for( int i=0;i<soundsNumber;i++ )
		{			
			// Records are 34 bytes: a 2-byte slot index, then a 32-byte name. With offset 6 and i
			// = 2 the index is at 74 and the name at 76 to 107.
			currentSound = readLittleEndian(data,i*34+currentSoundOffset,2);
			
			// Slots already holding an id are skipped, so repeated calls or duplicate indices load
			// each slot once.
			if( sounds[currentSound].soundId == -1 )
			{
				sounds[currentSound].loadState = 0;//sound not loaded
				int fileNameOffset = i*34+currentSoundOffset+2;
				
				for(int k=0;k<32;k++)
					tmp[k]=data[k+fileNameOffset];
				
			    // trim strips padding bytes at or below space, including zeros after a short name.
			    String soundFileName = (new StringBuilder("audio//").append(new String(tmp))).toString().trim();	    	

			    AndroidAsset aa = (AndroidAsset)Assets.instance.get(soundFileName);

			    try
			    {
					AssetFileDescriptor anFd = aa.getAssetManager().openFd(aa.getFileName());
			    	
					if( openSLPool != null )
					{
						// With OpenSL present, names containing "ogg" go to SoundPool and all
						// others to OpenSL.
						if (!soundFileName.contains("ogg"))
						{
							sounds[currentSound].soundId = openSLPool.load(anFd);
							sounds[currentSound].backend = 1;
						}
						else
						{
							sounds[currentSound].soundId = soundPool.load(anFd);
							sounds[currentSound].backend = 0;
						}
					}
					else
					{
						if( !soundFileName.contains("ogg") )
						{
							anFd.close();
							// Without OpenSL, the same name with "wav" replaced by "ogg" is tried
							// first, falling back to the original name if that asset does not
							// exist.
							String ogg = soundFileName.replace("wav", "ogg");
							AssetFile af = Assets.instance.get(ogg);
							if( !af.exists() )
								af = Assets.instance.get(soundFileName);
							aa = (AndroidAsset)af;
							anFd = aa.getAssetManager().openFd(aa.getFileName());
						}
						sounds[currentSound].soundId = soundPool.load(anFd);
						sounds[currentSound].backend = 0;
					}

					anFd.close();
			    }
			    catch (IOException e)
			    {
					// A failed load leaves the slot at -1, so playSound ignores it and the next
					// loadSounds retries it.
					e.printStackTrace();
				}
			}
		}
		
		//Release sounds buffer
		if( data != null )
			data = null;
		dataSize = 0;
	}

	public final void resumeAll()
	{
		for( int i=0;i<maxChannels;i++ )
		{
			if( i<maxChannels && channels[i].streamId!=-1 )
			{
				if( channels[i].backend==0 || openSLPool==null )
					soundPool.resume(channels[i].streamId);
				else
					openSLPool.resume(channels[i].streamId);
			}
		}
	}

	public final void release()
	{
		for( int i=0;i<maxChannels;i++ )
		{
			if( i<maxChannels && channels[i].streamId != -1 )
			{	
				if( channels[i].backend==0 || openSLPool==null )
					soundPool.stop(channels[i].streamId);
				else
					openSLPool.stop(channels[i].streamId);
				
				// Reset channels are skipped by the loops above on any later call.
				channels[i].reset();
			}
		}
		
		soundPool.release();
		// After release both backends are gone; only a new SoundEngine can play again.
		soundPool = null;
		
		if( openSLPool != null )
		{
			openSLPool.release();
			openSLPool = null;
		}
	}
}
