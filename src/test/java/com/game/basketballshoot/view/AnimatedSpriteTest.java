/*
 * Drives an AnimatedSprite through a press and its timed cycles, checking that it posts a value to
 * GameData.scoreBoard, and checks NumberRenderer's digit count. The splash is run first and the
 * board cleared, so only the sprite's own posts are counted.
 */
package com.game.basketballshoot.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.GameRun;
import com.game.basketballshoot.core.GameData;
import com.game.basketballshoot.input.TouchRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimatedSpriteTest
{
    private final AnimatedSprite sprite = new AnimatedSprite();

    @Before
    public void start() {
        // the splash loads the sprite table and sounds
        new GameRun().frames(0.1);
        GameData.scoreBoard.clear();
    }

    private boolean press(float x, float y) {
        final TouchRecord touch = new TouchRecord();
        touch.action = 0;
        touch.posX = x;
        touch.posY = y;
        return sprite.handle(touch);
    }

    /**
     * Each step of 0.051 seconds is just over the 0.05 passed to start, so each call should
     * advance one cycle.
     */
    private void cycles(int count) {
        for (int i = 0; i < count; ++i) {
            sprite.update(0.051f);
        }
    }

    @Test
    public void pressInsideFlashesThenPostsAfterFiveCycles() {
        sprite.start(12, 727, 316, 727, 316, 0.35f, 0.05f, 1, true);
        // Offsets 69 across and 28 up hit, while 70 across or 28 down miss (see the next test). A
        // hit sets state 2. After five cycles the sprite posts 21 and returns to state 1.
        assertTrue(press(727 + 69, 316 - 28));
        assertEquals(2, sprite.getState());
        cycles(4);
        assertEquals(0, GameData.scoreBoard.getCount());
        cycles(1);
        assertEquals(1, GameData.scoreBoard.getCount());
        assertEquals(21, GameData.scoreBoard.get(0).getValue());
        assertEquals(1, sprite.getState());
    }

    @Test
    public void pressOutsideDoesNothing() {
        sprite.start(12, 727, 316, 727, 316, 0.35f, 0.05f, 1, true);
        assertFalse(press(727 + 70, 316));
        assertFalse(press(727, 316 + 28));
        cycles(6);
        assertEquals(1, sprite.getState());
        assertEquals(0, GameData.scoreBoard.getCount());
    }

    @Test
    public void digitCountFollowsTheBands() {
        // Values run 9, 99, 999 and so on: each all-nines value keeps its digit count, and one
        // more adds a digit. Values from 10,000,000 up, including Integer.MAX_VALUE, count as 8.
        int value = 9;
        for (int digits = 1; digits <= 7; ++digits, value = value * 10 + 9) {
            assertEquals(digits, NumberRenderer.digitCount(value));
            assertEquals(digits + 1, NumberRenderer.digitCount(value + 1));
        }
        assertEquals(8, NumberRenderer.digitCount(Integer.MAX_VALUE));
    }
}
