package com.dalretec.gbd.audio;

final class SoundSlot
{
	//Represents a sound that was loaded from the sounds' file. Index is given by the sound's
	//enumerator.
	
	private SoundEngine owner;

	//Loaded or not
	public int loadState;
	
	//ID and backend: 0 is SoundPool's backend, 1 is OpenSL's.
	public int soundId,backend;

	public SoundSlot(SoundEngine owner)
	{
		this.owner = owner;
		// -1 in loadState and soundId marks the slot as not loaded; SoundEngine.loadSounds skips
		// slots whose soundId is not -1.
		loadState = -1;
		soundId = -1;
		backend = 0;
	}
}
