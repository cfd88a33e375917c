/*
 * Static fields are the one shared place where engine code finds the activity, audio, screen
 * mapping, graphics and asset lookup. Each stays null until assigned, so nothing may read them
 * earlier.
 */
package com.dalretec.gbd;

import android.content.Context;

import com.dalretec.gbd.application.CCAndroidApplication;
import com.dalretec.gbd.audio.AudioManager;
import com.dalretec.gbd.files.android.AndroidFiles;
import com.dalretec.gbd.graphics.Graphics;

/**
 * The engine's shared services; CCAndroidApplication.initialize fills them.
 */
public final class Assets
{
	public static CCAndroidApplication app;
	public static Context context;
	public static AudioManager audio;
	public static Services services;
	public static Screen screen;
	public static Graphics graphics;
	public static AndroidFiles instance;
}
