/*
 * Wraps a SoundEngine for short effects and a MusicPlayer for background music behind one set of
 * calls. init must run before anything plays: until then both fields are null and every method
 * returns without acting. The two enabled flags gate new playback and resuming, while stopMusic
 * and pauseSounds ignore them. dispose releases both players and nulls them, so later calls become
 * no-ops until init runs again.
 */
package com.dalretec.gbd.audio;

public final class AudioManager 
{
	private SoundEngine sfxEngine = null;
	private MusicPlayer musicPlayer = null;
	
	private boolean soundEnabled, musicEnabled;
	
	/**
	 * Both flags start true on each init, so settings from before a dispose are not kept.
	 */
	public final void init()
	{
		// Create SFX engine.
		sfxEngine = new SoundEngine();
		
		// Create music player.
		musicPlayer = new MusicPlayer();
		
		musicEnabled = true;
		soundEnabled = true;
	}
	
	public final void loadSounds( String path )
	{
		if( sfxEngine != null )
		{
			sfxEngine.loadSounds(path);
		}
	}

	public final void dispose()
	{
		if( musicPlayer != null )
		{
			musicPlayer.release();
			musicPlayer = null;
		}
		
		if( sfxEngine != null )
		{
			sfxEngine.release();
			sfxEngine = null;
		}
	}

	public final void playSound(int channel,int soundID,float volume)
	{
		// Disabling sound only blocks new effects here; effects already playing keep going.
		if( soundEnabled && sfxEngine != null )
			sfxEngine.playSound(channel, soundID, volume);
	}

	public final void playMusic(String path)
	{
		if( musicEnabled && musicPlayer != null )
			musicPlayer.play( path );
	}

	public final void stopMusic()
	{
		if(musicPlayer != null)
			musicPlayer.stopPlayer( 0 );
	}

	public final void pauseMusic()
	{
		if( musicEnabled && musicPlayer != null )
			musicPlayer.pauseAll();
	}
	
	public final void resumeMusic()
	{
		if( musicEnabled && musicPlayer != null )
			musicPlayer.resumeAll();
	}
	
	public final void pauseSounds()
	{
		if( sfxEngine != null )
			sfxEngine.pauseAll();
	}
	
	/**
	 * Pausing is not gated but resuming is, so effects paused while sound is disabled stay paused.
	 */
	public final void resumeSounds()
	{
		if( soundEnabled && sfxEngine != null )
			sfxEngine.resumeAll();
	}

	public final boolean isMusicEnabled()
	{
		return musicEnabled;
	}

	public final boolean isSoundEnabled()
	{
		return soundEnabled;
	}

	/**
	 * Disabling stops the track at once; enabling again does not restart it, so playMusic must be
	 * called again.
	 */
	public final void setMusicEnabled(boolean enabled)
	{
		musicEnabled = enabled;
		if( !enabled )
		{
			if( musicPlayer != null )
				musicPlayer.stopAll();
		}
	}
	
	public final void setSoundEnabled(boolean enabled)
	{
		soundEnabled = enabled;
	}
}
