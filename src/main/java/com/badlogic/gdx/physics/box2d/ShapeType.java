package com.badlogic.gdx.physics.box2d;

/**
 * Supported fixture shape kinds.
 */
public enum ShapeType {Circle, Polygon, Edge, Chain}
