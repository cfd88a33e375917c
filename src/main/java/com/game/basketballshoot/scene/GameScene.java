/*
 * Runs a round of up to ten shots, with a state machine for the banner, play, pause, panels and
 * replay. start builds the Box2D world, walls, hoop, sensor and ten pooled balls once, and each
 * update then runs the current state's work and drains the integer messages on
 * GameData.scoreBoard. Shots, landings, baskets, pause, rating and restarts all arrive as those
 * messages. onContact runs inside world.step within update and posts more messages, which the same
 * frame's loop handles. shotsFired, shotsLanded, coins and bonusBalls, shared by update, onContact
 * and resetRound, decide when the round ends, and SceneListener moves the state on after each
 * fade.
 */
package com.game.basketballshoot.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactCallback;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.GameHost;
import com.game.basketballshoot.audio.SoundPlayer;
import com.game.basketballshoot.core.GameData;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.core.InputListener;
import com.game.basketballshoot.core.Layout;
import com.game.basketballshoot.core.Tally;
import com.game.basketballshoot.gameplay.Ball;
import com.game.basketballshoot.gameplay.BallDispenser;
import com.game.basketballshoot.gameplay.BlinkTimer;
import com.game.basketballshoot.gameplay.BoundaryWalls;
import com.game.basketballshoot.gameplay.ButtonPanel;
import com.game.basketballshoot.gameplay.CollisionTag;
import com.game.basketballshoot.gameplay.CourtBoundary;
import com.game.basketballshoot.gameplay.EdgeWalls;
import com.game.basketballshoot.gameplay.HoopSensor;
import com.game.basketballshoot.gameplay.HoopSet;
import com.game.basketballshoot.gameplay.LevelBanner;
import com.game.basketballshoot.gameplay.ResultPanel;
import com.game.basketballshoot.gameplay.ScorePanel;
import com.game.basketballshoot.gameplay.ShotAimController;
import com.game.basketballshoot.scene.entity.item.EffectPool;
import com.game.basketballshoot.scene.entity.item.ScaleAnimator;
import com.game.basketballshoot.view.AnimatedSprite;
import com.game.basketballshoot.view.NumberRenderer;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.graphics.Texture;
import com.dalretec.gbd.graphics.transition.Transition;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.math.Vector2;

/**
 * Drives one round of shooting through a state machine stepped in update. Shots and UI events
 * arrive as posted values on GameData.scoreBoard, which is drained and cleared once per frame. It
 * also receives Box2D contacts through onContact.
 */
public final class GameScene implements ContactCallback, InputListener {
    /**
     * Seven level backgrounds, which resetRound picks by level modulo the array length, so level 9
     * loads index 2.
     */
    private static final String[] backgroundPaths = {"bg/bg_background0.tex", "bg/bg_background1.tex", "bg/bg_background2.tex", "bg/bg_background3.tex", "bg/bg_background4.tex", "bg/bg_background5.tex", "bg/bg_background6.tex"};
    /**
     * One row per button sprite, passed in column order to AnimatedSprite.start. Columns 0–4 and 7
     * are cast to int, and column 8 is read as a flag (nonzero means true). The row count must not
     * exceed buttons.length.
     */
    private static float[][] buttonLayouts = {new float[]{11.0F, 770.0F, 510.0F, 770.0F, 450.0F, 0.55F, 0.05F, 2.0F, 1.0F}};
    /**
     * Outcome read in state 3: 0 while playing, 3 once every fired shot has landed after ten
     * shots, and 4 once coins and bonus balls have run out.
     */
    private int result;
    /**
     * Divisor for the bounce-sound check after a basket, rolled as 3 or 4 each round and again
     * when a ball lands with hitCount6 at zero.
     */
    private int streak;
    /**
     * Baskets this round, used only to choose the win or lose sound when the round finishes.
     */
    private int basketCount;
    /**
     * While true, no score, landing message or new-ball request is produced, and message 0 places
     * balls at a fixed point.
     */
    boolean replaying;
    /**
     * Set false by start and the exit message and true by SceneListener after fade-in, and onKeyUp
     * ignores keys while it is false.
     */
    boolean inputEnabled;
    /**
     * State to return to after pause (message 14) or the rate panel (messages 23 and 24).
     */
    private int savedState;
    /**
     * Tells resume, which runs after each fade-out, whether to leave the scene (true) or restart
     * the round (false).
     */
    private boolean exiting;
    /**
     * Created on the first start, reset each round and drawn through SceneListener.drawLayer.
     */
    public ShotAimController aimController;
    /**
     * Current state: 0 fade-in, 1 level banner, 2 and 3 play with physics, 4 result panel, 5 score
     * panel, 6 pause, 7 rate panel, 8 replay.
     */
    int state;
    private BoundaryWalls walls;
    private Ball[] balls;
    private EdgeWalls backboard;
    private CourtBoundary hoop;
    private HoopSensor net;
    /**
     * Extra shots earned by baskets, 2 for a clean one and 1 otherwise; a shot spends one only
     * when coins are zero, and messages 7 and 8 turn them into coins.
     */
    private int bonusBalls;
    /**
     * Shots fired this round, clamped to 10, which also indexes bonusSlots when a basket scores.
     */
    private int shotsFired;
    /**
     * Landing messages counted this round; the round can end once this catches up with shotsFired.
     */
    private int shotsLanded;
    private SceneListener listener = null;
    private World world = null;
    private Box2DDebugRenderer debugRenderer = null;
    private Texture background = null;
    /**
     * Ten per-shot flags, five of them true each round; a basket on a flagged shot draws its base
     * from random(100) instead of random(100, 200).
     */
    private boolean[] bonusSlots = new boolean[10];
    private EffectPool effectPool;
    private ScaleAnimator coinPulse;
    private LevelBanner levelBanner;
    private ResultPanel resultPanel;
    private ScorePanel scorePanel;
    private HoopSet pause;
    private BallDispenser demo;
    private ButtonPanel ratePanel;
    /**
     * Started by message 28 and updated only through stepWorld, so it advances only in play states
     * 2 and 3.
     */
    public BlinkTimer edgeWarning;
    public AnimatedSprite[] buttons;

    public GameScene() {
        this.listener = new SceneListener(this);
        this.effectPool = new EffectPool();
        this.coinPulse = new ScaleAnimator();
        this.levelBanner = new LevelBanner();
        this.resultPanel = new ResultPanel();
        this.scorePanel = new ScorePanel();
        this.pause = new HoopSet();
        this.ratePanel = new ButtonPanel();
        this.demo = new BallDispenser();
        this.edgeWarning = new BlinkTimer();
        this.buttons = new AnimatedSprite[1];

        // Fills exactly one slot, which matches the single row of buttonLayouts.
        int i = 0;
        while(i <= 0) {
            this.buttons[i] = new AnimatedSprite();
            ++i;
        }

    }

    /**
     * Steps the world with 4 velocity and 3 position iterations, then animates balls, buttons,
     * hoop and edge warning. Play states 2 and 3 use it.
     */
    private void stepWorld(float dt) {
        this.world.step(dt, 4, 3);

        for(Ball ball: this.balls) {
            ball.update(dt);
        }

        for(AnimatedSprite sprite: this.buttons) {
            sprite.update(dt);
        }

        this.hoop.update(dt);
        this.edgeWarning.update(dt);
    }

    /**
     * Registers every button sprite and all ten balls as handlers on ScreenManager.touches. It
     * runs when play begins (message 2) and on return from pause or the rate panel, since
     * resetRound and several messages reset that handler list.
     */
    private void clearEffects() {
        for(AnimatedSprite sprite: this.buttons) {
            ScreenManager.touches.addHandler(sprite);
        }

        for(int i = 0; i < 10; ++i) {
            ScreenManager.touches.addHandler(this.balls[i]);
        }

    }

    /**
     * Updates the coin pulse, then draws the coin count scaled by it, the level as level + 1,
     * shots fired, round plus carried score, and best score.
     */
    private void drawHud(float dt) {
        this.coinPulse.update(dt);
        Assets.graphics.drawImage(20, 0, 0, 5);
        if(GameState.coins > 3) {
            NumberRenderer.drawScaledNumber(GameState.coins, 75, 21, 5, 20, 2, this.coinPulse.scale, this.coinPulse.scale, 1.0F, 1.0F, GameData.digitIndices);
        }
        else {
            // the coin counter fades as the last coins run out
            float alpha = 0.3F - (3 - GameState.coins) / 3.0F * 0.3F;
            // With the alpha above, 3 coins give 0.3, 1 coin gives 0.1 and 0 coins give 0, all
            // below the full 1.0 used above 3 coins.
            NumberRenderer.drawScaledNumber(GameState.coins, 75, 21, 5, 20, 2, this.coinPulse.scale, this.coinPulse.scale, alpha, alpha, GameData.digitIndices);
        }

        Assets.graphics.drawImage(21, 412, 0, 5);
        NumberRenderer.drawNumberAligned(GameState.level + 1, 443, 15, 5, 11, 1, GameData.altDigitIndices);
        NumberRenderer.drawNumberAligned(this.shotsFired, 501, 15, 5, 11, 1, GameData.altDigitIndices);
        NumberRenderer.drawNumberAligned(GameState.score + GameState.carriedScore, 655, 15, 5, 11, 1, GameData.altDigitIndices);
        NumberRenderer.drawNumberAligned(GameState.bestScore, 789, 15, 5, 11, 1, GameData.altDigitIndices);
    }

    /**
     * Frees the current background, if any, and drops the reference so a second call does nothing.
     */
    private void disposeBackground() {
        if(this.background != null) {
            this.background.dispose();
        }

        this.background = null;
    }

    /**
     * Resets the per-round counters and the level background. It relies on balls and aimController
     * existing, so it must run after the first start.
     */
    private final void resetRound() {
        this.result = 0;
        this.bonusBalls = 0;
        ScreenManager.touches.reset();
        for(Ball ball: this.balls) {
            ball.reset();
        }

        // Bonus falls by 1.5 per level with a floor of 12: level 0 gives 24, level 4 gives 18, and
        // level 9 computes 10, which is raised to 12.
        GameState.bonus = ((int)(24.0F - GameState.level * 1.5F));
        if(GameState.bonus < 12) {
            GameState.bonus = 12;
        }

        GameState.basketsMade = 0;
        GameState.combo = GameState.startCombo;
        GameState.score = 0;
        GameState.coins = GameState.startCoins;
        GameState.shotsFired = 0;
        this.streak = MathUtils.random(3, 4);
        this.basketCount = 0;
        this.shotsFired = 0;
        this.shotsLanded = 0;
        int slot = 0;
        while(slot < 10) {
            this.bonusSlots[slot] = false;
            ++slot;
        }

        // mark five random shots as bonus shots
        slot = 0;
        while(slot < 5) {
            // Repeated picks are rejected, so the loop keeps drawing until five different slots
            // are true.
            int pick = MathUtils.random(9);
            if(!this.bonusSlots[pick]) {
                this.bonusSlots[pick] = true;
                ++slot;
            }
        }

        // Posts message 0 so the next drain places the first ball. start clears the list before
        // calling this, so the message survives.
        GameData.scoreBoard.add(0);
        Assets.graphics.setActive(true);
        // The old background is freed before the texture for this level's index is loaded.
        this.disposeBackground();
        this.background = new Texture(Assets.instance.get(GameScene.backgroundPaths[GameState.level % GameScene.backgroundPaths.length]));
        Assets.graphics.setBackground(this.background);
        this.aimController.reset();
        this.effectPool.clear();
        this.levelBanner.init();
    }

    /**
     * The first call builds the world and its bodies and later calls reuse them. Each call clears
     * pending messages, starts the buttons from buttonLayouts, resets the round, hooks
     * SceneListener up for fades and layers, and fades in from state 0.
     */
    public final void start() {
        this.inputEnabled = false;
        if(this.world == null) {
            // Registers this scene as the contact listener, so world.step calls onContact
            // synchronously.
            this.world = new World(Layout.gravity, true);
            this.world.setContactListener(this);
            this.walls = new BoundaryWalls(this.world);
            this.walls.build();
            this.balls = new Ball[10];
            int index = 0;
            while(index < 10) {
                this.balls[index] = new Ball(this, this.world, false);
                ++index;
            }

            this.backboard = new EdgeWalls(this.world);
            this.backboard.createWalls();
            this.hoop = new CourtBoundary(this.world);
            this.hoop.init();
            this.net = new HoopSensor(this.world);
            this.net.build();
            this.aimController = new ShotAimController();
        }

        // Must run before resetRound, or the message 0 it posts would be cleared.
        GameData.scoreBoard.clear();
        int count = GameScene.buttonLayouts.length;
        for(int index = 0; index < count; ++index) {
            this.buttons[index].start(((int)GameScene.buttonLayouts[index][0]), ((int)GameScene.buttonLayouts[index][1]), ((int)GameScene.buttonLayouts[index][2]), ((int)GameScene.buttonLayouts[index][3]), ((int)GameScene.buttonLayouts[index][4]), GameScene.buttonLayouts[index][5], GameScene.buttonLayouts[index][6], ((int)GameScene.buttonLayouts[index][7]), GameScene.buttonLayouts[index][8] != 0.0F);
        }

        this.resetRound();
        Assets.graphics.setTransitionListener(this.listener);
        Assets.graphics.setLayerRenderer(this.listener);
        Assets.graphics.startTransition(Transition.FadeInFromBlack);
        this.state = 0;
        // A positive demoCount starts replay, so SceneListener goes to state 8 instead of 1 after
        // fade-in.
        if(GameState.demoCount > 0) {
            this.replaying = true;
            this.demo.setBalls(this.balls);
        }
    }

    /**
     * Dispatches touches, runs the current state's work, then handles every queued message in
     * order and clears the list. Physics contacts found during this call post their messages
     * before the loop starts.
     */
    @Override
    public final void update(float dt) {
        ScreenManager.touches.dispatch();
        switch(this.state) {
            case 1: {
                this.levelBanner.update(dt);
                this.hoop.update(dt);
                this.drawHud(dt);
                break;
            }
            case 0: {
                this.hoop.update(dt);
                if(!this.replaying) {
                    this.drawHud(dt);
                }
                break;
            }
            case 7: {
                this.hoop.update(dt);
                this.ratePanel.update(dt);
                break;
            }
            case 5: {
                this.hoop.update(dt);
                this.scorePanel.update(dt);
                break;
            }
            case 8: {
                this.world.step(dt, 4, 3);
                // Replay steps physics and balls, but the buttons and edgeWarning do not update.
                for(Ball ball: this.balls) {
                    ball.update(dt);
                }

                this.hoop.update(dt);
                this.demo.update(dt);
                break;
            }
            case 3: {
                this.effectPool.update(dt);
                this.drawHud(dt);
                // Effects update before the step, so any effect spawned by this step's contacts
                // keeps the pool non-empty for the check below.
                this.stepWorld(dt);
                // the round ends only once every ball has come to rest
                boolean allIdle = true;
                for(Ball ball: this.balls) {
                    if(!ball.isIdle()) {
                        allIdle = false;
                        break;
                    }
                }

                if(allIdle && this.effectPool.isEmpty()) {
                    switch(this.result) {
                        case 3: {
                            // The sounds are chosen by basketCount. At 7 or more baskets playWin
                            // plays, at 3 or fewer playLose plays, and anything between plays
                            // nothing.
                            if(this.basketCount >= 7) {
                                SoundPlayer.playWin();
                            }
                            else if(this.basketCount <= 3) {
                                SoundPlayer.playLose();
                            }

                            this.resultPanel.refresh();
                            this.state = 4;
                            break;
                        }
                        case 4: {
                            // When the rate panel is due, the score panel waits, and savedState 5
                            // makes messages 23 and 24 refresh it afterwards.
                            if(GameData.shouldShowRate()) {
                                this.ratePanel.refresh();
                                this.savedState = 5;
                                this.state = 7;
                                break;
                            }

                            this.scorePanel.refresh();
                            this.state = 5;
                            break;
                        }
                        default:
                            break;
                    }
                }

                break;
            }
            case 2: {
                this.stepWorld(dt);
                this.effectPool.update(dt);
                this.drawHud(dt);
                break;
            }
            case 4: {
                this.hoop.update(dt);
                this.resultPanel.update(dt);
                break;
            }
            case 6: {
                this.drawHud(dt);
                // The pause state animates balls and buttons without stepping the world, so bodies
                // stay frozen.
                for(Ball ball: this.balls) {
                    ball.update(dt);
                }

                for(AnimatedSprite sprite: this.buttons) {
                    sprite.update(dt);
                }

                this.hoop.update(dt);
                this.pause.update(dt);
                break;
            }
            default:
                break;
        }

        // Reads size on every pass, so messages posted while handling (for example 0 from onContact) are
        // processed in the same frame before the final clear.
        for(int i = 0; i < GameData.scoreBoard.getCount(); ++i) {
            Tally message = GameData.scoreBoard.get(i);
            switch(message.getValue()) {
                case 6: {
                    // A shot spends a coin first and a bonus ball only when coins are zero, and it
                    // is still counted when both are zero.
                    if(GameState.coins > 0) {
                        GameData.addCoins(-1);
                    }
                    else if(this.bonusBalls > 0) {
                        --this.bonusBalls;
                    }

                    ++GameState.shotsFired;
                    ++this.shotsFired;
                    // falls through to place the next ball
                }
                case 0: {
                    // Replay puts the first idle ball at 400,160 without the coin or shot checks;
                    // with no idle ball, nothing is placed.
                    if (replaying) {
                        for (Ball ball: balls) {
                            if (ball.isIdle()) {
                                ball.placeAt(400, 160);
                                break;
                            }
                        }
                        break;
                    }
                    // No ball is placed when coins and bonus balls are both zero. Once 10 shots
                    // are fired, shotsFired is clamped to 10.
                    if(GameState.coins + this.bonusBalls != 0) {
                        if(this.shotsFired < 10) {
                            // Takes the first idle ball at a random spot; if all ten are busy, the
                            // break below still ends the case and no ball is placed.
                            for (Ball ball: balls) {
                                if (ball.isIdle()) {
                                    ball.placeAt(MathUtils.random(200, 600), MathUtils.random(192, 320));
                                    break;
                                }
                            }
                            break;
                        }

                        this.shotsFired = 10;
                    }

                    break;
                }
                case 2: {
                    this.clearEffects();
                    this.state = 2;
                    break;
                }
                case 5: {
                    // Running out of coins and bonus balls wins over the ten-shot end. With 10
                    // shots fired and coins left, the tenth landing sets result 3; with 4 fired
                    // and nothing left, the fourth landing sets result 4.
                    ++this.shotsLanded;
                    if(this.shotsLanded >= this.shotsFired) {
                        if(GameState.coins + this.bonusBalls == 0) {
                            this.result = 4;
                            this.state = 3;
                        }
                        else if(this.shotsFired >= 10) {
                            this.result = 3;
                            this.state = 3;
                            SoundPlayer.playTap();
                        }
                    }

                    break;
                }
                case 7: {
                    // Adds every bonus ball as coins, then lowers bonusBalls by one, clamped at 0:
                    // 3 bonus balls add 3 coins and leave 2.
                    GameData.addCoins(this.bonusBalls);
                    --this.bonusBalls;
                    if(this.bonusBalls < 0) {
                        this.bonusBalls = 0;
                    }

                    this.coinPulse.start();
                    break;
                }
                case 8: {
                    // Like message 7 but lowers by two: 3 bonus balls add 3 coins and leave 1.
                    GameData.addCoins(this.bonusBalls);
                    this.bonusBalls -= 2;
                    if(this.bonusBalls < 0) {
                        this.bonusBalls = 0;
                    }

                    this.coinPulse.start();
                    break;
                }
                case 11: {
                    ScreenManager.touches.reset();
                    this.inputEnabled = false;
                    // With exiting true, resume leaves the scene once the fade-out ends.
                    this.exiting = true;
                    Assets.graphics.startTransition(Transition.FadeOutToBlack);
                    break;
                }
                case 12: {
                    ScreenManager.touches.reset();
                    // resetRound posts message 0 during this loop, and the loop reaches it in the
                    // same frame, placing the first ball.
                    this.resetRound();
                    this.state = 1;
                    break;
                }
                case 14: {
                    ScreenManager.touches.reset();
                    // Returns to the play state saved on pause and registers the handlers again
                    // after the reset.
                    this.state = this.savedState;
                    this.clearEffects();
                    break;
                }
                case 15: {
                    ScreenManager.touches.reset();
                    // With exiting false, resume restarts the round after the fade-out instead of
                    // leaving.
                    this.exiting = false;
                    Assets.graphics.startTransition(Transition.FadeOutToBlack);
                    break;
                }
                case 16: {
                    SoundPlayer.stopAll();
                    Assets.audio.setMusicEnabled(false);
                    GameData.saveMusic();
                    break;
                }
                case 17:
                case 19: {
                    // Messages 17 and 19 both flip the sound setting and save it.
                    Assets.audio.setSoundEnabled(!Assets.audio.isSoundEnabled());
                    GameData.saveSound();
                    break;
                }
                case 18: {
                    Assets.audio.setMusicEnabled(true);
                    SoundPlayer.playMusic();
                    GameData.saveMusic();
                    break;
                }
                case 20: {
                    // The aim is deactivated even when already paused, but a second pause message
                    // keeps the first savedState.
                    this.aimController.deactivate();
                    if(this.state != 6) {
                        for(Ball ball: this.balls) {
                            if(ball.isInPlay()) {
                                ball.holdAtBall();
                            }
                        }

                        this.pause.setup();
                        this.savedState = this.state;
                        this.state = 6;
                    }

                    break;
                }
                case 23: {
                    // Accepting (23) and declining (24) both set rateShown and return to
                    // savedState; only 23 calls GameHost.rateApp and GameData.markRated.
                    GameHost.rateApp();
                    GameData.markRated();
                    GameState.rateShown = true;
                    this.clearEffects();
                    this.state = this.savedState;
                    if(this.savedState == 5) {
                        this.scorePanel.refresh();
                    }

                    break;
                }
                case 24: {
                    GameState.rateShown = true;
                    this.clearEffects();
                    this.state = this.savedState;
                    if(this.savedState == 5) {
                        this.scorePanel.refresh();
                    }

                    break;
                }
                case 25:
                case 26: {
                    switch(message.getValue()) {
                        case 25: {
                            // Messages 25 and 26 differ only in the advanceTutorial step, -10 or
                            // -1; both reset GameState and the round and go to banner state 1.
                            GameData.advanceTutorial(-10);
                            break;
                        }
                        case 26: {
                            GameData.advanceTutorial(-1);
                            break;
                        }
                        default:
                            break;
                    }

                    GameState.reset();
                    this.resetRound();
                    // In the shown code, only this case clears replaying.
                    this.replaying = false;
                    this.state = 1;
                    break;
                }
                case 28: {
                    this.edgeWarning.start();
                    break;
                }
                default:
                    break;
            }
        }

        // Clearing after the loop keeps handled messages, including any posted during it, from
        // being seen again next frame.
        GameData.scoreBoard.clear();
    }

    @Override
    public final void onContact(Contact contact) {
        Ball ball;
        Fixture otherFixture;
        int otherTag;
        Body bodyA = contact.getFixtureA().getBody();
        Body bodyB = contact.getFixtureB().getBody();
        CollisionTag tagA = (CollisionTag) bodyA.getUserData();
        CollisionTag tagB = (CollisionTag) bodyB.getUserData();
        if (tagA.tag == 0) {
            ball = (Ball) tagA;
            otherFixture = contact.getFixtureB();
            otherTag = tagB.tag;
        } else {
            if (tagB.tag != 0) {
                return;
            }
            ball = (Ball) tagB;
            otherFixture = contact.getFixtureA();
            otherTag = tagA.tag;
        }
        switch(otherTag) {
            case 1: {
                Vector2 velocity = ball.getBody().getLinearVelocity();
                if(velocity.length() >= 12f) {
                    // Volume rises from 0.5 at speed 12 to 1.0 at speed 40 and is capped there, so
                    // speed 26 gives 0.75.
                    float volume = (velocity.length() - 12f) / 28f * 0.5f + 0.5f;
                    SoundPlayer.playSound(volume >= 1f ? 1f : volume);
                }

                // Converts the position to screen units and adds 44. A ball counts as having
                // landed once the sum reaches 410, and this happens only once because of the
                // landed flag.
                if(GameData.scaleBy80(ball.getBody().getPosition().y) + 24f + 20f >= 410f && !ball.landed) {
                    // A ball whose hitCount6 is still zero resets the combo and rolls a new
                    // streak.
                    if(!this.replaying && ball.hitCount6 == 0) {
                        GameState.combo = 0;
                        this.streak = MathUtils.random(3, 4);
                    }

                    ball.landed = true;
                    ball.startFade();
                    if(!this.replaying) {
                        // Message 5 is handled later this frame by the landing counter in update.
                        GameData.scoreBoard.add(5);
                    }
                }

                break;
            }
            case 2: {
                ball.countHit(otherTag);
                if(ball.getBody().getLinearVelocity().length() >= 4f) {
                    SoundPlayer.playCheer();
                }

                break;
            }
            case 5: {
                // Counts the hit under the tag stored on the touched fixture, not on its body.
                ball.countHit(((CollisionTag) otherFixture.getUserData()).tag);
                Vector2 velocity = ball.getBody().getLinearVelocity();
                float speed = velocity.length();
                if(speed >= 4f) {
                    SoundPlayer.playWhistle();
                }

                // nudge a ball that has come to rest so it rolls off
                if(speed <= 0.1f && velocity.y <= 0f) {
                    if(MathUtils.randomBoolean()) {
                        // Keeps the y component and replaces x with a 0.5 push to a random side;
                        // waking and activating the body lets the new velocity act.
                        velocity.x = 0.5f;
                    }
                    else {
                        velocity.x = -0.5f;
                    }

                    ball.getBody().setLinearVelocity(velocity);
                    ball.getBody().setAwake(true);
                    ball.getBody().setActive(true);
                }
                break;
            }
            case 6: {
                // Sensor 6 acts only while vertical velocity is not negative, and the scoring part
                // also needs a ball that has not landed.
                if(!(ball.getBody().getLinearVelocity().y < 0f)) {
                    if(!ball.landed) {
                        boolean clean = false;
                        // Clean means at most 2 hits of kind 3 and none of kind 4. Otherwise kind
                        // 3 counts double toward the pulse threshold, so 3 and 2 hits give 3 + 3 +
                        // 2 = 8, which is above 7.
                        if(ball.hitCount3 <= 2 && ball.hitCount4 <= 0) {
                            clean = true;
                        }
                        else if((ball.hitCount4 + ball.hitCount3 + ball.hitCount3) > 7 && !this.replaying) {
                            this.effectPool.spawnPulse();
                        }

                        if(!this.replaying) {
                            if(clean) {
                                this.bonusBalls += 2;
                                this.effectPool.spawnBurst(1);
                                this.effectPool.spawnImpact();
                            }
                            else {
                                ++this.bonusBalls;
                                this.effectPool.spawnBurst(0);
                            }

                            // Reads bonusSlots[shotsFired - 1], so this range check keeps the index
                            // within 0–9.
                            if(this.shotsFired > 0 && this.shotsFired <= 10) {
                                int basePoints = this.bonusSlots[this.shotsFired - 1] ? MathUtils.random(100) + 300 + GameState.level * 15 : MathUtils.random(100, 200) + 300 + GameState.level * 15;
                                // Uses combo before the increment below, so a basket made with
                                // combo 0 adds no combo points.
                                int comboPoints = GameState.combo * MathUtils.random(50, 60);
                                int heightPoints = (int)(ball.peakHeight * 0.1f);
                                int distancePoints = (int)(ball.travelDistance * 0.1f);
                                ++GameState.basketsMade;
                                ++this.basketCount;
                                ++GameState.combo;
                                int effectX = -10;
                                int effectY = -10;
                                // The score effect goes to the first in-play ball's scaled
                                // position, or to -10,-10 when none is in play.
                                for(Ball other: this.balls) {
                                    if(other.isInPlay()) {
                                        Vector2 position = other.getBody().getPosition();
                                        effectX = ((int)GameData.scaleBy80(position.x));
                                        effectY = ((int)GameData.scaleBy80(position.y));
                                        break;
                                    }
                                }

                                // combo has already been incremented, so the score effect appears
                                // only from the basket that takes it to 2 or more.
                                if(GameState.combo > 1) {
                                    this.effectPool.spawnScore(MathUtils.random(2), effectX, effectY);
                                }

                                SoundPlayer.playCoin();
                                int cleanBonus;
                                if(clean) {
                                    cleanBonus = MathUtils.random(20, 30);
                                    SoundPlayer.playDunk();
                                }
                                else {
                                    cleanBonus = 0;
                                    // With streak 3, combo values 2, 5 and 8 play the bounce
                                    // sound.
                                    if(GameState.combo % this.streak == this.streak - 1) {
                                        SoundPlayer.playBounce();
                                    }
                                }

                                // Example: level 2, an unflagged shot drawing 150, combo 2 drawing
                                // 55, peakHeight 900, travelDistance 1200, not clean: 480 + 110 +
                                // 90 + 120 = 800 added.
                                GameState.score = cleanBonus + (basePoints + comboPoints + heightPoints + distancePoints) + GameState.score;
                            }
                        }
                        else {
                            SoundPlayer.playCoin();
                        }

                        // These run in replay too: hoop collision is turned off for this ball, the
                        // sensor hit is counted and the hoop animation starts.
                        ball.disableHoopCollision();
                        ball.countHit(otherTag);
                        this.hoop.start();
                    }

                    // request a new ball when none is left in play
                    if(!this.replaying && (GameState.coins + this.bonusBalls) > 0 && this.shotsFired < 10) {
                        int index = 0;
                        while(true) {
                            if(index >= this.balls.length) {
                                // Posts message 0 only when no ball is in play. Since the step
                                // runs inside update, the message loop handles it this same frame.
                                GameData.scoreBoard.add(0);
                                break;
                            }

                            if(this.balls[index].isInPlay()) {
                                break;
                            }

                            ++index;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false, so key presses are never consumed; only releases are acted on.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returns false, so this listener never consumes touch events.
        return false;
    }

    /**
     * Runs after every fade-out. If exiting, it frees the background, turns graphics off and
     * switches input to target 1; otherwise it clears messages, resets GameState and the round,
     * and fades in again from state 0.
     */
    public final void resume() {
        if(this.exiting) {
            this.disposeBackground();
            Assets.graphics.setActive(false);
            GameHost.input.switchTo(1);
        }
        else {
            GameData.scoreBoard.clear();
            GameState.reset();
            this.resetRound();
            this.state = 0;
            Assets.graphics.startTransition(Transition.FadeInFromBlack);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if(!this.inputEnabled) {
            handled = false;
        }
        else {
            // Back pauses in play states 2 and 3 and resumes from pause in state 6. While input is
            // enabled, every key is consumed.
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                switch(this.state) {
                    case 2: {
                        GameData.scoreBoard.add(20);
                        break;
                    }
                    case 3: {
                        GameData.scoreBoard.add(20);
                        break;
                    }
                    case 6: {
                        GameData.scoreBoard.add(14);
                        break;
                    }
                    default:
                        break;
                }
            }

            handled = true;
        }

        return handled;
    }

    @Override
    public final void dispose() {
        switch(this.state) {
            case 2:
            case 3: {
                GameData.scoreBoard.add(20);
                break;
            }
            default:
                break;
        }
    }
}
