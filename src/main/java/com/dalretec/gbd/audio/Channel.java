package com.dalretec.gbd.audio;

final class Channel
{
	private SoundEngine owner;

	public int streamId,backend;
	
	public Channel(SoundEngine owner)
	{
		this.owner = owner;
		reset();
	}
	
	//Reset stream id to -1 and backend to 0.
	public final void reset()
	{
		// -1 means no stream is playing on this channel; callers skip such channels.
		streamId = -1;
		backend = 0;
	}
}
