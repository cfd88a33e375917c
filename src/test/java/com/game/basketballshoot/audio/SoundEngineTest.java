/*
 * Checks how the audio engine fills its sound slots from audio/sound.cfg and plays them. Each test
 * first runs the splash, which loads the table, then reads the private slot array and each slot's
 * soundId by reflection through GameRun.field.
 */
package com.game.basketballshoot.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dalretec.gbd.Assets;
import com.game.basketballshoot.GameRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundEngineTest
{
    private Object[] slots;

    @Before
    public void start() throws ReflectiveOperationException {
        // the splash loads audio/sound.cfg
        new GameRun().frames(0.1);
        slots = (Object[])GameRun.field(Assets.audio, "sfxEngine.sounds");
    }

    private Object soundId(int slot) throws ReflectiveOperationException {
        return GameRun.field(slots[slot], "soundId");
    }

    @Test
    public void tableEntriesLoadIntoTheirSlotsOnce() throws ReflectiveOperationException {
        // Slots 0 to 12 are filled by the table, and slots 13 to 19 stay at -1, meaning unloaded.
        for (int slot = 0; slot < 20; ++slot) {
            if (slot <= 12) {
                assertNotEquals("slot " + slot, -1, soundId(slot));
            } else {
                assertEquals("slot " + slot, -1, soundId(slot));
            }
        }
        // a loaded slot is left alone when the table is read again
        final java.lang.reflect.Field id = slots[3].getClass().getDeclaredField("soundId");
        id.setAccessible(true);
        // The marker 42 stands in for a loaded id, so reading the table again must keep it rather
        // than load slot 3 anew.
        id.setInt(slots[3], 42);
        Assets.audio.loadSounds("audio/sound.cfg");
        assertEquals(42, soundId(3));
    }

    @Test
    public void playSoundReachesOnlyLoadedSlots() throws ReflectiveOperationException {
        final int played = GameRun.soundsPlayed();
        // Slot 15 is unloaded, so the play count must stay the same; slot 12 is loaded and raises
        // it by exactly one.
        Assets.audio.playSound(0, 15, 1);
        assertEquals(played, GameRun.soundsPlayed());
        Assets.audio.playSound(0, 12, 1);
        assertEquals(played + 1, GameRun.soundsPlayed());
    }
}
