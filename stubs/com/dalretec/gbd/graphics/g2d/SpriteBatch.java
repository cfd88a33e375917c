package com.dalretec.gbd.graphics.g2d;

/**
 * Stand-in for the renderer's sprite batch, which the engine's EffectPool hands to its effects.
 */
public final class SpriteBatch
{
}
