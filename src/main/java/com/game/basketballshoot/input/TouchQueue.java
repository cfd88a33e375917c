/*
 * Buffers platform touch events in a 40-slot ring and hands them, oldest first, to registered
 * handlers when dispatch runs. Nothing is recorded until reset sets active; reset also empties the
 * ring and the handler list, so handlers are added after it. dispatch offers a touch to handlers
 * in the order they were added until one returns true, then sends later touches to that handler
 * alone until it returns false.
 */
package com.game.basketballshoot.input;

import android.view.MotionEvent;

import com.dalretec.gbd.utils.Array;

public final class TouchQueue
{
    private boolean active;
    private Array handlers;
    private TouchHandler focusedHandler;
    // ring buffer filled by onTouch and drained by dispatch
    private TouchRecord[] ring;
    private int writeIndex;
    private int readIndex;
    
    public TouchQueue() {
        this.active = false;
        this.handlers = new Array(20);
        // Records are made once and overwritten in place, so a handler must copy any field it
        // keeps past handle.
        this.ring = new TouchRecord[40];
        for (int i = 0; i < 40; ++i) {
            this.ring[i] = new TouchRecord();
        }
    }
    
    public final void reset() {
        this.active = true;
        this.readIndex = 0;
        this.writeIndex = 0;
        this.focusedHandler = null;
        this.handlers.clear();
    }
    
    public final void addHandler(final TouchHandler handler) {
        this.handlers.add(handler);
    }
    
    public final boolean onTouch(final MotionEvent motionEvent) {
        if (this.active) {
            final TouchRecord touchRecord = this.ring[this.writeIndex];
            touchRecord.source = 0;
            touchRecord.action = motionEvent.getAction();
            touchRecord.posX = motionEvent.getX();
            touchRecord.posY = motionEvent.getY();
            // When writeIndex catches up with readIndex the ring is full, and the oldest record is
            // dropped.
            if (++this.writeIndex >= 40) {
                this.writeIndex = 0;
            }
            // Example: readIndex 5 and writeIndex 4 mean 39 waiting; writing slot 4 moves
            // writeIndex to 5, so readIndex skips to 6 and the record in slot 5 is lost, leaving
            // at most 39 waiting.
            if (this.writeIndex == this.readIndex && ++this.readIndex >= 40) {
                this.readIndex = 0;
            }
        }
        return true;
    }
    
    public final void dispatch() {
        while (this.readIndex != this.writeIndex) {
            final TouchRecord record = this.ring[this.readIndex];
            if (this.focusedHandler == null) {
                // the first handler that accepts the touch keeps receiving it until it declines
                for (int count = this.handlers.size, i = 0; i < count; ++i) {
                    final TouchHandler handler = (TouchHandler)this.handlers.get(i);
                    if (handler.handle(record)) {
                        this.focusedHandler = handler;
                        break;
                    }
                }
            }
            else if (!this.focusedHandler.handle(record)) {
                // The declining touch goes to no other handler; the next record starts a fresh
                // search.
                this.focusedHandler = null;
            }
            if (++this.readIndex >= 40) {
                this.readIndex = 0;
            }
        }
    }
}
