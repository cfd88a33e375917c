/*
 * An ordered list of Tally records, one per added int, with count tracking how many were added
 * since the last clear; get returns null for any index at or past count.
 */
package com.game.basketballshoot.core;

import com.dalretec.gbd.utils.Array;

public final class ScoreLog
{
    private int count;
    private Array items;
    
    public ScoreLog() {
        this.items = new Array(20);
        this.clear();
    }
    
    public final int getCount() {
        return this.count;
    }
    
    public final void add(final int value) {
        final Tally tally = new Tally();
        tally.setValue(value);
        this.items.add(tally);
        ++this.count;
    }
    
    public final Tally get(final int index) {
        if (index >= this.count) {
            return null;
        }
        return (Tally)this.items.get(index);
    }
    
    public final void clear() {
        if (this.items != null) {
            this.items.clear();
        }
        this.count = 0;
    }
}
