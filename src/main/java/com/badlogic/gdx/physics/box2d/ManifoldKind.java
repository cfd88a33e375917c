package com.badlogic.gdx.physics.box2d;

/**
 * Contact manifold classifications.
 */
public enum ManifoldKind
{
	/**
	 * Circle is listed first, so it has ordinal 0, followed by FaceA and FaceB.
	 */
	Circle,
	FaceA,
	FaceB
}
