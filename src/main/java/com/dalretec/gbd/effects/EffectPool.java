package com.dalretec.gbd.effects;

import com.dalretec.gbd.graphics.g2d.SpriteBatch;
import com.dalretec.gbd.utils.Time;

/**
 * Manages a pool of effects.
 * Effects are categorized into slots.
 *
 */
public final class EffectPool
{
    private int reserved = 0;
    private int  slotCount = 0; //Number of slots.
    private EffectSlot[] slots = null;

    /**
     * Returns number of slots in pool.
     */
    public final int getSlotCount()
    {
        return this.slotCount;
    }
   
    
    /**
     * Draw the effect in the given slot.
     */
    public final void draw(final int slot, final SpriteBatch batch, final int depth)
    {
        // Slots at or past slotCount are ignored; a negative slot is not checked and would throw
        // on the array access.
        if(slot < slotCount)
        {
            EffectSlot s = slots[slot];
            if(s.effects != null)
            {
                // One time value is read once and shared by every effect in the slot, so they all
                // draw against the same clock for this frame.
                float time = Time.getTime();

                for(Effect e : s.effects)
                    e.draw(batch, depth, time);
            }
        }
    }
    /**
     * Release memory of all created effects. Must *NOT* be
     * called if effects of this pool are being used anywhere.
     */
    public final void releaseAll()
    {
        for(int i = 0; i < slotCount; ++i)
        {
            EffectSlot s = slots[i];

            if(s.effects != null)
            {
                for(Effect e : s.effects)
                    e.release();
            }
            // Clearing the list means a second call finds nothing and releases nothing twice.
            s.effects = null;
        }
    }
}
