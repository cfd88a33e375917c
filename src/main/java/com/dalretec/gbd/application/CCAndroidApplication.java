/*
 * Sets up the shared services once, then drives the game by reposting one Runnable on the main
 * looper's Handler. Each run calls the listener's create on the first frame only, then advances
 * FrameClock, renders and ends the graphics frame. onPause removes the pending frame and disposes
 * the listener. onResume resumes the listener and reposts the frame. Because created stays true,
 * create does not run again after a pause.
 */
package com.dalretec.gbd.application;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.dalretec.gbd.Assets;
import com.dalretec.gbd.Screen;
import com.dalretec.gbd.Services;
import com.dalretec.gbd.audio.AudioManager;
import com.dalretec.gbd.core.ApplicationListener;
import com.dalretec.gbd.files.android.AndroidFiles;
import com.dalretec.gbd.graphics.Graphics;
import com.dalretec.gbd.utils.FrameClock;

/**
 * The game's activity: fills Assets and runs the frame loop, about 60 frames a second, on the
 * main thread.
 */
public class CCAndroidApplication extends Activity
{
	private static final long FRAME_MILLIS = 16;

	private ApplicationListener listener;
	private Handler handler;
	private boolean created;

	private final Runnable frame = new Runnable()
	{
		@Override
		public void run()
		{
			// The frame is reposted before rendering, so the next one is due 16 ms after this one
			// starts, not 16 ms after it ends.
			handler.postDelayed(this, FRAME_MILLIS);
			if (!created)
			{
				created = true;
				listener.create();
			}
			FrameClock.tick();
			listener.render();
			Assets.graphics.endFrame();
		}
	};

	public void initialize(Activity activity, ApplicationListener listener)
	{
		this.listener = listener;
		Assets.context = activity;
		Assets.app = this;
		Assets.audio = new AudioManager();
		Assets.services = new Services();
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		Assets.screen = new Screen(metrics.widthPixels, metrics.heightPixels);
		Assets.graphics = new Graphics();
		Assets.instance = new AndroidFiles(activity.getAssets());
		// onPause and onResume use handler and listener, so initialize must have run before either
		// of them.
		handler = new Handler(Looper.getMainLooper());
		handler.post(frame);
	}

	public Handler getHandler()
	{
		return handler;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		handler.removeCallbacks(frame);
		Assets.audio.pauseMusic();
		Assets.audio.pauseSounds();
		listener.dispose();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Assets.audio.resumeMusic();
		Assets.audio.resumeSounds();
		listener.resume();
		// Removing first leaves a single pending frame, even when initialize has already posted
		// one.
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Assets.audio.dispose();
	}
}
