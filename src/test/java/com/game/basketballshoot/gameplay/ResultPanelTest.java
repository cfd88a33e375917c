package com.game.basketballshoot.gameplay;

import static org.junit.Assert.assertEquals;

import com.game.basketballshoot.GameRun;
import com.game.basketballshoot.core.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultPanelTest
{
    @Test
    public void countUpEndsExactlyAtTheBonus() throws ReflectiveOperationException {
        new GameRun().frames(0.1);
        final ResultPanel panel = new ResultPanel();
        GameState.score = 100;
        GameState.bonus = 123457;
        panel.refresh();
        for (int frame = 0; frame < 1000 && (Integer)GameRun.field(panel, "_stage") != 2; ++frame) {
            panel.update(1 / 60f);
        }
        assertEquals(2, GameRun.field(panel, "_stage"));
        assertEquals(123557, GameRun.field(panel, "_score"));
        assertEquals(123557, GameState.score);
    }
}
