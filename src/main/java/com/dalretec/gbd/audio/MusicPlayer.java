/*
 * Plays one looping background track through a single MediaPlayer, since playerCount is 1 and play
 * always uses index 0. play resolves the file through Assets, resets the player, hands it the
 * asset's descriptor, prepares synchronously and starts looping at full volume. The paused array
 * records which players pauseAll actually paused, so resumeAll restarts only those. release must
 * be the last call: it frees every player and nulls the array.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dalretec.gbd.Assets;
import com.dalretec.gbd.files.android.AndroidAsset;

import java.io.IOException;

public final class MusicPlayer
{
	private MediaPlayer[] players=null;
    private int            playerCount=1;
    /**
     * Sized from playerCount, which is declared first, so both arrays have the same length.
     */
    private boolean[] paused=new boolean[playerCount];
	
	public MusicPlayer()
	{
		players=new MediaPlayer[playerCount];
		for(int i=0;i<playerCount;i++)
		{
			players[i]=new MediaPlayer();
			paused[i]=false;
		}
	}
	
	public final void pauseAll()
	{
		for(int i=0;i<playerCount;i++)
		{
			if(i<playerCount)
			{	
				// Only playing players are marked, so a stopped track is not restarted by
				// resumeAll.
				if(players[i].isPlaying())
				{
					paused[i]=true;
					players[i].pause();
				}
				else
					paused[i]=false;
			}
		}	
	}
	
	public final void stopPlayer(int playerIndex)
	{ 
		if(playerIndex<playerCount)
		{
			if(players[playerIndex].isPlaying())
				players[playerIndex].stop();
		}
	}
	
	public final void play(String file)
	{		
		stopPlayer(0);
		
		if(playerCount>0)
		{
			// The asset must be an AndroidAsset; any other AssetFile type throws
			// ClassCastException.
			AndroidAsset asset=(AndroidAsset)Assets.instance.get(file);
			
			try
			{
				players[0].reset();
				AssetFileDescriptor afd = asset.getAssetManager().openFd(asset.getFileName());
				try
				{
					players[0].setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
				}
				finally
				{
					// The descriptor can be closed once setDataSource has taken it, or has failed.
					afd.close();
				}
				// prepare blocks until the track is ready, so start below can run straight after
				// it.
				players[0].prepare();
				players[0].seekTo(0);
				players[0].setLooping(true);
				players[0].setVolume(1,1);				
				players[0].start();
			}
			catch (IOException e)
			{
				// On an IOException the error is only printed and the player stays silent until
				// the next play.
				e.printStackTrace();
			}
		}
	}
	
	public final void resumeAll()
	{
		for(int i=0;i<playerCount;i++)
		{
			if(i<playerCount)
			{
				if(paused[i])
				{
					players[i].start();
				}
					
				// Clearing every flag means a second resumeAll does not restart anything.
				paused[i]=false;
			}
		}	
	}

	public final void stopAll()
	{
		for(int i=0;i<playerCount;i++)
			stopPlayer(i);
	}
	
	public final void release()
	{
		if(players!=null)
		{
			for(int i=0;i<playerCount;i++)
			{
				if(players[i].isPlaying())
					players[i].stop();

				players[i].release();
			}
			
			players=null;
		}
	}
}
