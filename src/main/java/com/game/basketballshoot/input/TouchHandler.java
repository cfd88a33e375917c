/*
 * Takes one queued touch; returning true keeps later touches coming here.
 */
package com.game.basketballshoot.input;

public interface TouchHandler
{
    boolean handle(final TouchRecord touch);
}
