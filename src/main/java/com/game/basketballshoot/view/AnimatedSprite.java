/*
 * A tappable image that slides from a start point to an end point, waits for a press, then flips
 * between two frames before settling again. start chooses the frame pair and event id for a kind
 * and enters state 0 to slide or state 1 to wait; hide sets state -1. As a TouchHandler it answers
 * only while active and waiting, and a press inside frames[0] plays the button sound and enters
 * state 2. update advances the current state, draws in the same call, and after five flips logs
 * the event id to GameData.scoreBoard.
 */
package com.game.basketballshoot.view;

import android.view.MotionEvent;

import com.game.basketballshoot.audio.SoundPlayer;
import com.game.basketballshoot.core.GameData;
import com.game.basketballshoot.input.TouchHandler;
import com.game.basketballshoot.input.TouchRecord;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.graphics.g2d.SpriteSheet;

public final class AnimatedSprite implements TouchHandler
{
    /**
     * Row k holds the two image ids for kind k: frames[0] is the hit area and the idle image, and
     * state 2 alternates between both.
     */
    private static int[][] frameTable;
    /**
     * Event logged for kind k; each entry is k + 9.
     */
    private static int[] eventIds;
    private int[] frames;
    private int kind;
    /**
     * -1 hidden, 0 sliding to the end point, 1 waiting for a press, 2 flipping frames after a
     * press.
     */
    private int state;
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    private int drawX;
    private int drawY;
    private float duration;
    private float cycle;
    private float progress;
    private int layer;
    private boolean flash;
    private boolean active;
    private float alpha;
    private int frameIndex;
    private int loopCount;
    private int eventId;
    /**
     * Added to drawY only when drawing and hit testing, so getDrawY leaves it out; start resets it
     * to 0, so set it after start.
     */
    private int offsetY;
    
    static {
        AnimatedSprite.frameTable = new int[][] { { 96, 99 }, { 153, 141 }, { 138, 141 }, { 139, 141 }, { 140, 141 }, { 144, 141 }, { 143, 141 }, { 149, 151 }, { 147, 151 }, { 150, 151 }, { 148, 151 }, { 145, 146 }, { 97, 141 }, { 154, 141 }, { 160, 141 }, { 161, 141 }, { 166, 141 }, { 167, 141 } };
        AnimatedSprite.eventIds = new int[] { 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26 };
    }
    
    public final void hide() {
        this.state = -1;
    }
    
    public final void setAlpha(final float alpha) {
        this.alpha = alpha;
    }
    
    public final void setOffsetY(final int offsetY) {
        this.offsetY = offsetY;
    }
    
    public final void start(final int kind, final int startX, final int startY, final int endX, final int endY, final float duration, final float cycle, final int layer, final boolean active) {
        this.setKind(kind);
        this.startX = startX;
        this.startY = startY;
        this.drawX = startX;
        this.drawY = startY;
        this.endX = endX;
        this.endY = endY;
        this.duration = duration;
        this.cycle = cycle;
        this.progress = 0.0f;
        this.layer = layer;
        this.flash = false;
        this.active = active;
        this.alpha = 0.0f;
        this.frameIndex = 0;
        this.loopCount = 0;
        this.offsetY = 0;
        // Matching points need no slide, so the sprite waits for a press at once; otherwise state
        // 0 slides it there over duration.
        if (startX == endX && startY == endY) {
            this.state = 1;
        }
        else {
            this.state = 0;
        }
    }
    
    @Override
    public final boolean handle(final TouchRecord touchRecord) {
        boolean handled = false;
        if (this.active && this.state == 1) {
            switch (touchRecord.action) {
                // Actions other than press and release are claimed while waiting; a release is
                // refused, which under TouchQueue ends this sprite's focus.
                default: {
                    handled = true;
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    this.flash = SpriteSheet.contains((int)touchRecord.posX, (int)touchRecord.posY, this.frames[0], this.drawX, this.drawY + this.offsetY);
                    if (this.flash) {
                        SoundPlayer.playButton();
                        // In state 2 every later touch is refused until the animation settles back
                        // to state 1.
                        this.state = 2;
                        this.flash = false;
                        handled = true;
                        break;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    this.flash = false;
                    break;
                }
            }
        }
        return handled;
    }
    
    public final int getState() {
        return this.state;
    }
    
    public final void update(final float delta) {
        switch (this.state) {
            case 0: {
                this.progress += delta;
                if (this.progress >= this.duration) {
                    this.progress = this.duration;
                    this.state = 1;
                }
                // Example: start (0, 0), end (100, 50), duration 0.5 and a delta of 0.2 give t =
                // 0.4 and draw at (40, 20); clamping progress stops t at 1, exactly on the end
                // point.
                final float t = this.progress / this.duration;
                this.drawX = (int)(this.startX + (this.endX - this.startX) * t);
                this.drawY = (int)(this.startY + (this.endY - this.startY) * t);
                break;
            }
            case 1: {
                this.progress = 0.0f;
                this.flash = false;
                break;
            }
            case 2: {
                this.progress += delta;
                if (this.progress >= this.cycle) {
                    // Subtracting one cycle keeps the leftover time, yet one update flips at most
                    // once however large delta is.
                    this.progress -= this.cycle;
                    this.frameIndex = (this.frameIndex + 1 & 0x1);
                    ++this.loopCount;
                    if (this.loopCount >= 5) {
                        this.loopCount = 0;
                        // The logged value comes from eventIds, so for kind 0 it is 9.
                        GameData.scoreBoard.add(this.eventId);
                        // The logged id belongs to the kind before the swap; kinds 7 and 9 trade
                        // places, as do 8 and 10, so these alternate on each press.
                        switch (this.kind) {
                            case 0: {
                                SoundPlayer.playWhistle();
                                break;
                            }
                            case 7: {
                                this.setKind(9);
                                break;
                            }
                            case 8: {
                                this.setKind(10);
                                break;
                            }
                            case 9: {
                                this.setKind(7);
                                break;
                            }
                            case 10: {
                                this.setKind(8);
                                break;
                            }
                        }
                        this.state = 1;
                        // Five flips leave frameIndex at 1, so it is reset to show frames[0] while
                        // waiting.
                        this.frameIndex = 0;
                        break;
                    }
                    break;
                }
                break;
            }
        }
        switch (this.state) {
            case -1: {
                break;
            }
            case 1: {
                if (this.flash) {
                    Assets.graphics.drawImage(this.frames[1], this.drawX, this.drawY + this.offsetY, this.layer);
                }
            }
            // state 1 falls through to also draw the current frame
            default: {
                Assets.graphics.drawImageTransformed(this.frames[this.frameIndex], this.drawX, this.drawY + this.offsetY, this.layer, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, this.alpha);
                break;
            }
        }
    }
    
    public final void setKind(final int kind) {
        // kind must be 0 to 17, the row count of both tables; frames and eventId always follow it,
        // including the swaps made mid-animation.
        this.kind = kind;
        this.frames = AnimatedSprite.frameTable[kind];
        this.eventId = AnimatedSprite.eventIds[kind];
    }
    
    public final int getDrawX() {
        return this.drawX;
    }
    
    public final int getDrawY() {
        return this.drawY;
    }
}
