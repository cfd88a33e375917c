package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Box2D wrapper's debug renderer, which the renderer stand-in does not need: it
 * draws nothing.
 */
public final class Box2DDebugRenderer
{
}
