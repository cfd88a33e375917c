/*
 * Checks TouchQueue's ring of recorded touches and its dispatch to handlers. MotionEvents are
 * queued through onTouch and handed out in order by dispatch. A handler that accepts a record
 * keeps focus for later records until it declines one.
 */
package com.game.basketballshoot.input;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchQueueTest
{
    /**
     * JUnit builds a new test object for each test, so each test starts with an empty queue and
     * call list.
     */
    private final TouchQueue queue = new TouchQueue();
    private final List<String> calls = new ArrayList<String>();

    private void touch(int action, float x) {
        final MotionEvent event = MotionEvent.obtain(0, 0, action, x, 0, 0);
        queue.onTouch(event);
        event.recycle();
    }

    /**
     * Each call is logged as the name plus the action code (DOWN 0, UP 1, MOVE 2). The handler
     * accepts only when it is set to, and never accepts UP.
     */
    private TouchHandler handler(final String name, final boolean accepts) {
        return record -> {
            calls.add(name + record.action);
            return accepts && record.action != MotionEvent.ACTION_UP;
        };
    }

    @Test
    public void firstAcceptingHandlerKeepsFocusUntilItDeclines() {
        queue.reset();
        queue.addHandler(handler("a", false));
        queue.addHandler(handler("b", true));
        queue.addHandler(handler("c", true));
        touch(MotionEvent.ACTION_DOWN, 1);
        touch(MotionEvent.ACTION_MOVE, 2);
        touch(MotionEvent.ACTION_UP, 3);
        touch(MotionEvent.ACTION_DOWN, 4);
        queue.dispatch();
        // Trace: on DOWN, a declines and b accepts and takes focus; MOVE goes to b alone; on UP, b
        // declines and gives focus back; the next DOWN starts again at a, then b. c is never
        // asked.
        assertEquals(List.of("a0", "b0", "b2", "b1", "a0", "b0"), calls);
    }

    @Test
    public void resetDropsTheHandlers() {
        queue.reset();
        queue.addHandler(handler("a", true));
        queue.reset();
        touch(MotionEvent.ACTION_DOWN, 1);
        queue.dispatch();
        assertEquals(List.of(), calls);
    }

    @Test
    public void nothingIsQueuedBeforeTheFirstReset() {
        // This touch comes before any reset, so the queue drops it even though a handler is added
        // before dispatch.
        touch(MotionEvent.ACTION_DOWN, 1);
        queue.addHandler(handler("a", false));
        queue.dispatch();
        assertEquals(List.of(), calls);
    }

    @Test
    public void ringWrapsAroundInOrder() {
        final List<Float> seen = new ArrayList<Float>();
        queue.reset();
        // The handler logs the x position and always declines.
        queue.addHandler(record -> seen.add(record.posX) && false);
        // Two batches of 30, each dispatched before the next, must come out as 0 to 59 in order
        // across the ring's wrap.
        for (int i = 0; i < 60; ++i) {
            touch(MotionEvent.ACTION_DOWN, i);
            if (i % 30 == 29) {
                queue.dispatch();
            }
        }
        assertEquals(60, seen.size());
        for (int i = 0; i < 60; ++i) {
            assertEquals(i, seen.get(i), 0);
        }
    }

    @Test
    public void aFullRingDropsOnlyTheOldest() {
        final List<Float> seen = new ArrayList<Float>();
        queue.reset();
        queue.addHandler(record -> seen.add(record.posX) && false);
        for (int i = 0; i < 41; ++i) {
            touch(MotionEvent.ACTION_MOVE, i);
        }
        queue.dispatch();
        // Of 41 queued moves, the first two (x 0 and 1) are lost, and 2 to 40 arrive in order.
        assertEquals(39, seen.size());
        assertEquals(2, seen.get(0), 0);
        assertEquals(40, seen.get(38), 0);
    }
}
