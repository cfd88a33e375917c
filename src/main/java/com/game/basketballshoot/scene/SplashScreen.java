/*
 * Shows the logo and loads the game's assets over several frames, then switches input to target 1
 * and starts the music. update runs phase 0 (reset GameState, initialise MoreGamesApi, show the
 * logo) and phase 1 (settings, sounds, sprites) in one frame each. Phase 2 then loads one of 14
 * parts per frame. restartTimer sets phase 0 and the start time, and the 6 s minimum is measured
 * from it.
 */
package com.game.basketballshoot.scene;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.MoreGamesApi;
import com.game.basketballshoot.GameHost;
import com.game.basketballshoot.audio.SoundPlayer;
import com.game.basketballshoot.core.GameData;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.core.InputListener;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.graphics.PixelFormat;

public final class SplashScreen implements InputListener {
    private int phase = 0;
    /**
     * Set only by restartTimer; if that never runs it stays 0, and the time check passes at once.
     */
    private long startTime;
    private final int partCount;
    private int loadedParts = 0;
    private final int minDisplayMs;

    /**
     * Fixes the part count at 14 and the minimum display time at 6000 ms.
     */
    public SplashScreen() {
        this.minDisplayMs = 6000;
        this.partCount = 14;
    }

    public final void restartTimer() {
        this.phase = 0;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final void update(float dt) {
        switch(this.phase) {
            case 0: {
                GameState.reset();
                this.phase = 1;
                this.loadedParts = 0;
                MoreGamesApi.init(((Activity)Assets.context));
                Assets.graphics.showImage("bg_logo.tex");
                break;
            }
            case 1: {
                GameData.loadSettings();
                Assets.audio.loadSounds("audio/sound.cfg");
                Assets.graphics.loadSprites("image/sprite.act");
                this.phase = 2;
                break;
            }
            case 2: {
                // load one part per frame, then wait out the minimum display time
                if(this.loadedParts < this.partCount) {
                    // loadedParts runs from 0 to 13 with one call per frame, so loading takes at
                    // least 14 frames of phase 2.
                    Assets.graphics.loadPart(this.loadedParts++);
                }

                if(this.loadedParts >= this.partCount) {
                    // The splash leaves only when loading is done and at least 6 s have passed
                    // since restartTimer. It leaves to input target 1, and phase stays 2.
                    if(System.currentTimeMillis() - this.startTime >= this.minDisplayMs) {
                        Assets.graphics.finishLoading();
                        Assets.graphics.releaseImage();
                        Assets.graphics.setPixelFormat(PixelFormat.RGB888);
                        Assets.graphics.setActive(false);
                        GameHost.input.switchTo(1);
                        SoundPlayer.playMusic();
                        GameData.recordMinute();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final void dispose() {
    }
}
