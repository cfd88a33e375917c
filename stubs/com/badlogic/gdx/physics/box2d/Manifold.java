package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Box2D wrapper's contact manifold, which ContactPoint names; nothing reads it.
 */
public final class Manifold
{
}
