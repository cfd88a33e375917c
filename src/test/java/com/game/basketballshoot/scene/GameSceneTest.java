package com.game.basketballshoot.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.game.basketballshoot.GameHost;
import com.game.basketballshoot.GameRun;
import com.game.basketballshoot.core.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest
{
    @Test
    public void eventPostedWhileHandlingIsHandledInTheSameFrame() throws ReflectiveOperationException {
        // the splash loads the tables; a fresh install opens the round on the tutorial's replay
        final GameRun run = new GameRun().frames(0.1);
        GameHost.input.switchTo(2);
        run.frames(1);
        assertEquals(8, GameRun.game("gameScene.state"));

        // OK resets the round, which posts the placing of the first ball
        GameData.scoreBoard.add(26);
        // A single 1/60 s frame: state 1 and a ball show only if the event posted while handling
        // OK is handled in this same frame.
        run.frames(1 / 60.0);
        assertEquals(1, GameRun.game("gameScene.state"));
        assertNotNull(GameRun.ballInPlay());
    }
}
