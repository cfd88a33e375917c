package com.dalretec.gbd.graphics;

import com.dalretec.gbd.Assets;
import com.dalretec.gbd.graphics.g2d.LayerRenderer;
import com.dalretec.gbd.graphics.g2d.SpriteListener;
import com.dalretec.gbd.graphics.g2d.SpriteSheet;
import com.dalretec.gbd.graphics.transition.Transition;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.utils.Time;

/**
 * Stand-in for the engine's renderer, which is not rebuilt here: it draws nothing. It keeps what
 * the game relies on: the files it is handed are opened (so a missing one fails), the sprite table
 * is loaded, fades run for a fixed time and then call their listener once, and at each frame's end
 * the layer renderer is called for layers 0 to 7.
 */
public final class Graphics
{
	private static final float FADE_SECONDS = 0.5f;

	private TransitionListener transitionListener;
	private LayerRenderer layerRenderer;
	private Transition transition;
	private float fadeTime;
	private Texture image;

	public final void setActive(boolean active)
	{
	}

	public final void setBackground(Texture background)
	{
	}

	public final void showImage(String path)
	{
		image = new Texture(Assets.instance.get(path));
	}

	public final void releaseImage()
	{
		image.dispose();
		image = null;
	}

	public final void loadSprites(String path)
	{
		SpriteSheet.load(Assets.instance.get(path));
	}

	public final void loadPart(int part)
	{
	}

	public final void finishLoading()
	{
	}

	public final void setPixelFormat(PixelFormat format)
	{
	}

	public final void setTransitionListener(TransitionListener listener)
	{
		transitionListener = listener;
	}

	public final void setLayerRenderer(LayerRenderer renderer)
	{
		layerRenderer = renderer;
	}

	public final void setSpriteListener(SpriteListener listener)
	{
	}

	public final void startTransition(Transition transition)
	{
		this.transition = transition;
		fadeTime = 0.0f;
	}

	public final void resumeBatch()
	{
	}

	public final void drawImage(int frame, float x, float y, int layer)
	{
	}

	public final void drawFrame(int frame, float x, float y, int layer, float alpha, float scaleX, float scaleY, float rotation)
	{
	}

	public final void drawImageTransformed(int frame, float x, float y, int layer, float p5, float p6, float alpha, float scaleX, float scaleY, float rotation)
	{
	}

	/**
	 * Ends the frame: advances the fade and calls the layer renderer.
	 */
	public final void endFrame()
	{
		if (transition != null)
		{
			fadeTime += Time.getDeltaTime();
			if (fadeTime >= FADE_SECONDS)
			{
				Transition finished = transition;
				transition = null;
				if (transitionListener != null)
				{
					if (finished == Transition.FadeInFromBlack)
						transitionListener.onFadeInFinished();
					else
						transitionListener.onFadeOutFinished();
				}
			}
		}
		if (layerRenderer != null)
		{
			for (int layer = 0; layer < 8; ++layer)
				layerRenderer.drawLayer(layer);
		}
	}
}
