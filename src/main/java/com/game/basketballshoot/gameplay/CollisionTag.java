/*
 * Carries one integer tag, and CourtBoundary stores such objects as Box2D user data.
 */
package com.game.basketballshoot.gameplay;

public class CollisionTag {
  public CollisionTag() {

  }

  public int tag;
}
