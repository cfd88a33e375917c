/*
 * Holds one int value behind getValue and setValue; setValue also zeroes elapsed and offset, while
 * timestamp and the last-index and last-value fields are set only by the constructor.
 */
package com.game.basketballshoot.core;

public final class Tally
{
    private int elapsed;
    private int value;
    private int offset;
    private long timestamp;
    private int lastIndex;
    private int lastValue;
    
    public Tally() {
        this.elapsed = 0;
        this.value = 0;
        this.timestamp = 0L;
        this.lastIndex = 0;
        this.lastValue = 0;
    }
    
    public final int getValue() {
        return this.value;
    }
    
    public final void setValue(final int value) {
        this.elapsed = 0;
        this.value = value;
        this.offset = 0;
    }
}
