/*
 * One reusable touch slot: the action code and the x, y position, plus source, which TouchQueue
 * sets to 0.
 */
package com.game.basketballshoot.input;

public final class TouchRecord
{
    public int source;
    public int action;
    public float posX;
    public float posY;
    
    public TouchRecord() {
        this.action = 0;
        this.posX = 0.0f;
        this.posY = 0.0f;
    }
}
